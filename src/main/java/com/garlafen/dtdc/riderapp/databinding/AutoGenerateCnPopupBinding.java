/*
 * Holds the views of auto_generate_cn_popup: a LinearLayout root with a Spinner, an EditText, a
 * TextInputLayout and two TextViews. The inflate overloads build the tree. bind resolves each
 * child by id in order and throws on the first absent one, so every field of a returned binding is
 * set. llCnGeneratePopup is not a child but the root, so it and getRoot return the same
 * LinearLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class AutoGenerateCnPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cnGenerateSpinner;

  @NonNull
  public final EditText etTotalCn;

  @NonNull
  public final LinearLayout llCnGeneratePopup;

  @NonNull
  public final TextInputLayout tilTotalCn;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  private AutoGenerateCnPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner cnGenerateSpinner, @NonNull EditText etTotalCn,
      @NonNull LinearLayout llCnGeneratePopup, @NonNull TextInputLayout tilTotalCn,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.cnGenerateSpinner = cnGenerateSpinner;
    this.etTotalCn = etTotalCn;
    this.llCnGeneratePopup = llCnGeneratePopup;
    this.tilTotalCn = tilTotalCn;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoGenerateCnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoGenerateCnPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it never attaches the root itself; a non-null parent only
    // provides layout params. addView runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.auto_generate_cn_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoGenerateCnPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first child that was not found. If
    // the spinner, EditText, TextInputLayout and cancel view are present but tv_popup_ok is not,
    // the message names R.id.tv_popup_ok.
    missingId: {
      id = R.id.cn_generate_spinner;
      Spinner cnGenerateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cnGenerateSpinner == null) {
        break missingId;
      }

      id = R.id.et_total_cn;
      EditText etTotalCn = ViewBindings.findChildViewById(rootView, id);
      if (etTotalCn == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, so id is left unchanged and this step never
      // breaks out. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llCnGeneratePopup = (LinearLayout) rootView;

      id = R.id.til_total_cn;
      TextInputLayout tilTotalCn = ViewBindings.findChildViewById(rootView, id);
      if (tilTotalCn == null) {
        break missingId;
      }

      id = R.id.tv_popup_cancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_ok;
      TextView tvPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupOk == null) {
        break missingId;
      }

      return new AutoGenerateCnPopupBinding((LinearLayout) rootView, cnGenerateSpinner, etTotalCn,
          llCnGeneratePopup, tilTotalCn, tvPopupCancel, tvPopupOk);
    }
    // The failure is reported as a NullPointerException carrying the id's resource name. Callers
    // that guard against an absent view must catch that exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
