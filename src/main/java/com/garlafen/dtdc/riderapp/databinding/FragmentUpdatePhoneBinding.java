/*
 * Binds the phone update layout: phone number and OTP entry fields with their input wrappers,
 * request and verify buttons, resend controls, profile texts, a toolbar area, a divider and a
 * container frame. The inflate methods produce the root and pass it to bind, which checks nineteen
 * children in a fixed order and throws on the first one absent. One field,
 * rlUpdatePhoneFullLayout, is never looked up; it is the root itself, so it and getRoot return the
 * same RelativeLayout. An instance exists only when the root is a RelativeLayout and every checked
 * child was found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentUpdatePhoneBinding implements ViewBinding {
  /**
   * Root view; unlike the other fields it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRequestOtp;

  @NonNull
  public final Button btVerifyOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llOtpSent;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final LinearLayout llResendOtp;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child with this
   * id.
   */
  @NonNull
  public final RelativeLayout rlUpdatePhoneFullLayout;

  /**
   * A Material TextInputLayout looked up by its own id; bind does not tie it to etOtpCode, which
   * is checked as a separate child.
   */
  @NonNull
  public final TextInputLayout tiOtpCode;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvEnteredPhoneNumber;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  @NonNull
  public final View vvDivider;

  /**
   * Takes the root and twenty view references in field order, so adding a view means changing the
   * field list, this signature and the call in bind together.
   */
  private FragmentUpdatePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btRequestOtp, @NonNull Button btVerifyOtp, @NonNull EditText etOtpCode,
      @NonNull EditText etPhoneNumber, @NonNull FrameLayout frameFragmentsContainer,
      @NonNull LinearLayout llLoginInputHolder, @NonNull LinearLayout llOtpSent,
      @NonNull LinearLayout llProfileData, @NonNull LinearLayout llResendOtp,
      @NonNull RelativeLayout rlToolBar, @NonNull RelativeLayout rlUpdatePhoneFullLayout,
      @NonNull TextInputLayout tiOtpCode, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextView tvEnteredPhoneNumber, @NonNull TextView tvHubName,
      @NonNull TextView tvOrgName, @NonNull TextView tvResendOtp, @NonNull TextView tvWelcomeName,
      @NonNull TextView tvWorkerId, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.btRequestOtp = btRequestOtp;
    this.btVerifyOtp = btVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.etPhoneNumber = etPhoneNumber;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llOtpSent = llOtpSent;
    this.llProfileData = llProfileData;
    this.llResendOtp = llResendOtp;
    this.rlToolBar = rlToolBar;
    this.rlUpdatePhoneFullLayout = rlUpdatePhoneFullLayout;
    this.tiOtpCode = tiOtpCode;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvEnteredPhoneNumber = tvEnteredPhoneNumber;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvResendOtp = tvResendOtp;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* params are not resolved and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build layout params; attaching happens below, so bind always gets
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_update_phone, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checking order fixes which id is reported: with both bt_request_otp and et_phone_number
      // absent, the message names bt_request_otp.
      id = R.id.bt_request_otp;
      Button btRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (btRequestOtp == null) {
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

      id = R.id.ll_login_input_holder;
      LinearLayout llLoginInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_sent;
      LinearLayout llOtpSent = ViewBindings.findChildViewById(rootView, id);
      if (llOtpSent == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      id = R.id.ll_resend_otp;
      LinearLayout llResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (llResendOtp == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      // The root is cast midway through the checks, so a root that is not a RelativeLayout fails
      // with ClassCastException before ti_otp_code and later ids are examined. id is not
      // reassigned for this step because there is no lookup that could come up missing.
      RelativeLayout rlUpdatePhoneFullLayout = (RelativeLayout) rootView;

      id = R.id.ti_otp_code;
      TextInputLayout tiOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (tiOtpCode == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_entered_phone_number;
      TextView tvEnteredPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEnteredPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_hub_name;
      TextView tvHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      id = R.id.tv_worker_id;
      TextView tvWorkerId = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerId == null) {
        break missingId;
      }

      // Last check; vvDivider is a plain View, so any widget type under this id satisfies it.
      id = R.id.vv_divider;
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // This cast repeats the earlier one and cannot fail here, since the same root was already
      // cast for rlUpdatePhoneFullLayout.
      return new FragmentUpdatePhoneBinding((RelativeLayout) rootView, btRequestOtp, btVerifyOtp,
          etOtpCode, etPhoneNumber, frameFragmentsContainer, llLoginInputHolder, llOtpSent,
          llProfileData, llResendOtp, rlToolBar, rlUpdatePhoneFullLayout, tiOtpCode, tilPhoneNumber,
          tvEnteredPhoneNumber, tvHubName, tvOrgName, tvResendOtp, tvWelcomeName, tvWorkerId,
          vvDivider);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
