/*
 * Wraps the dialog_attendance_rule layout in typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds the message TextView and the OK Button by ID and
 * stores them, with the root, in a new instance. Because every path ends in bind, the same
 * missing-view check applies whether the tree is freshly inflated or already exists.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogAttendanceRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendanceAlertMsg;

  @NonNull
  public final Button attendanceAlertOk;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * passed a null check.
   */
  private DialogAttendanceRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceAlertMsg, @NonNull Button attendanceAlertOk) {
    this.rootView = rootView;
    this.attendanceAlertMsg = attendanceAlertMsg;
    this.attendanceAlertOk = attendanceAlertOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params derived from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is done
    // explicitly by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_attendance_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendanceRuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.attendance_alert_msg;
      TextView attendanceAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAlertMsg == null) {
        break missingId;
      }

      id = R.id.attendance_alert_ok;
      Button attendanceAlertOk = ViewBindings.findChildViewById(rootView, id);
      if (attendanceAlertOk == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAttendanceRuleBinding((LinearLayout) rootView, attendanceAlertMsg,
          attendanceAlertOk);
    }
    // id still holds the ID that failed. For example, if the button is absent, id is
    // attendance_alert_ok, and getResourceName turns it into a name of the form
    // package:id/attendance_alert_ok for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
