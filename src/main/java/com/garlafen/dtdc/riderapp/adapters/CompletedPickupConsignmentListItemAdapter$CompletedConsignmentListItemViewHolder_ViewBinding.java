/*
 * Wires the two text fields of the completed consignment row holder to their views in the inflated
 * row, and clears them again on unbind; ButterKnife.bind in the holder's constructor creates it.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CompletedPickupConsignmentListItemAdapter$CompletedConsignmentListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a second unbind can be detected.
   */
  private CompletedPickupConsignmentListItemAdapter.CompletedConsignmentListItemViewHolder target;

  public CompletedPickupConsignmentListItemAdapter$CompletedConsignmentListItemViewHolder_ViewBinding(CompletedPickupConsignmentListItemAdapter.CompletedConsignmentListItemViewHolder target, View source) {
    this.target = target;

    target.tvConsignmentReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_reference_number, "field 'tvConsignmentReferenceNumber'", TextView.class);
    target.tvConsigmentServiceType = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_service_type, "field 'tvConsigmentServiceType'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPickupConsignmentListItemAdapter.CompletedConsignmentListItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsignmentReferenceNumber = null;
    target.tvConsigmentServiceType = null;
  }
}
