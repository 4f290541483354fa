/*
 * Binds the fragment_camera layout's two FrameLayouts and one ImageView under a LinearLayout root.
 * inflate builds the tree and calls bind. bind looks the three ids up in order and constructs the
 * binding only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCameraParent;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final ImageView ivClickPhoto;

  private FragmentCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCameraParent, @NonNull FrameLayout flCameraPreview,
      @NonNull ImageView ivClickPhoto) {
    this.rootView = rootView;
    this.flCameraParent = flCameraParent;
    this.flCameraPreview = flCameraPreview;
    this.ivClickPhoto = ivClickPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attachment happens below, only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the return to the error at the end of the method.
    missingId: {
      // The resource ids here are snake_case while the fields are camelCase, so search the layout
      // for fl_camera_parent, not flCameraParent.
      id = R.id.fl_camera_parent;
      FrameLayout flCameraParent = ViewBindings.findChildViewById(rootView, id);
      if (flCameraParent == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      FrameLayout flCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_click_photo;
      ImageView ivClickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivClickPhoto == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCameraBinding((LinearLayout) rootView, flCameraParent, flCameraPreview,
          ivClickPhoto);
    }
    // If only iv_click_photo is absent, id holds R.id.iv_click_photo, and the message ends with
    // that id's package:id/iv_click_photo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
