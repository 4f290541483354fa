/*
 * Wraps one inflated R.layout.generic_list_element_layout row, exposing its checkbox, image, two
 * RelativeLayout containers and two text views as typed final fields. The view tree comes from one
 * of the inflate overloads, which inflates the layout and passes its root to bind, or from a
 * direct bind call on a root inflated elsewhere. bind looks up six children one after another and
 * constructs the binding only when all six are non-null; otherwise it throws a
 * NullPointerException that names the first id it could not find. The root itself is kept
 * separately and returned by getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class GenericListElementLayoutBinding implements ViewBinding {
  /**
   * The top view of the row; bind casts the supplied root to RelativeLayout, so it must be of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView imgGenericElement;

  @NonNull
  public final RelativeLayout rlGeneric;

  /**
   * Unlike the mark layout, this container is found by id among the root's children, so it is a
   * separate view from rootView.
   */
  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final TextView tvGenericCounts;

  @NonNull
  public final TextView tvGenericElement;

  /**
   * Private constructor; bind is the only caller, and it passes only views it has checked for
   * null.
   */
  private GenericListElementLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView imgGenericElement,
      @NonNull RelativeLayout rlGeneric, @NonNull RelativeLayout rlGenericElementLayout,
      @NonNull TextView tvGenericCounts, @NonNull TextView tvGenericElement) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.imgGenericElement = imgGenericElement;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.tvGenericCounts = tvGenericCounts;
    this.tvGenericElement = tvGenericElement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that will add the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the layout root is returned, whatever attachToParent says;
    // attaching is handled separately so bind sees the row rather than the parent.
    View root = inflater.inflate(R.layout.generic_list_element_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // The six lookups run in field order, and the first null jumps past the constructor call with
    // id holding that view's id. For example, with only tv_generic_counts missing, the first four
    // lookups succeed and the error names tv_generic_counts.
    missingId: {
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.img_generic_element;
      ImageView imgGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (imgGenericElement == null) {
        break missingId;
      }

      id = R.id.rl_generic;
      RelativeLayout rlGeneric = ViewBindings.findChildViewById(rootView, id);
      if (rlGeneric == null) {
        break missingId;
      }

      id = R.id.rl_generic_element_layout;
      RelativeLayout rlGenericElementLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGenericElementLayout == null) {
        break missingId;
      }

      id = R.id.tv_generic_counts;
      TextView tvGenericCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericCounts == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElement == null) {
        break missingId;
      }

      return new GenericListElementLayoutBinding((RelativeLayout) rootView, cbGenericElement,
          imgGenericElement, rlGeneric, rlGenericElementLayout, tvGenericCounts, tvGenericElement);
    }
    // getResourceName renders the id as package:type/name, giving the exception a readable view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
