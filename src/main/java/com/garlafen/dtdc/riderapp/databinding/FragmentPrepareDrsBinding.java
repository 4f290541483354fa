/*
 * Binds the fragment_prepare_drs layout, whose RelativeLayout root holds several views: a header
 * include bound by PreparePrsHeaderBinding, a toolbar include, a RecyclerView, an empty-state
 * RelativeLayout, scan and done LinearLayouts, TextViews and two divider Views. inflate produces
 * the tree and passes it to bind. bind resolves each required child by id in declaration order,
 * wraps the two includes in their own bindings, and calls the private constructor only when every
 * lookup succeeded. The root is exposed twice, through getRoot and through rlPrepareDrsFullLayout,
 * and both point at the same RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPrepareDrsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding type is PreparePrsHeaderBinding, the same class FragmentPreparePrsBinding uses for
   * its header field.
   */
  @NonNull
  public final PreparePrsHeaderBinding inPrepareDrsHeading;

  @NonNull
  public final ImageView ivScanConsignment;

  @NonNull
  public final LinearLayout llPrepareDrsLowerButtonsScanDone;

  @NonNull
  public final LinearLayout llPrepareDrsLowerDone;

  @NonNull
  public final LinearLayout llPrepareDrsScan;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlPrepareDrsFullLayout;

  @NonNull
  public final RecyclerView rvPrepareDrsScreen;

  /**
   * Binding of the included toolbar layout found under id toolbar1.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvLowerButtonsDone;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPrepareDrsLastSync;

  @NonNull
  public final TextView tvScanConsignment;

  @NonNull
  public final View vPrepareDrsHeaderDivider;

  @NonNull
  public final View vPrepareDrsLowerButtonsDivider;

  /**
   * Takes sixteen references in the order bind passes them; the root appears both as rootView and
   * as rlPrepareDrsFullLayout.
   */
  private FragmentPrepareDrsBinding(@NonNull RelativeLayout rootView,
      @NonNull PreparePrsHeaderBinding inPrepareDrsHeading, @NonNull ImageView ivScanConsignment,
      @NonNull LinearLayout llPrepareDrsLowerButtonsScanDone,
      @NonNull LinearLayout llPrepareDrsLowerDone, @NonNull LinearLayout llPrepareDrsScan,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPrepareDrsFullLayout,
      @NonNull RecyclerView rvPrepareDrsScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvNodata,
      @NonNull TextView tvPrepareDrsLastSync, @NonNull TextView tvScanConsignment,
      @NonNull View vPrepareDrsHeaderDivider, @NonNull View vPrepareDrsLowerButtonsDivider) {
    this.rootView = rootView;
    this.inPrepareDrsHeading = inPrepareDrsHeading;
    this.ivScanConsignment = ivScanConsignment;
    this.llPrepareDrsLowerButtonsScanDone = llPrepareDrsLowerButtonsScanDone;
    this.llPrepareDrsLowerDone = llPrepareDrsLowerDone;
    this.llPrepareDrsScan = llPrepareDrsScan;
    this.rlEmptyView = rlEmptyView;
    this.rlPrepareDrsFullLayout = rlPrepareDrsFullLayout;
    this.rvPrepareDrsScreen = rvPrepareDrsScreen;
    this.toolbar1 = toolbar1;
    this.tvLowerButtonsDone = tvLowerButtonsDone;
    this.tvNodata = tvNodata;
    this.tvPrepareDrsLastSync = tvPrepareDrsLastSync;
    this.tvScanConsignment = tvScanConsignment;
    this.vPrepareDrsHeaderDivider = vPrepareDrsHeaderDivider;
    this.vPrepareDrsLowerButtonsDivider = vPrepareDrsLowerButtonsDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareDrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareDrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. With true, the inflater would return
    // parent instead, and the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.fragment_prepare_drs, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareDrsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.in_prepare_drs_heading;
      View inPrepareDrsHeading = ViewBindings.findChildViewById(rootView, id);
      if (inPrepareDrsHeading == null) {
        break missingId;
      }
      // The header include is wrapped right after its lookup; its inner views are reachable only
      // through this binding.
      PreparePrsHeaderBinding binding_inPrepareDrsHeading = PreparePrsHeaderBinding.bind(inPrepareDrsHeading);

      id = R.id.iv_scan_consignment;
      ImageView ivScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (ivScanConsignment == null) {
        break missingId;
      }

      id = R.id.ll_prepare_drs_lower_buttons_scan_done;
      LinearLayout llPrepareDrsLowerButtonsScanDone = ViewBindings.findChildViewById(rootView, id);
      if (llPrepareDrsLowerButtonsScanDone == null) {
        break missingId;
      }

      id = R.id.ll_prepare_drs_lower_done;
      LinearLayout llPrepareDrsLowerDone = ViewBindings.findChildViewById(rootView, id);
      if (llPrepareDrsLowerDone == null) {
        break missingId;
      }

      id = R.id.ll_prepare_drs_scan;
      LinearLayout llPrepareDrsScan = ViewBindings.findChildViewById(rootView, id);
      if (llPrepareDrsScan == null) {
        break missingId;
      }

      // rl_emptyView is also looked up by FragmentPreparePrsBinding, each under its own root.
      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is the full-layout view. id is left at
      // rl_emptyView, which has no effect because no break follows.
      RelativeLayout rlPrepareDrsFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_prepare_drs_screen;
      RecyclerView rvPrepareDrsScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvPrepareDrsScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as the header.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_lower_buttons_done;
      TextView tvLowerButtonsDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerButtonsDone == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_prepare_drs_last_sync;
      TextView tvPrepareDrsLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareDrsLastSync == null) {
        break missingId;
      }

      id = R.id.tv_scan_consignment;
      TextView tvScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConsignment == null) {
        break missingId;
      }

      id = R.id.v_prepare_drs_header_divider;
      View vPrepareDrsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPrepareDrsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.v_prepare_drs_lower_buttons_divider;
      View vPrepareDrsLowerButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPrepareDrsLowerButtonsDivider == null) {
        break missingId;
      }

      // Reached only after all fourteen id lookups succeeded, so no field is null.
      return new FragmentPrepareDrsBinding((RelativeLayout) rootView, binding_inPrepareDrsHeading,
          ivScanConsignment, llPrepareDrsLowerButtonsScanDone, llPrepareDrsLowerDone,
          llPrepareDrsScan, rlEmptyView, rlPrepareDrsFullLayout, rvPrepareDrsScreen,
          binding_toolbar1, tvLowerButtonsDone, tvNodata, tvPrepareDrsLastSync, tvScanConsignment,
          vPrepareDrsHeaderDivider, vPrepareDrsLowerButtonsDivider);
    }
    // id names the first missing view in lookup order. If both tv_nodata and tv_scan_consignment
    // were missing, only tv_nodata would be reported, as package:id/tv_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required child; nothing here recovers, so the exception
    // reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
