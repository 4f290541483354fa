/*
 * Binds one scanned-consignment row from pickup_scan_consignment_index: an options image, a
 * reference-number text view and the root LinearLayout, also exposed as
 * rvPickupConsignmentItemParentLayout. inflate creates the tree and delegates to bind, which
 * checks the two child IDs and throws with the first missing one's name before building the
 * binding.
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

public final class PickupScanConsignmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPickupAddConsignmentOptions;

  /**
   * Same object as the root that getRoot returns; bind assigns it by casting the root, not by ID
   * lookup.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  private PickupScanConsignmentIndexBinding(@NonNull LinearLayout rootView,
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
  public static PickupScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupScanConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this row's root; addView attaches it
    // afterwards, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.pickup_scan_consignment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupScanConsignmentIndexBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups; a break leaves id at the failed one, so if both are missing the message names
    // iv_pickup_add_consignment_options.
    missingId: {
      id = R.id.iv_pickup_add_consignment_options;
      ImageView ivPickupAddConsignmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddConsignmentOptions == null) {
        break missingId;
      }

      // Cast between the two lookups; a root that is not a LinearLayout fails here with
      // ClassCastException before the text view is checked.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new PickupScanConsignmentIndexBinding((LinearLayout) rootView,
          ivPickupAddConsignmentOptions, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentReferenceNumber);
    }
    // The message ends with the package-qualified name, for example
    // id/tv_pickup_consignment_reference_number when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
