/*
 * Gives typed access to the item_section_forward_pickup_consignment_list layout, whose
 * ConstraintLayout root carries two TextViews. Both inflate overloads inflate the layout detached
 * and pass the result to bind. bind is also the entry point for a view inflated elsewhere. It
 * resolves the two children in order and only then builds the instance, so every public field is
 * non-null once it returns.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemSectionForwardPickupConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind to the root view, so it is the same object that getRoot returns, not a child
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView txtNoOfConsignemtn;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemSectionForwardPickupConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView txtNoOfConsignemtn,
      @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.txtNoOfConsignemtn = txtNoOfConsignemtn;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionForwardPickupConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionForwardPickupConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_forward_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionForwardPickupConsignmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout. The
      // identical cast at construction relies on this one having passed.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.txt_no_of_consignemtn;
      TextView txtNoOfConsignemtn = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfConsignemtn == null) {
        break missingId;
      }

      id = R.id.txt_section_title;
      TextView txtSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ItemSectionForwardPickupConsignmentListBinding((ConstraintLayout) rootView,
          linearLayout, txtNoOfConsignemtn, txtSectionTitle);
    }
    // Reached only through a break, with id holding the last id assigned. For example, it is
    // R.id.txt_section_title when the count text was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
