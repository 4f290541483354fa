/*
 * Gives typed access to the views of the fragment_scanner layout so callers use final fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves twelve required children by ID, wraps the two included layouts in their
 * own binding objects, and passes everything to the private constructor. The object never changes
 * after construction. Its root and every field point into the same inflated hierarchy, so a change
 * made through one field shows in the tree returned by getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Instances exist only through inflate or bind, because the constructor is private; either path
 * ends in bind's full check.
 */
public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final ImageView btnToggleScanner;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final TextInputEditText etReferenceNumber;

  @NonNull
  public final RecyclerView listOfScannedConsignment;

  @NonNull
  public final LinearLayout llConsignmentsCount;

  /**
   * Holds a binding for the included toolbar rather than a plain View, so that layout's inner
   * views are reached through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding scanFragmentToolbar;

  /**
   * Built the same way as scanFragmentToolbar, from the root view of the included scanner layout
   * found under scan_view_zing.
   */
  @NonNull
  public final SmallScannerLayoutNewBinding scanViewZing;

  @NonNull
  public final LinearLayout scannerContainer;

  @NonNull
  public final TextInputLayout tilReferenceNumber;

  @NonNull
  public final TextView tvAcceptedConsignments;

  @NonNull
  public final TextView tvCnCount;

  /**
   * Stores the references as given without checking them; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddConsignment,
      @NonNull ImageView btnToggleScanner, @NonNull Button btnValidate,
      @NonNull TextInputEditText etReferenceNumber, @NonNull RecyclerView listOfScannedConsignment,
      @NonNull LinearLayout llConsignmentsCount, @NonNull ToolbarBinding scanFragmentToolbar,
      @NonNull SmallScannerLayoutNewBinding scanViewZing, @NonNull LinearLayout scannerContainer,
      @NonNull TextInputLayout tilReferenceNumber, @NonNull TextView tvAcceptedConsignments,
      @NonNull TextView tvCnCount) {
    this.rootView = rootView;
    this.btAddConsignment = btAddConsignment;
    this.btnToggleScanner = btnToggleScanner;
    this.btnValidate = btnValidate;
    this.etReferenceNumber = etReferenceNumber;
    this.listOfScannedConsignment = listOfScannedConsignment;
    this.llConsignmentsCount = llConsignmentsCount;
    this.scanFragmentToolbar = scanFragmentToolbar;
    this.scanViewZing = scanViewZing;
    this.scannerContainer = scannerContainer;
    this.tilReferenceNumber = tilReferenceNumber;
    this.tvAcceptedConsignments = tvAcceptedConsignments;
    this.tvCnCount = tvCnCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the new root gets no parent layout params and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, because with true LayoutInflater returns the parent
    // rather than the layout root. A non-null parent still supplies layout params to the root.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that failed. For
      // example, if the first two views resolve but btnValidate is null, id is R.id.btnValidate
      // when control leaves the block.
      id = R.id.btAddConsignment;
      Button btAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = R.id.btnToggleScanner;
      ImageView btnToggleScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleScanner == null) {
        break missingId;
      }

      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.etReferenceNumber;
      TextInputEditText etReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = R.id.listOfScannedConsignment;
      RecyclerView listOfScannedConsignment = ViewBindings.findChildViewById(rootView, id);
      if (listOfScannedConsignment == null) {
        break missingId;
      }

      id = R.id.ll_consignments_count;
      LinearLayout llConsignmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentsCount == null) {
        break missingId;
      }

      id = R.id.scanFragmentToolbar;
      View scanFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanFragmentToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here; its inner views are resolved by
      // ToolbarBinding.bind.
      ToolbarBinding binding_scanFragmentToolbar = ToolbarBinding.bind(scanFragmentToolbar);

      id = R.id.scan_view_zing;
      View scanViewZing = ViewBindings.findChildViewById(rootView, id);
      if (scanViewZing == null) {
        break missingId;
      }
      SmallScannerLayoutNewBinding binding_scanViewZing = SmallScannerLayoutNewBinding.bind(scanViewZing);

      id = R.id.scannerContainer;
      LinearLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.tilReferenceNumber;
      TextInputLayout tilReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvAcceptedConsignments;
      TextView tvAcceptedConsignments = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedConsignments == null) {
        break missingId;
      }

      id = R.id.tvCnCount;
      TextView tvCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCount == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even after all twelve children were found.
      return new FragmentScannerBinding((ConstraintLayout) rootView, btAddConsignment,
          btnToggleScanner, btnValidate, etReferenceNumber, listOfScannedConsignment,
          llConsignmentsCount, binding_scanFragmentToolbar, binding_scanViewZing,
          scannerContainer, tilReferenceNumber, tvAcceptedConsignments, tvCnCount);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into a
    // readable package:type/entry name, so in the btnValidate case the message ends in
    // id/btnValidate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
