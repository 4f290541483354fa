/*
 * Binds CompletedPickupTaskDetailsFragment's annotated fields to views found by id under the given
 * root, and routes clicks on the print-label icon to the fragment's onClick. The constructor
 * performs every lookup at once, and the required-view helpers throw when a view is absent or of
 * the wrong type. unbind nulls each bound field and detaches the click listener, and a second call
 * throws because the target has already been cleared.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupTaskDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind clears it and uses it to detect a repeated
   * call.
   */
  private CompletedPickupTaskDetailsFragment target;

  /**
   * Keeps the print icon view so unbind can remove its click listener.
   */
  private View view7f090301;

  @UiThread
  public CompletedPickupTaskDetailsFragment_ViewBinding(final CompletedPickupTaskDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_consignment_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTaskClientName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_name, "field 'tvTaskClientName'", TextView.class);
    target.ivTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.iv_pickup_id, "field 'ivTaskReferenceNumber'", ImageView.class);
    target.tvTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvTaskReferenceNumber'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvTaskAddress'", TextView.class);
    target.ivTaskAddress = Utils.findRequiredViewAsType(source, R.id.iv_pickup_address, "field 'ivTaskAddress'", ImageView.class);
    target.tvTaskConsignmentCountWeight = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignmeny_count_weight, "field 'tvTaskConsignmentCountWeight'", TextView.class);
    // Finds the view once and reuses the same reference for the field, the listener and the unbind
    // cleanup.
    view = Utils.findRequiredView(source, R.id.ivPrintLabel, "field 'ivPrintLabel' and method 'onClick'");
    target.ivPrintLabel = Utils.castView(view, R.id.ivPrintLabel, "field 'ivPrintLabel'", ImageView.class);
    view7f090301 = view;
    // DebouncingOnClickListener drops rapid repeat taps and forwards each accepted tap to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedPickupTaskDetailsFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.toolbar = null;
    target.tvTaskClientName = null;
    target.ivTaskReferenceNumber = null;
    target.tvTaskReferenceNumber = null;
    target.tvTaskType = null;
    target.tvTaskTimeSlot = null;
    target.tvTaskAddress = null;
    target.ivTaskAddress = null;
    target.tvTaskConsignmentCountWeight = null;
    target.ivPrintLabel = null;

    // Removes the listener so the icon no longer holds a reference to the fragment once the
    // bindings are cleared.
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
  }
}
