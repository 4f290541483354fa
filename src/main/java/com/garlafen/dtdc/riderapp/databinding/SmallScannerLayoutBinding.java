/*
 * Gives typed access to the views of the small scanner layout. Both inflate methods build the view
 * tree from R.layout.small_scanner_layout and pass it to bind. bind looks up four required
 * children by id and creates a binding only when all of them are found. Callers add the
 * ConstraintLayout returned by getRoot to the screen and reach the camera views, the flash icon
 * and the hint text through the public final fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.R;

public final class SmallScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView firebaseCameraView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  private SmallScannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView firebaseCameraView, @NonNull ImageView ivFlash,
      @NonNull TextView tvFirebaseScanClickAnywhere,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.firebaseCameraView = firebaseCameraView;
    this.ivFlash = ivFlash;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attach set, inflate returns the parent instead
    // of the layout root, so attaching here with addView keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.small_scanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScannerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup that ran last, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block. Control reaches the return inside it
    // only when all four views exist.
    missingId: {
      id = io.garlafen.fieldops.R.id.firebase_camera_view;
      CameraView firebaseCameraView = rootView.findViewById(io.garlafen.fieldops.R.id.firebase_camera_view);
      if (firebaseCameraView == null) {
        break missingId;
      }

      id = io.garlafen.fieldops.R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(io.garlafen.fieldops.R.id.iv_flash);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = rootView.findViewById(R.id.tv_firebase_scan_click_anywhere);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      id = io.garlafen.fieldops.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = rootView.findViewById(io.garlafen.fieldops.R.id.zxing_camera_view);
      if (zxingCameraView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SmallScannerLayoutBinding((ConstraintLayout) rootView, firebaseCameraView, ivFlash,
          tvFirebaseScanClickAnywhere, zxingCameraView);
    }
    // Reached only after a break. getResourceName turns the recorded id into its full
    // package:type/entry name, such as package:id/iv_flash, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
