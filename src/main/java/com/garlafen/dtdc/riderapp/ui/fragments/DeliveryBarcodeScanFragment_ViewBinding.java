/*
 * Connects DeliveryBarcodeScanFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it, and assigns it to the fragment's field. It routes clicks on the
 * done button, the scan icon and the barcode placeholder to the fragment's single onClick through
 * debouncing listeners. unbind reverses all of this, setting every bound field to null and
 * detaching the three click listeners, and it may run only once. If a view is missing or has the
 * wrong type, the lookup throws at bind time; the fragment's onCreateView catches and reports
 * this.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class DeliveryBarcodeScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here means the bindings have already been released.
   */
  private DeliveryBarcodeScanFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View btnScanConsignmentDoneView;

  private View ivScanConsignmentView;

  private View barcodePlaceholderView;

  public DeliveryBarcodeScanFragment_ViewBinding(final DeliveryBarcodeScanFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone' and method 'onClick'");
    target.btnScanConsignmentDone = Utils.castView(view, R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone'", Button.class);
    btnScanConsignmentDoneView = view;
    // The debouncing listener drops rapid repeated taps before forwarding to onClick, which tells
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment' and method 'onClick'");
    target.ivScanConsignment = Utils.castView(view, R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment'", ImageView.class);
    ivScanConsignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reference field is bound without a listener. The fragment adds its own text watcher
    // after binding.
    target.etConsignmentRefNum = Utils.findRequiredViewAsType(source, R.id.et_delivery_scan_consignment_reference_number, "field 'etConsignmentRefNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    barcodePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilConsignmentRef = Utils.findRequiredViewAsType(source, R.id.til_consignment_ref, "field 'tilConsignmentRef'", TextInputLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.ll_delivery_scan_consignment_parent_view, "field 'parentLayout'", RelativeLayout.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'cameraPreview'", PreviewView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    target.tvFirebaseScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_firebase_scan_click_anywhere, "field 'tvFirebaseScanClickAnywhere'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryBarcodeScanFragment target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnScanConsignmentDone = null;
    target.ivScanConsignment = null;
    target.etConsignmentRefNum = null;
    target.barcodePlaceholderLayout = null;
    target.tilConsignmentRef = null;
    target.parentLayout = null;
    target.cameraPreview = null;
    target.flashImage = null;
    target.tvFirebaseScanClickAnywhere = null;

    // Detaching the listeners means the views no longer hold the fragment once it is unbound.
    btnScanConsignmentDoneView.setOnClickListener(null);
    btnScanConsignmentDoneView = null;
    ivScanConsignmentView.setOnClickListener(null);
    ivScanConsignmentView = null;
    barcodePlaceholderView.setOnClickListener(null);
    barcodePlaceholderView = null;
  }
}
