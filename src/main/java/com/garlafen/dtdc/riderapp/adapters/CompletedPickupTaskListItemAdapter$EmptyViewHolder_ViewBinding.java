/*
 * Binds the placeholder row's title view for the completed task list and clears it on unbind,
 * using the same view id as the consignment adapter's empty-row binding.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupTaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedPickupTaskListItemAdapter.EmptyViewHolder target;

  public CompletedPickupTaskListItemAdapter$EmptyViewHolder_ViewBinding(CompletedPickupTaskListItemAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPickupTaskListItemAdapter.EmptyViewHolder target = this.target;
    // Throws on a second unbind, since the target reference was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
