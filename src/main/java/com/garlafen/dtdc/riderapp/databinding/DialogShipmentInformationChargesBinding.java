/*
 * Binds the dialog_shipment_information_charges layout. It holds a LinearLayout root, two
 * TextViews under OK and cancel ids, two EditTexts for the number of pieces and the shipping
 * charges, and an information TextView. Callers inflate through either inflate method or pass an
 * existing root to bind. bind finds the five children in declaration order and builds the binding
 * only if every one is present. Otherwise it throws a NullPointerException whose message carries
 * the missing child's resource name, so no partly filled binding is ever returned.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogShipmentInformationChargesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView to match the lookup in bind; a click listener can be set on it like on any
   * other view.
   */
  @NonNull
  public final TextView btnShipmentInformationChargesCancel;

  @NonNull
  public final TextView btnShipmentInformationChargesOk;

  /**
   * Holds the view only; this class reads no text from it and applies no input checks.
   */
  @NonNull
  public final EditText etNumberOfShipmentPieces;

  @NonNull
  public final EditText etShippingCharges;

  @NonNull
  public final TextView tvShippingInformation;

  /**
   * Private, so each instance comes from bind with all five views already confirmed non-null.
   */
  private DialogShipmentInformationChargesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShipmentInformationChargesCancel,
      @NonNull TextView btnShipmentInformationChargesOk,
      @NonNull EditText etNumberOfShipmentPieces, @NonNull EditText etShippingCharges,
      @NonNull TextView tvShippingInformation) {
    this.rootView = rootView;
    this.btnShipmentInformationChargesCancel = btnShipmentInformationChargesCancel;
    this.btnShipmentInformationChargesOk = btnShipmentInformationChargesOk;
    this.etNumberOfShipmentPieces = etNumberOfShipmentPieces;
    this.etShippingCharges = etShippingCharges;
    this.tvShippingInformation = tvShippingInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShipmentInformationChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShipmentInformationChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that the view
    // returned is the LinearLayout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_shipment_information_charges, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShipmentInformationChargesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set to the missing view. For example, if
    // et_shipping_charges is absent, id stays R.id.et_shipping_charges, tv_shipping_information is
    // never looked up, and the message names et_shipping_charges.
    missingId: {
      id = R.id.btn_shipment_information_charges_cancel;
      TextView btnShipmentInformationChargesCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnShipmentInformationChargesCancel == null) {
        break missingId;
      }

      id = R.id.btn_shipment_information_charges_ok;
      TextView btnShipmentInformationChargesOk = ViewBindings.findChildViewById(rootView, id);
      if (btnShipmentInformationChargesOk == null) {
        break missingId;
      }

      id = R.id.et_number_of_shipment_pieces;
      EditText etNumberOfShipmentPieces = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfShipmentPieces == null) {
        break missingId;
      }

      id = R.id.et_shipping_charges;
      EditText etShippingCharges = ViewBindings.findChildViewById(rootView, id);
      if (etShippingCharges == null) {
        break missingId;
      }

      id = R.id.tv_shipping_information;
      TextView tvShippingInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingInformation == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogShipmentInformationChargesBinding((LinearLayout) rootView,
          btnShipmentInformationChargesCancel, btnShipmentInformationChargesOk,
          etNumberOfShipmentPieces, etShippingCharges, tvShippingInformation);
    }
    // Reached only by a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
