/*
 * Binds dialog_fragment_resend_otp, rooted in a LinearLayoutCompat, to typed fields for its cancel
 * and send-code buttons, two header TextViews, a mobile-number EditText and a plain view4 View.
 * Both inflate overloads end in bind. bind resolves the six child IDs one after another and throws
 * on the first absent ID, so a returned instance has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentResendOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInputHeader;

  @NonNull
  public final EditText txtMobileNumber;

  /**
   * Typed as a plain View, so the lookup for view4 accepts any widget class with that ID.
   */
  @NonNull
  public final View view4;

  private DialogFragmentResendOtpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnCancel, @NonNull Button btnSendCode, @NonNull TextView txtHeader,
      @NonNull TextView txtInputHeader, @NonNull EditText txtMobileNumber, @NonNull View view4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendCode = btnSendCode;
    this.txtHeader = txtHeader;
    this.txtInputHeader = txtInputHeader;
    this.txtMobileNumber = txtMobileNumber;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentResendOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentResendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Passing false keeps the inflater from attaching,
    // so the explicit addView below is the single attach step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_resend_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentResendOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Each check reassigns id before its lookup, so the shared message code after the block
      // names the lookup that failed.
      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInputHeader;
      TextView txtInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtInputHeader == null) {
        break missingId;
      }

      id = R.id.txtMobileNumber;
      EditText txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; any other root type fails this cast.
      return new DialogFragmentResendOtpBinding((LinearLayoutCompat) rootView, btnCancel,
          btnSendCode, txtHeader, txtInputHeader, txtMobileNumber, view4);
    }
    // For example, if btnCancel and btnSendCode exist but txtHeader is missing, id is
    // R.id.txtHeader and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
