/*
 * Binds the content_transaction layout, exposing a status icon and five labels for transaction id,
 * amount, credit, credit tag and payment type. Both inflate overloads build the view and hand the
 * root to bind, which resolves all six children in one pass. The resulting fields are final, so a
 * binding stays tied to that single view tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ContentTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.iv_Status; the field name does not keep that id's mixed case, so searching
   * the code for the resource name will not find this field.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tranctionId;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditTag;

  @NonNull
  public final TextView tvPaymentType;

  private ContentTransactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tranctionId, @NonNull TextView tvAmount, @NonNull TextView tvCredit,
      @NonNull TextView tvCreditTag, @NonNull TextView tvPaymentType) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tranctionId = tranctionId;
    this.tvAmount = tvAmount;
    this.tvCredit = tvCredit;
    this.tvCreditTag = tvCreditTag;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in the order of the fields above. id is set before each one, so the
    // first null leaves id naming that view, and later views are not searched.
    missingId: {
      id = R.id.iv_Status;
      // A view with this id that is not an ImageView fails with a ClassCastException at the
      // assignment rather than with the missing-view message.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tranctionId;
      TextView tranctionId = ViewBindings.findChildViewById(rootView, id);
      if (tranctionId == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditTag;
      TextView tvCreditTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTag == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ContentTransactionBinding((LinearLayout) rootView, ivStatus, tranctionId, tvAmount,
          tvCredit, tvCreditTag, tvPaymentType);
    }
    // For example, if tvAmount is absent, the message is "Missing required view with ID: "
    // followed by a resource name ending in id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
