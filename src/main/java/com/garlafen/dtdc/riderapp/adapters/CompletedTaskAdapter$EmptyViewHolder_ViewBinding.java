/*
 * Attaches and detaches the single title TextView of the empty-list placeholder row, failing with
 * an exception naming tvEmptyRecyclerViewTitle if the layout lacks that ID.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedTaskAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedTaskAdapter.EmptyViewHolder target;

  public CompletedTaskAdapter$EmptyViewHolder_ViewBinding(CompletedTaskAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedTaskAdapter.EmptyViewHolder target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
