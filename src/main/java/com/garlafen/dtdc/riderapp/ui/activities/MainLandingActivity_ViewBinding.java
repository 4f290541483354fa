/*
 * Connects the landing activity's layout views to its fields and wires five clickable views to its
 * handler methods, as a ButterKnife Unbinder. The constructor does every lookup at once, assigns
 * most views straight into the activity's fields, and attaches a debounced click listener to the
 * views that carry handlers. The clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. Binding happens once in the constructor, and unbind is
 * allowed only once after it.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garlafen.dtdc.riderapp.R;

public class MainLandingActivity_ViewBinding implements Unbinder {
  private MainLandingActivity target;

  /**
   * Only views that carry a click listener are held here, because unbind needs them to clear the
   * listeners; views used only as activity fields are not kept.
   */
  private View shiftActionView;

  private View refreshView;

  private View pendingTransactionsView;

  private View profileHolderView;

  private View scheduledTripsView;

  /**
   * Uses the window's decor view as the root, so any id in the whole window can be found; the
   * content view must already be set, because every lookup runs immediately in the next
   * constructor.
   */
  public MainLandingActivity_ViewBinding(MainLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description,
   * naming the field and handler, goes into that error message. Views are written directly into
   * the activity's fields, so those fields must be reachable from this class.
   */
  public MainLandingActivity_ViewBinding(final MainLandingActivity target, View source) {
    this.target = target;

    View view;
    target.btLandingToggleDutyStatus = Utils.findRequiredViewAsType(source, R.id.bt_landing_toggle_duty_status, "field 'btLandingToggleDutyStatus'", Button.class);
    // One lookup serves both the field and the handler: the raw view is type-checked as a Button
    // by castView for the field and is also used for the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction' and method 'onClick'");
    target.btDrawerShiftAction = Utils.castView(view, R.id.bt_drawer_shift_action, "field 'btDrawerShiftAction'", Button.class);
    shiftActionView = view;
    // The debouncing listener ignores a click that comes before the main thread has processed the
    // previous one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nv_main_landing, "field 'navigationView'", NavigationView.class);
    target.llMainLandingOffline = Utils.findRequiredViewAsType(source, R.id.ll_main_landing_offline, "field 'llMainLandingOffline'", LinearLayout.class);
    target.rlMainLandingRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.rl_main_landing, "field 'rlMainLandingRecyclerContainer'", RelativeLayout.class);
    // Same pattern as the shift action button: field, kept reference and debounced handler all
    // share this single lookup.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'toolBarBack'", LinearLayout.class);
    target.tvDrawerHeaderRiderEmpId = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_rider_emp_id, "field 'tvDrawerHeaderRiderEmpId'", TextView.class);
    target.tvDrawerHeaderRiderName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_rider_name, "field 'tvDrawerHeaderRiderName'", TextView.class);
    target.tvDrawerHeaderRiderHubName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_rider_hub_name, "field 'tvDrawerHeaderRiderHubName'", TextView.class);
    target.tvDrawerHeaderAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_app_version, "field 'tvDrawerHeaderAppVersion'", TextView.class);
    target.tvDrawerHeaderAppCode = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_app_code, "field 'tvDrawerHeaderAppCode'", TextView.class);
    target.rvMainLanding = Utils.findRequiredViewAsType(source, R.id.rv_landing, "field 'rvMainLanding'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goOnDutyMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_landing, "field 'goOnDutyMessage'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main_landing, "field 'drawerLayout'", DrawerLayout.class);
    target.lvDrawer = Utils.findRequiredViewAsType(source, R.id.lv_main_landing_drawer, "field 'lvDrawer'", ListView.class);
    target.llMainLandingHolder = Utils.findRequiredViewAsType(source, R.id.ll_main_landing_holder, "field 'llMainLandingHolder'", RelativeLayout.class);
    // The pending-transactions text both shows as a field and acts as a tap target that calls
    // onUpdateTransactions.
    view = Utils.findRequiredView(source, R.id.tv_pending_transactions, "field 'tvPendingTransactions' and method 'onUpdateTransactions'");
    target.tvPendingTransactions = Utils.castView(view, R.id.tv_pending_transactions, "field 'tvPendingTransactions'", TextView.class);
    pendingTransactionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateTransactions();
      }
    });
    target.frameFragContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'frameFragContainer'", FrameLayout.class);
    target.ivDrawerOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_drawer_org_logo, "field 'ivDrawerOrgLogo'", ImageView.class);
    target.tvDrawerHeaderSupportNumber = Utils.findRequiredViewAsType(source, R.id.tv_drawer_header_support_number, "field 'tvDrawerHeaderSupportNumber'", TextView.class);
    // Click target only: the drawer header holder is not assigned to any activity field, so this
    // object's reference is the only one this code keeps.
    view = Utils.findRequiredView(source, R.id.ll_drawer_header_holder, "method 'openProfileScreen'");
    profileHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileScreen();
      }
    });
    // Also click-only, with no activity field; opening scheduled trips goes through this listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_scheduled_trips, "method 'openScheduledTripsFragment'");
    scheduledTripsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScheduledTripsFragment();
      }
    });
  }

  @Override
  public void unbind() {
    MainLandingActivity target = this.target;
    // Clearing target before any other work makes a second unbind fail here rather than hit null
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.btLandingToggleDutyStatus = null;
    target.btDrawerShiftAction = null;
    target.navigationView = null;
    target.llMainLandingOffline = null;
    target.rlMainLandingRecyclerContainer = null;
    target.ivToolbarRefresh = null;
    target.toolBarBack = null;
    target.tvDrawerHeaderRiderEmpId = null;
    target.tvDrawerHeaderRiderName = null;
    target.tvDrawerHeaderRiderHubName = null;
    target.tvDrawerHeaderAppVersion = null;
    target.tvDrawerHeaderAppCode = null;
    target.rvMainLanding = null;
    target.toolbar = null;
    target.goOnDutyMessage = null;
    target.drawerLayout = null;
    target.lvDrawer = null;
    target.llMainLandingHolder = null;
    target.tvPendingTransactions = null;
    target.frameFragContainer = null;
    target.ivDrawerOrgLogo = null;
    target.tvDrawerHeaderSupportNumber = null;

    // Listeners are removed because each anonymous listener captures target, and leaving them on
    // the views would keep the activity reachable through its view tree.
    shiftActionView.setOnClickListener(null);
    shiftActionView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    pendingTransactionsView.setOnClickListener(null);
    pendingTransactionsView = null;
    profileHolderView.setOnClickListener(null);
    profileHolderView = null;
    scheduledTripsView.setOnClickListener(null);
    scheduledTripsView = null;
  }
}
