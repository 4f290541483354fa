/*
 * Binds the views of the item_scanned_cn_loading layout to typed final fields: a LinearLayout root
 * holding an ImageView and two TextViews. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root to bind directly. bind checks every
 * required child before calling the private constructor. A returned instance therefore never holds
 * a null field, and a layout lacking a child fails when bound rather than on first use.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemScannedCnLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddConsignmentOptions;

  /**
   * Not a separate child: bind fills this with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvAdhocView;

  @NonNull
  public final TextView tvReferenceNum;

  private ItemScannedCnLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddConsignmentOptions,
      @NonNull LinearLayout rvPickupConsignmentItemParentLayout, @NonNull TextView tvAdhocView,
      @NonNull TextView tvReferenceNum) {
    this.rootView = rootView;
    this.ivAddConsignmentOptions = ivAddConsignmentOptions;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvAdhocView = tvAdhocView;
    this.tvReferenceNum = tvReferenceNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedCnLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedCnLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the inflater can take
    // layout params from parent while the returned view stays the item root. The addView below
    // then does the attaching, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_scanned_cn_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedCnLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_add_consignment_options;
      // The generic lookup is cast at this assignment. A child with this id but another view type
      // throws ClassCastException instead of breaking out.
      ImageView ivAddConsignmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivAddConsignmentOptions == null) {
        break missingId;
      }

      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = R.id.tvAdhocView;
      TextView tvAdhocView = ViewBindings.findChildViewById(rootView, id);
      if (tvAdhocView == null) {
        break missingId;
      }

      id = R.id.tvReferenceNum;
      TextView tvReferenceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNum == null) {
        break missingId;
      }

      return new ItemScannedCnLoadingBinding((LinearLayout) rootView, ivAddConsignmentOptions,
          rvPickupConsignmentItemParentLayout, tvAdhocView, tvReferenceNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
