/*
 * Exposes the views of the R.layout.generic_list_element_mark_layout row as typed final fields: a
 * checkbox, an image, a task-type LinearLayout, three RelativeLayouts and three text views. Both
 * inflate overloads inflate the layout detached and pass its root to bind; bind can also be used
 * on a root inflated elsewhere. bind finds eight children by id in a fixed order and takes the
 * ninth, rlGenericElementLayout, from the root itself. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, and no binding is built.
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

public final class GenericListElementMarkLayoutBinding implements ViewBinding {
  /**
   * The row's top view, which is also the object stored in rlGenericElementLayout; both fields
   * refer to the same view.
   */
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
   * Set from rootView itself rather than from a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final RelativeLayout rlGenericLayout;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvRtoType;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so bind is the only way to create an instance, and it guarantees every argument is
   * non-null.
   */
  private GenericListElementMarkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlGeneric,
      @NonNull RelativeLayout rlGenericElementLayout, @NonNull RelativeLayout rlGenericLayout,
      @NonNull TextView tvGenericElement, @NonNull TextView tvRtoType,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llTaskType = llTaskType;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.rlGenericLayout = rlGenericLayout;
    this.tvGenericElement = tvGenericElement;
    this.tvRtoType = tvRtoType;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root that bind needs; with true, it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.generic_list_element_mark_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementMarkLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // The eight id lookups and the single root cast run in field order; the first null lookup
    // exits this block early, skipping all later lookups.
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

      // findChildViewById matches only views below rootView, never rootView itself, so the row's
      // own container is taken by casting the root. Because id is not reassigned here, a later
      // failure still reports the correct child id.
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

      id = R.id.tv_rto_type;
      TextView tvRtoType = ViewBindings.findChildViewById(rootView, id);
      if (tvRtoType == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The RelativeLayout cast here repeats the earlier one on the same root, so a root of
      // another type would already have thrown at the rlGenericElementLayout step.
      return new GenericListElementMarkLayoutBinding((RelativeLayout) rootView, cbGenericElement,
          ivCodImageView, llTaskType, rlGeneric, rlGenericElementLayout, rlGenericLayout,
          tvGenericElement, tvRtoType, tvTaskType);
    }
    // Runs only on the early-exit path; id holds the id of the lookup that returned null, and
    // getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
