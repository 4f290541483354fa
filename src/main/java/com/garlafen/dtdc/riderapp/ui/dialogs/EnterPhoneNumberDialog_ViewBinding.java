/*
 * Wires EnterPhoneNumberDialog's input field and button to the inflated view and clears that
 * wiring again on unbind.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EnterPhoneNumberDialog_ViewBinding implements Unbinder {
  private EnterPhoneNumberDialog target;

  private View view7f09011a;

  @UiThread
  public EnterPhoneNumberDialog_ViewBinding(final EnterPhoneNumberDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, and the debouncing listener drops rapid
    // repeat taps before calling enterPhoneNumber.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etEnterPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_phone, "method 'enterPhoneNumber'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPhoneNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPhoneNumberDialog target = this.target;
    // A second unbind throws because target is cleared on the first; removing the click listener
    // stops the view from referencing the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;

    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
