/*
 * Binds the views of the fragment_booking_enter_otp layout to typed public fields, so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each required child by id, wraps the included toolbar in its own
 * ToolbarBinding, and passes everything to the private constructor. All fields are final, so a
 * binding keeps the views it was bound to and never looks them up again. A missing child stops
 * bind with a NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookingEnterOtpBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout to match the cast in bind; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextEnterOtp;

  /**
   * This is a nested binding rather than a plain View, so the toolbar's own children are read
   * through this object's fields.
   */
  @NonNull
  public final ToolbarBinding enterBookingOtpToolbar;

  @NonNull
  public final TextInputEditText etEnterOtp;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TextView resendTimer;

  @NonNull
  public final TextInputLayout tilOtp;

  @NonNull
  public final TextView tvOtpMessage;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * each argument was found.
   */
  private FragmentBookingEnterOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextEnterOtp, @NonNull ToolbarBinding enterBookingOtpToolbar,
      @NonNull TextInputEditText etEnterOtp, @NonNull ImageView ivResend,
      @NonNull TextView resendOtp, @NonNull TextView resendTimer,
      @NonNull TextInputLayout tilOtp, @NonNull TextView tvOtpMessage,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnNextEnterOtp = btnNextEnterOtp;
    this.enterBookingOtpToolbar = enterBookingOtpToolbar;
    this.etEnterOtp = etEnterOtp;
    this.ivResend = ivResend;
    this.resendOtp = resendOtp;
    this.resendTimer = resendTimer;
    this.tilOtp = tilOtp;
    this.tvOtpMessage = tvOtpMessage;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if given, still supplies the root's
    // layout parameters. Attaching is done by hand below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_booking_enter_otp, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingEnterOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw after it. Reaching the
    // return means every view was found.
    missingId: {
      id = R.id.btnNextEnterOtp;
      Button btnNextEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnterOtp == null) {
        break missingId;
      }

      id = R.id.enterBookingOtpToolbar;
      View enterBookingOtpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (enterBookingOtpToolbar == null) {
        break missingId;
      }
      // The toolbar is checked for presence first, and only then passed to ToolbarBinding.bind,
      // which resolves the toolbar's inner views.
      ToolbarBinding binding_enterBookingOtpToolbar = ToolbarBinding.bind(enterBookingOtpToolbar);

      id = R.id.etEnterOtp;
      TextInputEditText etEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (etEnterOtp == null) {
        break missingId;
      }

      id = R.id.ivResend;
      ImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.resendTimer;
      TextView resendTimer = ViewBindings.findChildViewById(rootView, id);
      if (resendTimer == null) {
        break missingId;
      }

      id = R.id.tilOtp;
      TextInputLayout tilOtp = ViewBindings.findChildViewById(rootView, id);
      if (tilOtp == null) {
        break missingId;
      }

      id = R.id.tvOtpMessage;
      TextView tvOtpMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpMessage == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentBookingEnterOtpBinding((ConstraintLayout) rootView, btnNextEnterOtp,
          binding_enterBookingOtpToolbar, etEnterOtp, ivResend, resendOtp, resendTimer, tilOtp,
          tvOtpMessage, tvPhoneNumber);
    }
    // id still holds the last id tried. If the lookups succeed up to etEnterOtp and that one
    // returns null, getResourceName gives a package:type/entry name such as
    // <package>:id/etEnterOtp, and the message becomes "Missing required view with ID:
    // <package>:id/etEnterOtp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
