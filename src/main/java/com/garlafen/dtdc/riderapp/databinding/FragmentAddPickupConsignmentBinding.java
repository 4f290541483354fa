/*
 * Wraps an inflated fragment_add_pickup_consignment layout whose root is a RelativeLayout. Its
 * eight views are exposed as fields, and the included toolbar is exposed as its own
 * ToolbarBinding. inflate inflates the layout and hands its root to bind. bind looks up each id
 * below the root and either builds the binding with all views found, or throws a
 * NullPointerException naming the first missing id. Callers reach the views only through these
 * fields and getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_add_pickup_consignment (the pickup task's consignment list): toolbar,
 * customer and AWB header, the added consignments, the consignment total and the actions.
 */
public final class FragmentAddPickupConsignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for the included toolbar layout, not a plain view, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteAddingPickup;

  @NonNull
  public final Button btStartScanning;

  @NonNull
  public final ExtendedFloatingActionButton fabAddPickupConsignment;

  @NonNull
  public final RecyclerView rvAddedPickupConsigment;

  @NonNull
  public final TextView totalConsignment;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvPickupConsignmentAwb;

  /**
   * Private, so a binding only exists after bind has found every required view.
   */
  private FragmentAddPickupConsignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompleteAddingPickup,
      @NonNull Button btStartScanning, @NonNull ExtendedFloatingActionButton fabAddPickupConsignment,
      @NonNull RecyclerView rvAddedPickupConsigment, @NonNull TextView totalConsignment,
      @NonNull TextView tvPickupClientName, @NonNull TextView tvPickupConsignmentAwb) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompleteAddingPickup = btCompleteAddingPickup;
    this.btStartScanning = btStartScanning;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.rvAddedPickupConsigment = rvAddedPickupConsigment;
    this.totalConsignment = totalConsignment;
    this.tvPickupClientName = tvPickupClientName;
    this.tvPickupConsignmentAwb = tvPickupConsignmentAwb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand. bind therefore works on the
    // layout's root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // The toolbar is looked up as a plain view, because the include's root type is decided by
      // its own layout. It is then wrapped by ToolbarBinding.bind before the other lookups go on.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // The two action buttons are looked up before the floating button and the list. When several
      // ids are missing, the message names the one checked first here.
      id = R.id.bt_complete_adding_pickup;
      Button btCompleteAddingPickup = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteAddingPickup == null) {
        break missingId;
      }

      id = R.id.bt_start_scanning;
      Button btStartScanning = ViewBindings.findChildViewById(rootView, id);
      if (btStartScanning == null) {
        break missingId;
      }

      id = R.id.fab_add_pickup_consignment;
      ExtendedFloatingActionButton fabAddPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      // The id is spelled rv_added_pickup_consigment, so any change to it must match the layout's
      // id exactly.
      id = R.id.rv_added_pickup_consigment;
      RecyclerView rvAddedPickupConsigment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedPickupConsigment == null) {
        break missingId;
      }

      id = R.id.total_consignment;
      TextView totalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (totalConsignment == null) {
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

      // Built only after all eight lookups succeed. The cast fails with ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentAddPickupConsignmentBinding((RelativeLayout) rootView, binding_appToolbar,
          btCompleteAddingPickup, btStartScanning, fabAddPickupConsignment, rvAddedPickupConsigment,
          totalConsignment, tvPickupClientName, tvPickupConsignmentAwb);
    }
    // Reached by any break above. id still holds the lookup that failed, so the message names that
    // view's resource, for example the toolbar's id when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
