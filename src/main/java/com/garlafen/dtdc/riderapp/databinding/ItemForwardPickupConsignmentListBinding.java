/*
 * Binds the item_forward_pickup_consignment_list layout: a ConstraintLayout root holding a
 * reference-number TextView. rvPickupConsignmentItemParentLayout is the root itself, so the same
 * view is reachable through that field and through getRoot. bind needs only one lookup and throws
 * a NullPointerException naming txt_reference_number if that child is absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemForwardPickupConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView txtReferenceNumber;

  private ItemForwardPickupConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rvPickupConsignmentItemParentLayout,
      @NonNull TextView txtReferenceNumber) {
    this.rootView = rootView;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.txtReferenceNumber = txtReferenceNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView. Otherwise the inflated
   * root is added to the parent before bind runs.
   */
  @NonNull
  public static ItemForwardPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forward_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardPickupConsignmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root carries this ID, and findChildViewById searches only descendants, so the root is
      // cast directly. id is first assigned after this line, which Java accepts because the only
      // break follows that assignment.
      ConstraintLayout rvPickupConsignmentItemParentLayout = (ConstraintLayout) rootView;

      // This ID uses underscores and is a separate resource from the txtReferenceNumber ID in the
      // consolidated task layout, though both feed a field named txtReferenceNumber.
      id = R.id.txt_reference_number;
      TextView txtReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceNumber == null) {
        break missingId;
      }

      return new ItemForwardPickupConsignmentListBinding((ConstraintLayout) rootView,
          rvPickupConsignmentItemParentLayout, txtReferenceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
