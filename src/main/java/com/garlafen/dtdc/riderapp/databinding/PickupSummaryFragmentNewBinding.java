/*
 * Binds the pickup summary layout to typed view references. inflate builds the tree from
 * R.layout.pickup_summary_fragment_new and hands it to bind. bind looks up twelve child views by
 * ID and passes them, with the root, to the private constructor. Every reference is final and set
 * once, so a holder keeps pointing at the views it was bound to. If any ID is absent, bind throws
 * a NullPointerException naming it, so a caller gets either all views or no binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.dtdc.riderapp.R;

public final class PickupSummaryFragmentNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final Group group;

  /**
   * A PieChart from the MPAndroidChart library. It is a required lookup like the rest, so a layout
   * without pc_report cannot be bound.
   */
  @NonNull
  public final PieChart pcReport;

  @NonNull
  public final AppCompatSpinner spFilter;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvFailedOrder;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingOrder;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvPickupOrder;

  @NonNull
  public final View viewDivider;

  private PickupSummaryFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain, @NonNull Group group, @NonNull PieChart pcReport,
      @NonNull AppCompatSpinner spFilter, @NonNull TextView textView3, @NonNull TextView tvFailed,
      @NonNull TextView tvFailedOrder, @NonNull TextView tvPending,
      @NonNull TextView tvPendingOrder, @NonNull TextView tvPickup, @NonNull TextView tvPickupOrder,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.group = group;
    this.pcReport = pcReport;
    this.spFilter = spFilter;
    this.textView3 = textView3;
    this.tvFailed = tvFailed;
    this.tvFailedOrder = tvFailedOrder;
    this.tvPending = tvPending;
    this.tvPendingOrder = tvPendingOrder;
    this.tvPickup = tvPickup;
    this.tvPickupOrder = tvPickupOrder;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is given no parent-derived layout params and is attached nowhere.
   */
  @NonNull
  public static PickupSummaryFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupSummaryFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.pickup_summary_fragment_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PickupSummaryFragmentNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cv_main;
      // The typed assignment casts the result. A view of another class under this ID therefore
      // throws ClassCastException here instead of taking the missing-view path.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        // break skips every later lookup and the constructor call, leaving id set to R.id.cv_main
        // for the error below.
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.pc_report;
      PieChart pcReport = ViewBindings.findChildViewById(rootView, id);
      if (pcReport == null) {
        break missingId;
      }

      id = R.id.sp_filter;
      AppCompatSpinner spFilter = ViewBindings.findChildViewById(rootView, id);
      if (spFilter == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_failed_order;
      TextView tvFailedOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedOrder == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_pending_order;
      TextView tvPendingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrder == null) {
        break missingId;
      }

      id = R.id.tv_pickup;
      TextView tvPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tv_pickup_order;
      TextView tvPickupOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupOrder == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root itself is cast, so a top-level element that is not a ConstraintLayout throws
      // ClassCastException even when all twelve children were found.
      return new PickupSummaryFragmentNewBinding((ConstraintLayout) rootView, cvMain, group,
          pcReport, spFilter, textView3, tvFailed, tvFailedOrder, tvPending, tvPendingOrder,
          tvPickup, tvPickupOrder, viewDivider);
    }
    // Reached only through a break. If tv_pending were absent, cv_main through tv_failed_order
    // would already be found, id would hold R.id.tv_pending, and the name would read
    // package:id/tv_pending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
