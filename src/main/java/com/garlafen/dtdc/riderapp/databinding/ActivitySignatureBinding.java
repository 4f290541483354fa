/*
 * Binds the signature screen's layout. bind looks up the toolbar include, the done button, two
 * RelativeLayouts, the signature pad and a label in a fixed order. It then wraps them, together
 * with the root, in one object of final fields. The first ID that is not found ends in an
 * exception that names it. The root must be a LinearLayout, and it also serves as
 * fragmentSignatureParentLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.dtdc.riderapp.R;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSignatureDone;

  @NonNull
  public final LinearLayout fragmentSignatureParentLayout;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final RelativeLayout rlSignatureRelative;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvSignature;

  /**
   * Private, so only bind creates instances, and every argument has already been found and checked
   * for null.
   */
  private ActivitySignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnSignatureDone,
      @NonNull LinearLayout fragmentSignatureParentLayout, @NonNull RelativeLayout rlSignature,
      @NonNull RelativeLayout rlSignatureRelative, @NonNull SignaturePad signaturePad,
      @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSignatureDone = btnSignatureDone;
    this.fragmentSignatureParentLayout = fragmentSignatureParentLayout;
    this.rlSignature = rlSignature;
    this.rlSignatureRelative = rlSignatureRelative;
    this.signaturePad = signaturePad;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its own ToolbarBinding, which is held in
      // appToolbar.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_signature_done;
      Button btnSignatureDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSignatureDone == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than searched for, since findChildViewById only
      // looks below the root; a root of another type throws ClassCastException here.
      LinearLayout fragmentSignatureParentLayout = (LinearLayout) rootView;

      id = R.id.rl_signature;
      RelativeLayout rlSignature = ViewBindings.findChildViewById(rootView, id);
      if (rlSignature == null) {
        break missingId;
      }

      id = R.id.rl_signature_relative;
      RelativeLayout rlSignatureRelative = ViewBindings.findChildViewById(rootView, id);
      if (rlSignatureRelative == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      // The lookup result is assigned as a SignaturePad, so a view with this ID of another type
      // would fail with ClassCastException at this assignment.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, binding_appToolbar,
          btnSignatureDone, fragmentSignatureParentLayout, rlSignature, rlSignatureRelative,
          signaturePad, tvSignature);
    }
    // id still holds the ID of the failed lookup, so if only the signature pad is absent, the
    // message names signature_pad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
