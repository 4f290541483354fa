/*
 * Connects an UpdatePhoneFragment to the views in its layout using ButterKnife. The constructor
 * finds each required view under source and stores it in a field on the fragment. It also attaches
 * listeners that pass phone and OTP text edits, and clicks on the two buttons, to methods on the
 * fragment. The four views that carry listeners are also kept here, so that unbind can later
 * detach exactly those listeners. unbind is meant to run once after construction: it nulls the
 * fragment's view fields and this object's references, and a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class UpdatePhoneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private UpdatePhoneFragment target;

  /**
   * Held together with its watcher because removeTextChangedListener only works when given the
   * same watcher instance that was added to this view.
   */
  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  private View otpCodeView;

  private TextWatcher otpCodeTextWatcher;

  private View requestOtpView;

  private View verifyOtpView;

  public UpdatePhoneFragment_ViewBinding(final UpdatePhoneFragment target, View source) {
    this.target = target;

    target.rlUpdatePhoneFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_update_phone_full_layout, "field 'rlUpdatePhoneFullLayout'", RelativeLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    // findRequiredView throws if source has no view with this id. The description string names the
    // field and method in that error. castView then checks that the view is an EditText.
    View view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onTextChangedPhoneNumber'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    phoneNumberView = view;
    // Only onTextChanged forwards anything, and the fragment's handler takes no arguments, so the
    // fragment has to read the current text from etPhoneNumber itself. The handler runs on every
    // edit, including text set in code.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhoneNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    // The local variable view is reused for each listener-bearing view. Each one is copied into
    // its own field first, so unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChangedOtpCode'");
    target.etOtpCode = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    otpCodeView = view;
    otpCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOtpCode();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(otpCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_request_otp, "field 'btRequestOtp' and method 'requestOtp'");
    target.btRequestOtp = Utils.castView(view, R.id.bt_request_otp, "field 'btRequestOtp'", Button.class);
    requestOtpView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // processing, so a quick double tap calls requestOtp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify_otp, "field 'btVerifyOtp' and method 'verifyOtp'");
    target.btVerifyOtp = Utils.castView(view, R.id.bt_verify_otp, "field 'btVerifyOtp'", Button.class);
    verifyOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
    target.tiOtpCode = Utils.findRequiredViewAsType(source, R.id.ti_otp_code, "field 'tiOtpCode'", TextInputLayout.class);
    target.tvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    target.llResendOtp = Utils.findRequiredViewAsType(source, R.id.ll_resend_otp, "field 'llResendOtp'", LinearLayout.class);
    target.tilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'tilPhoneNumber'", TextInputLayout.class);
    target.llProfileData = Utils.findRequiredViewAsType(source, R.id.ll_profile_data, "field 'llProfileData'", LinearLayout.class);
    // divider is bound as a plain View, so no type check is made on it.
    target.divider = Utils.findRequiredView(source, R.id.vv_divider, "field 'divider'");
    target.llOtpSentDetail = Utils.findRequiredViewAsType(source, R.id.ll_otp_sent, "field 'llOtpSentDetail'", LinearLayout.class);
    target.tvEnteredPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_entered_phone_number, "field 'tvEnteredPhoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneFragment target = this.target;
    // Once this object is unbound, calling unbind again fails here instead of dereferencing views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other steps, so the object counts as unbound even if a
    // later step throws.
    this.target = null;

    // After these fields are nulled, the fragment no longer holds its view hierarchy once the view
    // is destroyed.
    target.rlUpdatePhoneFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.etPhoneNumber = null;
    target.etOtpCode = null;
    target.btRequestOtp = null;
    target.btVerifyOtp = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;
    target.tiOtpCode = null;
    target.tvResendOtp = null;
    target.llResendOtp = null;
    target.tilPhoneNumber = null;
    target.llProfileData = null;
    target.divider = null;
    target.llOtpSentDetail = null;
    target.tvEnteredPhoneNumber = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // The watcher has already been removed from the EditText by this point. Otherwise the view
    // would keep the anonymous watcher alive, and with it the captured fragment.
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) otpCodeView).removeTextChangedListener(otpCodeTextWatcher);
    otpCodeTextWatcher = null;
    otpCodeView = null;
    // Each click listener captures target, so it has to be detached here; otherwise the buttons
    // would keep the fragment reachable after unbind.
    requestOtpView.setOnClickListener(null);
    requestOtpView = null;
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
  }
}
