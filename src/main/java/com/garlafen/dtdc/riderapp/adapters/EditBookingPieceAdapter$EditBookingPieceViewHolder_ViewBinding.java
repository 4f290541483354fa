/*
 * Wires the seven view fields of an EditBookingPieceViewHolder to the views with matching ids in a
 * piece row, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates
 * one of these.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditBookingPieceAdapter$EditBookingPieceViewHolder_ViewBinding implements Unbinder {
  private EditBookingPieceAdapter.EditBookingPieceViewHolder target;

  public EditBookingPieceAdapter$EditBookingPieceViewHolder_ViewBinding(EditBookingPieceAdapter.EditBookingPieceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name goes into that error message.
    target.tvPieceItemSno = Utils.findRequiredViewAsType(source, R.id.piece_item_sno, "field 'tvPieceItemSno'", TextView.class);
    target.tvAddEdit = Utils.findRequiredViewAsType(source, R.id.piece_item_add_edit, "field 'tvAddEdit'", TextView.class);
    target.llPieceDetails = Utils.findRequiredViewAsType(source, R.id.ll_item_piece_details, "field 'llPieceDetails'", LinearLayout.class);
    target.tvPieceL = Utils.findRequiredViewAsType(source, R.id.piece_l, "field 'tvPieceL'", TextView.class);
    target.tvPieceB = Utils.findRequiredViewAsType(source, R.id.piece_b, "field 'tvPieceB'", TextView.class);
    target.tvPieceH = Utils.findRequiredViewAsType(source, R.id.piece_h, "field 'tvPieceH'", TextView.class);
    target.tvPieceWeight = Utils.findRequiredViewAsType(source, R.id.piece_weight, "field 'tvPieceWeight'", TextView.class);
  }

  @Override
  public void unbind() {
    EditBookingPieceAdapter.EditBookingPieceViewHolder target = this.target;
    // A second unbind fails fast instead of nulling a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so afterwards this binding holds no reference to
    // the holder.
    this.target = null;

    target.tvPieceItemSno = null;
    target.tvAddEdit = null;
    target.llPieceDetails = null;
    target.tvPieceL = null;
    target.tvPieceB = null;
    target.tvPieceH = null;
    target.tvPieceWeight = null;
  }
}
