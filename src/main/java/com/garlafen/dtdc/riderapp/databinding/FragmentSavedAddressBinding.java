/*
 * Binds the fragment_saved_address layout, whose root is a ConstraintLayout, to typed fields.
 * These are a nested toolbar binding, two buttons, a saved-address list, a search box and an
 * empty-state label. inflate builds the tree and calls bind. bind looks up each child by id in
 * order, wraps the toolbar in a ToolbarBinding, and throws naming the first missing one.
 * frameLayout and the private root refer to the same view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentSavedAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ToolbarBinding over the app_toolbar child, so callers reach the toolbar's children
   * through it rather than through the raw view.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddNewAddress;

  @NonNull
  public final Button btnConfirmAddress;

  /**
   * Despite its name, this holds the root ConstraintLayout itself, filled by a cast in bind rather
   * than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final RecyclerView rvSavedAddresses;

  /**
   * This is the platform android.widget.SearchView. A view with this id of any other class fails
   * the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView txtEmptyView;

  private FragmentSavedAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddNewAddress,
      @NonNull Button btnConfirmAddress, @NonNull ConstraintLayout frameLayout,
      @NonNull RecyclerView rvSavedAddresses, @NonNull SearchView searchView,
      @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddNewAddress = btnAddNewAddress;
    this.btnConfirmAddress = btnConfirmAddress;
    this.frameLayout = frameLayout;
    this.rvSavedAddresses = rvSavedAddresses;
    this.searchView = searchView;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by hand below so bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_saved_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // This runs only after the null check, so ToolbarBinding.bind always receives a found view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnAddNewAddress;
      Button btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.btnConfirmAddress;
      Button btnConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAddress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, once the toolbar
      // and both buttons have been found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.rvSavedAddresses;
      RecyclerView rvSavedAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedAddresses == null) {
        break missingId;
      }

      id = R.id.searchView;
      // findChildViewById takes its type from this variable. A non-platform search view with this
      // id would fail here with a ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The root is cast again for the private field. frameLayout and the root end up as the same
      // reference.
      return new FragmentSavedAddressBinding((ConstraintLayout) rootView, binding_appToolbar,
          btnAddNewAddress, btnConfirmAddress, frameLayout, rvSavedAddresses, searchView,
          txtEmptyView);
    }
    // For example, if only txtEmptyView is absent, every earlier lookup passes. id is left at
    // R.id.txtEmptyView, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
