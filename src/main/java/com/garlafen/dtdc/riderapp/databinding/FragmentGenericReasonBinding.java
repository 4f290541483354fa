/*
 * Wraps the views of the fragment_generic_reason layout so callers reach each one through a typed
 * final field instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds every required child by id, wraps the included toolbar in its own
 * ToolbarBinding, and passes all of them to the private constructor. bind throws as soon as one
 * required view is absent, so any instance that exists holds a non-null reference in every field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Instances come only from inflate or bind, since the constructor is private, and every field is
 * final, so it is set once and never reassigned.
 */
public final class FragmentGenericReasonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout deliveredReasonHeader;

  @NonNull
  public final TextView pickupTaskNum;

  /**
   * Refers to the same object as the root view, not a separate child, because bind assigns it from
   * the cast root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlSelectReasonMainLayout;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvSelectReasons;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvTitle;

  private FragmentGenericReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnNext,
      @NonNull LinearLayout deliveredReasonHeader, @NonNull TextView pickupTaskNum,
      @NonNull RelativeLayout rlSelectReasonMainLayout, @NonNull RecyclerView rvReasons,
      @NonNull TextView tvSelectReasons, @NonNull TextView tvServiceType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnNext = btnNext;
    this.deliveredReasonHeader = deliveredReasonHeader;
    this.pickupTaskNum = pickupTaskNum;
    this.rlSelectReasonMainLayout = rlSelectReasonMainLayout;
    this.rvReasons = rvReasons;
    this.tvSelectReasons = tvSelectReasons;
    this.tvServiceType = tvServiceType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout
    // parameters from parent while leaving attachment to the next step. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_generic_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericReasonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so breaking out of this block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is stored as its nested binding rather than as the raw view, and this runs
      // only after the null check above.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.delivered_reason_header;
      LinearLayout deliveredReasonHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveredReasonHeader == null) {
        break missingId;
      }
      id = R.id.pickup_task_num;
      TextView pickupTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (pickupTaskNum == null) {
        break missingId;
      }
      // Unlike the other children this one is not searched for; the root itself is reused, and the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlSelectReasonMainLayout = (RelativeLayout) rootView;
      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }
      id = R.id.tv_select_reasons;
      TextView tvSelectReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReasons == null) {
        break missingId;
      }
      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentGenericReasonBinding((RelativeLayout) rootView, binding_appToolbar,
          btnNext, deliveredReasonHeader, pickupTaskNum, rlSelectReasonMainLayout, rvReasons,
          tvSelectReasons, tvServiceType, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_next is absent, the message ends with its full resource name in
    // package:id/btn_next form, and none of the later lookups run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
