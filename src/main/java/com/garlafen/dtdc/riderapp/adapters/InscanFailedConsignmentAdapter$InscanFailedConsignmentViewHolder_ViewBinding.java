/*
 * Fills the two TextView fields of an InscanFailedConsignmentViewHolder from its row view and
 * clears them again on unbind; ButterKnife.bind in the holder's constructor finds and creates this
 * class by its name.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class InscanFailedConsignmentAdapter$InscanFailedConsignmentViewHolder_ViewBinding implements Unbinder {
  private InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target;

  @UiThread
  public InscanFailedConsignmentAdapter$InscanFailedConsignmentViewHolder_ViewBinding(InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvRefNum = Utils.findRequiredViewAsType(source, R.id.tv_refNum, "field 'tvRefNum'", TextView.class);
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InscanFailedConsignmentAdapter.InscanFailedConsignmentViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first one has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNum = null;
    target.tvFailureReason = null;
  }
}
