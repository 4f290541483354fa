/*
 * Holds typed references to the views of the pickup summary layout, so a screen can reach its
 * list, booking and consignment totals, empty-state text and two boxed input fields without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * end in bind, or hands an already inflated root straight to bind. bind checks every required
 * child and only then calls the private constructor. An instance therefore exists only when all
 * ten child views were found and the root is a ConstraintLayout. All fields are final and set
 * once, and the object keeps no other state.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.widget.BoxedTextInputLayout;

public final class FragmentTmsPickupSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed only through getRoot, which is
   * what the ViewBinding contract asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listTasksPickup;

  @NonNull
  public final TextView tvClientTotalBooking;

  @NonNull
  public final TextView tvClientTotalConsigment;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvNonClientTotalBooking;

  @NonNull
  public final TextView tvNonClientTotalConsignment;

  /**
   * Typed as BoxedTextInputLayout rather than TextView; the found view is cast to this type on
   * assignment in bind, so the layout must declare that widget under this id.
   */
  @NonNull
  public final BoxedTextInputLayout tvSelectDate;

  @NonNull
  public final BoxedTextInputLayout tvTaskTypePickup;

  @NonNull
  public final TextView tvTotalBooking;

  @NonNull
  public final TextView tvTotalConsignment;

  private FragmentTmsPickupSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listTasksPickup, @NonNull TextView tvClientTotalBooking,
      @NonNull TextView tvClientTotalConsigment, @NonNull TextView tvEmptyView,
      @NonNull TextView tvNonClientTotalBooking, @NonNull TextView tvNonClientTotalConsignment,
      @NonNull BoxedTextInputLayout tvSelectDate, @NonNull BoxedTextInputLayout tvTaskTypePickup,
      @NonNull TextView tvTotalBooking, @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.listTasksPickup = listTasksPickup;
    this.tvClientTotalBooking = tvClientTotalBooking;
    this.tvClientTotalConsigment = tvClientTotalConsigment;
    this.tvEmptyView = tvEmptyView;
    this.tvNonClientTotalBooking = tvNonClientTotalBooking;
    this.tvNonClientTotalConsignment = tvNonClientTotalConsignment;
    this.tvSelectDate = tvSelectDate;
    this.tvTaskTypePickup = tvTaskTypePickup;
    this.tvTotalBooking = tvTotalBooking;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmsPickupSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root's layout_* attributes are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmsPickupSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_* attributes yield LayoutParams for that container, but
    // never attaches here, because inflate returns the parent when it attaches and bind must
    // receive the root itself.
    View root = inflater.inflate(R.layout.fragment_tms_pickup_summary, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmsPickupSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order matters for errors, because id always holds the id being checked. For
      // example, if listTasksPickup is present but tv_client_total_booking is absent, the message
      // names the latter.
      id = R.id.listTasksPickup;
      RecyclerView listTasksPickup = ViewBindings.findChildViewById(rootView, id);
      if (listTasksPickup == null) {
        break missingId;
      }

      id = R.id.tv_client_total_booking;
      TextView tvClientTotalBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_client_total_consigment;
      TextView tvClientTotalConsigment = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTotalConsigment == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_non_client_total_booking;
      TextView tvNonClientTotalBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvNonClientTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_non_client_total_consignment;
      TextView tvNonClientTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvNonClientTotalConsignment == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      BoxedTextInputLayout tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvTaskTypePickup;
      BoxedTextInputLayout tvTaskTypePickup = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTypePickup == null) {
        break missingId;
      }

      id = R.id.tv_total_booking;
      TextView tvTotalBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a ConstraintLayout raises
      // ClassCastException even after all children were found.
      return new FragmentTmsPickupSummaryBinding((ConstraintLayout) rootView, listTasksPickup,
          tvClientTotalBooking, tvClientTotalConsigment, tvEmptyView, tvNonClientTotalBooking,
          tvNonClientTotalConsignment, tvSelectDate, tvTaskTypePickup, tvTotalBooking,
          tvTotalConsignment);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view's XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
