/*
 * Connects the fragment_garlafen_camera layout to typed references: inflate turns the layout into
 * views and hands the root to bind, which looks up the capture button and the camera view and
 * throws if either is absent. The resulting object holds those views in final fields, and getRoot
 * returns the layout's root view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentGarlafenCameraBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to CoordinatorLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnCapturePhoto;

  @NonNull
  public final CameraView cameraView;

  /**
   * The same object as rootView, exposed a second time under the name root.
   */
  @NonNull
  public final CoordinatorLayout root;

  private FragmentGarlafenCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnCapturePhoto, @NonNull CameraView cameraView,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.btnCapturePhoto = btnCapturePhoto;
    this.cameraView = cameraView;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarlafenCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarlafenCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_garlafen_camera, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarlafenCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.btnCapturePhoto;
      ImageButton btnCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentGarlafenCameraBinding((CoordinatorLayout) rootView, btnCapturePhoto,
          cameraView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
