/*
 * Connects a PreparePRSFragment to its layout's views: the constructor fills each view field from
 * source by id. It attaches click listeners to the accept row and the toolbar refresh icon, which
 * call onAcceptClicked and onRefresh. unbind may run once; it nulls all thirteen view fields and
 * detaches both listeners through the binding's own saved references.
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

public class PreparePRSFragment_ViewBinding implements Unbinder {
  /**
   * Fragment under binding; unbind sets it to null, and a later unbind throws on finding it so.
   */
  private PreparePRSFragment target;

  /**
   * The accept row, kept here so its listener can be detached after the fragment's field is
   * nulled.
   */
  private View view7f09040c;

  /**
   * The toolbar refresh icon, kept for the same reason.
   */
  private View view7f090342;

  public PreparePRSFragment_ViewBinding(final PreparePRSFragment target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field name if the id is missing or the view's class
    // differs; the constructor then stops with only the earlier fields set.
    target.rlPreparePRSFullLayout = Utils.findRequiredViewAsType(source,
        R.id.rl_prepare_prs_full_layout, "field 'rlPreparePRSFullLayout'", RelativeLayout.class);
    target.llPreparePRSHeader = Utils.findRequiredViewAsType(source,
        R.id.in_prepare_prs_heading, "field 'llPreparePRSHeader'", LinearLayout.class);
    // The header count fields are looked up under the tv_prepare_drs ids, so the layout bound here
    // must contain views with those ids.
    target.tvPrepareDRSHeaderUpperMarkCount = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_drs_header_upper_mark_count, "field 'tvPrepareDRSHeaderUpperMarkCount'", TextView.class);
    target.tvPrepareDRSHeaderUpperTotalCount = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_drs_header_upper_total_count, "field 'tvPrepareDRSHeaderUpperTotalCount'", TextView.class);
    target.rvPreparePRSScreen = Utils.findRequiredViewAsType(source,
        R.id.rv_prepare_prs_screen, "field 'rvPreparePRSScreen'", RecyclerView.class);
    // One View instance is both cast into llPreparePrsLowerAccept and given the listener, and the
    // description names onAcceptClicked for the error a missing view raises.
    View view = Utils.findRequiredView(source, R.id.ll_prepare_prs_accept, "field 'llPreparePrsLowerAccept' and method 'onAcceptClicked'");
    target.llPreparePrsLowerAccept = Utils.castView(view, R.id.ll_prepare_prs_accept, "field 'llPreparePrsLowerAccept'", LinearLayout.class);
    view7f09040c = view;
    // Captures target, so the fragment stays reachable from the view until unbind; the debouncing
    // base turns a fast double tap into a single onAcceptClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
    target.tvPreparePRSLastSync = Utils.findRequiredViewAsType(source,
        R.id.tv_prepare_prs_last_sync, "field 'tvPreparePRSLastSync'", TextView.class);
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
    target.vPreparePrsHeaderDivider = Utils.findRequiredView(source, R.id.v_prepare_prs_header_divider, "field 'vPreparePrsHeaderDivider'");
    target.vPreparePrsLowerDivider = Utils.findRequiredView(source, R.id.v_prepare_prs_lower_buttons_divider, "field 'vPreparePrsLowerDivider'");
  }

  @Override
  public void unbind() {
    PreparePRSFragment target = this.target;
    // Taking and clearing target first makes a second unbind throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPreparePRSFullLayout = null;
    target.llPreparePRSHeader = null;
    target.tvPrepareDRSHeaderUpperMarkCount = null;
    target.tvPrepareDRSHeaderUpperTotalCount = null;
    target.rvPreparePRSScreen = null;
    target.llPreparePrsLowerAccept = null;
    target.tvPreparePRSLastSync = null;
    target.toolbar = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.ivToolbarRefresh = null;
    target.vPreparePrsHeaderDivider = null;
    target.vPreparePrsLowerDivider = null;

    // Detaching both listeners releases the captured fragment.
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
  }
}
