/*
 * Gives typed access to the views of the fragment_scan_pickup_consignments layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and defer to bind. bind checks each required
 * child in a fixed order, wraps the toolbar and scanner includes in nested bindings, and reuses
 * the root as one field before calling the private constructor. A missing child stops bind with an
 * exception naming it, so no binding is returned with unset fields.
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

public final class FragmentScanPickupConsignmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final Button btScanConsignmentDone;

  @NonNull
  public final EditText etScanConsignmentRefNumber;

  @NonNull
  public final ImageView ivScanConsignmentRefNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  /**
   * Typed as a nested SmallScannerLayoutNewBinding built from the include root, not as a layout
   * view; its inner views are reached through it.
   */
  @NonNull
  public final SmallScannerLayoutNewBinding llSmallScannerLayoutNew;

  @NonNull
  public final RecyclerView rvAddedConsignment;

  @NonNull
  public final TextView tvTotalConsignment;

  private FragmentScanPickupConsignmentsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btAddConsignment,
      @NonNull Button btScanConsignmentDone, @NonNull EditText etScanConsignmentRefNumber,
      @NonNull ImageView ivScanConsignmentRefNumber, @NonNull LinearLayout llBarcodePlaceholder,
      @NonNull LinearLayout llCnoteParent, @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull SmallScannerLayoutNewBinding llSmallScannerLayoutNew,
      @NonNull RecyclerView rvAddedConsignment, @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btAddConsignment = btAddConsignment;
    this.btScanConsignmentDone = btScanConsignmentDone;
    this.etScanConsignmentRefNumber = etScanConsignmentRefNumber;
    this.ivScanConsignmentRefNumber = ivScanConsignmentRefNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.llSmallScannerLayoutNew = llSmallScannerLayoutNew;
    this.rvAddedConsignment = rvAddedConsignment;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind needs, instead of
    // parent. parent still lends layout params when present.
    View root = inflater.inflate(R.layout.fragment_scan_pickup_consignments, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks to the throw after this block; reaching the return means all ten
    // lookups succeeded.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after app_toolbar was found; the toolbar's inner views are resolved by the
      // nested bind.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_add_consignment;
      Button btAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = R.id.bt_scan_consignment_done;
      Button btScanConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (btScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.et_scan_consignment_ref_number;
      EditText etScanConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (etScanConsignmentRefNumber == null) {
        break missingId;
      }

      id = R.id.iv_scan_consignment_ref_number;
      ImageView ivScanConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivScanConsignmentRefNumber == null) {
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

      // Taken from the root by cast, with no lookup. A root of another type fails here with
      // ClassCastException, before the later children are checked.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.ll_small_scanner_layout_new;
      View llSmallScannerLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (llSmallScannerLayoutNew == null) {
        break missingId;
      }
      // The include's root is turned into its own binding once the lookup above confirms it
      // exists.
      SmallScannerLayoutNewBinding binding_llSmallScannerLayoutNew = SmallScannerLayoutNewBinding.bind(llSmallScannerLayoutNew);

      id = R.id.rv_added_consignment;
      RecyclerView rvAddedConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedConsignment == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Three arguments are
      // LinearLayouts and two are Buttons, so swapping same-typed ones would still compile but
      // store the wrong views.
      return new FragmentScanPickupConsignmentsBinding((LinearLayout) rootView, binding_appToolbar,
          btAddConsignment, btScanConsignmentDone, etScanConsignmentRefNumber,
          ivScanConsignmentRefNumber, llBarcodePlaceholder, llCnoteParent,
          llPickupScanConsignmentParentView, binding_llSmallScannerLayoutNew, rvAddedConsignment,
          tvTotalConsignment);
    }
    // id holds the failed lookup's value; a missing bt_scan_consignment_done, for example, puts
    // that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
