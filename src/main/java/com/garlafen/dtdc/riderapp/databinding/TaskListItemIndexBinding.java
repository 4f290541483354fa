/*
 * Holds typed references to every child view of the task_list_item_index layout, so callers reach
 * each one without their own lookups. An instance comes from one of the two inflate methods, which
 * build the view tree from the layout resource, or from bind, which takes a tree that already
 * exists. Both inflate paths end in bind. bind looks up each child by ID in a fixed order and
 * builds the object only when every lookup succeeds; otherwise it throws, naming the first ID that
 * was not found. The references are final, and getRoot returns the same RelativeLayout that is
 * also exposed as rlTaskListParent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Implements ViewBinding so code that works with any binding can ask for getRoot. The object keeps
 * no mutable state, only the final view references captured when it is built.
 */
public final class TaskListItemIndexBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout
   * whose root is another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor. Only bind calls that constructor,
   * and only after every lookup returned a view, so no field is ever null on a constructed binding
   * and callers need no null checks.
   */
  @NonNull
  public final AppCompatCheckBox cbTaskList;

  @NonNull
  public final RelativeLayout consignmentNum;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgModifyLocation;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView imgTimeSlot;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCodAmount;

  @NonNull
  public final LinearLayout llConsignmentCustDesc;

  @NonNull
  public final LinearLayout llConsignmentCustPiece;

  @NonNull
  public final LinearLayout llConsignmentCustRef;

  @NonNull
  public final LinearLayout llConsignmentNotes;

  @NonNull
  public final LinearLayout llFailureReason;

  @NonNull
  public final LinearLayout llGeocodedAddress;

  @NonNull
  public final LinearLayout llModifyLocation;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  @NonNull
  public final LinearLayout llParentTimeSlot;

  @NonNull
  public final LinearLayout llPendingTaskListContent;

  @NonNull
  public final LinearLayout llRescheduled;

  @NonNull
  public final LinearLayout llSenderName;

  @NonNull
  public final LinearLayout llTaskListItemHolder;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final LinearLayout llWhatsapp;

  /**
   * Refers to the same object as rootView. bind does not search for it but reuses the root itself,
   * so a change made through either reference affects the same single view.
   */
  @NonNull
  public final RelativeLayout rlTaskListParent;

  @NonNull
  public final TextView tvAddressUpdatedFlag;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvCollectionMode;

  @NonNull
  public final TextView tvConsignmentCustDesc;

  @NonNull
  public final TextView tvConsignmentCustPiece;

  @NonNull
  public final TextView tvConsignmentCustRef;

  @NonNull
  public final TextView tvConsignmentNotes;

  @NonNull
  public final TextView tvConsignmentSenderName;

  @NonNull
  public final TextView tvDeliveredType;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvGeocodedAddress;

  @NonNull
  public final TextView tvMandatoryNdc;

  @NonNull
  public final TextView tvModifyLocation;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvRescheduled;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTypeOfDelivery;

  @NonNull
  public final TextView tvTypeRto;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Private, so bind is the only path to an instance and it guarantees that every argument was
   * found. Parameters follow the fields in alphabetical order. Many of them share a type, so an
   * argument placed in the wrong position still compiles but wires the wrong view. Adding a view
   * means editing the field, this signature, the assignments and the call in bind together.
   */
  private TaskListItemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbTaskList, @NonNull RelativeLayout consignmentNum,
      @NonNull ImageView imgCall, @NonNull ImageView imgModifyLocation,
      @NonNull ImageView imgNavigate, @NonNull ImageView imgTimeSlot,
      @NonNull ImageView imgWhatsapp, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llCodAmount,
      @NonNull LinearLayout llConsignmentCustDesc, @NonNull LinearLayout llConsignmentCustPiece,
      @NonNull LinearLayout llConsignmentCustRef, @NonNull LinearLayout llConsignmentNotes,
      @NonNull LinearLayout llFailureReason, @NonNull LinearLayout llGeocodedAddress,
      @NonNull LinearLayout llModifyLocation, @NonNull LinearLayout llNavCall,
      @NonNull LinearLayout llNavigate, @NonNull LinearLayout llNoOfAttempts,
      @NonNull LinearLayout llParentTimeSlot, @NonNull LinearLayout llPendingTaskListContent,
      @NonNull LinearLayout llRescheduled, @NonNull LinearLayout llSenderName,
      @NonNull LinearLayout llTaskListItemHolder, @NonNull LinearLayout llTaskType,
      @NonNull LinearLayout llTimeSlot, @NonNull LinearLayout llWhatsapp,
      @NonNull RelativeLayout rlTaskListParent, @NonNull TextView tvAddressUpdatedFlag,
      @NonNull TextView tvCall, @NonNull TextView tvCodAmount, @NonNull TextView tvCollectionMode,
      @NonNull TextView tvConsignmentCustDesc, @NonNull TextView tvConsignmentCustPiece,
      @NonNull TextView tvConsignmentCustRef, @NonNull TextView tvConsignmentNotes,
      @NonNull TextView tvConsignmentSenderName, @NonNull TextView tvDeliveredType,
      @NonNull TextView tvFailureReason, @NonNull TextView tvGeocodedAddress,
      @NonNull TextView tvMandatoryNdc, @NonNull TextView tvModifyLocation,
      @NonNull TextView tvNavigate, @NonNull TextView tvNoOfAttemptsCount,
      @NonNull TextView tvNoOfAttemptsText, @NonNull TextView tvRescheduled,
      @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot, @NonNull TextView tvTypeOfDelivery, @NonNull TextView tvTypeRto,
      @NonNull TextView tvWhatsapp) {
    // Plain field stores: no view is configured, measured or read here.
    this.rootView = rootView;
    this.cbTaskList = cbTaskList;
    this.consignmentNum = consignmentNum;
    this.imgCall = imgCall;
    this.imgModifyLocation = imgModifyLocation;
    this.imgNavigate = imgNavigate;
    this.imgTimeSlot = imgTimeSlot;
    this.imgWhatsapp = imgWhatsapp;
    this.llAddress = llAddress;
    this.llCall = llCall;
    this.llCodAmount = llCodAmount;
    this.llConsignmentCustDesc = llConsignmentCustDesc;
    this.llConsignmentCustPiece = llConsignmentCustPiece;
    this.llConsignmentCustRef = llConsignmentCustRef;
    this.llConsignmentNotes = llConsignmentNotes;
    this.llFailureReason = llFailureReason;
    this.llGeocodedAddress = llGeocodedAddress;
    this.llModifyLocation = llModifyLocation;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llParentTimeSlot = llParentTimeSlot;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRescheduled = llRescheduled;
    this.llSenderName = llSenderName;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskType = llTaskType;
    this.llTimeSlot = llTimeSlot;
    this.llWhatsapp = llWhatsapp;
    this.rlTaskListParent = rlTaskListParent;
    this.tvAddressUpdatedFlag = tvAddressUpdatedFlag;
    this.tvCall = tvCall;
    this.tvCodAmount = tvCodAmount;
    this.tvCollectionMode = tvCollectionMode;
    this.tvConsignmentCustDesc = tvConsignmentCustDesc;
    this.tvConsignmentCustPiece = tvConsignmentCustPiece;
    this.tvConsignmentCustRef = tvConsignmentCustRef;
    this.tvConsignmentNotes = tvConsignmentNotes;
    this.tvConsignmentSenderName = tvConsignmentSenderName;
    this.tvDeliveredType = tvDeliveredType;
    this.tvFailureReason = tvFailureReason;
    this.tvGeocodedAddress = tvGeocodedAddress;
    this.tvMandatoryNdc = tvMandatoryNdc;
    this.tvModifyLocation = tvModifyLocation;
    this.tvNavigate = tvNavigate;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvRescheduled = tvRescheduled;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTypeOfDelivery = tvTypeOfDelivery;
    this.tvTypeRto = tvTypeRto;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind. Callers attach this view to a hierarchy
    // themselves when they inflated without attaching.
    return rootView;
  }

  /**
   * Inflates without a container, so no layout parameters come from a parent and nothing is
   * attached; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static TaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the null parent from ever
    // reaching addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * the root is added with parent.addView after inflation.
   */
  @NonNull
  public static TaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent still lets it give the root layout
    // parameters suited to that container. Because it does not attach, inflate returns the
    // layout's own root rather than parent, and bind needs that view.
    View root = inflater.inflate(R.layout.task_list_item_index, parent, false);
    // addView runs before bind, so if a child view is missing, the root has already been added to
    // parent by the time bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share this path, so the missing-view check and the exception apply to
    // them exactly as to a direct call to bind.
    return bind(root);
  }

  /**
   * Works on a tree built elsewhere as well as on one from inflate. rootView must be the
   * RelativeLayout at the top of this layout, because it is cast rather than searched for.
   */
  @NonNull
  public static TaskListItemIndexBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break, leaving id holding the ID that was not found. Reaching the return inside the block is
    // the only way out without throwing.
    missingId: {
      // id is updated before every lookup, which is what lets the shared error path after the
      // block name the correct view.
      id = R.id.cb_task_list;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID. The result is assigned to a typed local, so a view with the right ID but a different
      // class fails here with ClassCastException instead of being reported as missing.
      AppCompatCheckBox cbTaskList = ViewBindings.findChildViewById(rootView, id);
      if (cbTaskList == null) {
        break missingId;
      }

      // Example: if the layout has cb_task_list but lacks consignment_num, id now holds
      // R.id.consignment_num and the lookup returns null. The break then skips every later lookup,
      // and the exception message ends with the resource name for consignment_num.
      id = R.id.consignment_num;
      RelativeLayout consignmentNum = ViewBindings.findChildViewById(rootView, id);
      if (consignmentNum == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_modify_location;
      ImageView imgModifyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgModifyLocation == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.img_time_slot;
      ImageView imgTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeSlot == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      // The container lookups below do not depend on one another. Each searches the whole subtree
      // under rootView, so only the presence of an ID matters, not where it is nested.
      // findChildViewById skips rootView itself, so the root can never be found this way.
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_cod_amount;
      LinearLayout llCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCodAmount == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_desc;
      LinearLayout llConsignmentCustDesc = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_piece;
      LinearLayout llConsignmentCustPiece = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.ll_consignment_cust_ref;
      LinearLayout llConsignmentCustRef = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.ll_consignment_notes;
      LinearLayout llConsignmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.ll_failure_reason;
      LinearLayout llFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (llFailureReason == null) {
        break missingId;
      }

      id = R.id.ll_geocoded_address;
      LinearLayout llGeocodedAddress = ViewBindings.findChildViewById(rootView, id);
      if (llGeocodedAddress == null) {
        break missingId;
      }

      id = R.id.ll_modify_location;
      LinearLayout llModifyLocation = ViewBindings.findChildViewById(rootView, id);
      if (llModifyLocation == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      LinearLayout llNavCall = ViewBindings.findChildViewById(rootView, id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.ll_no_of_attempts;
      LinearLayout llNoOfAttempts = ViewBindings.findChildViewById(rootView, id);
      if (llNoOfAttempts == null) {
        break missingId;
      }

      id = R.id.ll_parent_time_slot;
      LinearLayout llParentTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llParentTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_pending_task_list_content;
      LinearLayout llPendingTaskListContent = ViewBindings.findChildViewById(rootView, id);
      if (llPendingTaskListContent == null) {
        break missingId;
      }

      id = R.id.ll_rescheduled;
      LinearLayout llRescheduled = ViewBindings.findChildViewById(rootView, id);
      if (llRescheduled == null) {
        break missingId;
      }

      id = R.id.ll_sender_name;
      LinearLayout llSenderName = ViewBindings.findChildViewById(rootView, id);
      if (llSenderName == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_holder;
      LinearLayout llTaskListItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_Whatsapp;
      LinearLayout llWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsapp == null) {
        break missingId;
      }

      // The root is both the binding's root and this field, and no lookup is made for it. A root
      // that is not a RelativeLayout throws ClassCastException here, after the LinearLayout
      // lookups above have already passed.
      RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

      // The TextView lookups follow the same pattern. Because the order is fixed, a layout missing
      // both tv_call and tv_whatsapp reports tv_call, the one checked first.
      id = R.id.tv_address_updated_flag;
      TextView tvAddressUpdatedFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUpdatedFlag == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCodAmount == null) {
        break missingId;
      }

      id = R.id.tv_collection_mode;
      TextView tvCollectionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionMode == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_desc;
      TextView tvConsignmentCustDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCustDesc == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_piece;
      TextView tvConsignmentCustPiece = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCustPiece == null) {
        break missingId;
      }

      id = R.id.tv_consignment_cust_ref;
      TextView tvConsignmentCustRef = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCustRef == null) {
        break missingId;
      }

      id = R.id.tv_consignment_notes;
      TextView tvConsignmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.tv_consignment_sender_name;
      TextView tvConsignmentSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentSenderName == null) {
        break missingId;
      }

      id = R.id.tv_delivered_type;
      TextView tvDeliveredType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredType == null) {
        break missingId;
      }

      id = R.id.tv_failure_reason;
      TextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tv_geocoded_address;
      TextView tvGeocodedAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGeocodedAddress == null) {
        break missingId;
      }

      id = R.id.tv_mandatory_ndc;
      TextView tvMandatoryNdc = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatoryNdc == null) {
        break missingId;
      }

      id = R.id.tv_modify_location;
      TextView tvModifyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyLocation == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_count;
      TextView tvNoOfAttemptsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsCount == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_text;
      TextView tvNoOfAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsText == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled;
      TextView tvRescheduled = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduled == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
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

      id = R.id.tv_type_of_delivery;
      TextView tvTypeOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfDelivery == null) {
        break missingId;
      }

      id = R.id.tv_type_rto;
      TextView tvTypeRto = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRto == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds are all required views known to be present, and control
      // falls through to construction.
      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's order. The root is cast again for
      // the rootView parameter, giving the same object as rlTaskListParent.
      return new TaskListItemIndexBinding((RelativeLayout) rootView, cbTaskList, consignmentNum,
          imgCall, imgModifyLocation, imgNavigate, imgTimeSlot, imgWhatsapp, llAddress, llCall,
          llCodAmount, llConsignmentCustDesc, llConsignmentCustPiece, llConsignmentCustRef,
          llConsignmentNotes, llFailureReason, llGeocodedAddress, llModifyLocation, llNavCall,
          llNavigate, llNoOfAttempts, llParentTimeSlot, llPendingTaskListContent, llRescheduled,
          llSenderName, llTaskListItemHolder, llTaskType, llTimeSlot, llWhatsapp, rlTaskListParent,
          tvAddressUpdatedFlag, tvCall, tvCodAmount, tvCollectionMode, tvConsignmentCustDesc,
          tvConsignmentCustPiece, tvConsignmentCustRef, tvConsignmentNotes, tvConsignmentSenderName,
          tvDeliveredType, tvFailureReason, tvGeocodedAddress, tvMandatoryNdc, tvModifyLocation,
          tvNavigate, tvNoOfAttemptsCount, tvNoOfAttemptsText, tvRescheduled, tvTaskAddress,
          tvTaskTitle, tvTaskType, tvTimeSlot, tvTypeOfDelivery, tvTypeRto, tvWhatsapp);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    // getResourceName turns that integer into a readable package:type/entry name, for example one
    // ending in id/img_call when that image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object. bind has
    // changed no view by this point; only the inflate path has already attached the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
