/*
 * Exposes the failure-reason and reference-number text views of one
 * R.layout.inscan_failed_consignment_item_layout row, whose root is a LinearLayout. Either inflate
 * overload inflates the layout detached and passes the root to bind; bind can also be called on a
 * root inflated elsewhere. bind finds both children in order and builds the binding only if both
 * exist.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class InscanFailedConsignmentItemLayoutBinding implements ViewBinding {
  /**
   * The row's top view; bind casts the supplied root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvRefNum;

  private InscanFailedConsignmentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFailureReason, @NonNull TextView tvRefNum) {
    this.rootView = rootView;
    this.tvFailureReason = tvFailureReason;
    this.tvRefNum = tvRefNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to add the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root that bind expects, and
    // attaching is done separately.
    View root = inflater.inflate(R.layout.inscan_failed_consignment_item_layout, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // The failure reason is looked up first, so if both views are missing only tv_failure_reason
    // is named.
    missingId: {
      id = R.id.tv_failure_reason;
      TextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tv_refNum;
      TextView tvRefNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNum == null) {
        break missingId;
      }

      return new InscanFailedConsignmentItemLayoutBinding((LinearLayout) rootView, tvFailureReason,
          tvRefNum);
    }
    // getResourceName gives the failing id as package:type/name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
