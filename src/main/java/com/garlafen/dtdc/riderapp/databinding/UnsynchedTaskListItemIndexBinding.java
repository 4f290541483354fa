/*
 * Holds typed references to the views of the unsynched_task_list_item_index layout, so callers use
 * fields instead of id lookups. Either inflate overload inflates the layout, may add it to a
 * parent, and hands the root to bind. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor. If any child is missing, bind throws instead, so an
 * instance exists only when all nineteen looked-up children were found. The root RelativeLayout is
 * also exposed as rlTaskListParent, so both names refer to one object.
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

public final class UnsynchedTaskListItemIndexBinding implements ViewBinding {
/**
 * Returned by getRoot; it is the same object as rlTaskListParent.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final AppCompatCheckBox cbTaskList;

@NonNull
public final ImageView ivCod;

@NonNull
public final ImageView ivIsSynced;

@NonNull
public final ImageView ivTaskListMoreOption;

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
public final RelativeLayout rlTaskListParent;

@NonNull
public final TextView tvCodAmount;

@NonNull
public final TextView tvNoOfAttemptsCount;

@NonNull
public final TextView tvNoOfAttemptsText;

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

/**
 * Private, so bind is the only way in. It stores the views without checking them, because bind
 * passes only views it has already found.
 */
private UnsynchedTaskListItemIndexBinding(@NonNull RelativeLayout rootView,
                                          @NonNull AppCompatCheckBox cbTaskList, @NonNull ImageView ivCod,
                                          @NonNull ImageView ivIsSynced, @NonNull ImageView ivTaskListMoreOption,
                                          @NonNull LinearLayout llNoOfAttempts,
                                          @NonNull LinearLayout llPendingTaskListContent,
                                          @NonNull LinearLayout llRetainedTag,
                                          @NonNull LinearLayout llTaskListItemHolder,
                                          @NonNull LinearLayout llTaskListMoreOptions,
                                          @NonNull LinearLayout llTaskType,
                                          @NonNull RelativeLayout rlTaskListParent,
                                          @NonNull TextView tvCodAmount, @NonNull TextView tvNoOfAttemptsCount,
                                          @NonNull TextView tvNoOfAttemptsText, @NonNull TextView tvTaskAddress,
                                          @NonNull TextView tvTaskDate, @NonNull TextView tvTaskRetainedTag,
                                          @NonNull TextView tvTaskTimeSlot, @NonNull TextView tvTaskTitle,
                                          @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbTaskList = cbTaskList;
    this.ivCod = ivCod;
    this.ivIsSynced = ivIsSynced;
    this.ivTaskListMoreOption = ivTaskListMoreOption;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRetainedTag = llRetainedTag;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskListMoreOptions = llTaskListMoreOptions;
    this.llTaskType = llTaskType;
    this.rlTaskListParent = rlTaskListParent;
    this.tvCodAmount = tvCodAmount;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskRetainedTag = tvTaskRetainedTag;
    this.tvTaskTimeSlot = tvTaskTimeSlot;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
}

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Passes a null parent and false. The layout is therefore inflated without parent layout params
 * and is not attached anywhere.
 */
public static UnsynchedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static UnsynchedTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when a parent is given. The parent then supplies layout
    // params to the root, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.unsynched_task_list_item_index, parent, false);
    if (attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        parent.addView(root);
    }
    return bind(root);
}

/**
 * rootView must be a RelativeLayout holding every required child. A root of another type fails
 * with a ClassCastException at the casts below, not with the missing-view error.
 */
public static UnsynchedTaskListItemIndexBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId:
    {
        // The lookup order decides which id the error reports. For example, if both cb_task_list
        // and tv_task_type are absent, the lookup stops here and names cb_task_list.
        id = R.id.cb_task_list;
        // Searches the views below rootView for the id. It yields null when none matches, which
        // leaves the block with id still set to this lookup.
        AppCompatCheckBox cbTaskList = ViewBindings.findChildViewById(rootView, id);
        if (cbTaskList == null) {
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

        // The root itself is the view bound as rlTaskListParent, so it is cast rather than looked
        // up. This line cannot trigger the missing-view error.
        RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

        id = R.id.tv_cod_amount;
        TextView tvCodAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvCodAmount == null) {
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

        // Reached only after all lookups succeed. The root is passed twice, once as the root and
        // once as rlTaskListParent.
        return new UnsynchedTaskListItemIndexBinding((RelativeLayout) rootView, cbTaskList, ivCod,
                ivIsSynced, ivTaskListMoreOption, llNoOfAttempts, llPendingTaskListContent,
                llRetainedTag, llTaskListItemHolder, llTaskListMoreOptions, llTaskType,
                rlTaskListParent, tvCodAmount, tvNoOfAttemptsCount, tvNoOfAttemptsText, tvTaskAddress,
                tvTaskDate, tvTaskRetainedTag, tvTaskTimeSlot, tvTaskTitle, tvTaskType);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
