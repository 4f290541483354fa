/*
 * Binds the image-preview screen's layout: a nested toolbar binding, a save button, two relative
 * layouts and a recycler view, plus the root itself exposed under a second name. bind resolves the
 * views in order and either builds the binding or throws, naming the first id it could not find.
 * inflate feeds freshly inflated views into bind.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSaveImages;

  /**
   * This is the same object as rootView. bind takes it from the root instead of searching for it,
   * so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout fragmentImagePreviewActivity;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final RelativeLayout rlSignatureRelative;

  @NonNull
  public final RecyclerView rvSelectedImages;

  private ActivityImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnSaveImages,
      @NonNull LinearLayout fragmentImagePreviewActivity, @NonNull RelativeLayout rlSignature,
      @NonNull RelativeLayout rlSignatureRelative, @NonNull RecyclerView rvSelectedImages) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSaveImages = btnSaveImages;
    this.fragmentImagePreviewActivity = fragmentImagePreviewActivity;
    this.rlSignature = rlSignature;
    this.rlSignatureRelative = rlSignatureRelative;
    this.rvSelectedImages = rvSelectedImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing attach false keeps the returned view as the layout's root
    // and still applies the parent's layout params. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Found as a plain View and wrapped by ToolbarBinding.bind, which checks the toolbar
      // layout's own children and may throw its own missing-view error before the later lookups
      // run.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_Save_images;
      Button btnSaveImages = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImages == null) {
        break missingId;
      }

      // No lookup or null check is needed, because this field is the root itself cast to
      // LinearLayout.
      LinearLayout fragmentImagePreviewActivity = (LinearLayout) rootView;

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

      id = R.id.rv_selected_images;
      RecyclerView rvSelectedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImages == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once here for rootView and once above for
      // fragmentImagePreviewActivity; both fields refer to the same view.
      return new ActivityImagePreviewBinding((LinearLayout) rootView, binding_appToolbar,
          btnSaveImages, fragmentImagePreviewActivity, rlSignature, rlSignatureRelative,
          rvSelectedImages);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
