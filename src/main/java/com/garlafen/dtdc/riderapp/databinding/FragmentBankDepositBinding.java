/*
 * Inflates or wraps the bank deposit form layout and keeps typed references to its views, so a
 * screen can read the bank name, amount and date fields, show the proof image and react to the
 * submit button without looking views up by id. Both inflate overloads end in bind, which looks up
 * each required child once and builds the holder through the private constructor. The first child
 * that cannot be found aborts binding with an exception naming its resource. The toolbar and
 * loader sub-layouts are wrapped in their own binding objects, and getRoot returns the
 * LinearLayout under which everything was looked up.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBankDepositBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to LinearLayout, so
   * the layout's root element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the toolbar's own binding rather than a raw view, so the toolbar's inner views are
   * reached through this field.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etDepositAmount;

  @NonNull
  public final EditText etDepositDate;

  @NonNull
  public final LinearLayout formsLayout;

  @NonNull
  public final ImageView ivAttemptProof;

  /**
   * Like appToolbar, the loader sub-layout is wrapped in its own binding, built from the view
   * found under the loader id.
   */
  @NonNull
  public final LoaderViewBinding loader;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputLayout tilBankName;

  @NonNull
  public final TextInputLayout tilDepositAmount;

  @NonNull
  public final TextInputLayout tilDepositDate;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderRight;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final LinearLayout viewAttemptProofPlaceholder;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private FragmentBankDepositBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btSubmit, @NonNull EditText etBankName,
      @NonNull EditText etDepositAmount, @NonNull EditText etDepositDate,
      @NonNull LinearLayout formsLayout, @NonNull ImageView ivAttemptProof,
      @NonNull LoaderViewBinding loader, @NonNull TextView textView6,
      @NonNull TextInputLayout tilBankName, @NonNull TextInputLayout tilDepositAmount,
      @NonNull TextInputLayout tilDepositDate, @NonNull View topDivider,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderRight, @NonNull TextView tvRetake,
      @NonNull LinearLayout viewAttemptProofPlaceholder) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btSubmit = btSubmit;
    this.etBankName = etBankName;
    this.etDepositAmount = etDepositAmount;
    this.etDepositDate = etDepositDate;
    this.formsLayout = formsLayout;
    this.ivAttemptProof = ivAttemptProof;
    this.loader = loader;
    this.textView6 = textView6;
    this.tilBankName = tilBankName;
    this.tilDepositAmount = tilDepositAmount;
    this.tilDepositDate = tilDepositDate;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
    this.tvHeaderRight = tvHeaderRight;
    this.tvRetake = tvRetake;
    this.viewAttemptProofPlaceholder = viewAttemptProofPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root element are not resolved
   * against any container; use the three-argument form when the root will be placed in a known
   * ViewGroup.
   */
  @NonNull
  public static FragmentBankDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets LayoutInflater build layout parameters suited to that
    // parent while keeping the returned view the form's own root; inflating with true would return
    // the parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_bank_deposit, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankDepositBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // naming exactly that view; lookups run in declaration order and only the first absent one is
    // reported, even if later ones are absent too.
    missingId: {
      id = R.id.app_toolbar;
      // ViewBindings.findChildViewById searches below rootView and returns null when no descendant
      // carries the id, which is what each null check relies on.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_deposit_amount;
      EditText etDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDepositAmount == null) {
        break missingId;
      }

      id = R.id.et_deposit_date;
      EditText etDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (etDepositDate == null) {
        break missingId;
      }

      id = R.id.formsLayout;
      LinearLayout formsLayout = ViewBindings.findChildViewById(rootView, id);
      if (formsLayout == null) {
        break missingId;
      }

      id = R.id.iv_attempt_proof;
      ImageView ivAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptProof == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader is bound only after its view is confirmed present, so LoaderViewBinding.bind
      // never receives null from here.
      LoaderViewBinding binding_loader = LoaderViewBinding.bind(loader);

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.til_bank_name;
      TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, id);
      if (tilBankName == null) {
        break missingId;
      }

      id = R.id.til_deposit_amount;
      TextInputLayout tilDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilDepositAmount == null) {
        break missingId;
      }

      id = R.id.til_deposit_date;
      TextInputLayout tilDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDepositDate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_right;
      TextView tvHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRight == null) {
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

      // Reached only when all seventeen lookups succeeded; argument order must match the
      // constructor's parameter list, since several arguments share a type and a swap would still
      // compile.
      return new FragmentBankDepositBinding((LinearLayout) rootView, binding_appToolbar, btSubmit,
          etBankName, etDepositAmount, etDepositDate, formsLayout, ivAttemptProof,
          binding_loader, textView6, tilBankName, tilDepositAmount, tilDepositDate, topDivider,
          tvHeader, tvHeaderRight, tvRetake, viewAttemptProofPlaceholder);
    }
    // getResourceName turns the failing id into its full resource name; for example, a missing
    // et_deposit_date yields a message ending in the app package followed by :id/et_deposit_date,
    // which points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
