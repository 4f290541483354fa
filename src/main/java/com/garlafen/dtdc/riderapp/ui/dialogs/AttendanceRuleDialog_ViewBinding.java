/*
 * Looks up the attendance alert's message TextView and OK Button by ID and stores them on the
 * dialog; unbind sets both back to null. Each lookup fails if its view is absent or has the wrong
 * type.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public final class AttendanceRuleDialog_ViewBinding implements Unbinder {
  private AttendanceRuleDialog target;

  @UiThread
  public AttendanceRuleDialog_ViewBinding(AttendanceRuleDialog target, View source) {
    this.target = target;

    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.attendance_alert_msg, "field 'alertMessage'", TextView.class);
    target.alertOkButton = Utils.findRequiredViewAsType(source, R.id.attendance_alert_ok, "field 'alertOkButton'", Button.class);
  }

  @Override
  public void unbind() {
    AttendanceRuleDialog target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertMessage = null;
    target.alertOkButton = null;
  }
}
