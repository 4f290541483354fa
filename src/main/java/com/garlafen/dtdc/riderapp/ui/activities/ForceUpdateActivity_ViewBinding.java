/*
 * Wires ForceUpdateActivity's layout to its fields and click handler: the constructor looks up the
 * message, version and secondary-button views and attaches debouncing listeners to the primary,
 * secondary and refresh views, each forwarding to target.onClick. unbind undoes all of this and
 * may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
  private ForceUpdateActivity target;

  private View viewForceUpdateSecondary;

  private View viewForceUpdatePrimary;

  private View viewForceUpdateRefresh;

  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run on
    // the target.
    this(target, target.getWindow().getDecorView());
  }

  public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail with the quoted field
    // description.
    target.tvForceUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_force_update_error_message, "field 'tvForceUpdateMessage'", TextView.class);
    target.tvLatestAvailableVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_available_version, "field 'tvLatestAvailableVersion'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    // The secondary button is both stored on the activity and given a click listener, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_force_update_secondary, "field 'btnForceUpdateSecondary' and method 'onClick'");
    target.btnForceUpdateSecondary = Utils.castView(view, R.id.bt_force_update_secondary, "field 'btnForceUpdateSecondary'", Button.class);
    viewForceUpdateSecondary = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_force_update_primary, "method 'onClick'");
    viewForceUpdatePrimary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_force_update_refresh, "method 'onClick'");
    viewForceUpdateRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForceUpdateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForceUpdateMessage = null;
    target.tvLatestAvailableVersion = null;
    target.tvCurrentVersion = null;
    target.btnForceUpdateSecondary = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewForceUpdateSecondary.setOnClickListener(null);
    viewForceUpdateSecondary = null;
    viewForceUpdatePrimary.setOnClickListener(null);
    viewForceUpdatePrimary = null;
    viewForceUpdateRefresh.setOnClickListener(null);
    viewForceUpdateRefresh = null;
  }
}
