/*
 * Binds the fragment_rider_summary layout, whose root is a LinearLayout, to typed fields. These
 * are two MPAndroidChart PieCharts with two progress bars, a spinner, an image and two total
 * labels. inflate builds the tree and calls bind. bind resolves nine children by id in a fixed
 * order and throws on the first missing one. No nested bindings or root aliases are built here,
 * and all fields stay final.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentRiderSummaryBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers can use LinearLayout methods without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as the charting library's PieChart. A view with this id from any other
   * class fails in bind with a ClassCastException.
   */
  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final PieChart chartTask;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final LinearLayout llShowDetails;

  /**
   * This progress bar and the next one sit as separate required views beside the two charts. Both
   * must exist or bind throws.
   */
  @NonNull
  public final ProgressBar progressChartTask;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvSummaryTotalCash;

  @NonNull
  public final TextView tvSummaryTotalTask;

  private FragmentRiderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartServiceTaskType, @NonNull PieChart chartTask, @NonNull ImageView ivCod,
      @NonNull LinearLayout llShowDetails, @NonNull ProgressBar progressChartTask,
      @NonNull ProgressBar progressChartTaskType, @NonNull Spinner spinnerServiceTypes,
      @NonNull TextView tvSummaryTotalCash, @NonNull TextView tvSummaryTotalTask) {
    this.rootView = rootView;
    this.chartServiceTaskType = chartServiceTaskType;
    this.chartTask = chartTask;
    this.ivCod = ivCod;
    this.llShowDetails = llShowDetails;
    this.progressChartTask = progressChartTask;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvSummaryTotalCash = tvSummaryTotalCash;
    this.tvSummaryTotalTask = tvSummaryTotalTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attachment is done separately
    // below so bind sees the layout root.
    View root = inflater.inflate(R.layout.fragment_rider_summary, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.chart_service_task_type;
      // The lookup's element type comes from this variable, so a plain View with this id would
      // fail the cast rather than the null check.
      PieChart chartServiceTaskType = ViewBindings.findChildViewById(rootView, id);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.chart_task;
      PieChart chartTask = ViewBindings.findChildViewById(rootView, id);
      if (chartTask == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = ViewBindings.findChildViewById(rootView, id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.ll_show_details;
      LinearLayout llShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetails == null) {
        break missingId;
      }

      id = R.id.progress_chart_task;
      ProgressBar progressChartTask = ViewBindings.findChildViewById(rootView, id);
      if (progressChartTask == null) {
        break missingId;
      }

      id = R.id.progress_chart_task_type;
      ProgressBar progressChartTaskType = ViewBindings.findChildViewById(rootView, id);
      if (progressChartTaskType == null) {
        break missingId;
      }

      id = R.id.spinner_service_types;
      // The platform android.widget.Spinner type is expected here, so the layout's view must be
      // that class or a subclass.
      Spinner spinnerServiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_cash;
      TextView tvSummaryTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_task;
      TextView tvSummaryTotalTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalTask == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups have passed.
      return new FragmentRiderSummaryBinding((LinearLayout) rootView, chartServiceTaskType,
          chartTask, ivCod, llShowDetails, progressChartTask, progressChartTaskType,
          spinnerServiceTypes, tvSummaryTotalCash, tvSummaryTotalTask);
    }
    // For example, if chart_task is absent, id holds R.id.chart_task. chart_service_task_type was
    // checked before it, so the message names chart_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
