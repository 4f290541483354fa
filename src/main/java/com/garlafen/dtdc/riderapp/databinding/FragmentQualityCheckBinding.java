/*
 * Holds typed references to the views of the fragment_quality_check layout, so callers use fields
 * instead of repeated id lookups. Either inflate method inflates the layout and hands the new tree
 * to bind. bind looks up each required child by id, stops at the first one missing, wraps the
 * toolbar child in its own ToolbarBinding and builds the instance. Every field is fixed once bind
 * returns, and getRoot gives back the top RelativeLayout.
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

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentQualityCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmitQc;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final LinearLayout llBaseView;

  /**
   * This is the same object as the root view, because bind takes it by casting the root rather
   * than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final RecyclerView rvQCView;

  /**
   * The toolbar_holder view is wrapped in its own binding, so its children are reached through
   * this nested object.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeaderQc;

  private FragmentQualityCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmitQc, @NonNull MaterialTextView emptyView,
      @NonNull LinearLayout llBaseView, @NonNull RelativeLayout rlOtpVerifyFullLayout,
      @NonNull RecyclerView rvQCView, @NonNull ToolbarBinding toolbarHolder,
      @NonNull View topDivider, @NonNull TextView tvHeaderQc) {
    this.rootView = rootView;
    this.btnSubmitQc = btnSubmitQc;
    this.emptyView = emptyView;
    this.llBaseView = llBaseView;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.rvQCView = rvQCView;
    this.toolbarHolder = toolbarHolder;
    this.topDivider = topDivider;
    this.tvHeaderQc = tvHeaderQc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent until some
    // container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching nothing here lets the inflater build layout params from
    // that parent. Attaching is done by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_quality_check, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since the view is added straight to
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_submit_qc;
      Button btnSubmitQc = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQc == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.llBaseView;
      LinearLayout llBaseView = ViewBindings.findChildViewById(rootView, id);
      if (llBaseView == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not a RelativeLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.rvQCView;
      RecyclerView rvQCView = ViewBindings.findChildViewById(rootView, id);
      if (rvQCView == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The toolbar child is bound only after it is found, so a missing toolbar_holder reports its
      // own id before ToolbarBinding.bind runs.
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header_qc;
      TextView tvHeaderQc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderQc == null) {
        break missingId;
      }

      return new FragmentQualityCheckBinding((RelativeLayout) rootView, btnSubmitQc, emptyView,
          llBaseView, rlOtpVerifyFullLayout, rvQCView, binding_toolbarHolder, topDivider,
          tvHeaderQc);
    }
    // id still holds the lookup that failed, and only the first missing view in lookup order is
    // reported. For example, if only tv_header_qc is absent, the message ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
