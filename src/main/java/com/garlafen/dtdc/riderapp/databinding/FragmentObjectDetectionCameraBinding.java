/*
 * Wraps the object-detection camera layout in typed fields, so callers reach the capture button
 * and camera preview without doing their own lookups. Both inflate methods end in bind, and bind
 * either builds the binding or throws, naming the first required view it could not find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentObjectDetectionCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btCaptureImage;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final CameraView cameraView;

  private FragmentObjectDetectionCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btCaptureImage, @NonNull ConstraintLayout cameraContainer,
      @NonNull CameraView cameraView) {
    this.rootView = rootView;
    this.btCaptureImage = btCaptureImage;
    this.cameraContainer = cameraContainer;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectDetectionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectDetectionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attachToRoot is false
    // so that inflate returns the layout's own root, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_object_detection_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectDetectionCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.bt_capture_image;
      ImageButton btCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (btCaptureImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      return new FragmentObjectDetectionCameraBinding((ConstraintLayout) rootView, btCaptureImage,
          cameraContainer, cameraView);
    }
    // Reached only through a break, with id holding the first absent view's ID, which
    // getResourceName turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
