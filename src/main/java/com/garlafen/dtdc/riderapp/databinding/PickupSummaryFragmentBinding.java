/*
 * Binds the pickup_summary_fragment layout to six text views, client, non-client and overall
 * totals for bookings and for consignments, under a LinearLayout root. inflate builds the tree and
 * passes it to bind, which resolves the six IDs in order and throws naming the first absent one;
 * only when all are found does it call the private constructor. No field aliases the root, so
 * getRoot is the only way to reach it.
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

public final class PickupSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClientTotalBooking;

  /**
   * Field name keeps the spelling of its layout ID tv_client_total_consigment, so a rename must
   * change both.
   */
  @NonNull
  public final TextView tvClientTotalConsigment;

  @NonNull
  public final TextView tvNonClientTotalBooking;

  @NonNull
  public final TextView tvNonClientTotalConsignment;

  @NonNull
  public final TextView tvTotalBooking;

  @NonNull
  public final TextView tvTotalConsignment;

  private PickupSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClientTotalBooking, @NonNull TextView tvClientTotalConsigment,
      @NonNull TextView tvNonClientTotalBooking, @NonNull TextView tvNonClientTotalConsignment,
      @NonNull TextView tvTotalBooking, @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.tvClientTotalBooking = tvClientTotalBooking;
    this.tvClientTotalConsigment = tvClientTotalConsigment;
    this.tvNonClientTotalBooking = tvNonClientTotalBooking;
    this.tvNonClientTotalConsignment = tvNonClientTotalConsignment;
    this.tvTotalBooking = tvTotalBooking;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView so the inflater returns this layout's own root; passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pickup_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupSummaryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if tv_total_booking is the first missing view, four
    // lookups succeed, the fifth breaks, and id holds R.id.tv_total_booking.
    missingId: {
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

      // The root is cast only here, so a root that is not a LinearLayout passes all six lookups
      // and then fails with ClassCastException.
      return new PickupSummaryFragmentBinding((LinearLayout) rootView, tvClientTotalBooking,
          tvClientTotalConsigment, tvNonClientTotalBooking, tvNonClientTotalConsignment,
          tvTotalBooking, tvTotalConsignment);
    }
    // getResourceName gives the package-qualified name, so the earlier example yields a message
    // ending in id/tv_total_booking, and a later missing tv_total_consignment goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
