/*
 * Wires ForgotPassFragment's annotated fields and send-button click to the views of its layout.
 * The constructor looks up each view by ID and throws if one is missing or has the wrong type. It
 * routes send taps to forgotPassSendClicked. unbind reverses this, and the fragment calls it from
 * onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class ForgotPassFragment_ViewBinding implements Unbinder {
  private ForgotPassFragment target;

  private View btSendView;

  public ForgotPassFragment_ViewBinding(final ForgotPassFragment target, View source) {
    this.target = target;

    View view;
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.prl_forgot_pass_main_holder, "field 'mainRelative'", PercentRelativeLayout.class);
    target.linearInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_forgot_pass_input_holder, "field 'linearInputHolder'", LinearLayout.class);
    target.etRiderId = Utils.findRequiredViewAsType(source, R.id.et_forgot_pass_rider_id, "field 'etRiderId'", EditText.class);
    // One lookup serves both the btSend field and the click handler, and the view is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_forgot_pass_send, "field 'btSend' and method 'forgotPassSendClicked'");
    target.btSend = Utils.castView(view, R.id.bt_forgot_pass_send, "field 'btSend'", Button.class);
    btSendView = view;
    // DebouncingOnClickListener drops a second tap that comes before the first is handled, so a
    // double tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassSendClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgotPassFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRelative = null;
    target.linearInputHolder = null;
    target.etRiderId = null;
    target.btSend = null;
    target.toolbar = null;

    // Clearing the listener drops its hold on the fragment, so the released view no longer calls
    // into it.
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
