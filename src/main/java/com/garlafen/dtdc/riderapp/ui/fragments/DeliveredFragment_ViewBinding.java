/*
 * Connects the fragment's annotated view fields to views in the inflated layout and later
 * disconnects them. The constructor finds each id in the source view, checks its type, and assigns
 * it to the matching field of the target. unbind sets every one of those fields to null and drops
 * the target, so it can run only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class DeliveredFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private DeliveredFragment target;

  public DeliveredFragment_ViewBinding(DeliveredFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and its
    // message names the field given here.
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    // The divider field is a plain View, so only the view's presence is checked.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    target.llParentCodAmount = Utils.findRequiredViewAsType(source, R.id.ll_parent_cod_amount, "field 'llParentCodAmount'", LinearLayout.class);
    target.tvTotalAcceptedCodAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_cash_accepted, "field 'tvTotalAcceptedCodAmount'", TextView.class);
    target.btnStartTrip = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnStartTrip'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'previewView'", PreviewView.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    target.tvFirebaseScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_firebase_scan_click_anywhere, "field 'tvFirebaseScanClickAnywhere'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveredFragment target = this.target;
    // A second unbind throws IllegalStateException because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeat call is refused even if
    // nulling a field fails.
    this.target = null;

    target.rvTaskList = null;
    target.btnTaskList = null;
    target.tvTaskListItemHeaderCounts = null;
    target.tvTaskListItemHeaderTitle = null;
    target.vTaskListItemHeaderDivider = null;
    target.llTaskListItemHeader = null;
    target.llParentCodAmount = null;
    target.tvTotalAcceptedCodAmount = null;
    target.btnStartTrip = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.previewView = null;
    target.llBulkDeliveryFooter = null;
    target.emptyTextView = null;
    target.flashImage = null;
    target.tvFirebaseScanClickAnywhere = null;
  }
}
