/*
 * Gathers the views of the toolbar layout, whose root is a LinearLayout, into one object with a
 * public final field for each of its fifteen named child views. inflate creates the tree and
 * passes it to bind, or callers can pass an existing tree to bind themselves. bind looks up the
 * fifteen children by id in field order and calls the private constructor only after all of them
 * are found; otherwise it throws, naming the first missing id. The root is exposed only through
 * getRoot, not as a field.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ToolbarBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, so a root other than a LinearLayout fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolbarConsignmentCopy;

  @NonNull
  public final ImageView ivMapNavigation;

  @NonNull
  public final ImageView ivToolbarAddAdhocPickup;

  @NonNull
  public final ImageView ivToolbarAddButton;

  /**
   * Declared as LinearLayout, not ImageView, so the view under this id must be a LinearLayout or
   * the assignment in bind fails on the cast.
   */
  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRefresh;

  @NonNull
  public final ImageView ivToolbarScheduledTrips;

  /**
   * This is the appcompat SearchView. A framework android.widget.SearchView under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final SearchView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarSearchByScan;

  /**
   * Declared as TextView, so the view under this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivToolbarTaskSync;

  @NonNull
  public final LinearLayout llAllIcons;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  /**
   * The appcompat Toolbar, found as a child by id and separate from the LinearLayout root that
   * getRoot returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLabel;

  @NonNull
  public final TextView tvToolbarScanCount;

  /**
   * Private, and reached only from bind after all fifteen lookups have passed. Several parameters
   * share the ImageView, LinearLayout or TextView type, so reordering them would compile but
   * attach views to the wrong fields.
   */
  private ToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgToolbarConsignmentCopy, @NonNull ImageView ivMapNavigation,
      @NonNull ImageView ivToolbarAddAdhocPickup, @NonNull ImageView ivToolbarAddButton,
      @NonNull LinearLayout ivToolbarBack, @NonNull ImageView ivToolbarRefresh,
      @NonNull ImageView ivToolbarScheduledTrips, @NonNull SearchView ivToolbarSearch,
      @NonNull ImageView ivToolbarSearchByScan, @NonNull TextView ivToolbarTaskSync,
      @NonNull LinearLayout llAllIcons, @NonNull RelativeLayout rlToolbarHolder,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarLabel,
      @NonNull TextView tvToolbarScanCount) {
    this.rootView = rootView;
    this.imgToolbarConsignmentCopy = imgToolbarConsignmentCopy;
    this.ivMapNavigation = ivMapNavigation;
    this.ivToolbarAddAdhocPickup = ivToolbarAddAdhocPickup;
    this.ivToolbarAddButton = ivToolbarAddButton;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRefresh = ivToolbarRefresh;
    this.ivToolbarScheduledTrips = ivToolbarScheduledTrips;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarSearchByScan = ivToolbarSearchByScan;
    this.ivToolbarTaskSync = ivToolbarTaskSync;
    this.llAllIcons = llAllIcons;
    this.rlToolbarHolder = rlToolbarHolder;
    this.toolbar = toolbar;
    this.tvToolbarLabel = tvToolbarLabel;
    this.tvToolbarScanCount = tvToolbarScanCount;
  }

  /**
   * Returns the outer LinearLayout, which contains the toolbar field rather than being it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied against any container,
   * and the view is left unattached.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * parent is otherwise used only so the inflater can produce matching layout params.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself. With true it would return
    // parent, and bind's LinearLayout cast would then apply to the wrong view.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides what the error reports. For example, if both iv_toolbar_refresh and
   * toolbar are missing, the break at iv_toolbar_refresh ends the block, and only that name
   * appears in the exception.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.img_toolbar_consignment_copy;
      ImageView imgToolbarConsignmentCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarConsignmentCopy == null) {
        break missingId;
      }

      id = R.id.iv_map_navigation;
      ImageView ivMapNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivMapNavigation == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_add_adhoc_pickup;
      ImageView ivToolbarAddAdhocPickup = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAddAdhocPickup == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_add_button;
      ImageView ivToolbarAddButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAddButton == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      LinearLayout ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_refresh;
      ImageView ivToolbarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRefresh == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_scheduled_trips;
      ImageView ivToolbarScheduledTrips = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarScheduledTrips == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search;
      SearchView ivToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSearch == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search_by_scan;
      ImageView ivToolbarSearchByScan = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSearchByScan == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_task_sync;
      TextView ivToolbarTaskSync = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarTaskSync == null) {
        break missingId;
      }

      id = R.id.ll_all_icons;
      LinearLayout llAllIcons = ViewBindings.findChildViewById(rootView, id);
      if (llAllIcons == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_label;
      TextView tvToolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarLabel == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_scan_count;
      TextView tvToolbarScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarScanCount == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen children have been found, so a root of the
      // wrong type is reported only when no child id is missing.
      return new ToolbarBinding((LinearLayout) rootView, imgToolbarConsignmentCopy, ivMapNavigation,
          ivToolbarAddAdhocPickup, ivToolbarAddButton, ivToolbarBack, ivToolbarRefresh,
          ivToolbarScheduledTrips, ivToolbarSearch, ivToolbarSearchByScan, ivToolbarTaskSync,
          llAllIcons, rlToolbarHolder, toolbar, tvToolbarLabel, tvToolbarScanCount);
    }
    // id holds the last value assigned in the block, which is the id whose lookup returned null.
    // It is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
