/*
 * Binds the fragment_print_label layout, whose root is a LinearLayout, to typed fields for its two
 * buttons, the reference-number input, the scanner toggle image and two inner LinearLayouts.
 * inflate inflates the layout and hands the root to bind. bind finds each view by id in order and
 * throws, naming the first one absent, so every field of a returned binding is set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentPrintLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPrintLabelDone;

  @NonNull
  public final Button btScanAndPrintLabel;

  /**
   * Material text input, a subclass of EditText, found by the et_print_label_ref_no id.
   */
  @NonNull
  public final TextInputEditText etPrintLabelRefNo;

  @NonNull
  public final ImageView ivToggleScanner;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * Private, so instances come only from bind after all six views have been found.
   */
  private FragmentPrintLabelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btPrintLabelDone, @NonNull Button btScanAndPrintLabel,
      @NonNull TextInputEditText etPrintLabelRefNo, @NonNull ImageView ivToggleScanner,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent) {
    this.rootView = rootView;
    this.btPrintLabelDone = btPrintLabelDone;
    this.btScanAndPrintLabel = btScanAndPrintLabel;
    this.etPrintLabelRefNo = etPrintLabelRefNo;
    this.ivToggleScanner = ivToggleScanner;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; the view is attached below
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_print_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintLabelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id is set before each search, so after a break it still holds the id of the missing view for
    // the message below.
    missingId: {
      id = R.id.bt_print_label_done;
      Button btPrintLabelDone = ViewBindings.findChildViewById(rootView, id);
      if (btPrintLabelDone == null) {
        break missingId;
      }

      id = R.id.bt_scan_and_print_label;
      Button btScanAndPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (btScanAndPrintLabel == null) {
        break missingId;
      }

      id = R.id.et_print_label_ref_no;
      TextInputEditText etPrintLabelRefNo = ViewBindings.findChildViewById(rootView, id);
      if (etPrintLabelRefNo == null) {
        break missingId;
      }

      id = R.id.iv_toggle_scanner;
      ImageView ivToggleScanner = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleScanner == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llCnoteParent == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentPrintLabelBinding((LinearLayout) rootView, btPrintLabelDone,
          btScanAndPrintLabel, etPrintLabelRefNo, ivToggleScanner, llBarcodePlaceholder,
          llCnoteParent);
    }
    // Resolves the id to its resource name, for example
    // com.garlafen.dtdc.riderapp:id/bt_print_label_done, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
