/*
 * Binds a dialog layout with one button and one message. inflate builds
 * R.layout.pod_quality_alert_msg_dialog_layout, and bind requires btn_okey, then txt_message,
 * under the ConstraintLayout root. If either is missing, bind throws a NullPointerException naming
 * its ID. Nothing here sets the message text or a click listener.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PodQualityAlertMsgDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkey;

  @NonNull
  public final TextView txtMessage;

  private PodQualityAlertMsgDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkey, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnOkey = btnOkey;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodQualityAlertMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodQualityAlertMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The explicit attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pod_quality_alert_msg_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodQualityAlertMsgDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_okey;
      // Typed Button: a view of another class under btn_okey throws ClassCastException on this
      // assignment instead of being reported as missing.
      Button btnOkey = ViewBindings.findChildViewById(rootView, id);
      if (btnOkey == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PodQualityAlertMsgDialogLayoutBinding((ConstraintLayout) rootView, btnOkey,
          txtMessage);
    }
    // If btn_okey is missing, txt_message is never looked up, so only the first absent ID is named
    // even when both are gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
