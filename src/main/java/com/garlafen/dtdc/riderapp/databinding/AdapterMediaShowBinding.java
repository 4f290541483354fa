/*
 * Holds the views of adapter_media_show: a CardView root with three ImageViews and a
 * CoordinatorLayout found beneath it. The inflate overloads turn the layout into views and pass
 * the root to bind. bind looks up each child by id in a fixed order and throws at the first absent
 * one, so a returned binding has every field set. mainModelView is the root itself.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class AdapterMediaShowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivPopupImage;

  @NonNull
  public final CardView mainModelView;

  @NonNull
  public final CoordinatorLayout viewOfImage;

  @NonNull
  public final ImageView viewOfImageCamera;

  private AdapterMediaShowBinding(@NonNull CardView rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivPopupImage, @NonNull CardView mainModelView,
      @NonNull CoordinatorLayout viewOfImage, @NonNull ImageView viewOfImageCamera) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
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
  public static AdapterMediaShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets a non-null parent provide layout params without
    // the inflater attaching the root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.adapter_media_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so when a null result breaks out of this block, id names
    // the first view that was not found. For example, if imageView1 is found but ivPopupImage is
    // not, the message carries the resource name of R.id.ivPopupImage.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      ImageView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      // mainModelView is the root, not a child, so it needs no lookup and never breaks out. A root
      // of another type fails here with a ClassCastException rather than the message below.
      CardView mainModelView = (CardView) rootView;

      id = R.id.viewOfImage;
      CoordinatorLayout viewOfImage = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImage == null) {
        break missingId;
      }

      id = R.id.viewOfImageCamera;
      ImageView viewOfImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImageCamera == null) {
        break missingId;
      }

      return new AdapterMediaShowBinding((CardView) rootView, imageView1, ivPopupImage,
          mainModelView, viewOfImage, viewOfImageCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
