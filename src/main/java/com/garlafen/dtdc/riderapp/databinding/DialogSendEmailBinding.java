/*
 * Binds the dialog_send_email layout: a ConstraintLayout root with a send button, an email
 * EditText and a title TextView. Both inflate paths end in bind. bind looks up the three children
 * in a fixed order and either returns a binding that holds all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogSendEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, after all three views were found, so none of the public fields is ever
   * null.
   */
  private DialogSendEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etEmailId, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etEmailId = etEmailId;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root; a given
    // parent only supplies layout params, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.dialog_send_email, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A break leaves id at the missing view's id. If etEmailId is absent, tvDialogTitle is never
    // looked up and the message names etEmailId.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmailId;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new DialogSendEmailBinding((ConstraintLayout) rootView, btnSend, etEmailId,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
