/*
 * Wraps the adhoc address layout, a ConstraintLayout holding three text input fields, a next
 * button and an included toolbar, in typed final fields. inflate builds
 * R.layout.fragment_adhoc_address and passes the root to bind. bind checks each child in turn,
 * wraps the toolbar with ToolbarBinding.bind, and only then calls the private constructor. A
 * failed lookup ends in a NullPointerException that names the missing view, so no instance is
 * created with a null field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentAdhocAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the view with id app_toolbar rather than that view itself.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etCreatePickupAddressLine1;

  @NonNull
  public final EditText etCreatePickupAddressLine2;

  @NonNull
  public final EditText etCreatePickupAddressPincode;

  @NonNull
  public final TextInputLayout tilAddress1;

  @NonNull
  public final TextInputLayout tilAddress2;

  @NonNull
  public final TextInputLayout tilPinCode;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private FragmentAdhocAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull EditText etCreatePickupAddressLine1, @NonNull EditText etCreatePickupAddressLine2,
      @NonNull EditText etCreatePickupAddressPincode, @NonNull TextInputLayout tilAddress1,
      @NonNull TextInputLayout tilAddress2, @NonNull TextInputLayout tilPinCode) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.etCreatePickupAddressLine1 = etCreatePickupAddressLine1;
    this.etCreatePickupAddressLine2 = etCreatePickupAddressLine2;
    this.etCreatePickupAddressPincode = etCreatePickupAddressPincode;
    this.tilAddress1 = tilAddress1;
    this.tilAddress2 = tilAddress2;
    this.tilPinCode = tilPinCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static FragmentAdhocAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdhocAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, so the parent only supplies
    // layout params and bind gets the layout root. Attaching happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_adhoc_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdhocAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out with id still set to that lookup's id. For example, a
    // layout lacking til_address2 fails after six successful lookups and reports til_address2.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_1;
      EditText etCreatePickupAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressLine1 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_2;
      EditText etCreatePickupAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressLine2 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_pincode;
      EditText etCreatePickupAddressPincode = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressPincode == null) {
        break missingId;
      }

      id = R.id.til_address1;
      TextInputLayout tilAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress1 == null) {
        break missingId;
      }

      id = R.id.til_address2;
      TextInputLayout tilAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress2 == null) {
        break missingId;
      }

      id = R.id.til_pin_code;
      TextInputLayout tilPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPinCode == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentAdhocAddressBinding((ConstraintLayout) rootView, binding_appToolbar,
          btNext, etCreatePickupAddressLine1, etCreatePickupAddressLine2,
          etCreatePickupAddressPincode, tilAddress1, tilAddress2, tilPinCode);
    }
    // Converts the failing id to its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
