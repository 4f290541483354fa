/*
 * Binds the reason-with-category layout, whose ConstraintLayout root holds two TextInputLayout
 * wrappers and two MaterialAutoCompleteTextView fields, one for a reason and one for its category.
 * Both inflate overloads funnel into bind, which looks up the four children by ID in a fixed
 * order. bind returns a binding only when all four are present; otherwise it throws and names the
 * first absent one.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ReasonWithCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvReason;

  @NonNull
  public final MaterialAutoCompleteTextView actvReasonCategory;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextInputLayout tilReasonCategory;

  private ReasonWithCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvReason,
      @NonNull MaterialAutoCompleteTextView actvReasonCategory,
      @NonNull TextInputLayout tilReason, @NonNull TextInputLayout tilReasonCategory) {
    this.rootView = rootView;
    this.actvReason = actvReason;
    this.actvReasonCategory = actvReasonCategory;
    this.tilReason = tilReason;
    this.tilReasonCategory = tilReasonCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonWithCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonWithCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects; a non-null parent still supplies layout parameters before the optional manual
    // addView.
    View root = inflater.inflate(R.layout.reason_with_category, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonWithCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is actvReason, actvReasonCategory, tilReason, tilReasonCategory; when several
      // are missing, only the first in this order is reported.
      id = R.id.actvReason;
      MaterialAutoCompleteTextView actvReason = ViewBindings.findChildViewById(rootView, id);
      if (actvReason == null) {
        break missingId;
      }

      id = R.id.actvReasonCategory;
      MaterialAutoCompleteTextView actvReasonCategory = ViewBindings.findChildViewById(rootView, id);
      if (actvReasonCategory == null) {
        break missingId;
      }

      id = R.id.tilReason;
      TextInputLayout tilReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.tilReasonCategory;
      TextInputLayout tilReasonCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilReasonCategory == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new ReasonWithCategoryBinding((ConstraintLayout) rootView, actvReason,
          actvReasonCategory, tilReason, tilReasonCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
