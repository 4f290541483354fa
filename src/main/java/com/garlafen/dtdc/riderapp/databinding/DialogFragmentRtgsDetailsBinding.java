/*
 * Binds dialog_fragment_rtgs_details, a ScrollView-rooted form, to typed fields for its add and
 * cancel buttons, its amount, favour-of-name and UTR-number EditTexts, a bank-name Spinner and a
 * UTR-date TextView. inflate creates the view tree and passes its root to bind. bind checks seven
 * IDs in order and constructs the instance only when all are present. The class reads and
 * validates none of the input; it only exposes the widgets.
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

public final class DialogFragmentRtgsDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtFavourOfName;

  @NonNull
  public final EditText edtUtrNumber;

  @NonNull
  public final Spinner spiBankName;

  /**
   * Typed as TextView, unlike the three EditText inputs, so bind requires the view with
   * txt_utr_date to be a TextView or a subclass.
   */
  @NonNull
  public final TextView txtUtrDate;

  /**
   * Private so the only route to an instance is bind, after all seven lookups succeed.
   */
  private DialogFragmentRtgsDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull EditText edtAmount, @NonNull EditText edtFavourOfName,
      @NonNull EditText edtUtrNumber, @NonNull Spinner spiBankName, @NonNull TextView txtUtrDate) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.edtAmount = edtAmount;
    this.edtFavourOfName = edtFavourOfName;
    this.edtUtrNumber = edtUtrNumber;
    this.spiBankName = spiBankName;
    this.txtUtrDate = txtUtrDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRtgsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRtgsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The root is added with addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_rtgs_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRtgsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The three EditTexts are checked from here on. A missing edt_amount reports its own name
      // even though both buttons were found.
      id = R.id.edt_amount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edt_favour_of_name;
      EditText edtFavourOfName = ViewBindings.findChildViewById(rootView, id);
      if (edtFavourOfName == null) {
        break missingId;
      }

      id = R.id.edt_utr_number;
      EditText edtUtrNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtUtrNumber == null) {
        break missingId;
      }

      id = R.id.spi_bank_name;
      Spinner spiBankName = ViewBindings.findChildViewById(rootView, id);
      if (spiBankName == null) {
        break missingId;
      }

      id = R.id.txt_utr_date;
      TextView txtUtrDate = ViewBindings.findChildViewById(rootView, id);
      if (txtUtrDate == null) {
        break missingId;
      }

      // A root other than a ScrollView fails this cast with ClassCastException instead of
      // producing the missing-view message.
      return new DialogFragmentRtgsDetailsBinding((ScrollView) rootView, btnAdd, btnCancel,
          edtAmount, edtFavourOfName, edtUtrNumber, spiBankName, txtUtrDate);
    }
    // The message names whichever ID was assigned last, for example spi_bank_name when only the
    // Spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
