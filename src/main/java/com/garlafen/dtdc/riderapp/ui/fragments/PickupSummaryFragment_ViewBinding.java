/*
 * Binds the fragment's five view fields to views found by id in the inflated layout, failing at
 * bind time if any of them is missing or has the wrong type. unbind sets all five fields back to
 * null and drops the fragment reference.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public class PickupSummaryFragment_ViewBinding implements Unbinder {
  private PickupSummaryFragment target;

  public PickupSummaryFragment_ViewBinding(PickupSummaryFragment target, View source) {
    this.target = target;

    target.tvPendingOrder = Utils.findRequiredViewAsType(source, R.id.tv_pending_order, "field 'tvPendingOrder'", TextView.class);
    target.tvPickupOrder = Utils.findRequiredViewAsType(source, R.id.tv_pickup_order, "field 'tvPickupOrder'", TextView.class);
    target.tvFailedOrder = Utils.findRequiredViewAsType(source, R.id.tv_failed_order, "field 'tvFailedOrder'", TextView.class);
    target.pcReport = Utils.findRequiredViewAsType(source, R.id.pc_report, "field 'pcReport'", PieChart.class);
    target.spFilter = Utils.findRequiredViewAsType(source, R.id.sp_filter, "field 'spFilter'", Spinner.class);
  }

  @Override
  public void unbind() {
    PickupSummaryFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPendingOrder = null;
    target.tvPickupOrder = null;
    target.tvFailedOrder = null;
    target.pcReport = null;
    target.spFilter = null;
  }
}
