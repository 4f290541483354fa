/*
 * Binds a CompletedTaskListViewHolder's view fields to the views inside one task row and releases
 * them again. The constructor looks up each required ID in the row view and assigns it to the
 * matching holder field. unbind() later nulls every one of those fields, so the holder must not
 * touch its views after unbinding.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedTaskAdapter$CompletedTaskListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private CompletedTaskAdapter.CompletedTaskListViewHolder target;

  /**
   * Each lookup fails with an exception whose message includes the field's description string when
   * the ID is absent from the row or the view has another type. The row layout must therefore
   * contain all nineteen IDs with these widget types.
   */
  public CompletedTaskAdapter$CompletedTaskListViewHolder_ViewBinding(CompletedTaskAdapter.CompletedTaskListViewHolder target,
      View source) {
    this.target = target;

    target.cbTaskList = Utils.findRequiredViewAsType(source, R.id.cb_task_list, "field 'cbTaskList'", AppCompatCheckBox.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    // The quoted strings appear only in that failure message, so renaming a holder field without
    // changing its string leaves the message naming the old field.
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    target.llNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.ll_no_of_attempts, "field 'llNoOfAttempts'", LinearLayout.class);
    target.tvNoOfAttemptsCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'tvNoOfAttemptsCount'", TextView.class);
    target.tvCodAmount = Utils.findRequiredViewAsType(source, R.id.tv_cod_amount, "field 'tvCodAmount'", TextView.class);
    target.llNavigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llParentTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_parent_time_slot, "field 'llParentTimeSlot'", LinearLayout.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
    target.llFailureReason = Utils.findRequiredViewAsType(source, R.id.ll_failure_reason, "field 'llFailureReason'", LinearLayout.class);
    target.llModifyLocation = Utils.findRequiredViewAsType(source, R.id.ll_modify_location, "field 'llModifyLocation'", LinearLayout.class);
    target.llGeocodedAddress = Utils.findRequiredViewAsType(source, R.id.ll_geocoded_address, "field 'llGeocodedAddress'", LinearLayout.class);
    target.tvDeliveredType = Utils.findRequiredViewAsType(source, R.id.tv_delivered_type, "field 'tvDeliveredType'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared before the fields are,
    // which marks the binding as released. A second call finds null and throws
    // IllegalStateException.
    CompletedTaskAdapter.CompletedTaskListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears every field the constructor set. A field added there needs a matching null
    // assignment here.
    target.cbTaskList = null;
    target.tvTaskTitle = null;
    target.tvTaskAddress = null;
    target.tvTaskType = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.llNoOfAttempts = null;
    target.tvNoOfAttemptsCount = null;
    target.tvCodAmount = null;
    target.llNavigate = null;
    target.llCall = null;
    target.llAddress = null;
    target.llParentTimeSlot = null;
    target.llTimeSlot = null;
    target.tvFailureReason = null;
    target.llFailureReason = null;
    target.llModifyLocation = null;
    target.llGeocodedAddress = null;
    target.tvDeliveredType = null;
  }
}
