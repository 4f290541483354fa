/*
 * Fills ItemViewHolder's five view fields from the row layout and sets them back to null on
 * unbind; ButterKnife.bind in ItemViewHolder's constructor creates it. Each lookup uses
 * findRequiredViewAsType, which fails with a message naming the field if a view is missing or of
 * another type. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PickupConsignmentListSectionedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PickupConsignmentListSectionedAdapter.ItemViewHolder target;

  public PickupConsignmentListSectionedAdapter$ItemViewHolder_ViewBinding(PickupConsignmentListSectionedAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // These ids must match the @BindView annotations on ItemViewHolder, or the fields get the
    // wrong views.
    target.eBookingNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_ebooking_number, "field 'eBookingNumber'", TextView.class);
    target.referenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_reference_number, "field 'referenceNumber'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_pickup_add_consignment_edit, "field 'ivEdit'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.rv_pickup_consignment_item_parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_pickup_add_consignment_copy, "field 'ivCopy'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickupConsignmentListSectionedAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eBookingNumber = null;
    target.referenceNumber = null;
    target.ivEdit = null;
    target.parentLayout = null;
    target.ivCopy = null;
  }
}
