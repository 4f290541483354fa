/*
 * Binds sixteen views of a task list layout into the fields of a PickupTaskListItemFragment and
 * nulls them all again on unbind. No click listeners are attached, so unbind only has fields to
 * clear. Every lookup is required, so a layout missing any of these ids fails in the constructor,
 * and calling unbind twice throws.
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

public class PickupTaskListItemFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. Once unbind has set it to null, it marks the bindings as
     * already cleared.
     */
    private PickupTaskListItemFragment target;

    /**
     * Lookups run in one pass and throw IllegalStateException, naming the field, when an id is
     * missing or has an unexpected type. previewView is bound like any other view, and nothing
     * here starts a camera.
     */
    public PickupTaskListItemFragment_ViewBinding(PickupTaskListItemFragment target, View source) {
        this.target = target;

        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
        target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
        target.tvTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_cancel, "field 'tvTaskListItemFooterCancel'", TextView.class);
        target.llTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel'", LinearLayout.class);
        target.tvTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_done, "field 'tvTaskListItemFooterDone'", TextView.class);
        target.llTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone'", LinearLayout.class);
        target.llTaskListItemFooterMain = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_main, "field 'llTaskListItemFooterMain'", LinearLayout.class);
        target.ivToolbarSort = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort, "field 'ivToolbarSort'", ImageView.class);
        target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
        target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
        target.previewView = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'previewView'", PreviewView.class);
        target.btnTripStart = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnTripStart'", Button.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
        target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so its fields can still be cleared after the member is
        // nulled, which makes any later call throw.
        PickupTaskListItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the sixteen fields set in the constructor, leaving the fragment with no
        // references into the old view hierarchy.
        target.rvTaskList = null;
        target.tvTaskListItemHeaderTitle = null;
        target.tvTaskListItemFooterCancel = null;
        target.llTaskListItemFooterCancel = null;
        target.tvTaskListItemFooterDone = null;
        target.llTaskListItemFooterDone = null;
        target.llTaskListItemFooterMain = null;
        target.ivToolbarSort = null;
        target.tvTaskListItemHeaderCounts = null;
        target.llTaskListItemHeader = null;
        target.toolbar = null;
        target.taskListParent = null;
        target.previewView = null;
        target.btnTripStart = null;
        target.emptyTextView = null;
        target.flashImage = null;
    }
}
