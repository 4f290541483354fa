/*
 * Looks up the title view of the empty-list placeholder row, stores it in the holder's field, and
 * nulls that field again on unbind.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupConsignmentListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target;

  public CompletedPickupConsignmentListItemAdapter$EmptyViewHolder_ViewBinding(CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view isn't a
    // TextView; the quoted text names the field in that message.
    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPickupConsignmentListItemAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
