/*
 * Binds the completed-task row layout: a LinearLayout root holding icons, labels and sub-layouts
 * named for consignment count, pickup address, pickup id, reference number, success or failure,
 * and time slot, plus labels for task type and client name. Both inflate overloads build the
 * layout and pass its root to bind. bind resolves all twenty-one public fields in a single pass,
 * then either returns a fully populated binding or throws on the first id it cannot find. All
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class CompletedTaskListItemIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConginmentCount;

  @NonNull
  public final ImageView ivPickupAddress;

  @NonNull
  public final ImageView ivPickupId;

  @NonNull
  public final ImageView ivRefNo;

  @NonNull
  public final ImageView ivSuccessFailed;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llConsignentCount;

  /**
   * This is the same LinearLayout object as rootView, because bind assigns both from the root;
   * either reference reaches the whole row.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupId;

  @NonNull
  public final LinearLayout llReferenceNumber;

  @NonNull
  public final LinearLayout llSuccessFailed;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final TextView tvCompletedPickupTaskType;

  @NonNull
  public final TextView tvConginmentCount;

  @NonNull
  public final TextView tvItemClientName;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvSuccessFailed;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, so swapping two of them would still compile but would wire the wrong view to a field.
   */
  private CompletedTaskListItemIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivConginmentCount, @NonNull ImageView ivPickupAddress,
      @NonNull ImageView ivPickupId, @NonNull ImageView ivRefNo,
      @NonNull ImageView ivSuccessFailed, @NonNull ImageView ivTimeSlot,
      @NonNull LinearLayout llConsignentCount, @NonNull LinearLayout llItemParent,
      @NonNull LinearLayout llPickupAddress, @NonNull LinearLayout llPickupId,
      @NonNull LinearLayout llReferenceNumber, @NonNull LinearLayout llSuccessFailed,
      @NonNull LinearLayout llTimeSlot, @NonNull TextView tvCompletedPickupTaskType,
      @NonNull TextView tvConginmentCount, @NonNull TextView tvItemClientName,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvPickupId, @NonNull TextView tvRefNo,
      @NonNull TextView tvSuccessFailed, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.ivConginmentCount = ivConginmentCount;
    this.ivPickupAddress = ivPickupAddress;
    this.ivPickupId = ivPickupId;
    this.ivRefNo = ivRefNo;
    this.ivSuccessFailed = ivSuccessFailed;
    this.ivTimeSlot = ivTimeSlot;
    this.llConsignentCount = llConsignentCount;
    this.llItemParent = llItemParent;
    this.llPickupAddress = llPickupAddress;
    this.llPickupId = llPickupId;
    this.llReferenceNumber = llReferenceNumber;
    this.llSuccessFailed = llSuccessFailed;
    this.llTimeSlot = llTimeSlot;
    this.tvCompletedPickupTaskType = tvCompletedPickupTaskType;
    this.tvConginmentCount = tvConginmentCount;
    this.tvItemClientName = tvItemClientName;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupId = tvPickupId;
    this.tvRefNo = tvRefNo;
    this.tvSuccessFailed = tvSuccessFailed;
    this.tvTimeSlot = tvTimeSlot;
  }

  /**
   * Returns the same object that llItemParent holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, and a null parent in that case ends in a NullPointerException.
    View root = inflater.inflate(R.layout.completed_task_list_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskListItemIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty lookups follow in a fixed order: the six icons, then six sub-layouts, then the eight
    // labels. Each stores its id before searching, and the first null breaks out with id still set
    // to it. When several views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.iv_conginment_count;
      // The result type is inferred from the variable, so a view that has this id but is not an
      // ImageView fails with a ClassCastException at the assignment, not with the missing-view
      // message.
      ImageView ivConginmentCount = ViewBindings.findChildViewById(rootView, id);
      if (ivConginmentCount == null) {
        break missingId;
      }

      id = R.id.iv_pickup_address;
      ImageView ivPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddress == null) {
        break missingId;
      }

      id = R.id.iv_pickup_id;
      ImageView ivPickupId = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupId == null) {
        break missingId;
      }

      id = R.id.iv_ref_no;
      ImageView ivRefNo = ViewBindings.findChildViewById(rootView, id);
      if (ivRefNo == null) {
        break missingId;
      }

      id = R.id.iv_success_failed;
      ImageView ivSuccessFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessFailed == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_consignent_count;
      LinearLayout llConsignentCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignentCount == null) {
        break missingId;
      }

      // There is no lookup here. findChildViewById searches only rootView's descendants, so it
      // would never return the root itself, which is what this field holds. The cast gives the
      // root directly, and id keeps the value from ll_consignent_count, which is harmless because
      // no break comes before id is reassigned.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.ll_pickup_address;
      LinearLayout llPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickupAddress == null) {
        break missingId;
      }

      id = R.id.ll_pickup_id;
      LinearLayout llPickupId = ViewBindings.findChildViewById(rootView, id);
      if (llPickupId == null) {
        break missingId;
      }

      id = R.id.ll_reference_number;
      LinearLayout llReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (llReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_success_failed;
      LinearLayout llSuccessFailed = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessFailed == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_type;
      TextView tvCompletedPickupTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPickupTaskType == null) {
        break missingId;
      }

      id = R.id.tv_conginment_count;
      TextView tvConginmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConginmentCount == null) {
        break missingId;
      }

      id = R.id.tv_item_client_name;
      TextView tvItemClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemClientName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupId == null) {
        break missingId;
      }

      id = R.id.tv_ref_no;
      TextView tvRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tv_success_failed;
      TextView tvSuccessFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFailed == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llItemParent. The LinearLayout cast throws
      // ClassCastException if bind is given a view of another type.
      return new CompletedTaskListItemIndexBinding((LinearLayout) rootView, ivConginmentCount,
          ivPickupAddress, ivPickupId, ivRefNo, ivSuccessFailed, ivTimeSlot, llConsignentCount,
          llItemParent, llPickupAddress, llPickupId, llReferenceNumber, llSuccessFailed, llTimeSlot,
          tvCompletedPickupTaskType, tvConginmentCount, tvItemClientName, tvPickupAddress,
          tvPickupId, tvRefNo, tvSuccessFailed, tvTimeSlot);
    }
    // For example, if only tv_ref_no is absent, the exception reads "Missing required view with
    // ID: " followed by a name ending in id/tv_ref_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
