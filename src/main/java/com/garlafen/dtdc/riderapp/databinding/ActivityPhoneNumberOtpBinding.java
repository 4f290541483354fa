/*
 * Gives typed access to the views of the activity_phone_number_otp layout, whose root is a
 * RelativeLayout. inflate produces the tree and passes it to bind, or bind can be called directly
 * on a tree that is already inflated. bind fetches each required child by id in field order and
 * treats the root itself as rlOtpVerifyFullLayout, since child lookups never match the root. It
 * returns a binding only when all lookups succeed. On the first missing view it throws
 * NullPointerException whose message carries that view's resource name, so any later missing views
 * go unreported.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityPhoneNumberOtpBinding implements ViewBinding {
  /**
   * Same object as rlOtpVerifyFullLayout; both come from the single root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btGetOtp;

  @NonNull
  public final Button btVerifyOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final ImageView ivOrgLogo;

  @NonNull
  public final LinearLayout llGetOtpButtonsHolder;

  @NonNull
  public final LinearLayout llOtpLabelHolder;

  @NonNull
  public final LinearLayout llOtpMainHolder;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llPhoneNumberInput;

  /**
   * Despite the ll prefix this is a TextInputLayout, and bind assigns the lookup result to that
   * type, so the layout must declare it as one.
   */
  @NonNull
  public final TextInputLayout llPhoneNumberInputHolder;

  @NonNull
  public final LinearLayout llVerifyOtpButtonsHolder;

  /**
   * Not looked up: bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * Private, so instances come only from bind after every required view was found; the constructor
   * stores the references unchanged.
   */
  private ActivityPhoneNumberOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btGetOtp, @NonNull Button btVerifyOtp, @NonNull EditText etOtpCode,
      @NonNull EditText etPhoneNumber, @NonNull FrameLayout frameFragmentsContainer,
      @NonNull ImageView ivOrgLogo, @NonNull LinearLayout llGetOtpButtonsHolder,
      @NonNull LinearLayout llOtpLabelHolder, @NonNull LinearLayout llOtpMainHolder,
      @NonNull LinearLayout llOtpScreen, @NonNull LinearLayout llPhoneNumberInput,
      @NonNull TextInputLayout llPhoneNumberInputHolder,
      @NonNull LinearLayout llVerifyOtpButtonsHolder,
      @NonNull RelativeLayout rlOtpVerifyFullLayout, @NonNull TextInputLayout tilOtpInputHolder,
      @NonNull TextView tvGoHome, @NonNull TextView tvOtpSentMessage,
      @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btGetOtp = btGetOtp;
    this.btVerifyOtp = btVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.etPhoneNumber = etPhoneNumber;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.ivOrgLogo = ivOrgLogo;
    this.llGetOtpButtonsHolder = llGetOtpButtonsHolder;
    this.llOtpLabelHolder = llOtpLabelHolder;
    this.llOtpMainHolder = llOtpMainHolder;
    this.llOtpScreen = llOtpScreen;
    this.llPhoneNumberInput = llPhoneNumberInput;
    this.llPhoneNumberInputHolder = llPhoneNumberInputHolder;
    this.llVerifyOtpButtonsHolder = llVerifyOtpButtonsHolder;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.tvGoHome = tvGoHome;
    this.tvOtpSentMessage = tvOtpSentMessage;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the layout's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityPhoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root rather than the
    // parent, while a non-null parent still provides layout params. Attachment happens by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_number_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberOtpBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break out of the labelled block it
    // identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.bt_get_otp;
      // findChildViewById searches only below the root and returns null if no descendant has the
      // id. Its result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      Button btGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btGetOtp == null) {
        break missingId;
      }

      id = R.id.bt_verify_otp;
      Button btVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btVerifyOtp == null) {
        break missingId;
      }

      id = R.id.et_otp_code;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.iv_org_logo;
      ImageView ivOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_get_otp_buttons_holder;
      LinearLayout llGetOtpButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llGetOtpButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_label_holder;
      LinearLayout llOtpLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOtpLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_main_holder;
      LinearLayout llOtpMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOtpMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_screen;
      LinearLayout llOtpScreen = ViewBindings.findChildViewById(rootView, id);
      if (llOtpScreen == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_input;
      LinearLayout llPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_input_holder;
      TextInputLayout llPhoneNumberInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumberInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_verify_otp_buttons_holder;
      LinearLayout llVerifyOtpButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyOtpButtonsHolder == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so this view is the root cast directly. The cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_otp_sent_message;
      TextView tvOtpSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null; the root is passed both as rootView and
      // as rlOtpVerifyFullLayout.
      return new ActivityPhoneNumberOtpBinding(rlOtpVerifyFullLayout, btGetOtp, btVerifyOtp,
          etOtpCode, etPhoneNumber, frameFragmentsContainer, ivOrgLogo, llGetOtpButtonsHolder,
          llOtpLabelHolder, llOtpMainHolder, llOtpScreen, llPhoneNumberInput,
          llPhoneNumberInputHolder, llVerifyOtpButtonsHolder, rlOtpVerifyFullLayout,
          tilOtpInputHolder, tvGoHome, tvOtpSentMessage, tvResendOtp);
    }
    // Turns the id left by the failed lookup into its full resource name for the exception
    // message. Only the first missing view in lookup order is named, because checking stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
