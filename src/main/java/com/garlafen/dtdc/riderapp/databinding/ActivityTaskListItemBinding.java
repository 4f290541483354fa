/*
 * Binds the views of the activity_task_list_item layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required descendant by id in a fixed order, wraps the included toolbar in
 * a ToolbarBinding, and passes everything to the private constructor. If any lookup comes back
 * null, bind throws a NullPointerException naming the first missing id, so an instance exists only
 * when every field is filled. The root RelativeLayout is also stored as taskListItemParent, and
 * getRoot hands it back.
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

/**
 * Holds one final reference per required view. The constructor is private, so instances come only
 * from bind, and every field is non-null once a caller has one.
 */
public final class ActivityTaskListItemBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout of the inflated layout, returned by getRoot; the same object is
   * also stored in taskListItemParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built by ToolbarBinding.bind over the included toolbar rather than a raw
   * view, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnStartTrip;

  @NonNull
  public final Button btnTaskList;

  @NonNull
  public final ImageView ivToolbarSort;

  @NonNull
  public final LinearLayout llBulkDeliveryFooter;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final LinearLayout llParentCodAmount;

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

  /**
   * Declared as a RelativeLayout, unlike the other ll-prefixed fields, which are LinearLayout;
   * bind assigns it as a RelativeLayout, so the layout must use that class here.
   */
  @NonNull
  public final RelativeLayout llTaskListItemHeader;

  /**
   * Found by id like the others; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTaskListItem;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by searching, so it
   * is never a separate child.
   */
  @NonNull
  public final RelativeLayout taskListItemParent;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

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

  @NonNull
  public final TextView tvTotalCashAccepted;

  /**
   * Typed as plain View, so any view class declared under this id satisfies bind without a failing
   * cast.
   */
  @NonNull
  public final View vTaskListItemHeaderDivider;

  /**
   * Only bind calls this; it stores the arguments as given and checks none of them.
   */
  private ActivityTaskListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnStartTrip,
      @NonNull Button btnTaskList, @NonNull ImageView ivToolbarSort,
      @NonNull LinearLayout llBulkDeliveryFooter, @NonNull LinearLayout llOverlay,
      @NonNull LinearLayout llParentCodAmount, @NonNull LinearLayout llSortIcon,
      @NonNull LinearLayout llTaskListItemFooter, @NonNull LinearLayout llTaskListItemFooterCancel,
      @NonNull LinearLayout llTaskListItemFooterDone,
      @NonNull LinearLayout llTaskListItemFooterMain,
      @NonNull RelativeLayout llTaskListItemHeader, @NonNull RecyclerView rvTaskListItem,
      @NonNull RelativeLayout taskListItemParent, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvFooterUndeliveredRetained,
      @NonNull TextView tvTaskListItemEmptyView, @NonNull TextView tvTaskListItemFooterCancel,
      @NonNull TextView tvTaskListItemFooterDone, @NonNull TextView tvTaskListItemHeaderCounts,
      @NonNull TextView tvTaskListItemHeaderTitle, @NonNull TextView tvTotalCashAccepted,
      @NonNull View vTaskListItemHeaderDivider) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnStartTrip = btnStartTrip;
    this.btnTaskList = btnTaskList;
    this.ivToolbarSort = ivToolbarSort;
    this.llBulkDeliveryFooter = llBulkDeliveryFooter;
    this.llOverlay = llOverlay;
    this.llParentCodAmount = llParentCodAmount;
    this.llSortIcon = llSortIcon;
    this.llTaskListItemFooter = llTaskListItemFooter;
    this.llTaskListItemFooterCancel = llTaskListItemFooterCancel;
    this.llTaskListItemFooterDone = llTaskListItemFooterDone;
    this.llTaskListItemFooterMain = llTaskListItemFooterMain;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.rvTaskListItem = rvTaskListItem;
    this.taskListItemParent = taskListItemParent;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.tvTaskListItemFooterCancel = tvTaskListItemFooterCancel;
    this.tvTaskListItemFooterDone = tvTaskListItemFooterDone;
    this.tvTaskListItemHeaderCounts = tvTaskListItemHeaderCounts;
    this.tvTaskListItemHeaderTitle = tvTaskListItemHeaderTitle;
    this.tvTotalCashAccepted = tvTotalCashAccepted;
    this.vTaskListItemHeaderDivider = vTaskListItemHeaderDivider;
  }

  /**
   * Returns the RelativeLayout stored at construction, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root's layout_ attributes are not
   * turned into LayoutParams by a container.
   */
  @NonNull
  public static ActivityTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the root's layout params are
    // generated for that container. Attaching is done by hand below, so this method returns the
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_task_list_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id fails after the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as an already inflated view. The root must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityTaskListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and the first miss wins: if both btn_start_trip and
    // rv_task_list_item are absent, the error names btn_start_trip.
    missingId: {
      // id is set before each search, so after a break it still holds the id that failed.
      id = R.id.app_toolbar;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's own children are resolved here by ToolbarBinding.bind, before the rest of
      // this layout is checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_start_trip;
      Button btnStartTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrip == null) {
        break missingId;
      }

      id = R.id.btn_task_list;
      Button btnTaskList = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskList == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_sort;
      ImageView ivToolbarSort = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSort == null) {
        break missingId;
      }

      id = R.id.ll_bulk_delivery_footer;
      LinearLayout llBulkDeliveryFooter = ViewBindings.findChildViewById(rootView, id);
      if (llBulkDeliveryFooter == null) {
        break missingId;
      }

      id = R.id.ll_overlay;
      LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.ll_parent_cod_amount;
      LinearLayout llParentCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (llParentCodAmount == null) {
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

      // This entry is the root itself. It is taken by a cast, because the searches only look below
      // the root; a root of the wrong class fails at this cast.
      RelativeLayout taskListItemParent = (RelativeLayout) rootView;

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered_retained;
      TextView tvFooterUndeliveredRetained = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndeliveredRetained == null) {
        break missingId;
      }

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

      id = R.id.tv_total_cash_accepted;
      TextView tvTotalCashAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCashAccepted == null) {
        break missingId;
      }

      id = R.id.v_task_list_item_header_divider;
      View vTaskListItemHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskListItemHeaderDivider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // field, so rootView and taskListItemParent are the same object.
      return new ActivityTaskListItemBinding((RelativeLayout) rootView, binding_appToolbar,
          btnStartTrip, btnTaskList, ivToolbarSort, llBulkDeliveryFooter, llOverlay,
          llParentCodAmount, llSortIcon, llTaskListItemFooter, llTaskListItemFooterCancel,
          llTaskListItemFooterDone, llTaskListItemFooterMain, llTaskListItemHeader, rvTaskListItem,
          taskListItemParent, tvFooterDelivered, tvFooterUndelivered, tvFooterUndeliveredRetained,
          tvTaskListItemEmptyView, tvTaskListItemFooterCancel, tvTaskListItemFooterDone,
          tvTaskListItemHeaderCounts, tvTaskListItemHeaderTitle, tvTotalCashAccepted,
          vTaskListItemHeaderDivider);
    }
    // getResourceName turns the failing id into a package:type/entry string; for example, a
    // missing ll_overlay gives a name ending in id/ll_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a layout that lacks any listed id stops
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
