/*
 * Wires an AppVersionFragment's view fields to views found by id in a given root view, and later
 * clears them again. The constructor looks up all nine views with Utils.findRequiredViewAsType,
 * which throws an exception naming the field if an id is absent or its view has another type.
 * unbind nulls the same fields. The constructor must run first and unbind only once, because the
 * held target is what marks the bindings as live.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AppVersionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private AppVersionFragment target;

  public AppVersionFragment_ViewBinding(AppVersionFragment target, View source) {
    this.target = target;

    target.tvCurrentVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_version_number, "field 'tvCurrentVersionNumber'", TextView.class);
    target.llCurrentVersionInfo = Utils.findRequiredViewAsType(source, R.id.ll_current_version_info, "field 'llCurrentVersionInfo'", LinearLayout.class);
    target.rvAppVersions = Utils.findRequiredViewAsType(source, R.id.rv_app_versions, "field 'rvAppVersions'", RecyclerView.class);
    target.rlAppVersionsFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_app_versions_full_layout, "field 'rlAppVersionsFullLayout'", RelativeLayout.class);
    // Bound as a LinearLayout, so the view under this id must be a LinearLayout or the lookup
    // throws.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AppVersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so any later unbind fails at the null check
    // instead of repeating the work.
    this.target = null;

    target.tvCurrentVersionNumber = null;
    target.llCurrentVersionInfo = null;
    target.rvAppVersions = null;
    target.rlAppVersionsFullLayout = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.emptyView = null;
    target.tvNoDataAvailable = null;
    target.toolbar = null;
  }
}
