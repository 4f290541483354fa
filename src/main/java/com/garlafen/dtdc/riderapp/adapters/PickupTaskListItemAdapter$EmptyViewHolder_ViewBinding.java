/*
 * Finds the empty-state title TextView inside the given row view by its id and stores it in the
 * EmptyViewHolder's field; ButterKnife.bind in that holder's constructor reaches it through this
 * binding, and unbind releases the view.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private PickupTaskListItemAdapter.EmptyViewHolder target;

  public PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding(
      PickupTaskListItemAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupTaskListItemAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
