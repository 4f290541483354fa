/*
 * Binds the delivery_summary_fragment layout, a LinearLayout root holding a pie chart of task
 * types with a progress bar and a service-type spinner. It also holds labels for delivered,
 * pending and undelivered tasks, total cash and outstanding amount, plus a layout named for the
 * outstanding amount. Both inflate overloads construct the tree and pass its root to bind. bind
 * resolves all nine children and throws on the first one it cannot find, so a returned binding
 * never holds a null field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public final class DeliverySummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A chart view from the charting library. bind only checks that a view with this id exists and,
   * through the assignment, that it is a PieChart; the chart data is set elsewhere through this
   * field.
   */
  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final LinearLayout llOutstandingAmount;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvDeliveredTask;

  @NonNull
  public final TextView tvOutstandingAmount;

  @NonNull
  public final TextView tvPendingTask;

  @NonNull
  public final TextView tvSummaryTotalCash;

  @NonNull
  public final TextView tvUndeliveredTask;

  /**
   * The parameter order must match the argument order in bind. Several parameters share the
   * TextView type, so swapping them would compile but would attach labels to the wrong fields.
   */
  private DeliverySummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartServiceTaskType, @NonNull LinearLayout llOutstandingAmount,
      @NonNull ProgressBar progressChartTaskType, @NonNull Spinner spinnerServiceTypes,
      @NonNull TextView tvDeliveredTask, @NonNull TextView tvOutstandingAmount,
      @NonNull TextView tvPendingTask, @NonNull TextView tvSummaryTotalCash,
      @NonNull TextView tvUndeliveredTask) {
    this.rootView = rootView;
    this.chartServiceTaskType = chartServiceTaskType;
    this.llOutstandingAmount = llOutstandingAmount;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvDeliveredTask = tvDeliveredTask;
    this.tvOutstandingAmount = tvOutstandingAmount;
    this.tvPendingTask = tvPendingTask;
    this.tvSummaryTotalCash = tvSummaryTotalCash;
    this.tvUndeliveredTask = tvUndeliveredTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by addView when
    // attachToParent is true, and a null parent in that case ends in a NullPointerException.
    View root = inflater.inflate(R.layout.delivery_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySummaryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in a fixed order, beginning with the chart and ending with
    // tvUndeliveredTask. id is stored before each search, so the first null breaks out with id
    // naming that view, and any later views are not checked.
    missingId: {
      id = R.id.chart_service_task_type;
      // The chart type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException at the assignment instead of reaching the missing-view message.
      PieChart chartServiceTaskType = ViewBindings.findChildViewById(rootView, id);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.ll_outstanding_amount;
      LinearLayout llOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (llOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.progress_chart_task_type;
      ProgressBar progressChartTaskType = ViewBindings.findChildViewById(rootView, id);
      if (progressChartTaskType == null) {
        break missingId;
      }

      id = R.id.spinner_service_types;
      Spinner spinnerServiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_delivered_task;
      TextView tvDeliveredTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredTask == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_amount;
      TextView tvOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.tv_pending_task;
      TextView tvPendingTask = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTask == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_cash;
      TextView tvSummaryTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_task;
      TextView tvUndeliveredTask = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredTask == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all nine
      // lookups have already succeeded.
      return new DeliverySummaryFragmentBinding((LinearLayout) rootView, chartServiceTaskType,
          llOutstandingAmount, progressChartTaskType, spinnerServiceTypes, tvDeliveredTask,
          tvOutstandingAmount, tvPendingTask, tvSummaryTotalCash, tvUndeliveredTask);
    }
    // For example, if chart_service_task_type is absent, the message is "Missing required view
    // with ID: " followed by a name ending in id/chart_service_task_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
