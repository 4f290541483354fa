/*
 * Binds the dialog_skip_sms_reason layout: a LinearLayout root with cancel and okay buttons, a
 * free-text EditText and a RecyclerView. The inflate methods create the view tree and hand it to
 * bind. bind fetches the four children by id and returns a binding only when all are present,
 * otherwise throwing a NullPointerException that names the first missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogSkipSmsReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set only by the private constructor, which bind calls after every lookup succeeded,
   * so each field is non-null.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final EditText otherReason;

  @NonNull
  public final RecyclerView reasonsRecyclerView;

  private DialogSkipSmsReasonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOkay, @NonNull EditText otherReason,
      @NonNull RecyclerView reasonsRecyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.otherReason = otherReason;
    this.reasonsRecyclerView = reasonsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipSmsReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipSmsReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; passing true would return
    // the parent instead.
    View root = inflater.inflate(R.layout.dialog_skip_sms_reason, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipSmsReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups run in the order of the fields. If btnOkay is missing, id is left at R.id.btnOkay,
    // otherReason and reasonsRecyclerView are not looked up, and the error names btnOkay.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.otherReason;
      EditText otherReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReason == null) {
        break missingId;
      }

      id = R.id.reasonsRecyclerView;
      RecyclerView reasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-LinearLayout root throws a
      // ClassCastException.
      return new DialogSkipSmsReasonBinding((LinearLayout) rootView, btnCancel, btnOkay,
          otherReason, reasonsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
