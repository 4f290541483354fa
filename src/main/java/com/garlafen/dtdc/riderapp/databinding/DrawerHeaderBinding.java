/*
 * Binds the drawer_header layout: a RelativeLayout root, a logo ImageView, two LinearLayouts, a
 * nested RelativeLayout and five TextViews for app code, app version, rider employee id, hub name
 * and rider name. Both inflate methods feed bind. bind looks up nine children by id and also
 * exposes the root a second time through its own field. A missing child ends the lookups with a
 * NullPointerException naming that id, and a root that is not a RelativeLayout fails with a
 * ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DrawerHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as prlDrawerHeader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrawerOrgLogo;

  @NonNull
  public final LinearLayout llAppVersionDetails;

  @NonNull
  public final LinearLayout llDrawerHeaderHolder;

  /**
   * Not looked up: bind assigns it from the root itself, so it is the same object as rootView and
   * getRoot(), and any change made through it applies to the whole header.
   */
  @NonNull
  public final RelativeLayout prlDrawerHeader;

  @NonNull
  public final RelativeLayout rlHeaderBase;

  @NonNull
  public final TextView tvDrawerHeaderAppCode;

  @NonNull
  public final TextView tvDrawerHeaderAppVersion;

  @NonNull
  public final TextView tvDrawerHeaderRiderEmpId;

  @NonNull
  public final TextView tvDrawerHeaderRiderHubName;

  @NonNull
  public final TextView tvDrawerHeaderRiderName;

  /**
   * Private, so every instance comes from bind with all eleven arguments non-null.
   */
  private DrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDrawerOrgLogo, @NonNull LinearLayout llAppVersionDetails,
      @NonNull LinearLayout llDrawerHeaderHolder, @NonNull RelativeLayout prlDrawerHeader,
      @NonNull RelativeLayout rlHeaderBase, @NonNull TextView tvDrawerHeaderAppCode,
      @NonNull TextView tvDrawerHeaderAppVersion, @NonNull TextView tvDrawerHeaderRiderEmpId,
      @NonNull TextView tvDrawerHeaderRiderHubName, @NonNull TextView tvDrawerHeaderRiderName) {
    this.rootView = rootView;
    this.ivDrawerOrgLogo = ivDrawerOrgLogo;
    this.llAppVersionDetails = llAppVersionDetails;
    this.llDrawerHeaderHolder = llDrawerHeaderHolder;
    this.prlDrawerHeader = prlDrawerHeader;
    this.rlHeaderBase = rlHeaderBase;
    this.tvDrawerHeaderAppCode = tvDrawerHeaderAppCode;
    this.tvDrawerHeaderAppVersion = tvDrawerHeaderAppVersion;
    this.tvDrawerHeaderRiderEmpId = tvDrawerHeaderRiderEmpId;
    this.tvDrawerHeaderRiderHubName = tvDrawerHeaderRiderHubName;
    this.tvDrawerHeaderRiderName = tvDrawerHeaderRiderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the header's own RelativeLayout; with true, bind
    // would receive the parent and its cast would fail.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A break leaves id at the first missing view. For example, if tv_drawer_header_app_version is
    // absent, the rider emp id, hub name and rider name lookups never run, and the message names
    // tv_drawer_header_app_version.
    missingId: {
      id = R.id.iv_drawer_org_logo;
      ImageView ivDrawerOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_app_version_details;
      LinearLayout llAppVersionDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionDetails == null) {
        break missingId;
      }

      id = R.id.ll_drawer_header_holder;
      LinearLayout llDrawerHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerHeaderHolder == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, since findChildViewById searches only below
      // the root. Because the cast comes before rl_header_base and the TextView lookups, a root of
      // the wrong type throws a ClassCastException here even if later children are also missing.
      RelativeLayout prlDrawerHeader = (RelativeLayout) rootView;

      id = R.id.rl_header_base;
      RelativeLayout rlHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderBase == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_app_code;
      TextView tvDrawerHeaderAppCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderAppCode == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_app_version;
      TextView tvDrawerHeaderAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_rider_emp_id;
      TextView tvDrawerHeaderRiderEmpId = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderRiderEmpId == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_rider_hub_name;
      TextView tvDrawerHeaderRiderHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderRiderHubName == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_rider_name;
      TextView tvDrawerHeaderRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderRiderName == null) {
        break missingId;
      }

      // rootView and prlDrawerHeader are passed as the same object, so both fields refer to one
      // view.
      return new DrawerHeaderBinding((RelativeLayout) rootView, ivDrawerOrgLogo, llAppVersionDetails,
          llDrawerHeaderHolder, prlDrawerHeader, rlHeaderBase, tvDrawerHeaderAppCode,
          tvDrawerHeaderAppVersion, tvDrawerHeaderRiderEmpId, tvDrawerHeaderRiderHubName,
          tvDrawerHeaderRiderName);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
