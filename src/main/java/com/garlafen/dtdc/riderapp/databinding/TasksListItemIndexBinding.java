/*
 * Gathers the views of the tasks_list_item_index layout, whose root is a RelativeLayout, into one
 * object with a public final field for each view. Callers either go through inflate, which builds
 * the tree and hands it to bind, or pass an already inflated tree to bind directly. bind looks up
 * each child by id in a fixed order and calls the private constructor only when every lookup has
 * succeeded, so a constructed binding never holds a null view. If any id is absent, bind throws
 * instead of returning a partly filled binding.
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

public final class TasksListItemIndexBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind gets it by casting the view it receives to RelativeLayout, so a
   * layout with a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are final and non-null once the object exists; callers read them
   * directly, and there are no getters.
   */
  @NonNull
  public final AppCompatCheckBox cbTaskList;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivIsSynced;

  @NonNull
  public final ImageView ivTaskListMoreOption;

  @NonNull
  public final LinearLayout llCustRefNo;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  @NonNull
  public final LinearLayout llPendingTaskListContent;

  @NonNull
  public final LinearLayout llRetainedTag;

  @NonNull
  public final LinearLayout llTaskListItemHolder;

  @NonNull
  public final LinearLayout llTaskListMoreOptions;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final LinearLayout llWhatsapp;

  /**
   * Not looked up by id. bind assigns the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlTaskListParent;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvConsignmentWeight;

  @NonNull
  public final TextView tvCustRefNo;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvOngoingTask;

  @NonNull
  public final TextView tvPickupType;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskRetainedTag;

  @NonNull
  public final TextView tvTaskTimeSlot;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Private, so instances come only from bind, which has null-checked every argument. Many
   * parameters share a type (five ImageView, eleven LinearLayout, sixteen TextView), so swapping
   * two of them here or in bind's argument list would still compile but would wire views to the
   * wrong fields.
   */
  private TasksListItemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbTaskList, @NonNull ImageView imgNavigate,
      @NonNull ImageView imgWhatsapp, @NonNull ImageView ivCod, @NonNull ImageView ivIsSynced,
      @NonNull ImageView ivTaskListMoreOption, @NonNull LinearLayout llCustRefNo,
      @NonNull LinearLayout llNavCall, @NonNull LinearLayout llNavigate,
      @NonNull LinearLayout llNoOfAttempts, @NonNull LinearLayout llPendingTaskListContent,
      @NonNull LinearLayout llRetainedTag, @NonNull LinearLayout llTaskListItemHolder,
      @NonNull LinearLayout llTaskListMoreOptions, @NonNull LinearLayout llTaskType,
      @NonNull LinearLayout llWeight, @NonNull LinearLayout llWhatsapp,
      @NonNull RelativeLayout rlTaskListParent, @NonNull TextView tvClientName,
      @NonNull TextView tvCodAmount, @NonNull TextView tvConsignmentWeight,
      @NonNull TextView tvCustRefNo, @NonNull TextView tvNavigate,
      @NonNull TextView tvNoOfAttemptsCount, @NonNull TextView tvNoOfAttemptsText,
      @NonNull TextView tvOngoingTask, @NonNull TextView tvPickupType,
      @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskRetainedTag, @NonNull TextView tvTaskTimeSlot,
      @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskType, @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.cbTaskList = cbTaskList;
    this.imgNavigate = imgNavigate;
    this.imgWhatsapp = imgWhatsapp;
    this.ivCod = ivCod;
    this.ivIsSynced = ivIsSynced;
    this.ivTaskListMoreOption = ivTaskListMoreOption;
    this.llCustRefNo = llCustRefNo;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRetainedTag = llRetainedTag;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskListMoreOptions = llTaskListMoreOptions;
    this.llTaskType = llTaskType;
    this.llWeight = llWeight;
    this.llWhatsapp = llWhatsapp;
    this.rlTaskListParent = rlTaskListParent;
    this.tvClientName = tvClientName;
    this.tvCodAmount = tvCodAmount;
    this.tvConsignmentWeight = tvConsignmentWeight;
    this.tvCustRefNo = tvCustRefNo;
    this.tvNavigate = tvNavigate;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvOngoingTask = tvOngoingTask;
    this.tvPickupType = tvPickupType;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskRetainedTag = tvTaskRetainedTag;
    this.tvTaskTimeSlot = tvTaskTimeSlot;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
    this.tvWhatsapp = tvWhatsapp;
  }

  /**
   * Returns the same RelativeLayout instance that rlTaskListParent holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not resolved
   * against any container, and the row is left unattached.
   */
  @NonNull
  public static TasksListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params of the matching type.
   * Attaching is done separately with addView, and only when attachToParent is true; in that case
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static TasksListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which bind needs
    // so it can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.tasks_list_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same id checks as a view supplied by the caller.
    return bind(root);
  }

  /**
   * Resolves each child view by id beneath rootView and then builds the binding. For example, if
   * cb_task_list, img_navigate, img_whatsapp and iv_cod are found but iv_is_synced is missing, id
   * holds R.id.iv_is_synced at the break, and the later lookups are skipped.
   */
  @NonNull
  public static TasksListItemIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // A labeled block rather than a loop. Each break skips every later lookup and the constructor
    // call, and falls through to the throw after the block. The return inside the block is the
    // only normal exit.
    missingId: {
      id = R.id.cb_task_list;
      // The generic result is cast to the declared type on assignment, so a view of an unrelated
      // class under this id fails with ClassCastException rather than taking the null path.
      AppCompatCheckBox cbTaskList = ViewBindings.findChildViewById(rootView, id);
      if (cbTaskList == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = ViewBindings.findChildViewById(rootView, id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.iv_is_synced;
      ImageView ivIsSynced = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSynced == null) {
        break missingId;
      }

      id = R.id.iv_task_list_more_option;
      ImageView ivTaskListMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskListMoreOption == null) {
        break missingId;
      }

      id = R.id.ll_cust_ref_no;
      LinearLayout llCustRefNo = ViewBindings.findChildViewById(rootView, id);
      if (llCustRefNo == null) {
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

      id = R.id.ll_pending_task_list_content;
      LinearLayout llPendingTaskListContent = ViewBindings.findChildViewById(rootView, id);
      if (llPendingTaskListContent == null) {
        break missingId;
      }

      id = R.id.ll_retained_tag;
      LinearLayout llRetainedTag = ViewBindings.findChildViewById(rootView, id);
      if (llRetainedTag == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_holder;
      LinearLayout llTaskListItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_list_more_options;
      LinearLayout llTaskListMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListMoreOptions == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.ll_Whatsapp;
      LinearLayout llWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsapp == null) {
        break missingId;
      }

      // Uses the root itself, with no lookup and no null check. If the root is not a
      // RelativeLayout, the cast throws ClassCastException before the remaining TextView lookups
      // run.
      RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

      id = R.id.tv_client_name;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCodAmount == null) {
        break missingId;
      }

      id = R.id.tv_consignment_weight;
      TextView tvConsignmentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentWeight == null) {
        break missingId;
      }

      id = R.id.tv_cust_ref_no;
      TextView tvCustRefNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustRefNo == null) {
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

      id = R.id.tv_ongoing_task;
      TextView tvOngoingTask = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingTask == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupType == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_date;
      TextView tvTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_task_retained_tag;
      TextView tvTaskRetainedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRetainedTag == null) {
        break missingId;
      }

      id = R.id.tv_task_time_slot;
      TextView tvTaskTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTimeSlot == null) {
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

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // parameter, so rootView and rlTaskListParent end up as the same object.
      return new TasksListItemIndexBinding((RelativeLayout) rootView, cbTaskList, imgNavigate,
          imgWhatsapp, ivCod, ivIsSynced, ivTaskListMoreOption, llCustRefNo, llNavCall, llNavigate,
          llNoOfAttempts, llPendingTaskListContent, llRetainedTag, llTaskListItemHolder,
          llTaskListMoreOptions, llTaskType, llWeight, llWhatsapp, rlTaskListParent, tvClientName,
          tvCodAmount, tvConsignmentWeight, tvCustRefNo, tvNavigate, tvNoOfAttemptsCount,
          tvNoOfAttemptsText, tvOngoingTask, tvPickupType, tvTaskAddress, tvTaskDate,
          tvTaskRetainedTag, tvTaskTimeSlot, tvTaskTitle, tvTaskType, tvWhatsapp);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a readable name of the form package:id/tv_task_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces here at bind time, with its resource name, rather than later as a
    // field that could otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
