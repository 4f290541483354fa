/*
 * Binds a payment row layout: a LinearLayout root holding two required ImageViews and three
 * required TextViews. inflate creates the row unattached, optionally adds it to a parent, and then
 * calls bind. bind takes the root itself as itemMainView, then looks up the five children in a
 * fixed order. It stops at the first missing one and throws a NullPointerException with that
 * resource name.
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

public final class RowPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout itemMainView;

  @NonNull
  public final ImageView ivRowPaymentDelete;

  @NonNull
  public final ImageView ivRowPaymentIcon;

  @NonNull
  public final TextView tvRowPaymentAmount;

  @NonNull
  public final TextView tvRowPaymentBankName;

  @NonNull
  public final TextView tvRowPaymentSubtitle;

  private RowPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemMainView,
      @NonNull ImageView ivRowPaymentDelete, @NonNull ImageView ivRowPaymentIcon,
      @NonNull TextView tvRowPaymentAmount, @NonNull TextView tvRowPaymentBankName,
      @NonNull TextView tvRowPaymentSubtitle) {
    this.rootView = rootView;
    this.itemMainView = itemMainView;
    this.ivRowPaymentDelete = ivRowPaymentDelete;
    this.ivRowPaymentIcon = ivRowPaymentIcon;
    this.tvRowPaymentAmount = tvRowPaymentAmount;
    this.tvRowPaymentBankName = tvRowPaymentBankName;
    this.tvRowPaymentSubtitle = tvRowPaymentSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the returned view; attaching is left to addView.
    View root = inflater.inflate(R.layout.row_payment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id stays in scope after the block, so the error path can name the lookup that failed.
    missingId: {
      // Cast before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check runs.
      LinearLayout itemMainView = (LinearLayout) rootView;

      id = R.id.iv_row_payment_delete;
      ImageView ivRowPaymentDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRowPaymentDelete == null) {
        break missingId;
      }

      id = R.id.iv_row_payment_icon;
      ImageView ivRowPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRowPaymentIcon == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_amount;
      TextView tvRowPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_bank_name;
      TextView tvRowPaymentBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaymentBankName == null) {
        break missingId;
      }

      id = R.id.tv_row_payment_subtitle;
      TextView tvRowPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaymentSubtitle == null) {
        break missingId;
      }

      // rootView and itemMainView receive the same object; the three TextViews must keep the
      // constructor's order, because swapping them would still compile.
      return new RowPaymentBinding((LinearLayout) rootView, itemMainView, ivRowPaymentDelete,
          ivRowPaymentIcon, tvRowPaymentAmount, tvRowPaymentBankName, tvRowPaymentSubtitle);
    }
    // If tv_row_payment_subtitle is absent, id still holds it here, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
