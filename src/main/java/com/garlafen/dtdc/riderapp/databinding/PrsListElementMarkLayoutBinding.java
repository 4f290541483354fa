/*
 * Gives typed access to the views of the prs_list_element_mark_layout resource, whose root is a
 * RelativeLayout. inflate builds the tree and passes the root to bind. bind resolves fourteen
 * required children by id one after another and reports the first that is absent. The fifteenth
 * field, rlGenericElementLayout, is the root itself, set by cast between the rl_generic and
 * rl_generic_layout lookups. All fields are final and fixed once the private constructor runs, so
 * a binding always refers to one inflated tree.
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

public final class PrsListElementMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final RelativeLayout rlGeneric;

  /**
   * Same object as rootView and getRoot(). It is assigned by casting the root, not by an id
   * lookup, so the missing-id error never names it.
   */
  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final RelativeLayout rlGenericLayout;

  @NonNull
  public final TextView tagFuture;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvForwardType;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvGenericElementText2;

  @NonNull
  public final TextView tvPickupType;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvReverseType;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * view.
   */
  private PrsListElementMarkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlGeneric,
      @NonNull RelativeLayout rlGenericElementLayout, @NonNull RelativeLayout rlGenericLayout,
      @NonNull TextView tagFuture, @NonNull TextView tvAddress, @NonNull TextView tvForwardType,
      @NonNull TextView tvGenericElement, @NonNull TextView tvGenericElementText2,
      @NonNull TextView tvPickupType, @NonNull TextView tvPincode,
      @NonNull TextView tvReverseType, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llTaskType = llTaskType;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.rlGenericLayout = rlGenericLayout;
    this.tagFuture = tagFuture;
    this.tvAddress = tvAddress;
    this.tvForwardType = tvForwardType;
    this.tvGenericElement = tvGenericElement;
    this.tvGenericElementText2 = tvGenericElementText2;
    this.tvPickupType = tvPickupType;
    this.tvPincode = tvPincode;
    this.tvReverseType = tvReverseType;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrsListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached. The caller adds getRoot() to a container itself, and the root's
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrsListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row's own root, which bind needs, rather
    // than parent. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.prs_list_element_mark_layout, parent, false);
    // This branch needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrsListElementMarkLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first absent view. If both iv_cod_imageView
      // and tv_pincode are missing, only iv_cod_imageView is reported.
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

      // Because this cast sits mid-sequence, a root that is not a RelativeLayout gives the
      // missing-id error if any of the first four lookups fails. Otherwise it throws
      // ClassCastException here, before rl_generic_layout is looked up.
      RelativeLayout rlGenericElementLayout = (RelativeLayout) rootView;

      id = R.id.rl_generic_layout;
      RelativeLayout rlGenericLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGenericLayout == null) {
        break missingId;
      }

      id = R.id.tagFuture;
      TextView tagFuture = ViewBindings.findChildViewById(rootView, id);
      if (tagFuture == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_forward_type;
      TextView tvForwardType = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardType == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElement == null) {
        break missingId;
      }

      id = R.id.tv_generic_element_text2;
      TextView tvGenericElementText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElementText2 == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupType == null) {
        break missingId;
      }

      id = R.id.tv_pincode;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tv_reverse_type;
      TextView tvReverseType = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseType == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // By this point the cast above has already succeeded, so this one cannot fail. Each of the
      // fourteen looked-up locals is non-null.
      return new PrsListElementMarkLayoutBinding((RelativeLayout) rootView, cbGenericElement,
          ivCodImageView, llTaskType, rlGeneric, rlGenericElementLayout, rlGenericLayout, tagFuture,
          tvAddress, tvForwardType, tvGenericElement, tvGenericElementText2, tvPickupType,
          tvPincode, tvReverseType, tvTaskType);
    }
    // Resolves the failing int id to its package:type/entry name. A missing tv_task_type, the last
    // one checked, yields a message ending in id/tv_task_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
