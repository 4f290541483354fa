/*
 * Binds dialog_fragment_reschedule_pickup, a LinearLayout-rooted layout, to typed references for
 * its reschedule button, dismiss image, time-slot Spinner and two TextViews. Callers inflate,
 * optionally attach to a parent, and then bind. bind walks five IDs in order, and an instance
 * exists only if all five were found. getRoot returns the LinearLayout to hand to a dialog or
 * container.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentReschedulePickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReschedulePickup;

  @NonNull
  public final ImageView ivDismissReschedulePopup;

  /**
   * The class sets no adapter or entries on this Spinner; it only exposes the reference.
   */
  @NonNull
  public final Spinner spinnerReschedulePickupTimeSlot;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReschedulePickupDate;

  private DialogFragmentReschedulePickupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btReschedulePickup, @NonNull ImageView ivDismissReschedulePopup,
      @NonNull Spinner spinnerReschedulePickupTimeSlot, @NonNull TextView tvHeader,
      @NonNull TextView tvReschedulePickupDate) {
    this.rootView = rootView;
    this.btReschedulePickup = btReschedulePickup;
    this.ivDismissReschedulePopup = ivDismissReschedulePopup;
    this.spinnerReschedulePickupTimeSlot = spinnerReschedulePickupTimeSlot;
    this.tvHeader = tvHeader;
    this.tvReschedulePickupDate = tvReschedulePickupDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A true attachToParent adds the root via addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported. With both TextViews absent, the error names
   * tv_header, because it is checked before tv_reschedule_pickup_date.
   */
  @NonNull
  public static DialogFragmentReschedulePickupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.bt_reschedule_pickup;
      Button btReschedulePickup = ViewBindings.findChildViewById(rootView, id);
      if (btReschedulePickup == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_reschedule_popup;
      ImageView ivDismissReschedulePopup = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissReschedulePopup == null) {
        break missingId;
      }

      id = R.id.spinner_reschedule_pickup_time_slot;
      Spinner spinnerReschedulePickupTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReschedulePickupTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_reschedule_pickup_date;
      TextView tvReschedulePickupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReschedulePickupDate == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null, which matches the @NonNull
      // fields. A root that is not a LinearLayout throws ClassCastException here.
      return new DialogFragmentReschedulePickupBinding((LinearLayout) rootView,
          btReschedulePickup, ivDismissReschedulePopup, spinnerReschedulePickupTimeSlot, tvHeader,
          tvReschedulePickupDate);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
