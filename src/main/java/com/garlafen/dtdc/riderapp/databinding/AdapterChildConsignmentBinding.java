/*
 * Binds the adapter_child_consignment layout: a LinearLayout root, also exposed as
 * rlAppVersionParent, plus two required TextViews. inflate passes the tree to bind. bind takes the
 * root by cast, searches for tv_parent_name and then tv_version_name, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class AdapterChildConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot; bind assigns it by a cast, not a search.
   */
  @NonNull
  public final LinearLayout rlAppVersionParent;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvVersionName;

  private AdapterChildConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlAppVersionParent, @NonNull TextView tvParentName,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvParentName = tvParentName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChildConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the root take that parent's layout params
   * without being added to it.
   */
  @NonNull
  public static AdapterChildConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_child_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChildConsignmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout rlAppVersionParent = (LinearLayout) rootView;

      // tv_parent_name is checked before tv_version_name, so when both are absent the message
      // names tv_parent_name.
      id = R.id.tv_parent_name;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new AdapterChildConsignmentBinding((LinearLayout) rootView, rlAppVersionParent,
          tvParentName, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
