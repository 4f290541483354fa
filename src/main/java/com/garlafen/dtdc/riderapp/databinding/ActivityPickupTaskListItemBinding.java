/*
 * Binds the pickup task list screen's layout. inflate builds the view tree, and bind looks up each
 * required child by ID in a fixed order. bind then holds those children in final fields of one
 * object. If an ID is not found, bind stops and throws, naming the first ID that was absent. Both
 * inflate overloads end in bind. The root must be a RelativeLayout, and that same view is
 * reachable through getRoot and as taskListItemParent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityPickupTaskListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as RelativeLayout; the same view is also published
   * as taskListItemParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the view found under R.id.app_toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnStartTrip;

  @NonNull
  public final ImageView ivToolbarSort;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final LinearLayout llSortIcon;

  @NonNull
  public final LinearLayout llTaskListItemFooter;

  @NonNull
  public final LinearLayout llTaskListItemFooterCancel;

  @NonNull
  public final LinearLayout llTaskListItemFooterDone;

  @NonNull
  public final LinearLayout llTaskListItemFooterMain;

  @NonNull
  public final RelativeLayout llTaskListItemHeader;

  @NonNull
  public final RecyclerView rvTaskListItem;

  @NonNull
  public final RelativeLayout taskListItemParent;

  @NonNull
  public final TextView tvTaskListItemEmptyView;

  @NonNull
  public final TextView tvTaskListItemFooterCancel;

  @NonNull
  public final TextView tvTaskListItemFooterDone;

  @NonNull
  public final TextView tvTaskListItemHeaderCounts;

  @NonNull
  public final TextView tvTaskListItemHeaderTitle;

  /**
   * Private, so instances come only from bind, which passes views that were all found under the
   * same root and are non-null.
   */
  private ActivityPickupTaskListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnStartTrip,
      @NonNull ImageView ivToolbarSort, @NonNull LinearLayout llOverlay,
      @NonNull LinearLayout llSortIcon, @NonNull LinearLayout llTaskListItemFooter,
      @NonNull LinearLayout llTaskListItemFooterCancel,
      @NonNull LinearLayout llTaskListItemFooterDone,
      @NonNull LinearLayout llTaskListItemFooterMain,
      @NonNull RelativeLayout llTaskListItemHeader, @NonNull RecyclerView rvTaskListItem,
      @NonNull RelativeLayout taskListItemParent, @NonNull TextView tvTaskListItemEmptyView,
      @NonNull TextView tvTaskListItemFooterCancel, @NonNull TextView tvTaskListItemFooterDone,
      @NonNull TextView tvTaskListItemHeaderCounts, @NonNull TextView tvTaskListItemHeaderTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnStartTrip = btnStartTrip;
    this.ivToolbarSort = ivToolbarSort;
    this.llOverlay = llOverlay;
    this.llSortIcon = llSortIcon;
    this.llTaskListItemFooter = llTaskListItemFooter;
    this.llTaskListItemFooterCancel = llTaskListItemFooterCancel;
    this.llTaskListItemFooterDone = llTaskListItemFooterDone;
    this.llTaskListItemFooterMain = llTaskListItemFooterMain;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.rvTaskListItem = rvTaskListItem;
    this.taskListItemParent = taskListItemParent;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.tvTaskListItemFooterCancel = tvTaskListItemFooterCancel;
    this.tvTaskListItemFooterDone = tvTaskListItemFooterDone;
    this.tvTaskListItemHeaderCounts = tvTaskListItemHeaderCounts;
    this.tvTaskListItemHeaderTitle = tvTaskListItemHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so LayoutInflater builds no LayoutParams for the root
   * from a parent at this point.
   */
  @NonNull
  public static ActivityPickupTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; the parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_pickup_task_list_item, parent, false);
    // Attaching calls addView on the parent directly, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupTaskListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and ends in the exception below.
    int id;
    // id always holds the ID being tried, so after a break it names the first required view that
    // could not be found in this order; with two views absent, only the earlier one is reported.
    missingId: {
      id = R.id.app_toolbar;
      // findChildViewById searches the root's descendants, never the root itself.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The found view becomes the root of a nested ToolbarBinding, which is stored in appToolbar.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_start_trip;
      Button btnStartTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrip == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_sort;
      ImageView ivToolbarSort = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSort == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.ll_sort_icon;
      LinearLayout llSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (llSortIcon == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer;
      LinearLayout llTaskListItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_cancel;
      LinearLayout llTaskListItemFooterCancel = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooterCancel == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_done;
      LinearLayout llTaskListItemFooterDone = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooterDone == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_main;
      LinearLayout llTaskListItemFooterMain = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooterMain == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_header;
      RelativeLayout llTaskListItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemHeader == null) {
        break missingId;
      }

      id = R.id.rv_task_list_item;
      RecyclerView rvTaskListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskListItem == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast rather than a lookup because the search
      // only covers descendants; a root that is not a RelativeLayout fails here with
      // ClassCastException, after the earlier lookups have passed.
      RelativeLayout taskListItemParent = (RelativeLayout) rootView;

      id = R.id.tv_task_list_item_empty_view;
      TextView tvTaskListItemEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_footer_cancel;
      TextView tvTaskListItemFooterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemFooterCancel == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_footer_done;
      TextView tvTaskListItemFooterDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemFooterDone == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_header_counts;
      TextView tvTaskListItemHeaderCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemHeaderCounts == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_header_title;
      TextView tvTaskListItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemHeaderTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every constructor argument is non-null.
      return new ActivityPickupTaskListItemBinding((RelativeLayout) rootView, binding_appToolbar,
          btnStartTrip, ivToolbarSort, llOverlay, llSortIcon, llTaskListItemFooter,
          llTaskListItemFooterCancel, llTaskListItemFooterDone, llTaskListItemFooterMain,
          llTaskListItemHeader, rvTaskListItem, taskListItemParent, tvTaskListItemEmptyView,
          tvTaskListItemFooterCancel, tvTaskListItemFooterDone, tvTaskListItemHeaderCounts,
          tvTaskListItemHeaderTitle);
    }
    // getResourceName gives the full package:type/entry name, so if only the RecyclerView were
    // absent the message would end in id/rv_task_list_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
