/*
 * Binds the fragment_shipper_verification layout to typed fields: the toolbar binding, the next
 * button, the et_enter_otp TextInputLayout and four text views. inflate creates the view tree and
 * always ends in bind, which checks seven ids in turn. It either builds the object from all of
 * them or throws a NullPointerException naming the first one not found. The root is cast to
 * ConstraintLayout and returned by getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentShipperVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  /**
   * Typed as a TextInputLayout, the container, not the text field inside it, whatever the et
   * prefix suggests.
   */
  @NonNull
  public final TextInputLayout etEnterOtp;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvSentOtpToNumber;

  private FragmentShipperVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull TextInputLayout etEnterOtp, @NonNull TextView tvCountdown,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResendOtp,
      @NonNull TextView tvSentOtpToNumber) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.etEnterOtp = etEnterOtp;
    this.tvCountdown = tvCountdown;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendOtp = tvResendOtp;
    this.tvSentOtpToNumber = tvSentOtpToNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipperVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipperVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shipper_verification, parent, false);
    // Only valid with a non-null parent: the view was inflated unattached and is added here by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipperVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once; the constructor receives this binding, not the raw
      // view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_enter_otp;
      TextInputLayout etEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (etEnterOtp == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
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

      id = R.id.tv_sent_otp_to_number;
      TextView tvSentOtpToNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSentOtpToNumber == null) {
        break missingId;
      }

      return new FragmentShipperVerificationBinding((ConstraintLayout) rootView, binding_appToolbar,
          btNext, etEnterOtp, tvCountdown, tvPhoneNumber, tvResendOtp, tvSentOtpToNumber);
    }
    // For instance, if tv_resend_otp is absent, the five earlier lookups succeed, the break leaves
    // id at R.id.tv_resend_otp, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
