/*
 * Binds the dialog_quality_check_image layout, exposing delete and retake MaterialButtons, a close
 * image and the popup image on a LinearLayout root. The inflate overloads create the tree and end
 * in bind. bind looks up all four children in order and either returns a fully filled binding or
 * throws naming the first missing ID. Each field is final and non-null once construction succeeds,
 * so callers can attach listeners without null checks.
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

import com.google.android.material.button.MaterialButton;
import com.garlafen.dtdc.riderapp.R;

public final class DialogQualityCheckImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnRetake;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivPopupImage;

  private DialogQualityCheckImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnRetake,
      @NonNull ImageView closeBtn, @NonNull ImageView ivPopupImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRetake = btnRetake;
    this.closeBtn = closeBtn;
    this.ivPopupImage = ivPopupImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualityCheckImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Tells the inflater not to attach, so that it returns the layout root, which bind needs.
   * Attachment to parent happens afterwards only when requested, and then parent must not be null.
   */
  @NonNull
  public static DialogQualityCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quality_check_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btnDelete, btnRetake, closeBtn, ivPopupImage. For example, if only
   * closeBtn is absent, the first two succeed and the exception names closeBtn.
   */
  @NonNull
  public static DialogQualityCheckImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      MaterialButton btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      ImageView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      return new DialogQualityCheckImageBinding((LinearLayout) rootView, btnDelete, btnRetake,
          closeBtn, ivPopupImage);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
