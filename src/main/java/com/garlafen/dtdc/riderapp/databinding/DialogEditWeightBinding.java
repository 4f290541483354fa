/*
 * Wraps the dialog_edit_weight layout in typed fields. It holds cancel and OK buttons, a
 * reference-number TextView, and a Material TextInputLayout together with the TextInputEditText it
 * contains, all under a LinearLayout root. inflate creates the tree and calls bind. bind resolves
 * the five children by ID, in the order listed, and fails on the first one that is missing.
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
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class DialogEditWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogOkBtn;

  @NonNull
  public final TextInputLayout tilConsignmentWeight;

  @NonNull
  public final TextView tvConsignmentRefNo;

  @NonNull
  public final TextInputEditText tvConsignmentWeight;

  /**
   * Private; bind is the only caller, so each field is non-null and belongs to the same tree as
   * rootView.
   */
  private DialogEditWeightBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancelBtn,
      @NonNull Button dialogOkBtn, @NonNull TextInputLayout tilConsignmentWeight,
      @NonNull TextView tvConsignmentRefNo, @NonNull TextInputEditText tvConsignmentWeight) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.tilConsignmentWeight = tilConsignmentWeight;
    this.tvConsignmentRefNo = tvConsignmentRefNo;
    this.tvConsignmentWeight = tvConsignmentWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done with addView below; parent may be null only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_edit_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditWeightBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ok_btn;
      Button dialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogOkBtn == null) {
        break missingId;
      }

      // The TextInputLayout and its edit field are looked up separately by their own IDs, so a
      // layout that drops either one fails here.
      id = R.id.tilConsignmentWeight;
      TextInputLayout tilConsignmentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tilConsignmentWeight == null) {
        break missingId;
      }

      id = R.id.tvConsignmentRefNo;
      TextView tvConsignmentRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentRefNo == null) {
        break missingId;
      }

      // findChildViewById searches each child's whole subtree, so the edit field is found even
      // though it sits inside the TextInputLayout rather than directly under the root.
      id = R.id.tvConsignmentWeight;
      TextInputEditText tvConsignmentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentWeight == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the layout root must be a LinearLayout or the
      // cast throws.
      return new DialogEditWeightBinding((LinearLayout) rootView, dialogCancelBtn, dialogOkBtn,
          tilConsignmentWeight, tvConsignmentRefNo, tvConsignmentWeight);
    }
    // id holds whichever of the five IDs returned null first, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
