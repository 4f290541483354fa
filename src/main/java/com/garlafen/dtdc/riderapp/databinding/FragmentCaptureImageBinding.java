/*
 * Binds fragment_capture_image: an ImageView, a CameraView from the otaliastudios cameraview
 * library, and the CoordinatorLayout root, which is exposed twice. inflate builds the tree and
 * hands the root to bind. bind looks up capturePicture and videoCamera by id but takes root
 * straight from the cast root view, so only those two ids can be reported missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentCaptureImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView capturePicture;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final CameraView videoCamera;

  private FragmentCaptureImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView capturePicture, @NonNull CoordinatorLayout root,
      @NonNull CameraView videoCamera) {
    this.rootView = rootView;
    this.capturePicture = capturePicture;
    this.root = root;
    this.videoCamera = videoCamera;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. It is done below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_capture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Either failed lookup leaves this block early and ends in the throw below.
    missingId: {
      id = R.id.capturePicture;
      ImageView capturePicture = ViewBindings.findChildViewById(rootView, id);
      if (capturePicture == null) {
        break missingId;
      }

      // root is not looked up, because it is the root view itself and cannot be missing. A root of
      // another type throws ClassCastException here, before videoCamera is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.videoCamera;
      CameraView videoCamera = ViewBindings.findChildViewById(rootView, id);
      if (videoCamera == null) {
        break missingId;
      }

      return new FragmentCaptureImageBinding((CoordinatorLayout) rootView, capturePicture, root,
          videoCamera);
    }
    // With capturePicture found and videoCamera absent, id is R.id.videoCamera, and the message
    // names <package>:id/videoCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
