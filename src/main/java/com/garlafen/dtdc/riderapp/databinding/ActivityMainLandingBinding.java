/*
 * Wraps the inflated activity_main_landing layout tree, whose root is a DrawerLayout, in an object
 * holding typed references to its views. Callers either use inflate, which builds the tree from
 * the layout resource and passes it to bind, or call bind directly with a root that is already
 * inflated. bind looks up each required child by id and wraps the drawer header and toolbar views
 * in their own binding types. It constructs the instance only when every lookup succeeds, and
 * otherwise throws naming the first missing id. All references are final, so one binding describes
 * one tree for its whole life.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityMainLandingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in dlMainLanding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btDrawerShiftAction;

  @NonNull
  public final Button btLandingToggleDutyStatus;

  @NonNull
  public final DrawerLayout dlMainLanding;

  /**
   * Binding built from the view found at drawer_header, not the raw view, so the header's children
   * are reached through this object.
   */
  @NonNull
  public final DrawerHeaderBinding drawerHeader;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final RelativeLayout llMainLandingHolder;

  @NonNull
  public final LinearLayout llMainLandingOffline;

  @NonNull
  public final ListView lvMainLandingDrawer;

  @NonNull
  public final NavigationView nvMainLanding;

  @NonNull
  public final RelativeLayout rlMainLanding;

  @NonNull
  public final RecyclerView rvLanding;

  /**
   * Binding built from the view found at toolbar_main_landing, in the same way as drawerHeader.
   */
  @NonNull
  public final ToolbarBinding toolbarMainLanding;

  @NonNull
  public final TextView tvDrawerHeaderSupportNumber;

  @NonNull
  public final TextView tvMainLanding;

  @NonNull
  public final TextView tvPendingTransactions;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private ActivityMainLandingBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btDrawerShiftAction, @NonNull Button btLandingToggleDutyStatus,
      @NonNull DrawerLayout dlMainLanding, @NonNull DrawerHeaderBinding drawerHeader,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull RelativeLayout llMainLandingHolder,
      @NonNull LinearLayout llMainLandingOffline, @NonNull ListView lvMainLandingDrawer,
      @NonNull NavigationView nvMainLanding, @NonNull RelativeLayout rlMainLanding,
      @NonNull RecyclerView rvLanding, @NonNull ToolbarBinding toolbarMainLanding,
      @NonNull TextView tvDrawerHeaderSupportNumber, @NonNull TextView tvMainLanding,
      @NonNull TextView tvPendingTransactions) {
    this.rootView = rootView;
    this.btDrawerShiftAction = btDrawerShiftAction;
    this.btLandingToggleDutyStatus = btLandingToggleDutyStatus;
    this.dlMainLanding = dlMainLanding;
    this.drawerHeader = drawerHeader;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llMainLandingHolder = llMainLandingHolder;
    this.llMainLandingOffline = llMainLandingOffline;
    this.lvMainLandingDrawer = lvMainLandingDrawer;
    this.nvMainLanding = nvMainLanding;
    this.rlMainLanding = rlMainLanding;
    this.rvLanding = rvLanding;
    this.toolbarMainLanding = toolbarMainLanding;
    this.tvDrawerHeaderSupportNumber = tvDrawerHeaderSupportNumber;
    this.tvMainLanding = tvMainLanding;
    this.tvPendingTransactions = tvPendingTransactions;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the layout's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent, while a non-null parent still supplies matching layout params. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLandingBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break out of the labelled block, it still
    // holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.bt_drawer_shift_action;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      Button btDrawerShiftAction = ViewBindings.findChildViewById(rootView, id);
      if (btDrawerShiftAction == null) {
        break missingId;
      }

      id = R.id.bt_landing_toggle_duty_status;
      Button btLandingToggleDutyStatus = ViewBindings.findChildViewById(rootView, id);
      if (btLandingToggleDutyStatus == null) {
        break missingId;
      }

      // The drawer layout is the root itself, so it is cast rather than looked up. This cast, like
      // the one in the constructor call, throws ClassCastException if bind is handed a root of
      // another type.
      DrawerLayout dlMainLanding = (DrawerLayout) rootView;

      id = R.id.drawer_header;
      View drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }
      DrawerHeaderBinding binding_drawerHeader = DrawerHeaderBinding.bind(drawerHeader);

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.ll_main_landing_holder;
      RelativeLayout llMainLandingHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainLandingHolder == null) {
        break missingId;
      }

      id = R.id.ll_main_landing_offline;
      LinearLayout llMainLandingOffline = ViewBindings.findChildViewById(rootView, id);
      if (llMainLandingOffline == null) {
        break missingId;
      }

      id = R.id.lv_main_landing_drawer;
      ListView lvMainLandingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lvMainLandingDrawer == null) {
        break missingId;
      }

      id = R.id.nv_main_landing;
      NavigationView nvMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (nvMainLanding == null) {
        break missingId;
      }

      id = R.id.rl_main_landing;
      RelativeLayout rlMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (rlMainLanding == null) {
        break missingId;
      }

      id = R.id.rv_landing;
      RecyclerView rvLanding = ViewBindings.findChildViewById(rootView, id);
      if (rvLanding == null) {
        break missingId;
      }

      id = R.id.toolbar_main_landing;
      View toolbarMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMainLanding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarMainLanding = ToolbarBinding.bind(toolbarMainLanding);

      // Searched from the root like the other views, independently of the drawerHeader binding
      // built above.
      id = R.id.tv_drawer_header_support_number;
      TextView tvDrawerHeaderSupportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderSupportNumber == null) {
        break missingId;
      }

      id = R.id.tv_main_landing;
      TextView tvMainLanding = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLanding == null) {
        break missingId;
      }

      id = R.id.tv_pending_transactions;
      TextView tvPendingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTransactions == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is passed twice, as rootView
      // and as dlMainLanding.
      return new ActivityMainLandingBinding((DrawerLayout) rootView, btDrawerShiftAction,
          btLandingToggleDutyStatus, dlMainLanding, binding_drawerHeader, frameFragmentsContainer,
          llMainLandingHolder, llMainLandingOffline, lvMainLandingDrawer, nvMainLanding,
          rlMainLanding, rvLanding, binding_toolbarMainLanding, tvDrawerHeaderSupportNumber,
          tvMainLanding, tvPendingTransactions);
    }
    // The id kept from the failed lookup is turned into its full resource name for the message.
    // Because the checks stop at the first break, only the earliest missing view in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
