/*
 * Binds a list row from completed_task_consignment_list_item_index and exposes its
 * reference-number and service-type labels as fields. Both inflate overloads end in bind, which
 * looks each label up once, so later text updates go straight through the fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class CompletedTaskConsignmentListItemIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPickupConsignmentReferenceNumber;

  @NonNull
  public final TextView tvPickupConsignmentServiceType;

  private CompletedTaskConsignmentListItemIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPickupConsignmentReferenceNumber,
      @NonNull TextView tvPickupConsignmentServiceType) {
    this.rootView = rootView;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
    this.tvPickupConsignmentServiceType = tvPickupConsignmentServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskConsignmentListItemIndexBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the row has no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTaskConsignmentListItemIndexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by addView only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.completed_task_consignment_list_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskConsignmentListItemIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two lookups run in order, and a break happens at the first null while id still holds
    // that view's id. If both labels were absent, the exception would name
    // tv_pickup_consignment_reference_number.
    missingId: {
      id = R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignment_service_type;
      TextView tvPickupConsignmentServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentServiceType == null) {
        break missingId;
      }

      return new CompletedTaskConsignmentListItemIndexBinding((LinearLayout) rootView,
          tvPickupConsignmentReferenceNumber, tvPickupConsignmentServiceType);
    }
    // getResourceName turns the int id into the form package:type/entry. For example, when only
    // the second label is absent, the text ends in id/tv_pickup_consignment_service_type, so the
    // message is readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
