/*
 * Connects OrganisationActivity's annotated fields and handlers to views under a given root. Each
 * view is looked up by id, cast to the field's type and stored on the target. The submit button
 * and the name field also get listeners that call back into the activity. unbind reverses all of
 * this, and it can run once only.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class OrganisationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private OrganisationActivity target;

  private View view7f0900c1;

  private View view7f09022c;

  private TextWatcher view7f09022cTextWatcher;

  public OrganisationActivity_ViewBinding(OrganisationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationActivity_ViewBinding(final OrganisationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // id is not in the layout.
    view = Utils.findRequiredView(source, R.id.bt_org_submit, "field 'btOrgSubmit' and method 'obSubmit'");
    target.btOrgSubmit = Utils.castView(view, R.id.bt_org_submit, "field 'btOrgSubmit'", Button.class);
    view7f0900c1 = view;
    // The debouncing listener drops repeat clicks fired in quick succession, so one tap leads to
    // one obSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_org_name, "field 'etOrgName' and method 'onTextChanged'");
    target.etOrgName = Utils.castView(view, R.id.et_org_name, "field 'etOrgName'", EditText.class);
    view7f09022c = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    view7f09022cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09022cTextWatcher);
    target.linearOrgNameHolder = Utils.findRequiredViewAsType(source, R.id.ll_org_name_holder, "field 'linearOrgNameHolder'", LinearLayout.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.ll_org_main_holder, "field 'mainRelative'", LinearLayout.class);
    target.tilOrgName = Utils.findRequiredViewAsType(source, R.id.til_org_name, "field 'tilOrgName'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    OrganisationActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOrgSubmit = null;
    target.etOrgName = null;
    target.linearOrgNameHolder = null;
    target.mainRelative = null;
    target.tilOrgName = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // activity.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    ((TextView) view7f09022c).removeTextChangedListener(view7f09022cTextWatcher);
    view7f09022cTextWatcher = null;
    view7f09022c = null;
  }
}
