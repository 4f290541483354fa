/*
 * Exposes the views of the fragment_rider_profile layout as typed final fields: two buttons,
 * several labels, inner layouts and a divider. inflate creates the tree and defers to bind. bind
 * looks up ten children by id in declaration order, takes the root itself as one more field, and
 * either returns a complete instance or throws naming the first id not found. No field can be null
 * once construction succeeds.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentRiderProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangePassword;

  @NonNull
  public final Button btUpdatePhone;

  @NonNull
  public final LinearLayout llProfileData;

  /**
   * This is the root view itself, taken by a cast in bind, so it and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rlRiderProfileFullLayout;

  /**
   * This field is a plain RelativeLayout found by id, with no nested binding built over it.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlUpdateProfileTxt;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  /**
   * It is typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vvDevider;

  private FragmentRiderProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChangePassword, @NonNull Button btUpdatePhone,
      @NonNull LinearLayout llProfileData, @NonNull RelativeLayout rlRiderProfileFullLayout,
      @NonNull RelativeLayout rlToolBar, @NonNull RelativeLayout rlUpdateProfileTxt,
      @NonNull TextView tvHubName, @NonNull TextView tvOrgName, @NonNull TextView tvWelcomeName,
      @NonNull TextView tvWorkerId, @NonNull View vvDevider) {
    this.rootView = rootView;
    this.btChangePassword = btChangePassword;
    this.btUpdatePhone = btUpdatePhone;
    this.llProfileData = llProfileData;
    this.rlRiderProfileFullLayout = rlRiderProfileFullLayout;
    this.rlToolBar = rlToolBar;
    this.rlUpdateProfileTxt = rlUpdateProfileTxt;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDevider = vvDevider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is attached by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_rider_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bt_change_password;
      // findChildViewById infers its return type from this variable. A view with this id that is
      // not a Button therefore fails with a ClassCastException here, not with the missing-view
      // error.
      Button btChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btChangePassword == null) {
        break missingId;
      }

      id = R.id.bt_update_phone;
      Button btUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (btUpdatePhone == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      // The cast runs after three lookups. A root that is not a RelativeLayout is caught here only
      // if those three children exist.
      RelativeLayout rlRiderProfileFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.rl_update_profile_txt;
      RelativeLayout rlUpdateProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateProfileTxt == null) {
        break missingId;
      }

      id = R.id.tv_hub_name;
      TextView tvHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      id = R.id.tv_worker_id;
      TextView tvWorkerId = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerId == null) {
        break missingId;
      }

      // This is the last lookup, and it is checked even though the divider is only a plain View.
      // It is still required like the others.
      id = R.id.vv_devider;
      View vvDevider = ViewBindings.findChildViewById(rootView, id);
      if (vvDevider == null) {
        break missingId;
      }

      // The root is cast once more for the private root field, which is the same object as
      // rlRiderProfileFullLayout.
      return new FragmentRiderProfileBinding((RelativeLayout) rootView, btChangePassword,
          btUpdatePhone, llProfileData, rlRiderProfileFullLayout, rlToolBar, rlUpdateProfileTxt,
          tvHubName, tvOrgName, tvWelcomeName, tvWorkerId, vvDevider);
    }
    // id still holds the first failed lookup. For example, if tv_org_name and tv_worker_id are
    // both missing, only tv_org_name is named because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
