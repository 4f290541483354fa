/*
 * Collects the delivery-summary layout's widgets into final fields reached through one object: a
 * PieChart from the MPAndroidChart library, a spinner, two RecyclerViews, two BoxedTextInputLayout
 * fields and several text views. The inflate overloads build the tree from
 * R.layout.fragment_tms_delivery_summary, optionally attach it to a parent, and then pass it to
 * bind; bind can also be called directly on an existing tree. bind checks thirteen ids in a fixed
 * order and throws, naming the first one missing. Otherwise it casts the root to NestedScrollView
 * and calls the private constructor.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.widget.BoxedTextInputLayout;

/**
 * No field here aliases the root: the NestedScrollView is kept only in rootView and returned by
 * getRoot.
 */
public final class FragmentTmsDeliverySummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout cashCollectedHeading;

  @NonNull
  public final RecyclerView cashCollectedWithModeRv;

  /**
   * Typed as the charting library's PieChart, so the widget with this id in the layout must be
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final RecyclerView listTasks;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvDeliveredTask;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvPendingTask;

  /**
   * Both BoxedTextInputLayout fields come from the app's own widget package, so the layout must
   * use that exact class under these ids.
   */
  @NonNull
  public final BoxedTextInputLayout tvSelectDate;

  @NonNull
  public final BoxedTextInputLayout tvTaskType;

  @NonNull
  public final TextView tvUndeliveredTask;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null.
   */
  private FragmentTmsDeliverySummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout cashCollectedHeading,
      @NonNull RecyclerView cashCollectedWithModeRv, @NonNull PieChart chartServiceTaskType,
      @NonNull RecyclerView listTasks, @NonNull ImageView navIcon,
      @NonNull ProgressBar progressChartTaskType, @NonNull Spinner spinnerServiceTypes,
      @NonNull TextView tvDeliveredTask, @NonNull TextView tvEmptyView,
      @NonNull TextView tvPendingTask, @NonNull BoxedTextInputLayout tvSelectDate,
      @NonNull BoxedTextInputLayout tvTaskType, @NonNull TextView tvUndeliveredTask) {
    this.rootView = rootView;
    this.cashCollectedHeading = cashCollectedHeading;
    this.cashCollectedWithModeRv = cashCollectedWithModeRv;
    this.chartServiceTaskType = chartServiceTaskType;
    this.listTasks = listTasks;
    this.navIcon = navIcon;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvDeliveredTask = tvDeliveredTask;
    this.tvEmptyView = tvEmptyView;
    this.tvPendingTask = tvPendingTask;
    this.tvSelectDate = tvSelectDate;
    this.tvTaskType = tvTaskType;
    this.tvUndeliveredTask = tvUndeliveredTask;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentTmsDeliverySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since parent.addView would then throw
   * NullPointerException.
   */
  @NonNull
  public static FragmentTmsDeliverySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by the explicit addView below, so the root is added
    // at most once while the inflater can still use parent to shape its layout params.
    View root = inflater.inflate(R.layout.fragment_tms_delivery_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree's root must be a NestedScrollView, or the cast at the return throws
   * ClassCastException after all thirteen lookups have passed.
   */
  @NonNull
  public static FragmentTmsDeliverySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id holding the failed lookup's id; the
    // fixed order means only the earliest missing view is reported.
    missingId: {
      id = R.id.cashCollectedHeading;
      ConstraintLayout cashCollectedHeading = ViewBindings.findChildViewById(rootView, id);
      if (cashCollectedHeading == null) {
        break missingId;
      }

      id = R.id.cashCollectedWithModeRv;
      RecyclerView cashCollectedWithModeRv = ViewBindings.findChildViewById(rootView, id);
      if (cashCollectedWithModeRv == null) {
        break missingId;
      }

      id = R.id.chart_service_task_type;
      PieChart chartServiceTaskType = ViewBindings.findChildViewById(rootView, id);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.listTasks;
      RecyclerView listTasks = ViewBindings.findChildViewById(rootView, id);
      if (listTasks == null) {
        break missingId;
      }

      id = R.id.navIcon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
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

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_pending_task;
      TextView tvPendingTask = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTask == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, not with the missing-view message.
      BoxedTextInputLayout tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      BoxedTextInputLayout tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_task;
      TextView tvUndeliveredTask = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredTask == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentTmsDeliverySummaryBinding((NestedScrollView) rootView,
          cashCollectedHeading, cashCollectedWithModeRv, chartServiceTaskType, listTasks, navIcon,
          progressChartTaskType, spinnerServiceTypes, tvDeliveredTask, tvEmptyView, tvPendingTask,
          tvSelectDate, tvTaskType, tvUndeliveredTask);
    }
    // getResourceName gives the id's package:type/entry name for the message, for example ending
    // in :id/navIcon, and itself throws Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
