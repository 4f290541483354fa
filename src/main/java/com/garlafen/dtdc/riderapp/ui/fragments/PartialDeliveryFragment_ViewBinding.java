/*
 * Binds the views of the partial-delivery fragment's layout into the fragment's fields and wires
 * its two footer labels to the fragment's onClick handler. The constructor must run after the
 * layout is inflated, because each lookup is required and fails with the quoted description when
 * an id is missing from source. unbind reverses every assignment, detaches both listeners, and may
 * be called only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PartialDeliveryFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it is set to null on the first unbind, which
   * is how a second call is detected.
   */
  private PartialDeliveryFragment target;

  /**
   * The footer views are kept here, apart from the fragment's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewFooterDelivered;

  private View viewFooterUnDelivered;

  public PartialDeliveryFragment_ViewBinding(final PartialDeliveryFragment target, View source) {
    this.target = target;

    View view;
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both so a
    // missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
    target.tvFooterDelivered = Utils.castView(view, R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    viewFooterDelivered = view;
    // Both footers forward to the same target.onClick, which has to tell them apart by the clicked
    // view's id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered, "field 'tvFooterUnDelivered' and method 'onClick'");
    target.tvFooterUnDelivered = Utils.castView(view, R.id.tv_footer_undelivered, "field 'tvFooterUnDelivered'", TextView.class);
    viewFooterUnDelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This toolbar id comes from io.garlafen.fieldops.R, not from the app's R, so the layout must
    // use that id.
    target.toolbar = Utils.findRequiredViewAsType(source, io.garlafen.fieldops.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPieces = Utils.findRequiredViewAsType(source, R.id.rv_pieces, "field 'rvPieces'", RecyclerView.class);
    target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces, "field 'tvPieces'", TextView.class);
    target.llNumberOfPieceRow = Utils.findRequiredViewAsType(source, R.id.ll_number_of_piece_row, "field 'llNumberOfPieceRow'", LinearLayout.class);
    target.llOldHeaderRow = Utils.findRequiredViewAsType(source, R.id.ll_old_header_row, "field 'llOldHeaderRow'", LinearLayout.class);
    target.llQtyDetailRow = Utils.findRequiredViewAsType(source, R.id.ll_qty_detail_row, "field 'llQtyDetailRow'", LinearLayout.class);
    target.tvConsignmentReferenceNumberPartial = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number_partial, "field 'tvConsignmentReferenceNumberPartial'", TextView.class);
    // The field name and the view id differ here, so a renamed id must be changed in this lookup
    // rather than inferred from the field.
    target.tvQtyRetailVal = Utils.findRequiredViewAsType(source, R.id.tv_qty_detail_val, "field 'tvQtyRetailVal'", TextView.class);
    target.groupQtyDetail = Utils.findRequiredViewAsType(source, R.id.groupQtyDetail, "field 'groupQtyDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PartialDeliveryFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the footer views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNumber = null;
    target.tvFooterDelivered = null;
    target.tvFooterUnDelivered = null;
    target.toolbar = null;
    target.rvPieces = null;
    target.llTaskDetail = null;
    target.tvPieces = null;
    target.llNumberOfPieceRow = null;
    target.llOldHeaderRow = null;
    target.llQtyDetailRow = null;
    target.tvConsignmentReferenceNumberPartial = null;
    target.tvQtyRetailVal = null;
    target.groupQtyDetail = null;

    // Removing the listeners releases the anonymous classes that capture target, so the view tree
    // no longer holds on to the fragment.
    viewFooterDelivered.setOnClickListener(null);
    viewFooterDelivered = null;
    viewFooterUnDelivered.setOnClickListener(null);
    viewFooterUnDelivered = null;
  }
}
