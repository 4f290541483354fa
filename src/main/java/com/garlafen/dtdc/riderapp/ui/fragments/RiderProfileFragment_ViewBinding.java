/*
 * Looks up the profile screen's views by resource ID inside the inflated view tree and stores them
 * in the fragment's fields. It also sends clicks on the change-password and update-phone buttons
 * to the fragment's changePassword and updatePhone methods. The constructor does every lookup at
 * once. unbind later clears the same fields and detaches both listeners, so it must be called once
 * after construction; a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class RiderProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private RiderProfileFragment target;

  /**
   * Keeps the change-password button so unbind can still remove its listener after the fragment's
   * field has been nulled.
   */
  private View view2131296539;

  private View view2131296537;

  public RiderProfileFragment_ViewBinding(final RiderProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.rlChangePassFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_rider_profile_full_layout, "field 'rlChangePassFullLayout'", RelativeLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    // A clickable view is found once, untyped, so the same reference serves the typed field, the
    // stored listener holder and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.bt_change_password, "field 'btChangePass' and method 'changePassword'");
    target.btChangePass = Utils.castView(view, R.id.bt_change_password, "field 'btChangePass'", Button.class);
    view2131296539 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has run
    // again, so a quick double tap calls changePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_phone, "field 'btUpdatePhone' and method 'updatePhone'");
    target.btUpdatePhone = Utils.castView(view, R.id.bt_update_phone, "field 'btUpdatePhone'", Button.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
  }

  @Override
  public void unbind() {
    RiderProfileFragment target = this.target;
    // The target is read and cleared first, so a second unbind fails here before any field is
    // touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangePassFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.btChangePass = null;
    target.btUpdatePhone = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;

    // Listeners are detached through the stored views because the fragment's button fields were
    // nulled just above.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
