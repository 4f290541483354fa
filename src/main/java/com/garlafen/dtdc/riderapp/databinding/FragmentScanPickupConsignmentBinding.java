/*
 * Gives typed access to the views of the fragment_scan_pickup_consignment layout, whose root is a
 * LinearLayout. Either inflate overload builds the tree and hands its root to bind. bind checks
 * for each required child in turn, builds nested bindings for the toolbar and scanner includes,
 * and reuses the root itself as one field. Only when every lookup succeeds does bind call the
 * private constructor; otherwise it throws, naming the first absent view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentScanPickupConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the toolbar include. It is checked first in bind, so a missing app_toolbar
   * is reported before any other gap.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btPickupAddConsignment;

  @NonNull
  public final EditText etPickupScanConsignmentReferenceNumber;

  @NonNull
  public final ImageView ivPickupScanConsignmentReferenceNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final Button pickupScanConsignmentDone;

  @NonNull
  public final RecyclerView rvAddedPickupConsignment;

  /**
   * Nested binding for the scanner include, built by its own bind from the include root found in
   * bind.
   */
  @NonNull
  public final SmallScannerLayoutNewBinding smallScannerLayout;

  @NonNull
  public final TextView tvCnCountText;

  @NonNull
  public final TextView tvTotalConsignment;

  private FragmentScanPickupConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btPickupAddConsignment,
      @NonNull EditText etPickupScanConsignmentReferenceNumber,
      @NonNull ImageView ivPickupScanConsignmentReferenceNumber,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent,
      @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull Button pickupScanConsignmentDone, @NonNull RecyclerView rvAddedPickupConsignment,
      @NonNull SmallScannerLayoutNewBinding smallScannerLayout, @NonNull TextView tvCnCountText,
      @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btPickupAddConsignment = btPickupAddConsignment;
    this.etPickupScanConsignmentReferenceNumber = etPickupScanConsignmentReferenceNumber;
    this.ivPickupScanConsignmentReferenceNumber = ivPickupScanConsignmentReferenceNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.pickupScanConsignmentDone = pickupScanConsignmentDone;
    this.rvAddedPickupConsignment = rvAddedPickupConsignment;
    this.smallScannerLayout = smallScannerLayout;
    this.tvCnCountText = tvCnCountText;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than parent, and that
    // root is what bind must receive. parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scan_pickup_consignment, parent, false);
    // Attaching needs a parent: true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw and skips the return, so the constructor runs
    // only when all eleven lookups succeed.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Reached only after app_toolbar was found, so ToolbarBinding.bind gets a non-null include
      // root.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_pickup_add_consignment;
      Button btPickupAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btPickupAddConsignment == null) {
        break missingId;
      }

      id = R.id.et_pickup_scan_consignment_reference_number;
      EditText etPickupScanConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPickupScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.iv_pickup_scan_consignment_reference_number;
      ImageView ivPickupScanConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llCnoteParent == null) {
        break missingId;
      }

      // Filled from the root rather than by id, so no check precedes it. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.pickup_scan_consignment_done;
      Button pickupScanConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (pickupScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.rv_added_pickup_consignment;
      RecyclerView rvAddedPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedPickupConsignment == null) {
        break missingId;
      }

      id = R.id.small_scanner_layout;
      View smallScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallScannerLayout == null) {
        break missingId;
      }
      // The scanner include becomes a SmallScannerLayoutNewBinding only after its root is found.
      SmallScannerLayoutNewBinding binding_smallScannerLayout = SmallScannerLayoutNewBinding.bind(smallScannerLayout);

      id = R.id.tvCnCountText;
      TextView tvCnCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCountText == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // The second argument is the nested toolbar binding, not the raw view found earlier; the
      // same holds for the scanner argument.
      return new FragmentScanPickupConsignmentBinding((LinearLayout) rootView, binding_appToolbar,
          btPickupAddConsignment, etPickupScanConsignmentReferenceNumber,
          ivPickupScanConsignmentReferenceNumber, llBarcodePlaceholder, llCnoteParent,
          llPickupScanConsignmentParentView, pickupScanConsignmentDone, rvAddedPickupConsignment,
          binding_smallScannerLayout, tvCnCountText, tvTotalConsignment);
    }
    // id keeps the value of the failed lookup. If rv_added_pickup_consignment were absent, that
    // id's resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
