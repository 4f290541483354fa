/*
 * Binds the views of the fragment_pickup_consignment_list layout to typed fields. inflate builds
 * the tree and passes its root to bind. bind looks up six children in a fixed order, wraps the
 * toolbar in its own binding, and throws naming the first child it cannot find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentPickupConsignmentListBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btScanConsignment;

  @NonNull
  public final ExtendedFloatingActionButton fabAddPickupConsignment;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are not set in this
   * class.
   */
  @NonNull
  public final RecyclerView rvPickupConsignment;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvPickupConsignmentAwb;

  private FragmentPickupConsignmentListBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btScanConsignment,
      @NonNull ExtendedFloatingActionButton fabAddPickupConsignment,
      @NonNull RecyclerView rvPickupConsignment, @NonNull TextView tvPickupClientName,
      @NonNull TextView tvPickupConsignmentAwb) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btScanConsignment = btScanConsignment;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.rvPickupConsignment = rvPickupConsignment;
    this.tvPickupClientName = tvPickupClientName;
    this.tvPickupConsignmentAwb = tvPickupConsignmentAwb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument inflate with no parent and no attachment, so the caller must
   * place getRoot() itself.
   */
  @NonNull
  public static FragmentPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root stays the layout's own root. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupConsignmentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so a break leaves it pointing at the first
    // missing view. For example, if rv_pickup_consignment is absent, the toolbar, scan button and
    // fab are found first and id ends as R.id.rv_pickup_consignment.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after the null check. Any failure inside
      // ToolbarBinding.bind comes from that class, not from the block here.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_scan_consignment;
      Button btScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btScanConsignment == null) {
        break missingId;
      }

      id = R.id.fab_add_pickup_consignment;
      ExtendedFloatingActionButton fabAddPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      id = R.id.rv_pickup_consignment;
      RecyclerView rvPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvPickupConsignment == null) {
        break missingId;
      }

      id = R.id.tv_pickup_client_name;
      TextView tvPickupClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupClientName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignment_awb;
      TextView tvPickupConsignmentAwb = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentAwb == null) {
        break missingId;
      }

      return new FragmentPickupConsignmentListBinding((FrameLayout) rootView, binding_appToolbar,
          btScanConsignment, fabAddPickupConsignment, rvPickupConsignment, tvPickupClientName,
          tvPickupConsignmentAwb);
    }
    // A missing view surfaces as a NullPointerException carrying its resource name. So a mismatch
    // between this class and the layout fails at bind time, not later at a field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
