/*
 * Wraps an inflated content_cod_settlement layout whose root is a LinearLayout, exposing the due
 * amount field and the pay button as fields. Callers get it from inflate or from bind on an
 * existing view. The binding is only created once both views are found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for content_cod_settlement, the payment form of fragment_cod_settlement (included there
 * as frag_content): the amount to pay and the UPI pay button.
 */
public final class ContentCodSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btProceedPayGoogle;

  @NonNull
  public final EditText etDueAmount;

  /**
   * Private, so instances come only from bind, after the required views have been found.
   */
  private ContentCodSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btProceedPayGoogle, @NonNull EditText etDueAmount) {
    this.rootView = rootView;
    this.btProceedPayGoogle = btProceedPayGoogle;
    this.etDueAmount = etDueAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCodSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCodSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when attachToParent is true. bind then
    // always receives the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.content_cod_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCodSettlementBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bt_proceed_pay_google;
      Button btProceedPayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btProceedPayGoogle == null) {
        break missingId;
      }

      id = R.id.et_due_Amount;
      EditText etDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDueAmount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ContentCodSettlementBinding((LinearLayout) rootView, btProceedPayGoogle,
          etDueAmount);
    }
    // The numeric id is turned into its resource name, so the message reads as the layout's id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
