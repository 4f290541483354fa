/*
 * Wraps the outstation_drs_header layout so callers reach its select-all checkbox, two labels and
 * two relative layouts through typed final fields. Either inflate overload builds the view tree
 * and hands it to bind, which resolves every required child by ID, throws if one is absent, and
 * only then calls the private constructor. The root LinearLayout is held twice, as rootView for
 * getRoot and as llOutstationDrsHeader.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class OutstationDrsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  /**
   * Set in bind from the root view itself rather than a child lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llOutstationDrsHeader;

  @NonNull
  public final RelativeLayout rlCheckBox;

  @NonNull
  public final RelativeLayout rlSelectAllLayout;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectAllCount;

  private OutstationDrsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull LinearLayout llOutstationDrsHeader,
      @NonNull RelativeLayout rlCheckBox, @NonNull RelativeLayout rlSelectAllLayout,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.llOutstationDrsHeader = llOutstationDrsHeader;
    this.rlCheckBox = rlCheckBox;
    this.rlSelectAllLayout = rlSelectAllLayout;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectAllCount = tvSelectAllCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutstationDrsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutstationDrsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is always the inflated
    // root; the parent is passed only so the root's layout params are built for it, and a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.outstation_drs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutstationDrsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed,
    // so the code after the block can name the first missing view without one branch per view.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout llOutstationDrsHeader = (LinearLayout) rootView;

      id = R.id.rl_check_box;
      RelativeLayout rlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckBox == null) {
        break missingId;
      }

      id = R.id.rl_select_all_layout;
      RelativeLayout rlSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_all_count;
      TextView tvSelectAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllCount == null) {
        break missingId;
      }

      return new OutstationDrsHeaderBinding((LinearLayout) rootView, cbSelectAll,
          llOutstationDrsHeader, rlCheckBox, rlSelectAllLayout, tvSelectAll, tvSelectAllCount);
    }
    // For example, if cb_select_all is found but rl_check_box is not, id equals R.id.rl_check_box
    // and the message ends with that resource's package:id/rl_check_box name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
