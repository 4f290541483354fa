/*
 * Connects a PrintLabelFragment to the ten views of its layout, including the toolbar parts, two
 * buttons, the reference-number input, the scanner and flash icons and a CameraX PreviewView. Each
 * view is found under source by id and stored in the fragment's field. No click listeners are
 * attached here, so unbind only nulls the fields. unbind may be called once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlafen.dtdc.riderapp.R;

public final class PrintLabelFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it, and a repeated call then throws.
   */
  private PrintLabelFragment target;

  public PrintLabelFragment_ViewBinding(PrintLabelFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different class, such as iv_toolbar_back not being a LinearLayout; earlier fields stay
    // assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarTitle'", TextView.class);
    target.btPrintLabelDone = Utils.findRequiredViewAsType(source, R.id.bt_print_label_done, "field 'btPrintLabelDone'", Button.class);
    target.btScanAndPrintLabel = Utils.findRequiredViewAsType(source, R.id.bt_scan_and_print_label, "field 'btScanAndPrintLabel'", Button.class);
    target.etPrintLabelRefNo = Utils.findRequiredViewAsType(source, R.id.et_print_label_ref_no, "field 'etPrintLabelRefNo'", TextInputEditText.class);
    target.ivToggleScanner = Utils.findRequiredViewAsType(source, R.id.iv_toggle_scanner, "field 'ivToggleScanner'", ImageView.class);
    target.cameraPreviewOverlay = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'cameraPreviewOverlay'", PreviewView.class);
    target.tvFirebaseScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_firebase_scan_click_anywhere, "field 'tvFirebaseScanClickAnywhere'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrintLabelFragment target = this.target;
    // Throws on a second call because the first one nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views, including the camera preview, after
    // unbind.
    target.toolbar = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.btPrintLabelDone = null;
    target.btScanAndPrintLabel = null;
    target.etPrintLabelRefNo = null;
    target.ivToggleScanner = null;
    target.cameraPreviewOverlay = null;
    target.tvFirebaseScanClickAnywhere = null;
    target.flashImage = null;
  }
}
