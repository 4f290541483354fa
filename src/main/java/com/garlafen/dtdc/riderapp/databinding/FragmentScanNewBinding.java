/*
 * Gives typed access to the views of the fragment_scan_new layout, a ConstraintLayout holding
 * buttons, an image view, a text input, a RecyclerView, text views and two included sub-layouts.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up each required
 * child in a fixed order and turns the toolbar and scanner includes into their own nested
 * bindings. Only then does it call the private constructor. Any missing child ends bind with a
 * NullPointerException that names the view, so a returned binding has every field set.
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

public final class FragmentScanNewBinding implements ViewBinding {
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
  public final ToolbarBinding scanFragmentToolbar;

  @NonNull
  public final LinearLayout scannerContainer;

  /**
   * Nested binding for the scanner include, so its inner views are reached through this object
   * rather than by fresh lookups.
   */
  @NonNull
  public final SmallScannerLayoutNewBinding scannerLayout;

  @NonNull
  public final TextInputLayout tilReferenceNumber;

  @NonNull
  public final TextView tvAcceptedConsignments;

  @NonNull
  public final TextView tvCnCount;

  private FragmentScanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAddConsignment, @NonNull ImageView btnToggleScanner,
      @NonNull Button btnValidate, @NonNull TextInputEditText etReferenceNumber,
      @NonNull RecyclerView listOfScannedConsignment, @NonNull ToolbarBinding scanFragmentToolbar,
      @NonNull LinearLayout scannerContainer, @NonNull SmallScannerLayoutNewBinding scannerLayout,
      @NonNull TextInputLayout tilReferenceNumber, @NonNull TextView tvAcceptedConsignments,
      @NonNull TextView tvCnCount) {
    this.rootView = rootView;
    this.btAddConsignment = btAddConsignment;
    this.btnToggleScanner = btnToggleScanner;
    this.btnValidate = btnValidate;
    this.etReferenceNumber = etReferenceNumber;
    this.listOfScannedConsignment = listOfScannedConsignment;
    this.scanFragmentToolbar = scanFragmentToolbar;
    this.scannerContainer = scannerContainer;
    this.scannerLayout = scannerLayout;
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
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the tree unattached until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while the call still returns
    // the layout's own root, which bind requires. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_scan_new, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out to the throw after this block. The return inside is reached
    // only when all eleven lookups succeed.
    missingId: {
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

      id = R.id.scanFragmentToolbar;
      View scanFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanFragmentToolbar == null) {
        break missingId;
      }
      // The include is bound only after its root is confirmed present; the nested bind handles the
      // toolbar's inner views.
      ToolbarBinding binding_scanFragmentToolbar = ToolbarBinding.bind(scanFragmentToolbar);

      id = R.id.scannerContainer;
      LinearLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.scannerLayout;
      View scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }
      // Same pattern for the scanner include: the found view becomes the root of a
      // SmallScannerLayoutNewBinding.
      SmallScannerLayoutNewBinding binding_scannerLayout = SmallScannerLayoutNewBinding.bind(scannerLayout);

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

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // therefore raises ClassCastException only when all children were found.
      return new FragmentScanNewBinding((ConstraintLayout) rootView, btAddConsignment,
          btnToggleScanner, btnValidate, etReferenceNumber, listOfScannedConsignment,
          binding_scanFragmentToolbar, scannerContainer, binding_scannerLayout,
          tilReferenceNumber, tvAcceptedConsignments, tvCnCount);
    }
    // id is the last value assigned, which belongs to the lookup that failed. For example, a
    // missing tilReferenceNumber leaves that id here, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
