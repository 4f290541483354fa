/*
 * Gives typed access to the pickup_consignment_index layout: two image views, two text views and
 * the root LinearLayout, which is also exposed as rvPickupConsignmentItemParentLayout. inflate
 * builds the tree and delegates to bind, which resolves each child by ID in a fixed order and
 * either constructs the binding or throws naming the first absent ID. Every field is final and set
 * once in the private constructor, so a binding exists only with all its views present.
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

public final class PickupConsignmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPickupAddConsignmentCopy;

  @NonNull
  public final ImageView ivPickupAddConsignmentEdit;

  /**
   * Aliases the root: bind assigns it the root view, so it and getRoot refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvPickupConsignmentEbookingNumber;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  private PickupConsignmentIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPickupAddConsignmentCopy, @NonNull ImageView ivPickupAddConsignmentEdit,
      @NonNull LinearLayout rvPickupConsignmentItemParentLayout,
      @NonNull TextView tvPickupConsignmentEbookingNumber,
      @NonNull TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.ivPickupAddConsignmentCopy = ivPickupAddConsignmentCopy;
    this.ivPickupAddConsignmentEdit = ivPickupAddConsignmentEdit;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvPickupConsignmentEbookingNumber = tvPickupConsignmentEbookingNumber;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupConsignmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the new root, so
    // attachment is done separately with addView and bind always receives the inflated layout.
    View root = inflater.inflate(R.layout.pickup_consignment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupConsignmentIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, so if both image views are absent the exception names only
    // iv_pickup_add_consignment_copy, the first one tried.
    missingId: {
      id = R.id.iv_pickup_add_consignment_copy;
      ImageView ivPickupAddConsignmentCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddConsignmentCopy == null) {
        break missingId;
      }

      id = R.id.iv_pickup_add_consignment_edit;
      ImageView ivPickupAddConsignmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddConsignmentEdit == null) {
        break missingId;
      }

      // Needs no ID check because it is the root itself; a root of another class fails here with
      // ClassCastException.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = R.id.tv_pickup_consignment_ebooking_number;
      TextView tvPickupConsignmentEbookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentEbookingNumber == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new PickupConsignmentIndexBinding((LinearLayout) rootView, ivPickupAddConsignmentCopy,
          ivPickupAddConsignmentEdit, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentEbookingNumber, tvPickupConsignmentReferenceNumber);
    }
    // getResourceName returns the package-qualified name, so a missing reference-number view
    // yields a message ending in id/tv_pickup_consignment_reference_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
