/*
 * Connects ChangePasswordFragment's annotated fields to views found by id in the inflated layout,
 * and routes button clicks to changePassword(). unbind() reverses this by nulling every field and
 * detaching the click listener.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private ChangePasswordFragment target;

  /**
   * Held only so unbind can remove the click listener later.
   */
  private View changePassButtonView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.rlChangePassFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_change_pass_full_layout, "field 'rlChangePassFullLayout'", RelativeLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.etChangePassword = Utils.findRequiredViewAsType(source, R.id.et_change_password, "field 'etChangePassword'", TextInputEditText.class);
    target.etRetypePassword = Utils.findRequiredViewAsType(source, R.id.et_retype_password, "field 'etRetypePassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_change_pass, "field 'btChangePass' and method 'changePassword'");
    target.btChangePass = Utils.castView(view, R.id.bt_change_pass, "field 'btChangePass'", Button.class);
    changePassButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not start
    // two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
    target.tilRetypePass = Utils.findRequiredViewAsType(source, R.id.til_retype_pass, "field 'tilRetypePass'", TextInputLayout.class);
    target.tilTypePass = Utils.findRequiredViewAsType(source, R.id.til_type_pass, "field 'tilTypePass'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangePassFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.etChangePassword = null;
    target.etRetypePassword = null;
    target.btChangePass = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;
    target.tilRetypePass = null;
    target.tilTypePass = null;

    // Detaching the listener drops the button's reference to the fragment through target.
    changePassButtonView.setOnClickListener(null);
    changePassButtonView = null;
  }
}
