/*
 * Wraps the outstation DRS layout in typed fields, so callers get its list, scan and done
 * controls, empty-state views and two included sections without their own lookups. The two inflate
 * methods both funnel into bind, which can also be called on a root inflated elsewhere. bind
 * fetches the required views one after another in a fixed order. Included sections are found as
 * plain views and then handed to their own binding types, so callers see nested bindings rather
 * than raw views. If any lookup fails, bind stops at that view and throws, naming it.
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

public final class FragmentOutstationDrsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included heading section, built by passing the found view to
   * OutstationDrsHeaderBinding.bind.
   */
  @NonNull
  public final OutstationDrsHeaderBinding inOutstationDrsHeading;

  @NonNull
  public final ImageView ivScanConsignment;

  @NonNull
  public final LinearLayout llOutstationDrsLowerButtonsScanDone;

  @NonNull
  public final LinearLayout llOutstationDrsLowerDone;

  @NonNull
  public final LinearLayout llOutstationDrsScan;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlPrepareDrsFullLayout;

  @NonNull
  public final RecyclerView rvOutstationDrsScreen;

  /**
   * Nested binding for the included toolbar, built by passing the found view to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvLowerButtonsDone;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvScanConsignment;

  @NonNull
  public final View vOutstationDrsHeaderDivider;

  /**
   * Private, so instances come only from bind, after all required views have been found.
   */
  private FragmentOutstationDrsBinding(@NonNull RelativeLayout rootView,
      @NonNull OutstationDrsHeaderBinding inOutstationDrsHeading,
      @NonNull ImageView ivScanConsignment,
      @NonNull LinearLayout llOutstationDrsLowerButtonsScanDone,
      @NonNull LinearLayout llOutstationDrsLowerDone, @NonNull LinearLayout llOutstationDrsScan,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPrepareDrsFullLayout,
      @NonNull RecyclerView rvOutstationDrsScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvNodata,
      @NonNull TextView tvScanConsignment, @NonNull View vOutstationDrsHeaderDivider) {
    this.rootView = rootView;
    this.inOutstationDrsHeading = inOutstationDrsHeading;
    this.ivScanConsignment = ivScanConsignment;
    this.llOutstationDrsLowerButtonsScanDone = llOutstationDrsLowerButtonsScanDone;
    this.llOutstationDrsLowerDone = llOutstationDrsLowerDone;
    this.llOutstationDrsScan = llOutstationDrsScan;
    this.rlEmptyView = rlEmptyView;
    this.rlPrepareDrsFullLayout = rlPrepareDrsFullLayout;
    this.rvOutstationDrsScreen = rvOutstationDrsScreen;
    this.toolbar1 = toolbar1;
    this.tvLowerButtonsDone = tvLowerButtonsDone;
    this.tvNodata = tvNodata;
    this.tvScanConsignment = tvScanConsignment;
    this.vOutstationDrsHeaderDivider = vOutstationDrsHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutstationDrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutstationDrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, while the
    // parent still supplies its layout parameters; the addView below then attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.fragment_outstation_drs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutstationDrsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception below.
    int id;
    // Lookups run in a fixed order and the first absent view ends the block, so when several views
    // are missing only the earliest one in this sequence is reported. For example, with both
    // tv_nodata and toolbar1 absent, the message names toolbar1.
    missingId: {
      id = R.id.in_outstation_drs_heading;
      View inOutstationDrsHeading = ViewBindings.findChildViewById(rootView, id);
      if (inOutstationDrsHeading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever this nested bind does happens even if a
      // later view turns out to be missing.
      OutstationDrsHeaderBinding binding_inOutstationDrsHeading = OutstationDrsHeaderBinding.bind(inOutstationDrsHeading);

      id = R.id.iv_scan_consignment;
      ImageView ivScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (ivScanConsignment == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_lower_buttons_scan_done;
      LinearLayout llOutstationDrsLowerButtonsScanDone = ViewBindings.findChildViewById(rootView, id);
      if (llOutstationDrsLowerButtonsScanDone == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_lower_done;
      LinearLayout llOutstationDrsLowerDone = ViewBindings.findChildViewById(rootView, id);
      if (llOutstationDrsLowerDone == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_scan;
      LinearLayout llOutstationDrsScan = ViewBindings.findChildViewById(rootView, id);
      if (llOutstationDrsScan == null) {
        break missingId;
      }

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; the same
      // cast is repeated when the binding is built.
      RelativeLayout rlPrepareDrsFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_outstation_drs_screen;
      RecyclerView rvOutstationDrsScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvOutstationDrsScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The found toolbar view is wrapped in its own binding type before the lookups continue.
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

      id = R.id.tv_scan_consignment;
      TextView tvScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConsignment == null) {
        break missingId;
      }

      id = R.id.v_outstation_drs_header_divider;
      View vOutstationDrsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOutstationDrsHeaderDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so every field passed here is
      // non-null, which matches the NonNull annotations.
      return new FragmentOutstationDrsBinding((RelativeLayout) rootView,
          binding_inOutstationDrsHeading, ivScanConsignment, llOutstationDrsLowerButtonsScanDone,
          llOutstationDrsLowerDone, llOutstationDrsScan, rlEmptyView, rlPrepareDrsFullLayout,
          rvOutstationDrsScreen, binding_toolbar1, tvLowerButtonsDone, tvNodata, tvScanConsignment,
          vOutstationDrsHeaderDivider);
    }
    // id still holds the ID of the view that caused the break. getResourceName turns it into a
    // readable resource name, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
