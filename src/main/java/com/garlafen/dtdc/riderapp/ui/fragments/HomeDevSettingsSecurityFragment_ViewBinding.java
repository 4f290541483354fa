/*
 * Binds a HomeDevSettingsSecurityFragment's view fields to views looked up by ID under a given
 * root, and sends clicks from the unlock button and the toolbar back control to the fragment's
 * onClick. The constructor does every lookup and sets up both listeners. unbind undoes this by
 * nulling each bound field and detaching both listeners, and it can succeed only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class HomeDevSettingsSecurityFragment_ViewBinding implements Unbinder {
  private HomeDevSettingsSecurityFragment target;

  private View view7f090341;

  private View view7f0900b4;

  /**
   * Each required lookup throws if source lacks the ID or the view has the wrong type, so source
   * must contain all thirteen bound views.
   */
  public HomeDevSettingsSecurityFragment_ViewBinding(final HomeDevSettingsSecurityFragment target,
      View source) {
    this.target = target;

    View view;
    target.etDialogDevSettingsUsername = Utils.findRequiredViewAsType(source, R.id.et_dialog_dev_settings_username, "field 'etDialogDevSettingsUsername'", EditText.class);
    target.etDialogDevSettingsPassword = Utils.findRequiredViewAsType(source, R.id.et_dialog_dev_settings_password, "field 'etDialogDevSettingsPassword'", EditText.class);
    // The view is fetched untyped first so that one reference can be cast into the field and also
    // kept in view7f0900b4, which lets unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.bt_dialog_dev_settings_unlock, "field 'btdialogDevSettingsUnlock' and method 'onClick'");
    target.btdialogDevSettingsUnlock = Utils.castView(view, R.id.bt_dialog_dev_settings_unlock, "field 'btdialogDevSettingsUnlock'", Button.class);
    view7f0900b4 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick with the tapped view, so any distinction between
        // the two controls happens inside the fragment's handler.
        target.onClick(p0);
      }
    });
    target.rlDialogDevSettingsMain = Utils.findRequiredViewAsType(source, R.id.rl_dialog_dev_settings_main, "field 'rlDialogDevSettingsMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    // The layout must declare this ID as a LinearLayout, or castView throws at bind time.
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'ivToolbarSearch'", SearchView.class);
    target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
    target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    target.ivToolbarSearchByScan = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search_by_scan, "field 'ivToolbarSearchByScan'", ImageView.class);
    target.llAllIcons = Utils.findRequiredViewAsType(source, R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
    target.rlToolbarHolder = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_holder, "field 'rlToolbarHolder'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HomeDevSettingsSecurityFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDialogDevSettingsUsername = null;
    target.etDialogDevSettingsPassword = null;
    target.btdialogDevSettingsUnlock = null;
    target.rlDialogDevSettingsMain = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.ivToolbarSearch = null;
    target.tvToolbarScanCount = null;
    target.ivToolbarRefresh = null;
    target.ivToolbarSearchByScan = null;
    target.llAllIcons = null;
    target.rlToolbarHolder = null;
    target.toolbar = null;

    // Detaching the listeners stops the kept views from holding the anonymous listeners, which
    // reference the fragment through the captured target.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
  }
}
