/*
 * Connects DeliverySummaryFragment's fields to its layout by looking up nine required views (a
 * spinner, a progress bar, a PieChart, text views and a layout) and storing them in the fragment.
 * unbind nulls those fields. No listeners are attached, so nothing else needs undoing.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public class DeliverySummaryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private DeliverySummaryFragment target;

  public DeliverySummaryFragment_ViewBinding(DeliverySummaryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, naming the field in the message. Fields and ids are paired by this code, not by
    // spelling: progressChartServiceType reads progress_chart_task_type.
    target.spinnerServiceTypes = Utils.findRequiredViewAsType(source, R.id.spinner_service_types, "field 'spinnerServiceTypes'", Spinner.class);
    target.progressChartServiceType = Utils.findRequiredViewAsType(source, R.id.progress_chart_task_type, "field 'progressChartServiceType'", ProgressBar.class);
    target.chartServiceTaskType = Utils.findRequiredViewAsType(source, R.id.chart_service_task_type, "field 'chartServiceTaskType'", PieChart.class);
    target.tvTotalCashCollected = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_cash, "field 'tvTotalCashCollected'", TextView.class);
    target.tvPendingTasks = Utils.findRequiredViewAsType(source, R.id.tv_pending_task, "field 'tvPendingTasks'", TextView.class);
    target.tvUndeliveredTasks = Utils.findRequiredViewAsType(source, R.id.tv_undelivered_task, "field 'tvUndeliveredTasks'", TextView.class);
    target.tvDeliveredTasks = Utils.findRequiredViewAsType(source, R.id.tv_delivered_task, "field 'tvDeliveredTasks'", TextView.class);
    target.llOutstandingAmount = Utils.findRequiredViewAsType(source, R.id.ll_outstanding_amount, "field 'llOutstandingAmount'", LinearLayout.class);
    target.tvOutstandingAmount = Utils.findRequiredViewAsType(source, R.id.tv_outstanding_amount, "field 'tvOutstandingAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliverySummaryFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerServiceTypes = null;
    target.progressChartServiceType = null;
    target.chartServiceTaskType = null;
    target.tvTotalCashCollected = null;
    target.tvPendingTasks = null;
    target.tvUndeliveredTasks = null;
    target.tvDeliveredTasks = null;
    target.llOutstandingAmount = null;
    target.tvOutstandingAmount = null;
  }
}
