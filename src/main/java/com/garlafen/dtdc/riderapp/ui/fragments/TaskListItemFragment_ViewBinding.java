/*
 * Binds the views of a task list fragment's layout to that fragment's fields and wires five of
 * them to click handlers, then undoes all of this on request. The constructor finds each view by
 * id in the source view and writes it into the target fragment. For each clickable view, it also
 * keeps its own reference so the listener can be removed later. The cancel and done footer rows
 * call the fragment's onClick, while the undelivered, undelivered-retained and delivered footer
 * views call its OnClick. unbind is meant to be called once after construction, and a second call
 * throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskListItemFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the bindings. unbind sets it to null, and that null is how
   * a repeated unbind call is detected.
   */
  private TaskListItemFragment target;

  /**
   * This view is held only so unbind can detach its click listener. The other four view fields
   * below serve the same purpose for the other clickable views.
   */
  private View view7f090438;

  private View view7f090439;

  private View view7f0907a9;

  private View view7f0907aa;

  private View view7f0907a6;

  /**
   * Every lookup is required: the helpers throw if an id is missing from source or if the view
   * found is not of the requested type. So the layout must contain all of these ids. The quoted
   * description string only feeds that error message.
   */
  public TaskListItemFragment_ViewBinding(final TaskListItemFragment target, View source) {
    this.target = target;

    View view;
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    target.btnTripStart = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnTripStart'", Button.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    target.tvTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_cancel, "field 'tvTaskListItemFooterCancel'", TextView.class);
    // Clickable views are first fetched without a type, so the same reference can be cast into the
    // fragment field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel' and method 'onClick'");
    target.llTaskListItemFooterCancel = Utils.castView(view, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel'", LinearLayout.class);
    view7f090438 = view;
    // The debouncing listener drops a further click that arrives before the previous one has
    // finished dispatching, so a quick double tap does not run the handler twice. The anonymous
    // class captures target, so the view holds the fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_done, "field 'tvTaskListItemFooterDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone' and method 'onClick'");
    target.llTaskListItemFooterDone = Utils.castView(view, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone'", LinearLayout.class);
    view7f090439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTaskListItemFooterMain = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_main, "field 'llTaskListItemFooterMain'", LinearLayout.class);
    target.ivToolbarSort = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort, "field 'ivToolbarSort'", ImageView.class);
    // This field takes a plain View, so no cast or type check is done.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    // This view and the next two footer views call OnClick, which is a different handler from the
    // onClick used by the cancel and done rows.
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'OnClick'");
    target.tvFooterUndelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
    view7f0907a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'OnClick'");
    target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'OnClick'");
    target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'previewView'", PreviewView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else is cleared. As a result, a
    // second call stops at the IllegalStateException instead of writing to the fragment again or
    // touching listener fields that are already null.
    TaskListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping views alive once it no longer uses
    // this binding.
    target.rvTaskList = null;
    target.btnTaskList = null;
    target.btnTripStart = null;
    target.tvTaskListItemHeaderTitle = null;
    target.tvTaskListItemFooterCancel = null;
    target.llTaskListItemFooterCancel = null;
    target.tvTaskListItemFooterDone = null;
    target.llTaskListItemFooterDone = null;
    target.llTaskListItemFooterMain = null;
    target.ivToolbarSort = null;
    target.vTaskListItemHeaderDivider = null;
    target.tvFooterUndelivered = null;
    target.tvFooterUndeliveredRetained = null;
    target.tvFooterDelivered = null;
    target.tvTaskListItemHeaderCounts = null;
    target.llTaskListItemHeader = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.llBulkDeliveryFooter = null;
    target.emptyTextView = null;
    target.flashImage = null;
    target.previewView = null;

    // Removing each listener breaks the reference from the view back to the fragment through the
    // captured target. These fields are set only in the constructor, which always assigns all
    // five, so they are non-null on the first unbind.
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
    view7f090439.setOnClickListener(null);
    view7f090439 = null;
    view7f0907a9.setOnClickListener(null);
    view7f0907a9 = null;
    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;
  }
}
