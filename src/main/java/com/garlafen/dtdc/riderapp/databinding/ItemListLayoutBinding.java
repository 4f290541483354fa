/*
 * Binds the item_list_layout layout: a RelativeLayout root holding a checkbox, an image, a
 * LinearLayout for the task type and nested RelativeLayouts. The inflate methods end in bind,
 * which finds eight children by ID in order, throws a NullPointerException naming the first one
 * absent, and otherwise builds the binding. The root doubles as rlGenericElementLayout, so that
 * field and getRoot return the same view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AppCompatCheckBox rather than a plain CheckBox. If a different widget sat under this ID,
   * the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llTaskType;

  /**
   * rlGeneric, rlGenericElementLayout and rlGenericLayout are three fields, but only rlGeneric and
   * rlGenericLayout are searched for; rlGenericElementLayout is the root.
   */
  @NonNull
  public final RelativeLayout rlGeneric;

  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final RelativeLayout rlGenericLayout;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvPickupType;

  @NonNull
  public final TextView tvTaskType;

  private ItemListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlGeneric,
      @NonNull RelativeLayout rlGenericElementLayout, @NonNull RelativeLayout rlGenericLayout,
      @NonNull TextView tvGenericElement, @NonNull TextView tvPickupType,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llTaskType = llTaskType;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.rlGenericLayout = rlGenericLayout;
    this.tvGenericElement = tvGenericElement;
    this.tvPickupType = tvPickupType;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false during inflation, so bind receives the RelativeLayout root. An
   * attachToParent of true then needs a non-null parent for addView.
   */
  @NonNull
  public static ItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.iv_cod_imageView;
      ImageView ivCodImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivCodImageView == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.rl_generic;
      RelativeLayout rlGeneric = ViewBindings.findChildViewById(rootView, id);
      if (rlGeneric == null) {
        break missingId;
      }

      // The root is taken as it is, because a search limited to descendants cannot find its ID.
      // This line leaves id untouched, and the next lookup sets id before its own check.
      RelativeLayout rlGenericElementLayout = (RelativeLayout) rootView;

      id = R.id.rl_generic_layout;
      RelativeLayout rlGenericLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGenericLayout == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElement == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupType == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The ten arguments map one-to-one to the fields. The RelativeLayout cast here and the one
      // for rlGenericElementLayout refer to a single object.
      return new ItemListLayoutBinding((RelativeLayout) rootView, cbGenericElement, ivCodImageView,
          llTaskType, rlGeneric, rlGenericElementLayout, rlGenericLayout, tvGenericElement,
          tvPickupType, tvTaskType);
    }
    // Reports the first missing ID in lookup order. For example, if rl_generic and tv_task_type
    // were both absent, only rl_generic would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
