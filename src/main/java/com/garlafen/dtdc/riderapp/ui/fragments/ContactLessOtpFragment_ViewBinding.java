/*
 * Binds ContactLessOtpFragment's fields to views found in a source view and connects their
 * listeners. Clicks on four views go through debounced listeners to target.onClick, and edits to
 * the OTP field go to target.onTextChanged. The constructor keeps each view that gets a listener,
 * and the text watcher, in fields. This lets unbind detach exactly those listeners. unbind clears
 * the target's fields and listeners, and a second call throws because the target is already null.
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

public class ContactLessOtpFragment_ViewBinding implements Unbinder {
  private ContactLessOtpFragment target;

  /**
   * Each kept view holds its listener until unbind sets the listener to null, without searching
   * the layout again.
   */
  private View btProceedView;

  private View etOtpCodeView;

  private TextWatcher etOtpCodeTextWatcher;

  private View llResendOtpView;

  private View btnSkipOtpView;

  private View tvAlternatePhoneView;

  public ContactLessOtpFragment_ViewBinding(final ContactLessOtpFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description string names the field and method, and it is used in the error if the id is
    // not in the source view.
    view = Utils.findRequiredView(source, R.id.bt_proceed, "field 'btProceed' and method 'onClick'");
    target.btProceed = Utils.castView(view, R.id.bt_proceed, "field 'btProceed'", Button.class);
    btProceedView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilOtpHolder = Utils.findRequiredViewAsType(source, R.id.til_otp_input_holder, "field 'tilOtpHolder'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChanged'");
    target.etOtpCode = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    etOtpCodeView = view;
    // Only onTextChanged forwards to the fragment, with no arguments, and the before and after
    // callbacks do nothing. The fragment must read the field itself to see the new text.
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
        target.onClick(p0);
      }
    });
    target.tvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_skip_otp, "field 'btnSkipOtp' and method 'onClick'");
    target.btnSkipOtp = Utils.castView(view, R.id.bt_skip_otp, "field 'btnSkipOtp'", Button.class);
    btnSkipOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOtpSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_otp_send_message, "field 'tvOtpSendMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alternate_phone, "field 'tvAlternatePhone' and method 'onClick'");
    target.tvAlternatePhone = Utils.castView(view, R.id.tv_alternate_phone, "field 'tvAlternatePhone'", TextView.class);
    tvAlternatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later unbind call
    // hits the null check and throws.
    ContactLessOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btProceed = null;
    target.tilOtpHolder = null;
    target.etOtpCode = null;
    target.llResendOtp = null;
    target.tvResendOtp = null;
    target.btnSkipOtp = null;
    target.tvOtpSendMessage = null;
    target.tvAlternatePhone = null;

    // Each listener is detached before the kept view reference is dropped, so the views no longer
    // call into the fragment.
    btProceedView.setOnClickListener(null);
    btProceedView = null;
    ((TextView) etOtpCodeView).removeTextChangedListener(etOtpCodeTextWatcher);
    // The watcher is removed using the same stored instance that was added, which is why it is
    // kept as a field.
    etOtpCodeTextWatcher = null;
    etOtpCodeView = null;
    llResendOtpView.setOnClickListener(null);
    llResendOtpView = null;
    btnSkipOtpView.setOnClickListener(null);
    btnSkipOtpView = null;
    tvAlternatePhoneView.setOnClickListener(null);
    tvAlternatePhoneView = null;
  }
}
