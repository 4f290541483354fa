/*
 * Gives typed access to the views of the fragment_select_multiple_images layout, whose root is a
 * LinearLayout. inflate creates the tree and calls bind. bind looks up five children by ID, wraps
 * the included toolbar in its own binding, and uses the root itself as one of the exposed fields.
 * The first child that cannot be found causes a NullPointerException that names its ID.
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

public final class FragmentSelectMultipleImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSaveImages;

  @NonNull
  public final LinearLayout fragmentSignatureParentLayout;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final RelativeLayout rlSignatureRelative;

  @NonNull
  public final RecyclerView rvSelectedImages;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * fragmentSignatureParentLayout.
   */
  private FragmentSelectMultipleImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnSaveImages,
      @NonNull LinearLayout fragmentSignatureParentLayout, @NonNull RelativeLayout rlSignature,
      @NonNull RelativeLayout rlSignatureRelative, @NonNull RecyclerView rvSelectedImages) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSaveImages = btnSaveImages;
    this.fragmentSignatureParentLayout = fragmentSignatureParentLayout;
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
  public static FragmentSelectMultipleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout root, not the parent, is returned; the root is added
    // separately below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_multiple_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMultipleImagesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed.
      id = R.id.app_toolbar;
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

      // This view is the root itself, so it is taken by a cast instead of a lookup and cannot
      // cause a break; the cast fails if the root is not a LinearLayout.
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

      id = R.id.rv_selected_images;
      RecyclerView rvSelectedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImages == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast on rootView matches the type that
      // getRoot returns.
      return new FragmentSelectMultipleImagesBinding((LinearLayout) rootView, binding_appToolbar,
          btnSaveImages, fragmentSignatureParentLayout, rlSignature, rlSignatureRelative,
          rvSelectedImages);
    }
    // This line runs only after a break and converts the stored numeric ID into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
