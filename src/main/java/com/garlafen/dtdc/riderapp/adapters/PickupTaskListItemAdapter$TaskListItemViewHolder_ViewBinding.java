/*
 * Connects each view field of a TaskListItemViewHolder to the view with the matching id inside the
 * row layout, and lets unbind release them again. The constructor resolves all 22 fields one after
 * another. Utils.findRequiredViewAsType throws if an id is not in the layout or its view is not of
 * the requested type, and the quoted field name is the text used in that error. ButterKnife.bind
 * in the holder's constructor reaches this class, so the fields are filled before onBindViewHolder
 * reads them.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PickupTaskListItemAdapter$TaskListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; kept so unbind can reach it, and set to null once
   * unbound, which is how a repeated unbind is detected.
   */
  private PickupTaskListItemAdapter.TaskListItemViewHolder target;

  public PickupTaskListItemAdapter$TaskListItemViewHolder_ViewBinding(
      PickupTaskListItemAdapter.TaskListItemViewHolder target, View source) {
    this.target = target;

    // Every lookup below searches inside source, the inflated row, so the ids must belong to that
    // row's layout and not to the screen around it.
    target.cbTaskList = Utils.findRequiredViewAsType(source, R.id.cb_task_list, "field 'cbTaskList'", AppCompatCheckBox.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvConsignmentWeight = Utils.findRequiredViewAsType(source, R.id.tv_consignment_weight, "field 'tvConsignmentWeight'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tvTaskDate'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvPickupType = Utils.findRequiredViewAsType(source, R.id.tv_pickup_type, "field 'tvPickupType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_task_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    target.ivIsSynced = Utils.findRequiredViewAsType(source, R.id.iv_is_synced, "field 'ivIsSynced'", ImageView.class);
    target.tvTaskRetainedTag = Utils.findRequiredViewAsType(source, R.id.tv_task_retained_tag, "field 'tvTaskRetainedTag'", TextView.class);
    target.llNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.ll_no_of_attempts, "field 'llNoOfAttempts'", LinearLayout.class);
    target.tvNoOfAttemptsCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'tvNoOfAttemptsCount'", TextView.class);
    // The field codImage is paired with the id iv_cod, so renaming either side must keep this
    // pairing and the same pairing in the holder's @BindView.
    target.codImage = Utils.findRequiredViewAsType(source, R.id.iv_cod, "field 'codImage'", ImageView.class);
    target.tvOngoingTask = Utils.findRequiredViewAsType(source, R.id.tv_ongoing_task, "field 'tvOngoingTask'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.llCustRefNo = Utils.findRequiredViewAsType(source, R.id.ll_cust_ref_no, "field 'llCustRefNo'", LinearLayout.class);
    target.tvCustRefNo = Utils.findRequiredViewAsType(source, R.id.tv_cust_ref_no, "field 'tvCustRefNo'", TextView.class);
    target.llNavigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    // The id ll_Whatsapp has a capital W, and the lookup must match the layout id exactly.
    target.llWhatsapp = Utils.findRequiredViewAsType(source, R.id.ll_Whatsapp, "field 'llWhatsapp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickupTaskListItemAdapter.TaskListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as spent, so any later unbind call fails
    // at the check above.
    this.target = null;

    // Each field is reset so the holder no longer keeps references to the row's views after
    // unbinding.
    target.cbTaskList = null;
    target.tvTaskTitle = null;
    target.tvConsignmentWeight = null;
    target.tvClientName = null;
    target.tvTaskAddress = null;
    target.tvTaskDate = null;
    target.tvTaskType = null;
    target.tvPickupType = null;
    target.tvTaskTimeSlot = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.ivIsSynced = null;
    target.tvTaskRetainedTag = null;
    target.llNoOfAttempts = null;
    target.tvNoOfAttemptsCount = null;
    target.codImage = null;
    target.tvOngoingTask = null;
    target.llWeight = null;
    target.llCustRefNo = null;
    target.tvCustRefNo = null;
    target.llNavigate = null;
    target.llWhatsapp = null;
  }
}
