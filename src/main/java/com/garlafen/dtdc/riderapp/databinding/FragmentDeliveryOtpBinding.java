/*
 * Binds the delivery OTP layout: a RelativeLayout root holding proceed and skip buttons, an OTP
 * EditText inside a TextInputLayout, two LinearLayout sections, three text views and a nested
 * ToolbarBinding. inflate creates the view tree from the layout resource and passes its root to
 * bind, which can also be called on a view that is already inflated. bind looks up the children in
 * a fixed order and creates the instance only when each one is present, so every public field of a
 * returned binding is non-null. The root is kept privately and serves both getRoot and
 * rlOtpVerifyFullLayout.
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

public final class FragmentDeliveryOtpBinding implements ViewBinding {
  /**
   * The same object as rlOtpVerifyFullLayout; bind passes the cast root for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btProceed;

  @NonNull
  public final Button btnOtpSkip;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llResendOtp;

  /**
   * Not resolved by ID: bind uses the root view here, so this field and getRoot return one object.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  /**
   * The nested binding that ToolbarBinding.bind produced from the toolbar_holder view, rather than
   * the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendOtp;

  private FragmentDeliveryOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btProceed,
      @NonNull Button btnOtpSkip, @NonNull EditText etOtpCode, @NonNull LinearLayout llOtpScreen,
      @NonNull LinearLayout llResendOtp, @NonNull RelativeLayout rlOtpVerifyFullLayout,
      @NonNull TextInputLayout tilOtpInputHolder, @NonNull ToolbarBinding toolbarHolder,
      @NonNull TextView tvOtpSentMessage, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btProceed = btProceed;
    this.btnOtpSkip = btnOtpSkip;
    this.etOtpCode = etOtpCode;
    this.llOtpScreen = llOtpScreen;
    this.llResendOtp = llResendOtp;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.toolbarHolder = toolbarHolder;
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
  public static FragmentDeliveryOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout_* attributes get no parent to
    // produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false; when attachToParent is true, addView
    // attaches afterwards, so root is still the inflated layout and not the parent it joins.
    View root = inflater.inflate(R.layout.fragment_delivery_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryOtpBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    // Because id is reassigned just before each lookup, breaking out leaves it set to the failing
    // ID; if btnOtpSkip and tv_resend_otp are both absent, btnOtpSkip is reported because it is
    // checked first.
    missingId: {
      id = R.id.bt_proceed;
      Button btProceed = ViewBindings.findChildViewById(rootView, id);
      if (btProceed == null) {
        break missingId;
      }

      id = R.id.btnOtpSkip;
      Button btnOtpSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpSkip == null) {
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

      // No ID lookup here, so the cast replaces the null check: a non-RelativeLayout root throws
      // ClassCastException at this point, after the five lookups above have passed.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Checked for null as a plain View before ToolbarBinding.bind is called, so a missing
      // toolbar is reported through the same missing-view path as the other children.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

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

      // Reached only when all lookups found their views; the root appears twice, once as the root
      // and once as rlOtpVerifyFullLayout.
      return new FragmentDeliveryOtpBinding((RelativeLayout) rootView, btProceed, btnOtpSkip,
          etOtpCode, llOtpScreen, llResendOtp, rlOtpVerifyFullLayout, tilOtpInputHolder,
          binding_toolbarHolder, tvOtpSentMessage, tvPhoneNumber, tvResendOtp);
    }
    // Reached only through a break; getResourceName converts the failing numeric ID into a
    // readable package:type/entry name, and throws Resources.NotFoundException if the ID is not
    // present in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
