/*
 * Binds the fragment_capture_shipper_detail layout: a nested toolbar binding, a Button, three
 * TextInputLayout fields and a TextView. inflate creates the tree and passes its root to bind.
 * bind resolves the ids in order, binds the toolbar through ToolbarBinding, and builds the
 * instance only when all six views exist. Otherwise it throws a NullPointerException with the
 * first missing id's resource name.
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

public final class FragmentCaptureShipperDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ToolbarBinding for the included toolbar. The toolbar's inner views are fields of that
   * object, not of this one.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  /**
   * Despite the et prefix, the three shipper fields are typed TextInputLayout, so callers work
   * with the layout objects, not with edit-text views.
   */
  @NonNull
  public final TextInputLayout etShipperEmail;

  @NonNull
  public final TextInputLayout etShipperMobile;

  @NonNull
  public final TextInputLayout etShipperName;

  @NonNull
  public final TextView tvSendOtpToNumber;

  /**
   * The constructor is private, so instances exist only after bind has found every view.
   */
  private FragmentCaptureShipperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull TextInputLayout etShipperEmail, @NonNull TextInputLayout etShipperMobile,
      @NonNull TextInputLayout etShipperName, @NonNull TextView tvSendOtpToNumber) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.etShipperEmail = etShipperEmail;
    this.etShipperMobile = etShipperMobile;
    this.etShipperName = etShipperName;
    this.tvSendOtpToNumber = tvSendOtpToNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureShipperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureShipperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent, if any, supplies layout parameters, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_capture_shipper_detail, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureShipperDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this block. The return inside runs only
    // when all lookups succeed.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Presence is checked before ToolbarBinding.bind is called, so a missing toolbar is reported
      // under app_toolbar here.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_shipper_email;
      TextInputLayout etShipperEmail = ViewBindings.findChildViewById(rootView, id);
      if (etShipperEmail == null) {
        break missingId;
      }

      id = R.id.et_shipper_mobile;
      TextInputLayout etShipperMobile = ViewBindings.findChildViewById(rootView, id);
      if (etShipperMobile == null) {
        break missingId;
      }

      id = R.id.et_shipper_name;
      TextInputLayout etShipperName = ViewBindings.findChildViewById(rootView, id);
      if (etShipperName == null) {
        break missingId;
      }

      id = R.id.tv_send_otp_to_number;
      TextView tvSendOtpToNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOtpToNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException once the
      // lookups are done.
      return new FragmentCaptureShipperDetailBinding((ConstraintLayout) rootView,
          binding_appToolbar, btNext, etShipperEmail, etShipperMobile, etShipperName,
          tvSendOtpToNumber);
    }
    // Lookups run in order, so if both et_shipper_mobile and et_shipper_name are missing, only
    // et_shipper_mobile, the earlier one, is named, and the later one is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
