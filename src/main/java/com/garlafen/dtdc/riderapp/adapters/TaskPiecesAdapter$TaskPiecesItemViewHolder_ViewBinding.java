/*
 * Wires a piece row holder of TaskPiecesAdapter to its layout. The constructor looks up the count
 * text, details text, checkbox and row container by id and stores each one in the holder. unbind
 * sets all four fields back to null so the views can be released.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class TaskPiecesAdapter$TaskPiecesItemViewHolder_ViewBinding implements Unbinder {
  private TaskPiecesAdapter.TaskPiecesItemViewHolder target;

  public TaskPiecesAdapter$TaskPiecesItemViewHolder_ViewBinding(
      TaskPiecesAdapter.TaskPiecesItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the view is absent or of another type, and the message names the
    // field that could not be bound.
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces_count, "field 'tvPieces'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", AppCompatCheckBox.class);
    target.llParentItem = Utils.findRequiredViewAsType(source, R.id.ll_parent_item, "field 'llParentItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskPiecesAdapter.TaskPiecesItemViewHolder target = this.target;
    // Only one unbind is allowed. The target is cleared first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPieces = null;
    target.tvDetails = null;
    target.cbItem = null;
    target.llParentItem = null;
  }
}
