/*
 * Binds the runsheet screen's toolbar, runsheet list, Next button, parent layout, camera preview
 * and flash icon by resource ID into the fragment's fields. Clicks on the Next button go to
 * onNextClick. unbind nulls those fields and removes the button listener; it can run only once per
 * binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class RunsheetFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a second call is rejected.
   */
  private RunsheetFragment target;

  /**
   * Holds the Next button so unbind can detach its listener after the fragment's field is cleared.
   */
  private View view2131296467;

  public RunsheetFragment_ViewBinding(final RunsheetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the type differs, and the quoted text names the
    // field, so a layout mismatch surfaces when the view is created.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRunsheetNo = Utils.findRequiredViewAsType(source, R.id.rv_runsheet_no, "field 'rvRunsheetNo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_runsheet_next, "field 'btnRunsheetNext' and method 'onNextClick'");
    target.btnRunsheetNext = Utils.castView(view, R.id.btn_runsheet_next, "field 'btnRunsheetNext'", Button.class);
    view2131296467 = view;
    // Debounced, so a fast double tap on Next runs onNextClick once instead of validating and
    // navigating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.fragment_runsheet_parent, "field 'mainRelative'", RelativeLayout.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'cameraPreview'", PreviewView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RunsheetFragment target = this.target;
    // target is checked and cleared before the fields, so a repeated unbind throws without
    // changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRunsheetNo = null;
    target.btnRunsheetNext = null;
    target.mainRelative = null;
    target.cameraPreview = null;
    target.flashImage = null;

    // The stored view is used because target.btnRunsheetNext was set to null above.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
