/*
 * Fills the twelve view fields of a SyncStatusRecyclerAdapter.ItemViewHolder from its row view
 * when ButterKnife binds it, and empties them again in unbind. The constructor is where the
 * lookups and failures happen. After unbind the holder's fields are null, so the holder must not
 * touch them until it is bound again.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Looks up each holder field by id and type. A missing view or a wrong type throws, and the
 * message names the field.
 */
public class SyncStatusRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so a null value means the bindings are already
   * gone.
   */
  private SyncStatusRecyclerAdapter.ItemViewHolder target;

  /**
   * Runs on the UI thread, because it reads the view hierarchy.
   */
  @UiThread
  public SyncStatusRecyclerAdapter$ItemViewHolder_ViewBinding(SyncStatusRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The lookups run in this order, so when several ids are missing the exception names the first
    // one in this list. Each view is cast to the field's declared type.
    target.llNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.ll_no_of_attempts, "field 'llNoOfAttempts'", LinearLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tvTaskDate'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvNoOfAttemptsCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'tvNoOfAttemptsCount'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_task_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.taskMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_task_list_more_option, "field 'taskMoreOption'", ImageView.class);
    target.codImage = Utils.findRequiredViewAsType(source, R.id.iv_cod, "field 'codImage'", ImageView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    // The row's outer layout must be a RelativeLayout, whereas the attempts and content containers
    // are LinearLayouts.
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    target.tvTaskRetainedTag = Utils.findRequiredViewAsType(source, R.id.tv_task_retained_tag, "field 'tvTaskRetainedTag'", TextView.class);
  }

  /**
   * Nulls every field so the holder no longer points at the views. This may run once per binding;
   * a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local variable first, so the fields can still be nulled through it
    // after this.target is cleared.
    SyncStatusRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means any later unbind call hits the check
    // above.
    this.target = null;

    target.llNoOfAttempts = null;
    target.tvTaskType = null;
    target.tvTaskTitle = null;
    target.tvTaskDate = null;
    target.tvTaskAddress = null;
    target.tvNoOfAttemptsCount = null;
    target.tvTaskTimeSlot = null;
    target.taskMoreOption = null;
    target.codImage = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.tvTaskRetainedTag = null;
  }
}
