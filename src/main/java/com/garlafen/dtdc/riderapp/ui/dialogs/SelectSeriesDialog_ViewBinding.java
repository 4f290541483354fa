/*
 * Wires SelectSeriesDialog to its inflated layout. The constructor looks up each view by id,
 * assigns it to the dialog's fields and attaches click listeners that call the dialog's @OnClick
 * methods. unbind detaches those listeners and nulls the fields, and it may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class SelectSeriesDialog_ViewBinding implements Unbinder {
  private SelectSeriesDialog target;

  /**
   * Kept so that unbind can remove the click listeners from the same views.
   */
  private View tvOkayView;

  private View tvCancelView;

  private View btnCloseDialogView;

  public SelectSeriesDialog_ViewBinding(final SelectSeriesDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.etStartSeries = Utils.findRequiredViewAsType(source, R.id.et_start_series, "field 'etStartSeries'", EditText.class);
    target.etEndSeries = Utils.findRequiredViewAsType(source, R.id.et_end_series, "field 'etEndSeries'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'sendSeriesDataBack'");
    target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSeriesDataBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel', method 'closeDialog', and method 'negativeClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // One listener calls both methods in this order: closeDialog first, then negativeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
        target.negativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_dialog, "method 'closeDialog'");
    btnCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSeriesDialog target = this.target;
    // Clearing target first makes any second call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrint = null;
    target.etStartSeries = null;
    target.etEndSeries = null;
    target.tvOkay = null;
    target.tvCancel = null;

    tvOkayView.setOnClickListener(null);
    tvOkayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnCloseDialogView.setOnClickListener(null);
    btnCloseDialogView = null;
  }
}
