/*
 * Wraps the dialog_fragment_dd_details layout in typed fields. It holds add and cancel buttons,
 * EditTexts for DD amount, DD number and favour-of name, a bank Spinner and a date TextView under
 * a ScrollView root. inflate produces the tree and hands it to bind. bind checks the seven
 * children in a fixed order and returns a complete binding or throws naming the first missing ID.
 * Its structure mirrors the cheque details binding, except for the amount, number and date IDs.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentDdDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterDDAmount;

  @NonNull
  public final EditText etEnterDDNumber;

  @NonNull
  public final EditText etEnterFavourOfName;

  @NonNull
  public final Spinner spinnerBankName;

  @NonNull
  public final TextView tvDdDate;

  /**
   * Private; only bind creates instances, after confirming each of the seven views exists.
   */
  private DialogFragmentDdDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterDDAmount,
      @NonNull EditText etEnterDDNumber, @NonNull EditText etEnterFavourOfName,
      @NonNull Spinner spinnerBankName, @NonNull TextView tvDdDate) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterDDAmount = etEnterDDAmount;
    this.etEnterDDNumber = etEnterDDNumber;
    this.etEnterFavourOfName = etEnterFavourOfName;
    this.spinnerBankName = spinnerBankName;
    this.tvDdDate = tvDdDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_dd_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDdDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // btAdd and btCancel are resolved relative to this rootView, so identical IDs in other
      // dialog layouts do not affect the result.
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

      id = R.id.etEnterDDAmount;
      EditText etEnterDDAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterDDAmount == null) {
        break missingId;
      }

      id = R.id.etEnterDDNumber;
      EditText etEnterDDNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterDDNumber == null) {
        break missingId;
      }

      id = R.id.etEnterFavourOfName;
      EditText etEnterFavourOfName = ViewBindings.findChildViewById(rootView, id);
      if (etEnterFavourOfName == null) {
        break missingId;
      }

      id = R.id.spinnerBankName;
      Spinner spinnerBankName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBankName == null) {
        break missingId;
      }

      // tvDdDate is checked last, so it is reported only when all six earlier lookups succeeded
      // and this one returned null.
      id = R.id.tvDdDate;
      TextView tvDdDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDdDate == null) {
        break missingId;
      }

      // The cast requires the root of dialog_fragment_dd_details to be a ScrollView.
      return new DialogFragmentDdDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterDDAmount, etEnterDDNumber, etEnterFavourOfName, spinnerBankName, tvDdDate);
    }
    // For example, if etEnterDDNumber is absent, id stops at that ID, and the message reads
    // "Missing required view with ID:" followed by its package:id/etEnterDDNumber name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
