/*
 * Connects the AddBookingConsignment screen to its inflated layout. The constructor looks up each
 * required view by id, stores it in the target's fields, and sends clicks on five views to the
 * target's single onClick handler. The five clickable views are also kept here because unbind
 * needs them to detach their listeners after the target's fields are cleared. Binding happens once
 * per inflated view. unbind may then run only once; a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AddBookingConsignment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, and that is the condition the
   * repeat-call check in unbind tests.
   */
  private AddBookingConsignment target;

  /**
   * Each of these five fields keeps a clickable view only so that unbind can remove its listener.
   * Two of these views have no matching field on the target at all.
   */
  private View btDoneView;

  private View btVirtualCNoteView;

  private View btAddCNoteView;

  private View llBarcodePlaceholderView;

  private View ivBookingCnoteNumberView;

  public AddBookingConsignment_ViewBinding(final AddBookingConsignment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message. A layout mismatch therefore fails at bind time instead of surfacing later as
    // a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCNoteNumber = Utils.findRequiredViewAsType(source, R.id.et_booking_cnote_number, "field 'etCNoteNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_booking_consignment_done, "field 'btDone' and method 'onClick'");
    target.btDone = Utils.castView(view, R.id.bt_booking_consignment_done, "field 'btDone'", Button.class);
    btDoneView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on Done does not call onClick twice. Every listener passes
    // the clicked view through, so onClick can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_proceed_with_virtual_cnote, "field 'btVirtualCNote' and method 'onClick'");
    target.btVirtualCNote = Utils.castView(view, R.id.bt_proceed_with_virtual_cnote, "field 'btVirtualCNote'", Button.class);
    btVirtualCNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClickPhoto = Utils.findRequiredViewAsType(source, R.id.iv_click_photo, "field 'ivClickPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_booking_add_cnote, "field 'btAddCNote' and method 'onClick'");
    target.btAddCNote = Utils.castView(view, R.id.bt_booking_add_cnote, "field 'btAddCNote'", Button.class);
    btAddCNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.ll_booking_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
    target.llCNoteParent = Utils.findRequiredViewAsType(source, R.id.ll_cnote_parent, "field 'llCNoteParent'", LinearLayout.class);
    target.bookingView = Utils.findRequiredView(source, R.id.booking_view, "field 'bookingView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_added_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
    target.totalConsignment = Utils.findRequiredViewAsType(source, R.id.tv_total_consignment, "field 'totalConsignment'", TextView.class);
    target.llCnList = Utils.findRequiredViewAsType(source, R.id.ll_cn_list, "field 'llCnList'", LinearLayout.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'cameraPreview'", PreviewView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    target.tvFirebaseScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_firebase_scan_click_anywhere, "field 'tvFirebaseScanClickAnywhere'", TextView.class);
    // Bound for the click only. The placeholder and the cnote-number icon get a listener but no
    // field on the target.
    view = Utils.findRequiredView(source, R.id.ll_barcode_placeholder, "method 'onClick'");
    llBarcodePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_booking_cnote_number, "method 'onClick'");
    ivBookingCnoteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBookingConsignment target = this.target;
    // Reading the target and then nulling the field means a second unbind sees null here and
    // throws, instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCNoteNumber = null;
    target.btDone = null;
    target.btVirtualCNote = null;
    target.ivClickPhoto = null;
    target.btAddCNote = null;
    target.parentLayout = null;
    target.llCNoteParent = null;
    target.bookingView = null;
    target.recyclerView = null;
    target.totalConsignment = null;
    target.llCnList = null;
    target.cameraPreview = null;
    target.flashImage = null;
    target.tvFirebaseScanClickAnywhere = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep the
    // anonymous listeners alive, and each listener holds the target.
    btDoneView.setOnClickListener(null);
    btDoneView = null;
    btVirtualCNoteView.setOnClickListener(null);
    btVirtualCNoteView = null;
    btAddCNoteView.setOnClickListener(null);
    btAddCNoteView = null;
    llBarcodePlaceholderView.setOnClickListener(null);
    llBarcodePlaceholderView = null;
    ivBookingCnoteNumberView.setOnClickListener(null);
    ivBookingCnoteNumberView = null;
  }
}
