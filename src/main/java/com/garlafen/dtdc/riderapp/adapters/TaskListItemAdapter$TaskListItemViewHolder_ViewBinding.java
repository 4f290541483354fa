/*
 * Connects the views of one task-row layout to the fields of TaskListItemViewHolder for
 * ButterKnife. ButterKnife.bind, called in the holder's constructor, finds this class by adding
 * _ViewBinding to the holder's binary class name. The constructor here then fills each field from
 * a lookup in the row's root view. Every lookup is required, so the row layout must contain each
 * ID with the named widget type. unbind() reverses this by nulling every field, and it works only
 * once per binding.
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

/**
 * Implements Unbinder so the object returned from ButterKnife.bind can later release the holder's
 * views.
 */
public class TaskListItemAdapter$TaskListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private TaskListItemAdapter.TaskListItemViewHolder target;

  /**
   * source is the inflated row view. Each lookup searches its view tree for the ID and casts the
   * match to the given class before storing it in the holder.
   */
  public TaskListItemAdapter$TaskListItemViewHolder_ViewBinding(
      TaskListItemAdapter.TaskListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is not found and also fails when the view is of
    // another type. The description string names the field in that error. So a layout change that
    // drops or retypes any of these IDs fails as soon as a row holder is built.
    target.cbTaskList = Utils.findRequiredViewAsType(source, R.id.cb_task_list, "field 'cbTaskList'", AppCompatCheckBox.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvCollectionMode = Utils.findRequiredViewAsType(source, R.id.tv_collection_mode, "field 'tvCollectionMode'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    // Some field names differ from their IDs: codAmount reads tv_cod_amount, attemptCount reads
    // tv_no_of_attempts_count, and ivTimeSlot reads img_time_slot.
    target.codAmount = Utils.findRequiredViewAsType(source, R.id.tv_cod_amount, "field 'codAmount'", TextView.class);
    target.attemptCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'attemptCount'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llCodAmount = Utils.findRequiredViewAsType(source, R.id.ll_cod_amount, "field 'llCodAmount'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    // Resource IDs are case-sensitive, so the layout must declare ll_Whatsapp with the capital W.
    target.llWhatsapp = Utils.findRequiredViewAsType(source, R.id.ll_Whatsapp, "field 'llWhatsapp'", LinearLayout.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.img_time_slot, "field 'ivTimeSlot'", ImageView.class);
    target.llRescheduled = Utils.findRequiredViewAsType(source, R.id.ll_rescheduled, "field 'llRescheduled'", LinearLayout.class);
    target.tvRescheduled = Utils.findRequiredViewAsType(source, R.id.tv_rescheduled, "field 'tvRescheduled'", TextView.class);
    target.llNavigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    target.tvConsignmentNotes = Utils.findRequiredViewAsType(source, R.id.tv_consignment_notes, "field 'tvConsignmentNotes'", TextView.class);
    target.llConsignmentNotes = Utils.findRequiredViewAsType(source, R.id.ll_consignment_notes, "field 'llConsignmentNotes'", LinearLayout.class);
    target.llParentTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_parent_time_slot, "field 'llParentTimeSlot'", LinearLayout.class);
    target.tvTypeRTO = Utils.findRequiredViewAsType(source, R.id.tv_type_rto, "field 'tvTypeRTO'", TextView.class);
    target.llConsignmentCustRef = Utils.findRequiredViewAsType(source, R.id.ll_consignment_cust_ref, "field 'llConsignmentCustRef'", LinearLayout.class);
    target.tvConsignmentCustRef = Utils.findRequiredViewAsType(source, R.id.tv_consignment_cust_ref, "field 'tvConsignmentCustRef'", TextView.class);
    target.llConsignmentCustDesc = Utils.findRequiredViewAsType(source, R.id.ll_consignment_cust_desc, "field 'llConsignmentCustDesc'", LinearLayout.class);
    target.tvConsignmentCustDesc = Utils.findRequiredViewAsType(source, R.id.tv_consignment_cust_desc, "field 'tvConsignmentCustDesc'", TextView.class);
    target.llConsignmentCustPiece = Utils.findRequiredViewAsType(source, R.id.ll_consignment_cust_piece, "field 'llConsignmentCustPiece'", LinearLayout.class);
    target.tvConsignmentCustPiece = Utils.findRequiredViewAsType(source, R.id.tv_consignment_cust_piece, "field 'tvConsignmentCustPiece'", TextView.class);
    target.tvGeocodedAddress = Utils.findRequiredViewAsType(source, R.id.tv_geocoded_address, "field 'tvGeocodedAddress'", TextView.class);
    // btnModifyLocation is a LinearLayout, not a Button, and ll_geocodeAddress reads
    // ll_geocoded_address. The holder's field types must match the classes passed here, or the
    // assignments do not compile.
    target.btnModifyLocation = Utils.findRequiredViewAsType(source, R.id.ll_modify_location, "field 'btnModifyLocation'", LinearLayout.class);
    target.ll_geocodeAddress = Utils.findRequiredViewAsType(source, R.id.ll_geocoded_address, "field 'll_geocodeAddress'", LinearLayout.class);
    target.llSenderName = Utils.findRequiredViewAsType(source, R.id.ll_sender_name, "field 'llSenderName'", LinearLayout.class);
    target.tvConsignmentSenderName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_sender_name, "field 'tvConsignmentSenderName'", TextView.class);
    target.tvMandatoryNDC = Utils.findRequiredViewAsType(source, R.id.tv_mandatory_ndc, "field 'tvMandatoryNDC'", TextView.class);
    target.tvTypeOfDelivery = Utils.findRequiredViewAsType(source, R.id.tv_type_of_delivery, "field 'tvTypeOfDelivery'", TextView.class);
    target.tvAddressUpdatedFlag = Utils.findRequiredViewAsType(source, R.id.tv_address_updated_flag, "field 'tvAddressUpdatedFlag'", TextView.class);
  }

  /**
   * Takes the target into a local and clears the reference before nulling fields, so a repeated
   * call sees null and throws.
   */
  @Override
  public void unbind() {
    TaskListItemAdapter.TaskListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to its views, so they can be collected
    // even while the holder object is still referenced.
    target.cbTaskList = null;
    target.tvTaskTitle = null;
    target.tvCollectionMode = null;
    target.tvTaskAddress = null;
    target.tvTaskType = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.codAmount = null;
    target.attemptCount = null;
    target.llTimeSlot = null;
    target.llAddress = null;
    target.llCodAmount = null;
    target.llCall = null;
    target.llWhatsapp = null;
    target.tvTimeSlot = null;
    target.ivTimeSlot = null;
    target.llRescheduled = null;
    target.tvRescheduled = null;
    target.llNavigate = null;
    target.tvConsignmentNotes = null;
    target.llConsignmentNotes = null;
    target.llParentTimeSlot = null;
    target.tvTypeRTO = null;
    target.llConsignmentCustRef = null;
    target.tvConsignmentCustRef = null;
    target.llConsignmentCustDesc = null;
    target.tvConsignmentCustDesc = null;
    target.llConsignmentCustPiece = null;
    target.tvConsignmentCustPiece = null;
    target.tvGeocodedAddress = null;
    target.btnModifyLocation = null;
    target.ll_geocodeAddress = null;
    target.llSenderName = null;
    target.tvConsignmentSenderName = null;
    target.tvMandatoryNDC = null;
    target.tvTypeOfDelivery = null;
    target.tvAddressUpdatedFlag = null;
  }
}
