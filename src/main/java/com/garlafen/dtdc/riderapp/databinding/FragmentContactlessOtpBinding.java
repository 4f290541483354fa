/*
 * Wraps the contactless OTP screen's layout in a ViewBinding that holds a RelativeLayout root,
 * typed references to its buttons, input fields and text views, and a nested ToolbarBinding.
 * Callers either use inflate, which inflates the layout and then delegates to bind, or call bind
 * directly on a view that is already inflated. bind resolves each child by resource ID in a fixed
 * order and calls the private constructor only once every lookup has succeeded, so a returned
 * instance has no null fields. Every field is final and set exactly once, and bind is the only
 * caller of the constructor.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentContactlessOtpBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as rlOtpVerifyFullLayout,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btProceed;

  @NonNull
  public final Button btSkipOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llResendOtp;

  /**
   * Not found by ID: bind assigns the root view itself here, so this duplicates getRoot.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  /**
   * A nested binding built by ToolbarBinding.bind from the view under toolbar_holder, not the raw
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final TextView tvAlternatePhone;

  @NonNull
  public final TextView tvCovid;

  @NonNull
  public final TextView tvOtpSendMessage;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendOtp;

  private FragmentContactlessOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btProceed,
      @NonNull Button btSkipOtp, @NonNull EditText etOtpCode, @NonNull LinearLayout llOtpScreen,
      @NonNull LinearLayout llResendOtp, @NonNull RelativeLayout rlOtpVerifyFullLayout,
      @NonNull TextInputLayout tilOtpInputHolder, @NonNull ToolbarBinding toolbarHolder,
      @NonNull TextView tvAlternatePhone, @NonNull TextView tvCovid,
      @NonNull TextView tvOtpSendMessage, @NonNull TextView tvOtpSentMessage,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btProceed = btProceed;
    this.btSkipOtp = btSkipOtp;
    this.etOtpCode = etOtpCode;
    this.llOtpScreen = llOtpScreen;
    this.llResendOtp = llResendOtp;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.toolbarHolder = toolbarHolder;
    this.tvAlternatePhone = tvAlternatePhone;
    this.tvCovid = tvCovid;
    this.tvOtpSendMessage = tvOtpSendMessage;
    this.tvOtpSentMessage = tvOtpSentMessage;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactlessOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactlessOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params for the root; the
    // explicit addView below does the attaching, which keeps the returned view as the layout root
    // rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_contactless_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessOtpBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    // A break leaves id holding the ID that just failed, so the lookup order decides the message:
    // if both bt_skip_otp and tv_resend_otp are absent, bt_skip_otp is reported.
    missingId: {
      id = R.id.bt_proceed;
      Button btProceed = ViewBindings.findChildViewById(rootView, id);
      if (btProceed == null) {
        break missingId;
      }

      id = R.id.bt_skip_otp;
      Button btSkipOtp = ViewBindings.findChildViewById(rootView, id);
      if (btSkipOtp == null) {
        break missingId;
      }

      id = R.id.et_otp_code;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.ll_otp_screen;
      LinearLayout llOtpScreen = ViewBindings.findChildViewById(rootView, id);
      if (llOtpScreen == null) {
        break missingId;
      }

      id = R.id.ll_resend_otp;
      LinearLayout llResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (llResendOtp == null) {
        break missingId;
      }

      // No lookup here, so id is not updated; a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view error, and only after the five lookups
      // above have succeeded.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Found as a plain View and null-checked before ToolbarBinding.bind, so that call never
      // receives null; nothing here catches an exception it throws.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.tv_alternate_phone;
      TextView tvAlternatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      id = R.id.tvCovid;
      TextView tvCovid = ViewBindings.findChildViewById(rootView, id);
      if (tvCovid == null) {
        break missingId;
      }

      id = R.id.tv_otp_send_message;
      TextView tvOtpSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_otp_sent_message;
      TextView tvOtpSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast once more and passed
      // both as the root and as rlOtpVerifyFullLayout.
      return new FragmentContactlessOtpBinding((RelativeLayout) rootView, btProceed, btSkipOtp,
          etOtpCode, llOtpScreen, llResendOtp, rlOtpVerifyFullLayout, tilOtpInputHolder,
          binding_toolbarHolder, tvAlternatePhone, tvCovid, tvOtpSendMessage, tvOtpSentMessage,
          tvPhoneNumber, tvResendOtp);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message, and it throws Resources.NotFoundException if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
