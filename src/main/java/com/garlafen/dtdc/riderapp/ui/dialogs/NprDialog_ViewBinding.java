/*
 * Connects NprDialog's reason view, Okay and Cancel buttons and scroll view to the inflated
 * layout, and releases them again on unbind. The constructor resolves each id and installs
 * debouncing click listeners. unbind nulls the fields and removes the listeners.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public class NprDialog_ViewBinding implements Unbinder {
  private NprDialog target;

  private View tvOkayView;
  private View tvCancelView;

  @UiThread
  public NprDialog_ViewBinding(final NprDialog target, View source) {
    this.target = target;

    View view;
    target.failureReasonView = Utils.findRequiredViewAsType(source, R.id.failureReasonView, "field 'failureReasonView'",
        FailureReasonView.class);
    // Okay is looked up once, then both assigned to the field and given the click listener; the
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'onClick'");
    target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Cancel follows the same pattern, with taps routed to onAddClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onAddClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.svNpr = Utils.findRequiredViewAsType(source, R.id.sv_npr, "field 'svNpr'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NprDialog target = this.target;
    // Calling unbind twice throws; clearing target first makes the check hold on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failureReasonView = null;
    target.tvOkay = null;
    target.tvCancel = null;
    target.svNpr = null;

    // Listeners are removed so the buttons stop referencing the dialog.
    tvOkayView.setOnClickListener(null);
    tvOkayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
