/*
 * Keeps direct references to every widget of the task-details layout, so callers can reach them
 * without repeated id lookups. A caller either calls inflate, which inflates the layout
 * unattached, optionally adds the root to a parent and then calls bind, or passes an already
 * inflated view straight to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when all of them are found. The first missing id ends the search with a
 * NullPointerException naming that resource. The root must be a LinearLayout, and the toolbar
 * child is wrapped in its own ToolbarBinding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding always points at one fixed view tree.
 */
public final class RetailFragmentTaskDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the given view to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the child view found under app_toolbar, not the raw view itself.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnNext;

  /**
   * Declared as a plain View, so bind accepts a view of any class at this id.
   */
  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAttemptCount;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivConsignmentRefNumber;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPieces;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressParent;

  @NonNull
  public final LinearLayout llAttemptCountParent;

  @NonNull
  public final LinearLayout llCodAttemptsParent;

  @NonNull
  public final LinearLayout llCodParent;

  @NonNull
  public final LinearLayout llConsignmentRefParent;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final LinearLayout llPhoneParent;

  @NonNull
  public final LinearLayout llPieces;

  @NonNull
  public final LinearLayout llTaskDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTimeSlotParent;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  /**
   * Declared as a LinearLayout, and bind assigns the lookup result to that type, so the layout
   * must use a LinearLayout at this id.
   */
  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  @NonNull
  public final RecyclerView rvPieces;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Same object as rootView: bind assigns it from the root rather than by an id lookup, so the two
   * fields are aliases.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlternatePhone;

  @NonNull
  public final TextView tvAttemptCount;

  @NonNull
  public final TextView tvCheckdIn;

  @NonNull
  public final TextView tvCod;

  @NonNull
  public final TextView tvConsignmentName;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvNavigateAction;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPieces;

  @NonNull
  public final TextView tvRescheduledTag;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTypeOfDelivery;

  /**
   * Only bind calls this, after it has checked each reference for null, so the constructor stores
   * them without checks.
   */
  private RetailFragmentTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnCheckIn, @NonNull Button btnNext,
      @NonNull View dividerTaskDetailFooter, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAttemptCount, @NonNull ImageView ivCod,
      @NonNull ImageView ivConsignmentRefNumber, @NonNull ImageView ivPhone,
      @NonNull ImageView ivPieces, @NonNull ImageView ivTimeSlot, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressParent, @NonNull LinearLayout llAttemptCountParent,
      @NonNull LinearLayout llCodAttemptsParent, @NonNull LinearLayout llCodParent,
      @NonNull LinearLayout llConsignmentRefParent, @NonNull LinearLayout llNavigation,
      @NonNull LinearLayout llPhoneParent, @NonNull LinearLayout llPieces,
      @NonNull LinearLayout llTaskDetail, @NonNull LinearLayout llTaskDetailFooter,
      @NonNull LinearLayout llTimeSlotParent, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull RecyclerView rvPieces,
      @NonNull ScrollView svTaskDetailScrollview, @NonNull LinearLayout taskDetailParent,
      @NonNull TextView tvAddress, @NonNull TextView tvAlternatePhone,
      @NonNull TextView tvAttemptCount, @NonNull TextView tvCheckdIn, @NonNull TextView tvCod,
      @NonNull TextView tvConsignmentName, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvFooterDelivered, @NonNull TextView tvFooterUndelivered,
      @NonNull TextView tvNavigateAction, @NonNull TextView tvPhone, @NonNull TextView tvPieces,
      @NonNull TextView tvRescheduledTag, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot, @NonNull TextView tvTypeOfDelivery) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCheckIn = btnCheckIn;
    this.btnNext = btnNext;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.ivAddress = ivAddress;
    this.ivAttemptCount = ivAttemptCount;
    this.ivCod = ivCod;
    this.ivConsignmentRefNumber = ivConsignmentRefNumber;
    this.ivPhone = ivPhone;
    this.ivPieces = ivPieces;
    this.ivTimeSlot = ivTimeSlot;
    this.llAddress = llAddress;
    this.llAddressParent = llAddressParent;
    this.llAttemptCountParent = llAttemptCountParent;
    this.llCodAttemptsParent = llCodAttemptsParent;
    this.llCodParent = llCodParent;
    this.llConsignmentRefParent = llConsignmentRefParent;
    this.llNavigation = llNavigation;
    this.llPhoneParent = llPhoneParent;
    this.llPieces = llPieces;
    this.llTaskDetail = llTaskDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTimeSlotParent = llTimeSlotParent;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.rvPieces = rvPieces;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddress = tvAddress;
    this.tvAlternatePhone = tvAlternatePhone;
    this.tvAttemptCount = tvAttemptCount;
    this.tvCheckdIn = tvCheckdIn;
    this.tvCod = tvCod;
    this.tvConsignmentName = tvConsignmentName;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvNavigateAction = tvNavigateAction;
    this.tvPhone = tvPhone;
    this.tvPieces = tvPieces;
    this.tvRescheduledTag = tvRescheduledTag;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTypeOfDelivery = tvTypeOfDelivery;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; inflating with a null parent means the root's layout
    // params from the XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException;
   * null is acceptable only together with false.
   */
  @NonNull
  public static RetailFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params; with true, LayoutInflater
    // would return the parent rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.retail_fragment_task_details, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required child is missing the root is already in
      // the parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether it came from inflate or from elsewhere;
   * it never inflates anything itself.
   */
  @NonNull
  public static RetailFragmentTaskDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed; for example, if btn_next is absent, id equals R.id.btn_next when control reaches the
    // error path.
    missingId: {
      id = R.id.app_toolbar;
      // findChildViewById searches only below the root, through each of the root's children, and
      // returns null when nothing under them has the id.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped as a nested binding right away, before any of the remaining lookups
      // run.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_check_in;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_attempt_count;
      ImageView ivAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptCount == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = ViewBindings.findChildViewById(rootView, id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.iv_consignment_ref_number;
      ImageView ivConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivConsignmentRefNumber == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_pieces;
      ImageView ivPieces = ViewBindings.findChildViewById(rootView, id);
      if (ivPieces == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_parent;
      LinearLayout llAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (llAddressParent == null) {
        break missingId;
      }

      id = R.id.ll_attempt_count_parent;
      LinearLayout llAttemptCountParent = ViewBindings.findChildViewById(rootView, id);
      if (llAttemptCountParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_attempts_parent;
      LinearLayout llCodAttemptsParent = ViewBindings.findChildViewById(rootView, id);
      if (llCodAttemptsParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_parent;
      LinearLayout llCodParent = ViewBindings.findChildViewById(rootView, id);
      if (llCodParent == null) {
        break missingId;
      }

      id = R.id.ll_consignment_ref_parent;
      LinearLayout llConsignmentRefParent = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentRefParent == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.ll_phone_parent;
      LinearLayout llPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneParent == null) {
        break missingId;
      }

      id = R.id.ll_pieces;
      LinearLayout llPieces = ViewBindings.findChildViewById(rootView, id);
      if (llPieces == null) {
        break missingId;
      }

      id = R.id.ll_task_detail;
      LinearLayout llTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_time_slot_parent;
      LinearLayout llTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlotParent == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      // The lookup result is assigned to LinearLayout; a different widget type at this id fails
      // with ClassCastException here, not with the missing-view error.
      id = R.id.rl_task_detail_scrollview_child;
      LinearLayout rlTaskDetailScrollviewChild = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      // The RecyclerView is only found here; any adapter or layout manager setup is left to the
      // caller.
      id = R.id.rv_pieces;
      RecyclerView rvPieces = ViewBindings.findChildViewById(rootView, id);
      if (rvPieces == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // Taken from the root itself instead of looked up, because findChildViewById never examines
      // the root; it needs no null check, and the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alternate_phone;
      TextView tvAlternatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      id = R.id.tv_attempt_count;
      TextView tvAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptCount == null) {
        break missingId;
      }

      id = R.id.tv_checkdIn;
      TextView tvCheckdIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckdIn == null) {
        break missingId;
      }

      id = R.id.tv_cod;
      TextView tvCod = ViewBindings.findChildViewById(rootView, id);
      if (tvCod == null) {
        break missingId;
      }

      id = R.id.tv_consignment_name;
      TextView tvConsignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_navigate_action;
      TextView tvNavigateAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigateAction == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pieces;
      TextView tvPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvPieces == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled_tag;
      TextView tvRescheduledTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduledTag == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required child exists.
      id = R.id.tv_type_of_delivery;
      TextView tvTypeOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfDelivery == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as taskDetailParent; arguments must follow the
      // constructor's parameter order, and since many are TextViews, two swapped ones would still
      // compile and bind the wrong widgets.
      return new RetailFragmentTaskDetailsBinding((LinearLayout) rootView, binding_appToolbar,
          btnCheckIn, btnNext, dividerTaskDetailFooter, ivAddress, ivAttemptCount, ivCod,
          ivConsignmentRefNumber, ivPhone, ivPieces, ivTimeSlot, llAddress, llAddressParent,
          llAttemptCountParent, llCodAttemptsParent, llCodParent, llConsignmentRefParent,
          llNavigation, llPhoneParent, llPieces, llTaskDetail, llTaskDetailFooter,
          llTimeSlotParent, rlTaskDetailFooter, rlTaskDetailScrollviewChild, rvPieces,
          svTaskDetailScrollview, taskDetailParent, tvAddress, tvAlternatePhone, tvAttemptCount,
          tvCheckdIn, tvCod, tvConsignmentName, tvConsignmentReferenceNumber, tvFooterDelivered,
          tvFooterUndelivered, tvNavigateAction, tvPhone, tvPieces, tvRescheduledTag, tvTaskType,
          tvTimeSlot, tvTypeOfDelivery);
    }
    // Reached only through a break; getResourceName turns the held id into package:type/entry
    // form, so a missing tv_cod gives a message ending in id/tv_cod.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the method ends either here or at the
    // return inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
