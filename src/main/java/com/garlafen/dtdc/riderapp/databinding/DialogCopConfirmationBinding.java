/*
 * Wraps the dialog_cop_confirmation layout in typed fields. It holds three collection checkboxes,
 * a cash TextView and cancel and proceed buttons under a LinearLayout root. inflate builds the
 * tree and delegates to bind. bind resolves the six children in a fixed order and either returns a
 * fully populated instance or throws for the first child it cannot find. Fields are final and set
 * once, so a binding always refers to the views of the single tree it was built from.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogCopConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCashCollected;

  @NonNull
  public final CheckBox cbInvoiceCollected;

  @NonNull
  public final CheckBox cbKycCollected;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogProceedBtn;

  @NonNull
  public final TextView tvCopCash;

  /**
   * Only bind calls this constructor, so all six child references are non-null and belong to
   * rootView's tree.
   */
  private DialogCopConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCashCollected, @NonNull CheckBox cbInvoiceCollected,
      @NonNull CheckBox cbKycCollected, @NonNull Button dialogCancelBtn,
      @NonNull Button dialogProceedBtn, @NonNull TextView tvCopCash) {
    this.rootView = rootView;
    this.cbCashCollected = cbCashCollected;
    this.cbInvoiceCollected = cbInvoiceCollected;
    this.cbKycCollected = cbKycCollected;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogProceedBtn = dialogProceedBtn;
    this.tvCopCash = tvCopCash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params derived from a parent; the caller attaches the
    // view, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.dialog_cop_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides which ID is reported. If both cb_cash_collected and tv_cop_cash are
    // missing, only cb_cash_collected appears in the message, because the first break skips every
    // later lookup.
    missingId: {
      id = R.id.cb_cash_collected;
      CheckBox cbCashCollected = ViewBindings.findChildViewById(rootView, id);
      if (cbCashCollected == null) {
        break missingId;
      }

      id = R.id.cb_invoice_collected;
      CheckBox cbInvoiceCollected = ViewBindings.findChildViewById(rootView, id);
      if (cbInvoiceCollected == null) {
        break missingId;
      }

      id = R.id.cb_kyc_collected;
      CheckBox cbKycCollected = ViewBindings.findChildViewById(rootView, id);
      if (cbKycCollected == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_proceed_btn;
      Button dialogProceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogProceedBtn == null) {
        break missingId;
      }

      id = R.id.tv_cop_cash;
      TextView tvCopCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCopCash == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogCopConfirmationBinding((LinearLayout) rootView, cbCashCollected,
          cbInvoiceCollected, cbKycCollected, dialogCancelBtn, dialogProceedBtn, tvCopCash);
    }
    // id is the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
