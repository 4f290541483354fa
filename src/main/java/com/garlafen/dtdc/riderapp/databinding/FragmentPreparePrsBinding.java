/*
 * Binds the fragment_prepare_prs layout, whose RelativeLayout root carries a header include bound
 * by PreparePrsHeaderBinding, a toolbar include, a RecyclerView and an empty-state RelativeLayout.
 * It also holds accept LinearLayouts, TextViews and two dividers. inflate builds the tree and
 * calls bind. bind checks each child id in declaration order, wraps the two includes, and
 * constructs the binding only after all lookups succeed. rlPreparePrsFullLayout and getRoot return
 * the same root view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPreparePrsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Header include, bound by the same binding class that FragmentPrepareDrsBinding uses.
   */
  @NonNull
  public final PreparePrsHeaderBinding inPreparePrsHeading;

  @NonNull
  public final LinearLayout llPreparePrsAccept;

  @NonNull
  public final LinearLayout llPreparePrsLowerButtonsRejectAccept;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout rlPreparePrsFullLayout;

  @NonNull
  public final RecyclerView rvPreparePrsScreen;

  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPreparePrsLastSync;

  @NonNull
  public final TextView tvPrsAccept;

  @NonNull
  public final View vPreparePrsHeaderDivider;

  @NonNull
  public final View vPreparePrsLowerButtonsDivider;

  /**
   * Takes thirteen references, in the order bind passes them.
   */
  private FragmentPreparePrsBinding(@NonNull RelativeLayout rootView,
      @NonNull PreparePrsHeaderBinding inPreparePrsHeading, @NonNull LinearLayout llPreparePrsAccept,
      @NonNull LinearLayout llPreparePrsLowerButtonsRejectAccept,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPreparePrsFullLayout,
      @NonNull RecyclerView rvPreparePrsScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvNodata, @NonNull TextView tvPreparePrsLastSync,
      @NonNull TextView tvPrsAccept, @NonNull View vPreparePrsHeaderDivider,
      @NonNull View vPreparePrsLowerButtonsDivider) {
    this.rootView = rootView;
    this.inPreparePrsHeading = inPreparePrsHeading;
    this.llPreparePrsAccept = llPreparePrsAccept;
    this.llPreparePrsLowerButtonsRejectAccept = llPreparePrsLowerButtonsRejectAccept;
    this.rlEmptyView = rlEmptyView;
    this.rlPreparePrsFullLayout = rlPreparePrsFullLayout;
    this.rvPreparePrsScreen = rvPreparePrsScreen;
    this.toolbar1 = toolbar1;
    this.tvNodata = tvNodata;
    this.tvPreparePrsLastSync = tvPreparePrsLastSync;
    this.tvPrsAccept = tvPrsAccept;
    this.vPreparePrsHeaderDivider = vPreparePrsHeaderDivider;
    this.vPreparePrsLowerButtonsDivider = vPreparePrsLowerButtonsDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreparePrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreparePrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout root, which bind needs to cast to RelativeLayout;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_prepare_prs, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreparePrsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.in_prepare_prs_heading;
      // Each lookup searches below rootView for the id and returns null if it is absent, which
      // triggers the break.
      View inPreparePrsHeading = ViewBindings.findChildViewById(rootView, id);
      if (inPreparePrsHeading == null) {
        break missingId;
      }
      // The include's inner views are exposed only through this nested binding.
      PreparePrsHeaderBinding binding_inPreparePrsHeading = PreparePrsHeaderBinding.bind(inPreparePrsHeading);

      id = R.id.ll_prepare_prs_accept;
      LinearLayout llPreparePrsAccept = ViewBindings.findChildViewById(rootView, id);
      if (llPreparePrsAccept == null) {
        break missingId;
      }

      // Order matters only for the error message: earlier ids are checked, and reported, first.
      id = R.id.ll_prepare_prs_lower_buttons_reject_accept;
      LinearLayout llPreparePrsLowerButtonsRejectAccept = ViewBindings.findChildViewById(rootView, id);
      if (llPreparePrsLowerButtonsRejectAccept == null) {
        break missingId;
      }

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // The root is used directly without an id lookup, so this step can never break out of the
      // block.
      RelativeLayout rlPreparePrsFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_prepare_prs_screen;
      RecyclerView rvPreparePrsScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvPreparePrsScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The toolbar include is wrapped like the header.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_prepare_prs_last_sync;
      TextView tvPreparePrsLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparePrsLastSync == null) {
        break missingId;
      }

      id = R.id.tv_prs_accept;
      TextView tvPrsAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvPrsAccept == null) {
        break missingId;
      }

      id = R.id.v_prepare_prs_header_divider;
      View vPreparePrsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPreparePrsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.v_prepare_prs_lower_buttons_divider;
      View vPreparePrsLowerButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPreparePrsLowerButtonsDivider == null) {
        break missingId;
      }

      // Reached only when all eleven id lookups returned a view.
      return new FragmentPreparePrsBinding((RelativeLayout) rootView, binding_inPreparePrsHeading,
          llPreparePrsAccept, llPreparePrsLowerButtonsRejectAccept, rlEmptyView,
          rlPreparePrsFullLayout, rvPreparePrsScreen, binding_toolbar1, tvNodata,
          tvPreparePrsLastSync, tvPrsAccept, vPreparePrsHeaderDivider, vPreparePrsLowerButtonsDivider);
    }
    // id holds the id of the first failed lookup. With tv_prs_accept missing, for example, the
    // message ends with id/tv_prs_accept.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind or inflate; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
