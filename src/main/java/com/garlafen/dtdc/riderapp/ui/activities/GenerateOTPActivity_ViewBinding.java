/*
 * Connects GenerateOTPActivity's annotated fields and handlers to the views under a given root.
 * Each field is found by id and cast to its declared type. The two buttons call generateOtp and
 * verifyOtp through debounced click listeners, and the OTP field calls onTextChanged through a
 * TextWatcher. unbind reverses all of this and may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class GenerateOTPActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private GenerateOTPActivity target;

  /**
   * Kept, like the two views and the watcher below, only so that unbind can detach the listeners
   * added in the constructor.
   */
  private View btGetOtpView;

  private View btSubmitView;

  private View etOtpCodeView;

  private TextWatcher etOtpCodeTextWatcher;

  /**
   * Uses the window's decor view as the root, so it has to run after setContentView, which is the
   * order onCreate uses with ButterKnife.bind(this).
   */
  public GenerateOTPActivity_ViewBinding(GenerateOTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerateOTPActivity_ViewBinding(final GenerateOTPActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.rlOtpVerifyFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_otp_verify_full_layout, "field 'rlOtpVerifyFullLayout'", RelativeLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.ivOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_org_logo, "field 'ivOrgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_otp, "field 'btGetOtp' and method 'generateOtp'");
    target.btGetOtp = Utils.castView(view, R.id.bt_get_otp, "field 'btGetOtp'", Button.class);
    btGetOtpView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // generate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateOtp();
      }
    });
    target.llPhoneNumberInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_input_holder, "field 'llPhoneNumberInputHolder'", LinearLayout.class);
    target.llGetOtpButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_get_otp_buttons_holder, "field 'llGetOtpButtonsHolder'", LinearLayout.class);
    target.llOtpScreen = Utils.findRequiredViewAsType(source, R.id.ll_otp_screen, "field 'llOtpScreen'", LinearLayout.class);
    target.llVerifyOtpButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_verify_otp_buttons_holder, "field 'llVerifyOtpButtonsHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_verify_otp, "field 'btSubmit' and method 'verifyOtp'");
    target.btSubmit = Utils.castView(view, R.id.bt_verify_otp, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChanged'");
    target.etOtpCode = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    etOtpCodeView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    etOtpCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etOtpCodeTextWatcher);
    target.llPhoneNumberInput = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_input, "field 'llPhoneNumberInput'", LinearLayout.class);
    target.tvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    target.tilOtpInputHolder = Utils.findRequiredViewAsType(source, R.id.til_otp_input_holder, "field 'tilOtpInputHolder'", TextInputLayout.class);
    target.tvOtpSentMessage = Utils.findRequiredViewAsType(source, R.id.tv_otp_sent_message, "field 'tvOtpSentMessage'", TextView.class);
  }

  /**
   * Nulls every bound field, then removes the click listeners and the text watcher, so the views
   * no longer call back into the activity.
   */
  @Override
  public void unbind() {
    GenerateOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOtpVerifyFullLayout = null;
    target.etPhoneNumber = null;
    target.ivOrgLogo = null;
    target.btGetOtp = null;
    target.llPhoneNumberInputHolder = null;
    target.llGetOtpButtonsHolder = null;
    target.llOtpScreen = null;
    target.llVerifyOtpButtonsHolder = null;
    target.btSubmit = null;
    target.etOtpCode = null;
    target.llPhoneNumberInput = null;
    target.tvResendOtp = null;
    target.tvGoHome = null;
    target.tilOtpInputHolder = null;
    target.tvOtpSentMessage = null;

    btGetOtpView.setOnClickListener(null);
    btGetOtpView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    ((TextView) etOtpCodeView).removeTextChangedListener(etOtpCodeTextWatcher);
    etOtpCodeTextWatcher = null;
    etOtpCodeView = null;
  }
}
