/*
 * Connects a PrepareDRSFragmentWithSlotSelection to the views of its inflated layout. The
 * constructor looks up each required view under source by id and stores it in the matching
 * fragment field. It also wires click listeners on the scan row, the lower done row and the
 * toolbar refresh icon to the fragment's onClick, onDoneClicked and onRefresh. unbind undoes this
 * once: it nulls every bound field, detaches the three listeners and drops its own references. The
 * constructor must run before the fragment reads these fields, and a second unbind throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PrepareDRSFragmentWithSlotSelection_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PrepareDRSFragmentWithSlotSelection target;

  /**
   * Holds the scan row that gets a click listener, apart from the fragment's field, so unbind can
   * still detach the listener after that field is nulled.
   */
  private View view7f09040b;

  /**
   * Same role for the lower done row.
   */
  private View view7f09040a;

  /**
   * Same role for the toolbar refresh icon.
   */
  private View view7f090342;

  public PrepareDRSFragmentWithSlotSelection_ViewBinding(
      final PrepareDRSFragmentWithSlotSelection target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no view with that id or the view
    // is not of the given class; such a failure stops the constructor with the earlier fields
    // already assigned.
    target.rlPrepareDRSFullLayout = Utils.findRequiredViewAsType(source,
        R.id.rl_prepare_drs_full_layout, "field 'rlPrepareDRSFullLayout'", RelativeLayout.class);
    target.llPrepareDRSHeader = Utils.findRequiredViewAsType(source,
        R.id.in_prepare_drs_heading, "field 'llPrepareDRSHeader'", LinearLayout.class);
    target.tvPrepareDRSHeaderUpperMarkCount = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_drs_header_upper_mark_count, "field 'tvPrepareDRSHeaderUpperMarkCount'", TextView.class);
    target.tvPrepareDRSHeaderUpperTotalCount = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_drs_header_upper_total_count, "field 'tvPrepareDRSHeaderUpperTotalCount'", TextView.class);
    target.rvPrepareDRSScreen = Utils.findRequiredViewAsType(source,
        R.id.rv_prepare_drs_screen, "field 'rvPrepareDRSScreen'", RecyclerView.class);
    target.llPrepareDRSScanDone = Utils.findRequiredViewAsType(source,
        R.id.ll_prepare_drs_lower_buttons_scan_done, "field 'llPrepareDRSScanDone'", LinearLayout.class);
    // Found first as a plain View so the same instance can be cast into the field and given a
    // listener; the description also names the click method, so a missing view's error mentions
    // both.
    View view = Utils.findRequiredView(source, R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan' and method 'onClick'");
    target.llPrepareDrsScan = Utils.castView(view, R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan'", LinearLayout.class);
    view7f09040b = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it; the debouncing base ignores a click that comes right after another, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone' and method 'onDoneClicked'");
    target.llPrepareDrsLowerDone = Utils.castView(view, R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone'", LinearLayout.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    target.tvPrepareDRSLastSync = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_drs_last_sync, "field 'tvPrepareDRSLastSync'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source,
        R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source,
        R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.vPrepareDrsHeaderDivider = Utils.findRequiredView(source, R.id.v_prepare_drs_header_divider, "field 'vPrepareDrsHeaderDivider'");
    target.vPrepareDrsLowerDivider = Utils.findRequiredView(source, R.id.v_prepare_drs_lower_buttons_divider, "field 'vPrepareDrsLowerDivider'");
  }

  @Override
  public void unbind() {
    PrepareDRSFragmentWithSlotSelection target = this.target;
    // Clearing this.target before anything else makes a second call find null and throw here
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPrepareDRSFullLayout = null;
    target.llPrepareDRSHeader = null;
    target.tvPrepareDRSHeaderUpperMarkCount = null;
    target.tvPrepareDRSHeaderUpperTotalCount = null;
    target.rvPrepareDRSScreen = null;
    target.llPrepareDRSScanDone = null;
    target.llPrepareDrsScan = null;
    target.llPrepareDrsLowerDone = null;
    target.tvPrepareDRSLastSync = null;
    target.toolbar = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.ivToolbarRefresh = null;
    target.vPrepareDrsHeaderDivider = null;
    target.vPrepareDrsLowerDivider = null;

    // Detaching each listener releases the fragment it captured; the views are reached through the
    // binding's own fields because the fragment's copies were nulled just above.
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
  }
}
