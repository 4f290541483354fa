/*
 * Wraps the fragment_shipper_type layout: inflate builds the views and bind finds the shipper-type
 * dropdown and its input layout, the toolbar, the next button and the tv_actual_shipper_kyc text
 * view, storing them in final fields. Lookups run in field order, and the first absent view stops
 * binding with a NullPointerException naming its resource, so a partly filled binding is never
 * returned. The toolbar is kept as a ToolbarBinding rather than a plain view, so its own children
 * are reached through appToolbar.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentShipperTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvShipperType;

  /**
   * Holds the toolbar's own binding, built from the view found at app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextInputLayout tilShipperType;

  @NonNull
  public final TextView tvActualShipperKyc;

  private FragmentShipperTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvShipperType, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btNext, @NonNull TextInputLayout tilShipperType,
      @NonNull TextView tvActualShipperKyc) {
    this.rootView = rootView;
    this.actvShipperType = actvShipperType;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.tilShipperType = tilShipperType;
    this.tvActualShipperKyc = tvActualShipperKyc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, addView below adds the view
    // instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_shipper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipperTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.actv_shipper_type;
      MaterialAutoCompleteTextView actvShipperType = ViewBindings.findChildViewById(rootView, id);
      if (actvShipperType == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs before bt_next and the later views are checked, so a missing later view throws after
      // the toolbar binding has already been made.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.til_shipper_type;
      TextInputLayout tilShipperType = ViewBindings.findChildViewById(rootView, id);
      if (tilShipperType == null) {
        break missingId;
      }

      id = R.id.tv_actual_shipper_kyc;
      TextView tvActualShipperKyc = ViewBindings.findChildViewById(rootView, id);
      if (tvActualShipperKyc == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentShipperTypeBinding((ConstraintLayout) rootView, actvShipperType,
          binding_appToolbar, btNext, tilShipperType, tvActualShipperKyc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
