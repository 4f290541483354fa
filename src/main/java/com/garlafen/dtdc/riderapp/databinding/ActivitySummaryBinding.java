/*
 * Binds the summary screen layout, a CoordinatorLayout holding an app bar with a toolbar, an icon
 * row, a search view, tabs and a ViewPager. inflate creates the tree, and bind looks up each child
 * by ID in a fixed order. bind then builds one object of final fields, or throws naming the first
 * required ID that was not found. The two TabItem fields are optional and may be null in the
 * result, unlike the rest. The root is exposed both through getRoot and as mainContent.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final ImageView ivMapNavigation;

  @NonNull
  public final ImageView ivToolbarAddAdhocPickup;

  /**
   * Typed as a LinearLayout, so callers get a container here, not an ImageView.
   */
  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRefresh;

  /**
   * Typed as the AppCompat SearchView, so its listeners use the androidx.appcompat interfaces, not
   * the platform ones.
   */
  @NonNull
  public final SearchView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarSearchByScan;

  @NonNull
  public final LinearLayout llAllIcons;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  /**
   * Nullable, unlike every other field, so callers must check it before use; the tabs themselves
   * are held by the TabLayout in tabs.
   */
  @Nullable
  public final TabItem tabItem;

  @Nullable
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  /**
   * This is the androidx.appcompat Toolbar, which AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLabel;

  @NonNull
  public final TextView tvToolbarScanCount;

  private ActivitySummaryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager container, @NonNull ImageView ivMapNavigation,
      @NonNull ImageView ivToolbarAddAdhocPickup, @NonNull LinearLayout ivToolbarBack,
      @NonNull ImageView ivToolbarRefresh, @NonNull SearchView ivToolbarSearch,
      @NonNull ImageView ivToolbarSearchByScan, @NonNull LinearLayout llAllIcons,
      @NonNull CoordinatorLayout mainContent, @NonNull RelativeLayout rlToolbarHolder,
      @Nullable TabItem tabItem, @Nullable TabItem tabItem2, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarLabel,
      @NonNull TextView tvToolbarScanCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.ivMapNavigation = ivMapNavigation;
    this.ivToolbarAddAdhocPickup = ivToolbarAddAdhocPickup;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRefresh = ivToolbarRefresh;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarSearchByScan = ivToolbarSearchByScan;
    this.llAllIcons = llAllIcons;
    this.mainContent = mainContent;
    this.rlToolbarHolder = rlToolbarHolder;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvToolbarLabel = tvToolbarLabel;
    this.tvToolbarScanCount = tvToolbarScanCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CoordinatorLayout root, not the parent, reaches bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    // Lookups run in field order, and id tracks the one being tried so the exception can name it.
    missingId: {
      id = R.id.appbar;
      // The app bar is searched among the root's descendants; the root itself is never matched.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.ll_all_icons;
      LinearLayout llAllIcons = ViewBindings.findChildViewById(rootView, id);
      if (llAllIcons == null) {
        break missingId;
      }

      // mainContent is the root itself, taken by a cast; a root that is not a CoordinatorLayout
      // fails here with ClassCastException once the earlier lookups pass.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      // The tab entries are optional: TabLayout turns its declared TabItems into tabs during
      // inflation instead of keeping them as child views, so these lookups find none.
      id = R.id.tabItem;
      // No null check, so a null result goes unchanged to the constructor.
      TabItem tabItem = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tabItem2;
      TabItem tabItem2 = ViewBindings.findChildViewById(rootView, id);

      // id was overwritten by the optional lookups, so it is reassigned here; if the TabLayout is
      // absent, the exception then names R.id.tabs.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      // Every argument except tabItem and tabItem2 is non-null at this point.
      return new ActivitySummaryBinding((CoordinatorLayout) rootView, appbar, container,
          ivMapNavigation, ivToolbarAddAdhocPickup, ivToolbarBack, ivToolbarRefresh, ivToolbarSearch,
          ivToolbarSearchByScan, llAllIcons, mainContent, rlToolbarHolder, tabItem, tabItem2, tabs,
          toolbar, tvToolbarLabel, tvToolbarScanCount);
    }
    // The optional lookups never break, so the name reported here is always that of a required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
