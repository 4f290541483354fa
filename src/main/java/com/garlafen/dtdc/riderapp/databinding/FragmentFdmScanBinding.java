/*
 * Gives typed access to the views of the fdm scan layout. These are a reference-number input
 * wrapped in a material TextInputLayout, a next button, a scanner toggle image, a scanner
 * container, a label, and two included layouts. The inflate overloads produce the view tree and
 * pass it to bind. bind finds each child by id and turns both includes into nested bindings,
 * ToolbarBinding and SmallScannerLayoutNewBinding. It throws a NullPointerException naming the
 * first child it cannot find, so a returned instance has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentFdmScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnToggleScanner;

  @NonNull
  public final EditText etReferenceNumber;

  /**
   * Nested binding over the included toolbar; its views are reached through this object, not
   * through the raw include.
   */
  @NonNull
  public final ToolbarBinding scanFragmentToolbar;

  @NonNull
  public final LinearLayout scannerContainer;

  /**
   * Second nested binding, wrapping the included small scanner layout found under
   * R.id.small_scanner_layout.
   */
  @NonNull
  public final SmallScannerLayoutNewBinding smallScannerLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextInputLayout tilReferenceNumber;

  /**
   * Reached only from bind after all lookups and both nested binds have completed.
   */
  private FragmentFdmScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView btnToggleScanner, @NonNull EditText etReferenceNumber,
      @NonNull ToolbarBinding scanFragmentToolbar, @NonNull LinearLayout scannerContainer,
      @NonNull SmallScannerLayoutNewBinding smallScannerLayout, @NonNull TextView textView5,
      @NonNull TextInputLayout tilReferenceNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnToggleScanner = btnToggleScanner;
    this.etReferenceNumber = etReferenceNumber;
    this.scanFragmentToolbar = scanFragmentToolbar;
    this.scannerContainer = scannerContainer;
    this.smallScannerLayout = smallScannerLayout;
    this.textView5 = textView5;
    this.tilReferenceNumber = tilReferenceNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFdmScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated layout unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFdmScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method keeps returning this layout's root. Attaching is a
    // separate addView, done only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_fdm_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFdmScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null result at any lookup breaks out with id still holding that lookup's id. That is the
    // only way to reach the throw below.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnToggleScanner;
      ImageView btnToggleScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleScanner == null) {
        break missingId;
      }

      id = R.id.etReferenceNumber;
      EditText etReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = R.id.scanFragmentToolbar;
      View scanFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanFragmentToolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped immediately after it is found, before the later lookups
      // run.
      ToolbarBinding binding_scanFragmentToolbar = ToolbarBinding.bind(scanFragmentToolbar);

      id = R.id.scannerContainer;
      LinearLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.small_scanner_layout;
      View smallScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallScannerLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped, so its inner views are resolved by
      // SmallScannerLayoutNewBinding.bind, not here.
      SmallScannerLayoutNewBinding binding_smallScannerLayout = SmallScannerLayoutNewBinding.bind(smallScannerLayout);

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tilReferenceNumber;
      // The material TextInputLayout is found the same way as the framework widgets.
      TextInputLayout tilReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilReferenceNumber == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a ConstraintLayout or this line throws
      // ClassCastException.
      return new FragmentFdmScanBinding((ConstraintLayout) rootView, btnNext, btnToggleScanner,
          etReferenceNumber, binding_scanFragmentToolbar, scannerContainer,
          binding_smallScannerLayout, textView5, tilReferenceNumber);
    }
    // Example: if scannerContainer is absent, the toolbar has already been wrapped, but
    // small_scanner_layout is never reached. The message names scannerContainer by its
    // package:id/scannerContainer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
