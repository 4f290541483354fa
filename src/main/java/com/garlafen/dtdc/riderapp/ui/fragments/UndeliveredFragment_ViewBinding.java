/*
 * Fills UndeliveredFragment's view fields from a layout and clears them again. The constructor
 * looks up each of the 14 views by id. Each lookup is required, so a missing view or one of the
 * wrong type fails during binding instead of leaving a null field. unbind must be called at most
 * once per instance and sets every one of those fields back to null.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class UndeliveredFragment_ViewBinding implements Unbinder {
    private UndeliveredFragment target;

    @UiThread
    public UndeliveredFragment_ViewBinding(UndeliveredFragment target, View source) {
        this.target = target;

        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
        target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
        target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
        target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
        // The divider field is a plain View, so the untyped lookup is enough and no cast is
        // checked.
        target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
        target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
        target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
        target.btnStartTrip = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnStartTrip'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
        target.tvFirebaseScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_firebase_scan_click_anywhere, "field 'tvFirebaseScanClickAnywhere'", TextView.class);
        target.previewView = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'previewView'", PreviewView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
        target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // of a fragment that may have been bound again.
        UndeliveredFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTaskList = null;
        target.btnTaskList = null;
        target.tvTaskListItemHeaderCounts = null;
        target.tvTaskListItemHeaderTitle = null;
        target.vTaskListItemHeaderDivider = null;
        target.llTaskListItemHeader = null;
        target.llBulkDeliveryFooter = null;
        target.btnStartTrip = null;
        target.toolbar = null;
        target.taskListParent = null;
        target.tvFirebaseScanClickAnywhere = null;
        target.previewView = null;
        target.emptyTextView = null;
        target.flashImage = null;
    }
}
