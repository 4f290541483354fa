/*
 * Wraps the dialog_fragment_cash_details layout in typed fields. It holds add and cancel buttons,
 * a cash-amount EditText and a TextView under a ScrollView root. inflate creates the view tree and
 * calls bind. bind resolves the four children by ID in order and builds the instance only when
 * every one is present.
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

public final class DialogFragmentCashDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterCashAmount;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind supplies every argument after its null checks, so no field is ever null.
   */
  private DialogFragmentCashDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterCashAmount, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterCashAmount = etEnterCashAmount;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is done only by addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_cash_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The btAdd and btCancel IDs also appear in the cheque and DD bindings; each lookup here
      // searches only under this rootView, so those other layouts do not interfere.
      id = R.id.btAdd;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.etEnterCashAmount;
      EditText etEnterCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCashAmount == null) {
        break missingId;
      }

      // Resolves the view with ID textView; if it is absent, the exception names textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new DialogFragmentCashDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterCashAmount, textView);
    }
    // id is the ID assigned just before the failing null check, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
