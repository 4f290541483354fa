/*
 * Wires the empty-state holder of TaskPiecesAdapter to its layout. The constructor looks up the
 * title view by id and stores it in the holder, and unbind clears that field again.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskPiecesAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TaskPiecesAdapter.EmptyViewHolder target;

  public TaskPiecesAdapter$EmptyViewHolder_ViewBinding(TaskPiecesAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails when the view is missing or of another type, and the error message names
    // the field.
    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskPiecesAdapter.EmptyViewHolder target = this.target;
    // Unbinding a second time throws, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
