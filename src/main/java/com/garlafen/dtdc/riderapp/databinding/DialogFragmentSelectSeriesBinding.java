/*
 * Binds dialog_fragment_select_series, a LinearLayout-rooted dialog, to typed fields for a close
 * ImageView, start and end series inputs with their TextInputLayout wrappers, and cancel, okay and
 * print TextViews. inflate builds the tree and passes its root to bind. bind looks up eight IDs in
 * order and constructs the instance only when every one is found. Any missing ID stops binding
 * with a NullPointerException that names it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentSelectSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, not Button, because bind assigns the btn_close_dialog lookup to that type.
   */
  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final AppCompatEditText etEndSeries;

  @NonNull
  public final AppCompatEditText etStartSeries;

  /**
   * The TextInputLayout wrappers are looked up by their own IDs, independent of the
   * AppCompatEditText fields, so both the wrappers and the fields must exist in the layout.
   */
  @NonNull
  public final TextInputLayout tilEndSeries;

  @NonNull
  public final TextInputLayout tilStartSeries;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final TextView tvPrint;

  /**
   * Private so that only bind, after all eight checks pass, can create an instance.
   */
  private DialogFragmentSelectSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseDialog, @NonNull AppCompatEditText etEndSeries,
      @NonNull AppCompatEditText etStartSeries, @NonNull TextInputLayout tilEndSeries,
      @NonNull TextInputLayout tilStartSeries, @NonNull TextView tvCancel, @NonNull TextView tvOkay,
      @NonNull TextView tvPrint) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.etEndSeries = etEndSeries;
    this.etStartSeries = etStartSeries;
    this.tilEndSeries = tilEndSeries;
    this.tilStartSeries = tilStartSeries;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only. Attaching is done by the addView below, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_select_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btn_close_dialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      // End series is checked before start series, so a layout missing both inputs reports
      // et_end_series.
      id = R.id.et_end_series;
      AppCompatEditText etEndSeries = ViewBindings.findChildViewById(rootView, id);
      if (etEndSeries == null) {
        break missingId;
      }

      id = R.id.et_start_series;
      AppCompatEditText etStartSeries = ViewBindings.findChildViewById(rootView, id);
      if (etStartSeries == null) {
        break missingId;
      }

      // The wrappers are checked only after both edit fields, so a missing til_end_series is
      // reported only when both et_ IDs were found.
      id = R.id.til_end_series;
      TextInputLayout tilEndSeries = ViewBindings.findChildViewById(rootView, id);
      if (tilEndSeries == null) {
        break missingId;
      }

      id = R.id.til_start_series;
      TextInputLayout tilStartSeries = ViewBindings.findChildViewById(rootView, id);
      if (tilStartSeries == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even after all
      // eight lookups succeed.
      return new DialogFragmentSelectSeriesBinding((LinearLayout) rootView, btnCloseDialog,
          etEndSeries, etStartSeries, tilEndSeries, tilStartSeries, tvCancel, tvOkay, tvPrint);
    }
    // The message names the id assigned last, for example tv_print when only the print TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
