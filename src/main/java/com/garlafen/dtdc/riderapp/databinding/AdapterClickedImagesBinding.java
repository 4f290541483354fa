/*
 * Binds the adapter_clicked_images layout, whose CardView root is also exposed as mainModelView.
 * inflate defers to bind. bind looks up five descendants in order, takes the root by cast between
 * the third and fourth lookups, and throws a NullPointerException naming the first id without a
 * match.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class AdapterClickedImagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Typed as TextView despite the iv prefix. The layout's view under ivDeleteImage must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException; the same holds
   * for ivPopupImage.
   */
  @NonNull
  public final TextView ivDeleteImage;

  @NonNull
  public final TextView ivPopupImage;

  /**
   * The root itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView mainModelView;

  /**
   * A CoordinatorLayout nested inside the card, found by search like the other children.
   */
  @NonNull
  public final CoordinatorLayout viewOfImage;

  @NonNull
  public final TextView viewOfImageCamera;

  private AdapterClickedImagesBinding(@NonNull CardView rootView, @NonNull ImageView imageView1,
      @NonNull TextView ivDeleteImage, @NonNull TextView ivPopupImage,
      @NonNull CardView mainModelView, @NonNull CoordinatorLayout viewOfImage,
      @NonNull TextView viewOfImageCamera) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivDeleteImage = ivDeleteImage;
    this.ivPopupImage = ivPopupImage;
    this.mainModelView = mainModelView;
    this.viewOfImage = viewOfImage;
    this.viewOfImageCamera = viewOfImageCamera;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClickedImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClickedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_clicked_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClickedImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Five searches run in order: if imageView1 is present but both ivPopupImage and viewOfImage
    // are missing, the message names ivPopupImage.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivDeleteImage;
      TextView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      TextView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      // The root is cast here, after three lookups, so a wrong root class surfaces only when
      // imageView1, ivDeleteImage and ivPopupImage all exist.
      CardView mainModelView = (CardView) rootView;

      id = R.id.viewOfImage;
      CoordinatorLayout viewOfImage = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImage == null) {
        break missingId;
      }

      id = R.id.viewOfImageCamera;
      TextView viewOfImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImageCamera == null) {
        break missingId;
      }

      return new AdapterClickedImagesBinding((CardView) rootView, imageView1, ivDeleteImage,
          ivPopupImage, mainModelView, viewOfImage, viewOfImageCamera);
    }
    // getResourceName gives package:type/entry for the failing id, which the message below
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
