/*
 * Binds the undeliverd_rescheduled_layout screen, rooted at a RelativeLayout, to typed references:
 * a nested toolbar binding, a button, a FailureReasonView, two spinners, three text views, an
 * image and several linear layouts. inflate builds the tree and calls bind. bind walks the ids in
 * a fixed order, wraps the toolbar view through ToolbarBinding.bind and reuses the root for
 * rlMainRelative. It throws a NullPointerException naming the first id it cannot find, so an
 * instance exists only for a fully resolved tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public final class UndeliverdRescheduledLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddAttemptProof;

  @NonNull
  public final FailureReasonView failureReasonView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llReschedule;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final LinearLayout llUndeliveredReason;

  @NonNull
  public final RelativeLayout rlMainRelative;

  @NonNull
  public final Spinner spinnerTimeSlot;

  @NonNull
  public final Spinner spinnerUndeliverdReason;

  @NonNull
  public final LinearLayout taskUndeliveredHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRefNum;

  @NonNull
  public final TextView tvServiceType;

  private UndeliverdRescheduledLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddAttemptProof,
      @NonNull FailureReasonView failureReasonView, @NonNull ImageView ivDate,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llReschedule,
      @NonNull LinearLayout llTimeSlot, @NonNull LinearLayout llUndeliveredReason,
      @NonNull RelativeLayout rlMainRelative, @NonNull Spinner spinnerTimeSlot,
      @NonNull Spinner spinnerUndeliverdReason, @NonNull LinearLayout taskUndeliveredHeader,
      @NonNull TextView tvDate, @NonNull TextView tvRefNum, @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.failureReasonView = failureReasonView;
    this.ivDate = ivDate;
    this.llDate = llDate;
    this.llReschedule = llReschedule;
    this.llTimeSlot = llTimeSlot;
    this.llUndeliveredReason = llUndeliveredReason;
    this.rlMainRelative = rlMainRelative;
    this.spinnerTimeSlot = spinnerTimeSlot;
    this.spinnerUndeliverdReason = spinnerUndeliverdReason;
    this.taskUndeliveredHeader = taskUndeliveredHeader;
    this.tvDate = tvDate;
    this.tvRefNum = tvRefNum;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than the parent, and bind needs that
    // root. Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.undeliverd_rescheduled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind receives the view that was found.
      // If a later lookup breaks out, this binding is discarded with everything else.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.failureReasonView;
      FailureReasonView failureReasonView = ViewBindings.findChildViewById(rootView, id);
      if (failureReasonView == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_reschedule;
      LinearLayout llReschedule = ViewBindings.findChildViewById(rootView, id);
      if (llReschedule == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_undelivered_reason;
      LinearLayout llUndeliveredReason = ViewBindings.findChildViewById(rootView, id);
      if (llUndeliveredReason == null) {
        break missingId;
      }

      // The root itself fills this slot, so no lookup or null check is needed. Because this cast
      // runs before the spinner lookups, a root that is not a RelativeLayout throws
      // ClassCastException here even when later ids are also missing.
      RelativeLayout rlMainRelative = (RelativeLayout) rootView;

      id = R.id.spinner_time_slot;
      Spinner spinnerTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeSlot == null) {
        break missingId;
      }

      id = R.id.spinner_undeliverd_reason;
      Spinner spinnerUndeliverdReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUndeliverdReason == null) {
        break missingId;
      }

      id = R.id.task_undelivered_header;
      LinearLayout taskUndeliveredHeader = ViewBindings.findChildViewById(rootView, id);
      if (taskUndeliveredHeader == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ref_num;
      TextView tvRefNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNum == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      // rlMainRelative and the cast root are one object, so the instance holds the root twice
      // under two names.
      return new UndeliverdRescheduledLayoutBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, failureReasonView, ivDate, llDate, llReschedule, llTimeSlot,
          llUndeliveredReason, rlMainRelative, spinnerTimeSlot, spinnerUndeliverdReason,
          taskUndeliveredHeader, tvDate, tvRefNum, tvServiceType);
    }
    // The block stops at the first gap. For example, if spinner_time_slot and tv_date are both
    // absent, id holds spinner_time_slot's id and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
