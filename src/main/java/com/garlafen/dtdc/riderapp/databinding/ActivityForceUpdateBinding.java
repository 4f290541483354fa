/*
 * Binds the force-update screen's layout to typed fields, so callers reach its two buttons and
 * four text views without their own lookups. inflate builds the view tree and hands it to bind,
 * which either returns a fully filled binding or throws. Every field is final and is set once in
 * the private constructor, and only bind calls that constructor.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityForceUpdateBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btForceUpdatePrimary;

  @NonNull
  public final Button btForceUpdateSecondary;

  @NonNull
  public final TextView ivForceUpdateRefresh;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvForceUpdateErrorMessage;

  @NonNull
  public final AppCompatTextView tvLatestAvailableVersion;

  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btForceUpdatePrimary, @NonNull Button btForceUpdateSecondary,
      @NonNull TextView ivForceUpdateRefresh, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull AppCompatTextView tvForceUpdateErrorMessage,
      @NonNull AppCompatTextView tvLatestAvailableVersion) {
    this.rootView = rootView;
    this.btForceUpdatePrimary = btForceUpdatePrimary;
    this.btForceUpdateSecondary = btForceUpdateSecondary;
    this.ivForceUpdateRefresh = ivForceUpdateRefresh;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvForceUpdateErrorMessage = tvForceUpdateErrorMessage;
    this.tvLatestAvailableVersion = tvLatestAvailableVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params while
    // still returning this layout's own root rather than the parent. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it, so only
    // a complete set of views reaches the return inside.
    missingId: {
      id = R.id.bt_force_update_primary;
      // The variable's declared type fixes the cast of the generic result, so a view of another
      // class under this id fails with ClassCastException instead of being reported as missing.
      Button btForceUpdatePrimary = ViewBindings.findChildViewById(rootView, id);
      if (btForceUpdatePrimary == null) {
        break missingId;
      }

      id = R.id.bt_force_update_secondary;
      Button btForceUpdateSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btForceUpdateSecondary == null) {
        break missingId;
      }

      id = R.id.iv_force_update_refresh;
      TextView ivForceUpdateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivForceUpdateRefresh == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_force_update_error_message;
      AppCompatTextView tvForceUpdateErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvForceUpdateErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_latest_available_version;
      AppCompatTextView tvLatestAvailableVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestAvailableVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top view has another type throws
      // ClassCastException here.
      return new ActivityForceUpdateBinding((LinearLayout) rootView, btForceUpdatePrimary,
          btForceUpdateSecondary, ivForceUpdateRefresh, tvCurrentVersion,
          tvForceUpdateErrorMessage, tvLatestAvailableVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/tv_current_version, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
