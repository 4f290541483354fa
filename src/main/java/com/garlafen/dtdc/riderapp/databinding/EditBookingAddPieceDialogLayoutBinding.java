/*
 * Gives typed access to the views of the edit_booking_add_piece_dialog_layout layout: two buttons,
 * a title TextView and four TextInputEditText fields. Inflating passes the new view tree to bind,
 * which resolves all seven ids in a fixed order. It returns an instance only when each view was
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.garlafen.dtdc.riderapp.R;

public final class EditBookingAddPieceDialogLayoutBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout; it is kept private and exposed through getRoot, which
   * returns this exact instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPieceAddDialog;

  @NonNull
  public final Button btnOkPieceAddDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText tvDialogBreadth;

  @NonNull
  public final TextInputEditText tvDialogHeight;

  @NonNull
  public final TextInputEditText tvDialogLength;

  @NonNull
  public final TextInputEditText tvDialogWeight;

  /**
   * Only bind calls this, so each argument has already been checked non-null.
   */
  private EditBookingAddPieceDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelPieceAddDialog, @NonNull Button btnOkPieceAddDialog,
      @NonNull TextView dialogTitle, @NonNull TextInputEditText tvDialogBreadth,
      @NonNull TextInputEditText tvDialogHeight, @NonNull TextInputEditText tvDialogLength,
      @NonNull TextInputEditText tvDialogWeight) {
    this.rootView = rootView;
    this.btnCancelPieceAddDialog = btnCancelPieceAddDialog;
    this.btnOkPieceAddDialog = btnOkPieceAddDialog;
    this.dialogTitle = dialogTitle;
    this.tvDialogBreadth = tvDialogBreadth;
    this.tvDialogHeight = tvDialogHeight;
    this.tvDialogLength = tvDialogLength;
    this.tvDialogWeight = tvDialogWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; with no parent, the inflater has nothing to build the
   * root's layout params from.
   */
  @NonNull
  public static EditBookingAddPieceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookingAddPieceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself. With true, the inflater
    // would return the parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.edit_booking_add_piece_dialog_layout, parent, false);
    // Attachment is done by hand here, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookingAddPieceDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out with id still naming that view. For instance, a layout missing
    // tv_dialog_height fails at the fifth lookup, after the four earlier views were found.
    missingId: {
      id = R.id.btn_cancel_piece_add_dialog;
      Button btnCancelPieceAddDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPieceAddDialog == null) {
        break missingId;
      }

      id = R.id.btn_ok_piece_add_dialog;
      Button btnOkPieceAddDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPieceAddDialog == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_breadth;
      TextInputEditText tvDialogBreadth = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBreadth == null) {
        break missingId;
      }

      id = R.id.tv_dialog_height;
      TextInputEditText tvDialogHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHeight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_length;
      TextInputEditText tvDialogLength = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLength == null) {
        break missingId;
      }

      id = R.id.tv_dialog_weight;
      TextInputEditText tvDialogWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogWeight == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new EditBookingAddPieceDialogLayoutBinding((LinearLayout) rootView,
          btnCancelPieceAddDialog, btnOkPieceAddDialog, dialogTitle, tvDialogBreadth,
          tvDialogHeight, tvDialogLength, tvDialogWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so the failure points at
    // the exact view missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
