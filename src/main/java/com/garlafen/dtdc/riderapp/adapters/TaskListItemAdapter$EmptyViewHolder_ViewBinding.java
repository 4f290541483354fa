/*
 * Binds the empty-state row's title TextView into EmptyViewHolder for ButterKnife, which finds
 * this class by adding _ViewBinding to the holder's binary class name when EmptyViewHolder calls
 * ButterKnife.bind.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TaskListItemAdapter.EmptyViewHolder target;

  public TaskListItemAdapter$EmptyViewHolder_ViewBinding(TaskListItemAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListItemAdapter.EmptyViewHolder target = this.target;
    // Nulling target before the field makes a second unbind throw instead of quietly clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
