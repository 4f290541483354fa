/*
 * Binds the fragment_booking_otp layout's views to typed fields: a nested toolbar binding, one
 * Button, two TextInputEditText fields and two TextInputLayout fields. inflate builds the tree and
 * passes the root to bind. bind resolves the six ids in a fixed order, starting with the toolbar,
 * and calls the private constructor only when all six are found. The first absent id ends bind
 * with a NullPointerException, so callers get either a complete binding or none.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookingOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ToolbarBinding for the included toolbar, not a View; use its fields to reach the
   * toolbar's children.
   */
  @NonNull
  public final ToolbarBinding bookingOtpToolbar;

  @NonNull
  public final Button btnNextBookingOtp;

  @NonNull
  public final TextInputEditText etBookingName;

  @NonNull
  public final TextInputEditText etBookingPhone;

  @NonNull
  public final TextInputLayout tilBookingName;

  @NonNull
  public final TextInputLayout tilBookingPhoneNumber;

  /**
   * The constructor is private, so every instance has passed the presence checks in bind.
   */
  private FragmentBookingOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding bookingOtpToolbar, @NonNull Button btnNextBookingOtp,
      @NonNull TextInputEditText etBookingName, @NonNull TextInputEditText etBookingPhone,
      @NonNull TextInputLayout tilBookingName, @NonNull TextInputLayout tilBookingPhoneNumber) {
    this.rootView = rootView;
    this.bookingOtpToolbar = bookingOtpToolbar;
    this.btnNextBookingOtp = btnNextBookingOtp;
    this.etBookingName = etBookingName;
    this.etBookingPhone = etBookingPhone;
    this.tilBookingName = tilBookingName;
    this.tilBookingPhoneNumber = tilBookingPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here. The parent, when non-null, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_booking_otp, parent, false);
    // A true attachToParent with a null parent would reach addView on null, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below. Only a complete set of views
    // reaches the constructor call.
    missingId: {
      id = R.id.bookingOtpToolbar;
      View bookingOtpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bookingOtpToolbar == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by ToolbarBinding.bind, after this method has
      // confirmed the toolbar view exists.
      ToolbarBinding binding_bookingOtpToolbar = ToolbarBinding.bind(bookingOtpToolbar);

      id = R.id.btnNextBookingOtp;
      Button btnNextBookingOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnNextBookingOtp == null) {
        break missingId;
      }

      id = R.id.etBookingName;
      TextInputEditText etBookingName = ViewBindings.findChildViewById(rootView, id);
      if (etBookingName == null) {
        break missingId;
      }

      id = R.id.etBookingPhone;
      TextInputEditText etBookingPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBookingPhone == null) {
        break missingId;
      }

      id = R.id.tilBookingName;
      TextInputLayout tilBookingName = ViewBindings.findChildViewById(rootView, id);
      if (tilBookingName == null) {
        break missingId;
      }

      id = R.id.tilBookingPhoneNumber;
      TextInputLayout tilBookingPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilBookingPhoneNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentBookingOtpBinding((ConstraintLayout) rootView, binding_bookingOtpToolbar,
          btnNextBookingOtp, etBookingName, etBookingPhone, tilBookingName, tilBookingPhoneNumber);
    }
    // Lookups stop at the first null. For example, if the toolbar, button and etBookingName are
    // found but etBookingPhone is not, id is R.id.etBookingPhone, and that is the only name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
