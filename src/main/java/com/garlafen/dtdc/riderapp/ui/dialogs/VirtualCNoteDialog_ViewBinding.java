/*
 * Wires VirtualCNoteDialog to its layout. The constructor fills its service-type container,
 * spinner and button fields, and routes both button clicks to the single onClick method with the
 * clicked view, which lets onClick tell them apart. unbind removes the listeners and nulls the
 * fields, and a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public final class VirtualCNoteDialog_ViewBinding implements Unbinder {
  private VirtualCNoteDialog target;

  private View btnOkView;

  private View btnCancelView;

  public VirtualCNoteDialog_ViewBinding(final VirtualCNoteDialog target, View source) {
    this.target = target;

    // The layout must contain both ids with these types, or the lookup throws.
    target.llBookingServiceType = Utils.findRequiredViewAsType(source, R.id.ll_dialog_booking_service_type, "field 'llBookingServiceType'", LinearLayout.class);
    target.spinnerServiceType = Utils.findRequiredViewAsType(source, R.id.spinner_dialog_service_type, "field 'spinnerServiceType'", Spinner.class);
    View view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.dialog_ok_btn, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Debounced, so a rapid second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.dialog_cancel_btn, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners are removed through the stored views because the dialog's fields are already nulled
   * above.
   */
  @Override
  public void unbind() {
    VirtualCNoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBookingServiceType = null;
    target.spinnerServiceType = null;
    target.btnOk = null;
    target.btnCancel = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
