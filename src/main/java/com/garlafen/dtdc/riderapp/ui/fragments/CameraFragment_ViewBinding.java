/*
 * Connects the CameraFragment layout to the fragment: it assigns the two preview FrameLayouts and
 * routes capture-button clicks to CameraFragment.onClick through a debounced listener. unbind
 * clears all of this so the fragment no longer holds views.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View ivClickPhotoView;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, so a layout mismatch
    // fails at bind time.
    target.cameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.fl_camera_preview, "field 'cameraPreviewLayout'", FrameLayout.class);
    target.cameraPreviewParent = Utils.findRequiredViewAsType(source, R.id.fl_camera_parent, "field 'cameraPreviewParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_click_photo, "method 'onClick'");
    ivClickPhotoView = view;
    // Debouncing drops rapid repeat taps, which limits duplicate takePicture calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreviewLayout = null;
    target.cameraPreviewParent = null;

    ivClickPhotoView.setOnClickListener(null);
    ivClickPhotoView = null;
  }
}
