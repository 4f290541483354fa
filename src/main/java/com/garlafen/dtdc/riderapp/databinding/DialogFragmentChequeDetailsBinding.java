/*
 * Wraps the dialog_fragment_cheque_details layout in typed fields. It holds add and cancel
 * buttons, three EditTexts for cheque number, amount and favour-of name, a bank Spinner and a date
 * TextView, all under a ScrollView root. inflate builds the tree and delegates to bind. bind
 * resolves the seven children in a fixed order and either returns a complete instance or throws
 * for the first missing ID. Filling the Spinner or reading the fields is left to the caller.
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

public final class DialogFragmentChequeDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final EditText etEnterCheckNumber;

  @NonNull
  public final EditText etEnterChequeAmount;

  @NonNull
  public final EditText etEnterFavourOfName;

  @NonNull
  public final Spinner spinnerBankName;

  @NonNull
  public final TextView tvChequeDate;

  /**
   * Private; reachable only from bind once all seven lookups have succeeded, so every field is
   * non-null.
   */
  private DialogFragmentChequeDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btAdd,
      @NonNull Button btCancel, @NonNull EditText etEnterCheckNumber,
      @NonNull EditText etEnterChequeAmount, @NonNull EditText etEnterFavourOfName,
      @NonNull Spinner spinnerBankName, @NonNull TextView tvChequeDate) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.etEnterCheckNumber = etEnterCheckNumber;
    this.etEnterChequeAmount = etEnterChequeAmount;
    this.etEnterFavourOfName = etEnterFavourOfName;
    this.spinnerBankName = spinnerBankName;
    this.tvChequeDate = tvChequeDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached; the caller places it, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below attaches explicitly; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_cheque_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChequeDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs such as btAdd, etEnterFavourOfName and spinnerBankName are shared with other layouts.
      // The search is limited to this rootView's children, so it finds only this layout's views.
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

      id = R.id.etEnterCheckNumber;
      EditText etEnterCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCheckNumber == null) {
        break missingId;
      }

      id = R.id.etEnterChequeAmount;
      EditText etEnterChequeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterChequeAmount == null) {
        break missingId;
      }

      id = R.id.etEnterFavourOfName;
      EditText etEnterFavourOfName = ViewBindings.findChildViewById(rootView, id);
      if (etEnterFavourOfName == null) {
        break missingId;
      }

      // If spinnerBankName is missing, the four lookups before it have already succeeded, and the
      // break skips the date lookup, so the message names spinnerBankName.
      id = R.id.spinnerBankName;
      Spinner spinnerBankName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBankName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      TextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast requires the layout root to be a
      // ScrollView or ClassCastException is thrown.
      return new DialogFragmentChequeDetailsBinding((ScrollView) rootView, btAdd, btCancel,
          etEnterCheckNumber, etEnterChequeAmount, etEnterFavourOfName, spinnerBankName,
          tvChequeDate);
    }
    // Turns the failing numeric ID into a package:id/entry name so the exception shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
