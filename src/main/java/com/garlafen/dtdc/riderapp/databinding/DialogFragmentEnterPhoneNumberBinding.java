/*
 * Binds the dialog_fragment_enter_phone_number layout, whose root is a ScrollView, to typed fields
 * for its button, phone-number EditText and textView. Inflation goes through the three-argument
 * inflate, which hands the new root to bind. bind checks the three IDs in a fixed order and either
 * returns a fully populated instance or throws for the first one missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentEnterPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEnterPhone;

  @NonNull
  public final EditText etEnterPhoneNumber;

  @NonNull
  public final TextView textView;

  /**
   * Private so that instances only come from bind, which has already confirmed that every argument
   * was found.
   */
  private DialogFragmentEnterPhoneNumberBinding(@NonNull ScrollView rootView,
      @NonNull Button btnEnterPhone, @NonNull EditText etEnterPhoneNumber,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnEnterPhone = btnEnterPhone;
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEnterPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters, while false keeps the root
    // detached until the explicit addView. That addView needs parent non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_fragment_enter_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEnterPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btn_enter_phone;
      Button btnEnterPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPhone == null) {
        break missingId;
      }

      id = R.id.etEnterPhoneNumber;
      EditText etEnterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException even when all
      // three children exist.
      return new DialogFragmentEnterPhoneNumberBinding((ScrollView) rootView, btnEnterPhone,
          etEnterPhoneNumber, textView);
    }
    // For instance, if btn_enter_phone exists but etEnterPhoneNumber does not, id still holds
    // R.id.etEnterPhoneNumber and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
