/*
 * Binds the location-request screen's layout: a ConstraintLayout root with two AppCompat buttons,
 * an image and a text view. inflate turns the layout into views and hands them to bind. bind finds
 * each child by id in a fixed order and returns the binding, or throws naming the first child not
 * found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityLocationRequestBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btCheckPermission;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvPermissionText;

  private ActivityLocationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btCancel, @NonNull AppCompatButton btCheckPermission,
      @NonNull ImageView imageView3, @NonNull TextView tvPermissionText) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCheckPermission = btCheckPermission;
    this.imageView3 = imageView3;
    this.tvPermissionText = tvPermissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, so the returned root is this layout's
    // view rather than the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationRequestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      // The declared type fixes the cast of the generic lookup, so a view of another class under
      // this id fails with ClassCastException rather than being reported as missing.
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_check_permission;
      AppCompatButton btCheckPermission = ViewBindings.findChildViewById(rootView, id);
      if (btCheckPermission == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tv_permission_text;
      TextView tvPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionText == null) {
        break missingId;
      }

      return new ActivityLocationRequestBinding((ConstraintLayout) rootView, btCancel,
          btCheckPermission, imageView3, tvPermissionText);
    }
    // Reached only through a break, with id holding the id of the failed lookup; getResourceName
    // gives its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
