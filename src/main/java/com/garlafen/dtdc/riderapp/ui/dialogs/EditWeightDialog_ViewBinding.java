/*
 * Wires the OK and cancel buttons of EditWeightDialog's layout to its onClick, passing the clicked
 * view; no view fields are set on the dialog. The two button views are kept so unbind can remove
 * their listeners, and each lookup fails if its view is missing.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public final class EditWeightDialog_ViewBinding implements Unbinder {
  private EditWeightDialog target;

  private View view7f0b0159;

  private View view7f0b0146;

  @UiThread
  public EditWeightDialog_ViewBinding(final EditWeightDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onClick'");
    view7f0b0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onClick'");
    view7f0b0146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared directly, which is enough because no dialog fields need nulling. A second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0b0159.setOnClickListener(null);
    view7f0b0159 = null;
    view7f0b0146.setOnClickListener(null);
    view7f0b0146 = null;
  }
}
