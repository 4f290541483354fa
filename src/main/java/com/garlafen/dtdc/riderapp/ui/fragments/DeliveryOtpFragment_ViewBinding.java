/*
 * Connects DeliveryOtpFragment's annotated fields and handlers to its inflated layout. The
 * constructor looks up each required view by id, stores it in the fragment, and attaches listeners
 * that forward proceed and skip clicks to onClick(View), resend clicks to onClick(), and every
 * text change to onTextChanged. Views that carry listeners are also kept here so unbind can detach
 * those listeners and null the fragment's fields; unbind may run only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class DeliveryOtpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, which marks the binding as cleared.
   */
  private DeliveryOtpFragment target;

  private View btProceedView;

  private View etOtpCodeView;

  private TextWatcher etOtpCodeTextWatcher;

  private View llResendOtpView;

  private View btnOtpSkipView;

  public DeliveryOtpFragment_ViewBinding(final DeliveryOtpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, using the quoted
    // description in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bt_proceed, "field 'btProceed' and method 'onClick'");
    target.btProceed = Utils.castView(view, R.id.bt_proceed, "field 'btProceed'", Button.class);
    btProceedView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on proceed runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilOtpHolder = Utils.findRequiredViewAsType(source, R.id.til_otp_input_holder, "field 'tilOtpHolder'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCdoe' and method 'onTextChanged'");
    target.etOtpCdoe = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCdoe'", EditText.class);
    etOtpCodeView = view;
    // Only onTextChanged forwards to the fragment; the other two watcher callbacks are left empty.
    etOtpCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(etOtpCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_resend_otp, "field 'llResendOtp' and method 'onClick'");
    target.llResendOtp = Utils.castView(view, R.id.ll_resend_otp, "field 'llResendOtp'", LinearLayout.class);
    llResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtpSkip, "field 'btnOtpSkip' and method 'onClick'");
    target.btnOtpSkip = Utils.castView(view, R.id.btnOtpSkip, "field 'btnOtpSkip'", Button.class);
    btnOtpSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryOtpFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btProceed = null;
    target.tilOtpHolder = null;
    target.etOtpCdoe = null;
    target.llResendOtp = null;
    target.btnOtpSkip = null;

    // Listeners are removed through the kept view references so the views no longer call into the
    // fragment.
    btProceedView.setOnClickListener(null);
    btProceedView = null;
    ((TextView) etOtpCodeView).removeTextChangedListener(etOtpCodeTextWatcher);
    etOtpCodeTextWatcher = null;
    etOtpCodeView = null;
    llResendOtpView.setOnClickListener(null);
    llResendOtpView = null;
    btnOtpSkipView.setOnClickListener(null);
    btnOtpSkipView = null;
  }
}
