/*
 * Binds the adapter_quality_check layout: a CardView root over TextViews, a MaterialButton, two
 * ImageViews, a ConstraintLayout and a plain View. The inflate overloads build the view tree from
 * the layout. bind then resolves nine children by id in the order the fields are declared and
 * stops at the first absent one with an exception, so a returned binding never has a null field.
 * rlAppVersionParent is not a child: it is the root itself, the same object getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlafen.dtdc.riderapp.R;

public final class AdapterQualityCheckBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClickImage;

  @NonNull
  public final MaterialButton btnDeleteImage;

  @NonNull
  public final TextView btnViewRefImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final CardView rlAppVersionParent;

  @NonNull
  public final TextView tvPersonQC;

  @NonNull
  public final TextView tvReferenceNumberQC;

  /**
   * Typed as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View view11;

  private AdapterQualityCheckBinding(@NonNull CardView rootView, @NonNull TextView btnClickImage,
      @NonNull MaterialButton btnDeleteImage, @NonNull TextView btnViewRefImage,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout linearLayout4, @NonNull CardView rlAppVersionParent,
      @NonNull TextView tvPersonQC, @NonNull TextView tvReferenceNumberQC, @NonNull View view11) {
    this.rootView = rootView;
    this.btnClickImage = btnClickImage;
    this.btnDeleteImage = btnDeleteImage;
    this.btnViewRefImage = btnViewRefImage;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.linearLayout4 = linearLayout4;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvPersonQC = tvPersonQC;
    this.tvReferenceNumberQC = tvReferenceNumberQC;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQualityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQualityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. A parent, when given, only supplies layout params here. The
    // root is added to it only when attachToParent is true, which therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_quality_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQualityCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it holding the id of the first
    // view not found. Because the lookups run in the order below, if both imageView2 and
    // tvPersonQC were absent, only imageView2 would be reported.
    missingId: {
      id = R.id.btnClickImage;
      TextView btnClickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnClickImage == null) {
        break missingId;
      }

      id = R.id.btnDeleteImage;
      MaterialButton btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.btnViewRefImage;
      TextView btnViewRefImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRefImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so id is not updated and this step
      // never breaks out. The same CardView ends up in both rootView and rlAppVersionParent.
      CardView rlAppVersionParent = (CardView) rootView;

      id = R.id.tvPersonQC;
      TextView tvPersonQC = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonQC == null) {
        break missingId;
      }

      id = R.id.tvReferenceNumberQC;
      TextView tvReferenceNumberQC = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumberQC == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      return new AdapterQualityCheckBinding((CardView) rootView, btnClickImage, btnDeleteImage,
          btnViewRefImage, imageView, imageView2, linearLayout4, rlAppVersionParent, tvPersonQC,
          tvReferenceNumberQC, view11);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable view id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
