/*
 * Binds the small_scanner_layout_new layout: a ConstraintLayout root with a camera PreviewView, a
 * flash ImageView and a prompt TextView. inflate builds the tree and calls bind, which checks
 * three children by id and treats the root itself as llSmallScannerLayout. A missing child makes
 * bind throw with that child's resource name.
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

public final class SmallScannerLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreviewOverlay;

  @NonNull
  public final ImageView ivFlash;

  /**
   * Refers to the same object as the root, so it never triggers a missing-view error.
   */
  @NonNull
  public final ConstraintLayout llSmallScannerLayout;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  private SmallScannerLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreviewOverlay, @NonNull ImageView ivFlash,
      @NonNull ConstraintLayout llSmallScannerLayout,
      @NonNull TextView tvFirebaseScanClickAnywhere) {
    this.rootView = rootView;
    this.cameraPreviewOverlay = cameraPreviewOverlay;
    this.ivFlash = ivFlash;
    this.llSmallScannerLayout = llSmallScannerLayout;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallScannerLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScannerLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent set to true needs a non-null
    // parent because attaching is done by addView.
    View root = inflater.inflate(R.layout.small_scanner_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScannerLayoutNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Example: if camera_preview_overlay and iv_flash are found but
    // tv_firebase_scan_click_anywhere is not, the block exits with id set to that last id, and the
    // exception names it.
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

      // Not looked up by id, because this id sits on the root; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout llSmallScannerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      // Both the first and fourth arguments are the root, so getRoot() and llSmallScannerLayout
      // return the same view.
      return new SmallScannerLayoutNewBinding((ConstraintLayout) rootView, cameraPreviewOverlay,
          ivFlash, llSmallScannerLayout, tvFirebaseScanClickAnywhere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
