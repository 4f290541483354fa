/*
 * Connects ChildValidationFragment's annotated fields and its onClick method to the views of an
 * inflated layout. The constructor finds each view by id and assigns it to the target. For the
 * done button, the scan icon and the barcode placeholder, it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by nulling every
 * field and detaching those three listeners. It may run only once, since it clears target and
 * throws on any later call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class ChildValidationFragment_ViewBinding implements Unbinder {
  private ChildValidationFragment target;

  /**
   * The three clickable views are held only so unbind can remove their listeners; the placeholder
   * has no field on the fragment.
   */
  private View view7f0a03dc;

  private View view7f0a02f0;

  private View view7f0a037d;

  @UiThread
  public ChildValidationFragment_ViewBinding(final ChildValidationFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is not in the layout, so
    // the layout must contain every bound view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvConsignmentList = Utils.findRequiredViewAsType(source, R.id.rvConsignmentList, "field 'rvConsignmentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone' and method 'onClick'");
    target.btnScanConsignmentDone = Utils.castView(view, R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone'", Button.class);
    view7f0a03dc = view;
    // DebouncingOnClickListener drops taps that follow an accepted one too quickly, so a rapid
    // double tap on Done runs checkIfAnyScanPending once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment' and method 'onClick'");
    target.ivScanConsignment = Utils.castView(view, R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment'", ImageView.class);
    view7f0a02f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etConsignmentRefNum = Utils.findRequiredViewAsType(source, R.id.et_delivery_scan_consignment_reference_number, "field 'etConsignmentRefNum'", EditText.class);
    target.tilConsignmentRef = Utils.findRequiredViewAsType(source, R.id.til_consignment_ref, "field 'tilConsignmentRef'", TextInputLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.ll_delivery_scan_consignment_parent_view, "field 'parentLayout'", RelativeLayout.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'cameraPreview'", PreviewView.class);
    target.tvFirebaseScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_firebase_scan_click_anywhere, "field 'tvFirebaseScanClickAnywhere'", TextView.class);
    // Bound only for its click handler; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.ll_barcode_placeholder, "method 'onClick'");
    view7f0a037d = view;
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
    ChildValidationFragment target = this.target;
    // A second call finds target already null and throws, so every new view needs a fresh binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvConsignmentList = null;
    target.btnScanConsignmentDone = null;
    target.ivScanConsignment = null;
    target.etConsignmentRefNum = null;
    target.tilConsignmentRef = null;
    target.parentLayout = null;
    target.flashImage = null;
    target.cameraPreview = null;
    target.tvFirebaseScanClickAnywhere = null;

    // Removing the listeners stops these views from holding a reference to the fragment after
    // unbinding.
    view7f0a03dc.setOnClickListener(null);
    view7f0a03dc = null;
    view7f0a02f0.setOnClickListener(null);
    view7f0a02f0 = null;
    view7f0a037d.setOnClickListener(null);
    view7f0a037d = null;
  }
}
