/*
 * Binds the summary screen's views by resource ID into the fragment's fields: two pie charts with
 * their progress bars, the service-type spinner, the total and cash labels, and the toolbar.
 * Clicks on the toolbar back container call onToolbarBackPressed, and clicks on the show-details
 * row call onShowDetailsClicked. The constructor does all lookups in one pass. unbind reverses it
 * by nulling each field and removing both listeners, and it may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public class RiderSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private RiderSummaryFragment target;

  /**
   * Holds the toolbar back container so its click listener can be removed after the fragment field
   * is cleared.
   */
  private View view2131296625;

  /**
   * Holds the show-details row for the same listener cleanup in unbind.
   */
  private View view2131231079;

  public RiderSummaryFragment_ViewBinding(final RiderSummaryFragment target, View source) {
    this.target = target;

    View view;
    // A missing ID or wrong view type throws at once, with the quoted field name in the message,
    // so a layout mismatch fails at bind time rather than at first use.
    target.tvTotalTask = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_task, "field 'tvTotalTask'", TextView.class);
    target.chartTask = Utils.findRequiredViewAsType(source, R.id.chart_task, "field 'chartTask'", PieChart.class);
    target.progressChartTask = Utils.findRequiredViewAsType(source, R.id.progress_chart_task, "field 'progressChartTask'", ProgressBar.class);
    target.spinnerServiceTypes = Utils.findRequiredViewAsType(source, R.id.spinner_service_types, "field 'spinnerServiceTypes'", Spinner.class);
    target.progressChartServiceType = Utils.findRequiredViewAsType(source, R.id.progress_chart_task_type, "field 'progressChartServiceType'", ProgressBar.class);
    target.chartServiceTaskType = Utils.findRequiredViewAsType(source, R.id.chart_service_task_type, "field 'chartServiceTaskType'", PieChart.class);
    // The back container is both a bound field and a click source, so the raw view is found first
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onToolbarBackPressed'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    view2131296625 = view;
    // Debounced, so a rapid second tap before the main thread runs again does not call
    // onToolbarBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.tvTotalCashCollected = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_cash, "field 'tvTotalCashCollected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_details, "field 'showCashDetails' and method 'onShowDetailsClicked'");
    target.showCashDetails = Utils.castView(view, R.id.ll_show_details, "field 'showCashDetails'", LinearLayout.class);
    view2131231079 = view;
    // Same debounced wiring for the show-details row, calling onShowDetailsClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDetailsClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RiderSummaryFragment target = this.target;
    // A second unbind throws here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalTask = null;
    target.chartTask = null;
    target.progressChartTask = null;
    target.spinnerServiceTypes = null;
    target.progressChartServiceType = null;
    target.chartServiceTaskType = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.tvTotalCashCollected = null;
    target.showCashDetails = null;
    target.toolbar = null;

    // The stored views are used because ivToolbarBack and showCashDetails on the fragment are
    // already null at this point.
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
