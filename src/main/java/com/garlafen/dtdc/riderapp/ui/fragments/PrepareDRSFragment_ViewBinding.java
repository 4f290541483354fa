/*
 * Connects a PrepareDRSFragment to the views of its inflated layout: the constructor looks up each
 * required view under source by id and assigns it to the fragment's field. Only the toolbar
 * refresh icon gets a click listener, which calls the fragment's onRefresh. The scan and done rows
 * are bound as plain fields. unbind, allowed once, nulls every field and removes that single
 * listener.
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

public class PrepareDRSFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind so a second unbind throws.
   */
  private PrepareDRSFragment target;

  /**
   * Keeps the refresh icon so unbind can remove its listener after the fragment's ivToolbarRefresh
   * is cleared.
   */
  private View view7f090342;

  public PrepareDRSFragment_ViewBinding(final PrepareDRSFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent from source or
    // the view has a different class; the fields set before the failing lookup stay assigned.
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
    // Looked up by type alone, so these rows are available to the fragment but this binding
    // attaches no handler to them.
    target.llPrepareDrsScan = Utils.findRequiredViewAsType(source,
        R.id.ll_prepare_drs_scan, "field 'llPrepareDrsScan'", LinearLayout.class);
    target.llPrepareDrsLowerDone = Utils.findRequiredViewAsType(source,
        R.id.ll_prepare_drs_lower_done, "field 'llPrepareDrsLowerDone'", LinearLayout.class);
    target.tvPrepareDRSLastSync = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_drs_last_sync, "field 'tvPrepareDRSLastSync'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source,
        R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source,
        R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    // Plain lookup, then castView, so one instance serves as both the field value and the
    // listener's host.
    View view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onRefresh'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    view7f090342 = view;
    // The listener holds target until unbind clears it, and its debouncing base collapses a rapid
    // second tap into one onRefresh call.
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
    PrepareDRSFragment target = this.target;
    // Reading and nulling target up front means a repeated unbind fails fast rather than nulling
    // fields twice.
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

    // Removing the listener drops the fragment reference it captured, so the view no longer keeps
    // the fragment reachable.
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
  }
}
