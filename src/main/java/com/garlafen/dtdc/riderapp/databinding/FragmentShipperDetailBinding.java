/*
 * Gives typed access to the views of the fragment_shipper_detail layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands its root to bind. bind resolves the
 * included toolbar and four more children in order, then calls the private constructor. The first
 * missing view stops the process with a NullPointerException that names its ID.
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

import com.garlafen.dtdc.riderapp.R;

public final class FragmentShipperDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView tvActualShipperDetails;

  @NonNull
  public final TextView tvShipperName;

  @NonNull
  public final TextView tvShipperPhone;

  /**
   * Private, so each instance passed through bind's checks and every field is non-null.
   */
  private FragmentShipperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull TextView tvActualShipperDetails, @NonNull TextView tvShipperName,
      @NonNull TextView tvShipperPhone) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.tvActualShipperDetails = tvActualShipperDetails;
    this.tvShipperName = tvShipperName;
    this.tvShipperPhone = tvShipperPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; when attachToParent is true, the
    // root is added manually, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shipper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipperDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is assigned before each lookup. If tv_shipper_name is absent, for instance, id holds
      // R.id.tv_shipper_name at the break, and the app_toolbar, bt_next and
      // tv_actual_shipper_details already found are dropped.
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here; the views inside it are resolved by
      // ToolbarBinding.bind.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.tv_actual_shipper_details;
      TextView tvActualShipperDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvActualShipperDetails == null) {
        break missingId;
      }

      id = R.id.tv_shipper_name;
      TextView tvShipperName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipperName == null) {
        break missingId;
      }

      id = R.id.tv_shipper_phone;
      TextView tvShipperPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShipperPhone == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new FragmentShipperDetailBinding((ConstraintLayout) rootView, binding_appToolbar,
          btNext, tvActualShipperDetails, tvShipperName, tvShipperPhone);
    }
    // This line is reached only through a break. The message uses the resource name so the missing
    // view can be read without decoding the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
