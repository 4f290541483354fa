/*
 * Binds the dialog_payment_card layout, whose ScrollView root contains two buttons, two input
 * fields, an image, labels and two layout groups. inflate produces the tree and calls bind, which
 * looks up eleven children one after another and either builds the binding or throws naming the
 * first one missing. All views are final fields assigned in the private constructor, so each
 * binding is tied to a single inflated tree. It only exposes views; reading or checking the typed
 * card number and amount is left to callers.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogPaymentCardBinding implements ViewBinding {
  /**
   * The top-level ScrollView returned by getRoot. bind casts the root to this type, so the layout
   * must keep a ScrollView at its top.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etEnterCardNumber;

  @NonNull
  public final EditText etEnterCashAmount;

  /**
   * Looked up by the underscored resource ID iv_attempt_proof, while the field uses the camel-case
   * form. Renaming the ID in the layout means changing that lookup too.
   */
  @NonNull
  public final ImageView ivAttemptProof;

  @NonNull
  public final LinearLayout llCardAmount;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ConstraintLayout transactionLayout;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvRetake;

  /**
   * Found through the underscored resource ID view_attempt_proof_placeholder.
   */
  @NonNull
  public final LinearLayout viewAttemptProofPlaceholder;

  private DialogPaymentCardBinding(@NonNull ScrollView rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull EditText etEnterCardNumber,
      @NonNull EditText etEnterCashAmount, @NonNull ImageView ivAttemptProof,
      @NonNull LinearLayout llCardAmount, @NonNull TextView textView6,
      @NonNull ConstraintLayout transactionLayout, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvRetake, @NonNull LinearLayout viewAttemptProofPlaceholder) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.etEnterCardNumber = etEnterCardNumber;
    this.etEnterCashAmount = etEnterCashAmount;
    this.ivAttemptProof = ivAttemptProof;
    this.llCardAmount = llCardAmount;
    this.textView6 = textView6;
    this.transactionLayout = transactionLayout;
    this.tvDialogTitle = tvDialogTitle;
    this.tvRetake = tvRetake;
    this.viewAttemptProofPlaceholder = viewAttemptProofPlaceholder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not applied against any
   * parent and nothing is attached.
   */
  @NonNull
  public static DialogPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the constructor's parameters, and the first null ends the
   * block.
   */
  @NonNull
  public static DialogPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etEnterCardNumber;
      EditText etEnterCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCardNumber == null) {
        break missingId;
      }

      id = R.id.etEnterCashAmount;
      EditText etEnterCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCashAmount == null) {
        break missingId;
      }

      id = R.id.iv_attempt_proof;
      ImageView ivAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptProof == null) {
        break missingId;
      }

      id = R.id.llCardAmount;
      LinearLayout llCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCardAmount == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.transactionLayout;
      ConstraintLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvRetake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.view_attempt_proof_placeholder;
      LinearLayout viewAttemptProofPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewAttemptProofPlaceholder == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeeded. The cast fails with a ClassCastException
      // if rootView is not a ScrollView.
      return new DialogPaymentCardBinding((ScrollView) rootView, btnAdd, btnCancel,
          etEnterCardNumber, etEnterCashAmount, ivAttemptProof, llCardAmount, textView6,
          transactionLayout, tvDialogTitle, tvRetake, viewAttemptProofPlaceholder);
    }
    // For example, if everything up to textView6 is found but transactionLayout is not, id equals
    // R.id.transactionLayout and the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
