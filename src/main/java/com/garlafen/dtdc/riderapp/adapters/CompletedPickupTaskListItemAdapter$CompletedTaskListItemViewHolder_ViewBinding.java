/*
 * Fills the fifteen view fields of the completed task row holder from the inflated row layout and
 * resets them all to null on unbind. ButterKnife.bind in the holder's constructor creates it, so
 * every id here has to exist in the row layout with the listed widget type.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupTaskListItemAdapter$CompletedTaskListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; cleared by unbind so that a repeated call is caught.
   */
  private CompletedPickupTaskListItemAdapter.CompletedTaskListItemViewHolder target;

  public CompletedPickupTaskListItemAdapter$CompletedTaskListItemViewHolder_ViewBinding(CompletedPickupTaskListItemAdapter.CompletedTaskListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or the view is not of the requested
    // class; the quoted text names the field in that message, and a failure stops the remaining
    // lookups.
    target.tvTaskClientName = Utils.findRequiredViewAsType(source, R.id.tv_item_client_name, "field 'tvTaskClientName'", TextView.class);
    target.tvTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvTaskReferenceNumber'", TextView.class);
    target.ivTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.iv_pickup_id, "field 'ivTaskReferenceNumber'", ImageView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    // The time slot and consignment count each have their enclosing LinearLayout bound as well, so
    // the adapter can change the container's visibility apart from its text.
    target.taskTimeSlotparent = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'taskTimeSlotparent'", LinearLayout.class);
    target.tvTaskConsignmentCount = Utils.findRequiredViewAsType(source, R.id.tv_conginment_count, "field 'tvTaskConsignmentCount'", TextView.class);
    target.taskConsignmentCountParent = Utils.findRequiredViewAsType(source, R.id.ll_consignent_count, "field 'taskConsignmentCountParent'", LinearLayout.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvTaskAddress'", TextView.class);
    target.tvSuccessFailed = Utils.findRequiredViewAsType(source, R.id.tv_success_failed, "field 'tvSuccessFailed'", TextView.class);
    target.ivTaskAddress = Utils.findRequiredViewAsType(source, R.id.iv_pickup_address, "field 'ivTaskAddress'", ImageView.class);
    target.ivSuccessFailed = Utils.findRequiredViewAsType(source, R.id.iv_success_failed, "field 'ivSuccessFailed'", ImageView.class);
    target.itemParent = Utils.findRequiredViewAsType(source, R.id.ll_item_parent, "field 'itemParent'", LinearLayout.class);
    target.llRefNo = Utils.findRequiredViewAsType(source, R.id.ll_reference_number, "field 'llRefNo'", LinearLayout.class);
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tv_ref_no, "field 'tvRefNo'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPickupTaskListItemAdapter.CompletedTaskListItemViewHolder target = this.target;
    // Refuses a second unbind rather than nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added to one list must be added
    // to the other.
    target.tvTaskClientName = null;
    target.tvTaskReferenceNumber = null;
    target.ivTaskReferenceNumber = null;
    target.tvTaskType = null;
    target.tvTaskTimeSlot = null;
    target.taskTimeSlotparent = null;
    target.tvTaskConsignmentCount = null;
    target.taskConsignmentCountParent = null;
    target.tvTaskAddress = null;
    target.tvSuccessFailed = null;
    target.ivTaskAddress = null;
    target.ivSuccessFailed = null;
    target.itemParent = null;
    target.llRefNo = null;
    target.tvRefNo = null;
  }
}
