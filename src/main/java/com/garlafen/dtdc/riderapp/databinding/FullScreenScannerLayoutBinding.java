/*
 * Gives typed access to the camera preview, flash icon and prompt text of the
 * R.layout.full_screen_scanner_layout layout. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves three children in a fixed order and builds the binding
 * only if all three exist; the first missing id is reported in a NullPointerException. The fields
 * are final and assigned once, and the binding keeps no other state.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FullScreenScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CameraX PreviewView that the scanner screen renders the camera feed into; it is found by id as
   * a child of the root, not as the root itself.
   */
  @NonNull
  public final PreviewView cameraPreviewOverlay;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  private FullScreenScannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreviewOverlay, @NonNull ImageView ivFlash,
      @NonNull TextView tvFirebaseScanClickAnywhere) {
    this.rootView = rootView;
    this.cameraPreviewOverlay = cameraPreviewOverlay;
    this.ivFlash = ivFlash;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and its root layout params are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, which bind
    // requires; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.full_screen_scanner_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenScannerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // Lookup order fixes which id is reported: if both the preview and the flash icon are missing,
    // only camera_preview_overlay is named.
    missingId: {
      id = R.id.camera_preview_overlay;
      PreviewView cameraPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewOverlay == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FullScreenScannerLayoutBinding((ConstraintLayout) rootView, cameraPreviewOverlay,
          ivFlash, tvFirebaseScanClickAnywhere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
