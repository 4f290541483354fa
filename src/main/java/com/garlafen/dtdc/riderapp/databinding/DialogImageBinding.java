/*
 * Wraps the dialog_image layout, exposing its close icon and preview image as typed fields on top
 * of a LinearLayout root. The inflate overloads build the view tree and hand it to bind, which
 * looks up both children and throws if either is absent, so a returned binding always holds both.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseIdCard;

  @NonNull
  public final ImageView ivImagePreview;

  private DialogImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseIdCard,
      @NonNull ImageView ivImagePreview) {
    this.rootView = rootView;
    this.ivCloseIdCard = ivCloseIdCard;
    this.ivImagePreview = ivImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivCloseIdCard before ivImagePreview. When both are missing, the message names
   * ivCloseIdCard, because the first failure breaks out with id still set to it.
   */
  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCloseIdCard;
      ImageView ivCloseIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIdCard == null) {
        break missingId;
      }

      id = R.id.ivImagePreview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new DialogImageBinding((LinearLayout) rootView, ivCloseIdCard, ivImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
