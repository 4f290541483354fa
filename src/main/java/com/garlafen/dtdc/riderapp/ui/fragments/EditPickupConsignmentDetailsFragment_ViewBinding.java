/*
 * Binds the form views of EditPickupConsignmentDetailsFragment to its fields through Butter Knife
 * and sends taps on the done button, debounced, to the fragment's onClick(View). The constructor
 * throws if any required id is absent from the source view or has an unexpected type. unbind nulls
 * all eight fields and removes the button listener, and it throws on a second call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditPickupConsignmentDetailsFragment_ViewBinding implements Unbinder {
  private EditPickupConsignmentDetailsFragment target;

  /**
   * Stored separately so the listener can be removed even after target.btCompletePickup is nulled.
   */
  private View btCompletePickupView;

  public EditPickupConsignmentDetailsFragment_ViewBinding(
      final EditPickupConsignmentDetailsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etConsignmentPieces = Utils.findRequiredViewAsType(source, R.id.et_consignment_pieces, "field 'etConsignmentPieces'", EditText.class);
    target.etNameRecipient = Utils.findRequiredViewAsType(source, R.id.et_name_recipient, "field 'etNameRecipient'", EditText.class);
    target.etDeliveryPincode = Utils.findRequiredViewAsType(source, R.id.et_delivery_pincode, "field 'etDeliveryPincode'", EditText.class);
    target.etDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.et_delivery_phone, "field 'etDeliveryPhone'", EditText.class);
    target.etDelivreyAddress = Utils.findRequiredViewAsType(source, R.id.et_delivrey_address, "field 'etDelivreyAddress'", EditText.class);
    View view;
    // The description string names both the field and the method, so a missing button is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.pickup_edit_consignment_done, "field 'btCompletePickup' and method 'onClick'");
    target.btCompletePickup = Utils.castView(view, R.id.pickup_edit_consignment_done, "field 'btCompletePickup'", Button.class);
    btCompletePickupView = view;
    // Rapid repeat taps are dropped, which keeps the done handler from writing and posting twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, matching the fragment's onClick(View) signature.
        target.onClick(p0);
      }
    });
    target.tvPickupConsignmentReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_reference_number, "field 'tvPickupConsignmentReferenceNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPickupConsignmentDetailsFragment target = this.target;
    // target acts as the bound flag, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etConsignmentPieces = null;
    target.etNameRecipient = null;
    target.etDeliveryPincode = null;
    target.etDeliveryPhone = null;
    target.etDelivreyAddress = null;
    target.btCompletePickup = null;
    target.tvPickupConsignmentReferenceNumber = null;

    // Clearing the listener drops the anonymous class's hold on the fragment.
    btCompletePickupView.setOnClickListener(null);
    btCompletePickupView = null;
  }
}
