/*
 * Binds booking_scan_consignment_index, a LinearLayout root with an ImageView and a TextView
 * beneath it. The inflate overloads create the views and pass the root to bind. bind finds the two
 * children by id and throws naming the first absent one. rvPickupConsignmentItemParentLayout is
 * not a child: it is the root itself.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class BookingScanConsignmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPickupAddConsignmentOptions;

  /**
   * Holds the LinearLayout root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  private BookingScanConsignmentIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPickupAddConsignmentOptions,
      @NonNull LinearLayout rvPickupConsignmentItemParentLayout,
      @NonNull TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.ivPickupAddConsignmentOptions = ivPickupAddConsignmentOptions;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with a non-null parent used only for layout params. It is
    // added to parent only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_scan_consignment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingScanConsignmentIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so a break leaves it naming the failed child. If the
    // ImageView is found but the reference-number TextView is not, the message names
    // R.id.tv_pickup_consignment_reference_number.
    missingId: {
      id = R.id.iv_pickup_add_consignment_options;
      ImageView ivPickupAddConsignmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddConsignmentOptions == null) {
        break missingId;
      }

      // Taken from the root by a cast, so this step cannot break out and id is not updated. A root
      // of another type throws ClassCastException here instead of the message below.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new BookingScanConsignmentIndexBinding((LinearLayout) rootView,
          ivPickupAddConsignmentOptions, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentReferenceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
