/*
 * Declares typed references to the views of item_bulk_consolidated_task plus a bindable TaskData
 * variable, leaving setTaskData to a subclass that pushes the data into the views. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout, and bind ends in
 * ViewDataBinding.bind, each returning the binding registered for the layout cast to this type.
 * The constructor receives views already located by the caller and stores them in final fields, so
 * the view references stay fixed for the binding's life while mTaskData can change.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData;

public abstract class ItemBulkConsolidatedTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnNavigate;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final Group groupActionButtons;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  /**
   * Public CardView reference from the layout, kept apart from getRoot, which ViewDataBinding
   * supplies from the root view passed to the constructor.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvReAttempt;

  @NonNull
  public final TextView tvTaskIneligible;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtReferenceNumber;

  @NonNull
  public final TextView txtServiceType;

  @NonNull
  public final TextView txtTaskType;

  @NonNull
  public final TextView txtTimeSlot;

  /**
   * Holds the last value given to setTaskData so getTaskData can return it; null until something
   * is set.
   */
  @Bindable
  protected TaskData mTaskData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass shown
   * passes 0, and the view arguments must follow this exact parameter order.
   */
  protected ItemBulkConsolidatedTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCall, TextView btnNavigate, CheckBox checkbox,
      View divider3, View divider4, View divider5, Group groupActionButtons, Guideline guideline,
      Guideline guideline6, Guideline guidelineLeft, Guideline guidelineRight,
      LinearLayout llNoOfAttempts, CardView rootView, TextView tvNoOfAttemptsCount,
      TextView tvNoOfAttemptsText, TextView tvReAttempt, TextView tvTaskIneligible,
      TextView txtAddress, TextView txtCustomerName, TextView txtReferenceNumber,
      TextView txtServiceType, TextView txtTaskType, TextView txtTimeSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnNavigate = btnNavigate;
    this.checkbox = checkbox;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.groupActionButtons = groupActionButtons;
    this.guideline = guideline;
    this.guideline6 = guideline6;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.llNoOfAttempts = llNoOfAttempts;
    this.rootView = rootView;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvReAttempt = tvReAttempt;
    this.tvTaskIneligible = tvTaskIneligible;
    this.txtAddress = txtAddress;
    this.txtCustomerName = txtCustomerName;
    this.txtReferenceNumber = txtReferenceNumber;
    this.txtServiceType = txtServiceType;
    this.txtTaskType = txtTaskType;
    this.txtTimeSlot = txtTimeSlot;
  }

  /**
   * The subclass stores the value, marks taskData dirty, notifies listeners and schedules a
   * rebind; nothing reaches the views until that rebind runs.
   */
  public abstract void setTaskData(@Nullable TaskData taskData);

  @Nullable
  public TaskData getTaskData() {
    return mTaskData;
  }

  @NonNull
  public static ItemBulkConsolidatedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, matching what the deprecated overload
    // receives when given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBulkConsolidatedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulkConsolidatedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; the result is cast to this type, so the layout id must map
    // to this binding.
    return ViewDataBinding.<ItemBulkConsolidatedTaskBinding>inflateInternal(inflater, R.layout.item_bulk_consolidated_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBulkConsolidatedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBulkConsolidatedTaskBinding>inflateInternal(inflater, R.layout.item_bulk_consolidated_task, null, false, component);
  }

  @NonNull
  public static ItemBulkConsolidatedTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulkConsolidatedTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_bulk_consolidated_task layout, or the cast of
    // the returned binding fails.
    return (ItemBulkConsolidatedTaskBinding)bind(component, view, R.layout.item_bulk_consolidated_task);
  }
}
