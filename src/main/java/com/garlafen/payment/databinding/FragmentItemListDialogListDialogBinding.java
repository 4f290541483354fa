/*
 * Gives code a typed handle on the offline payment sheet: the collect button, plus the adapter and
 * transactionInfo variables. Their setters are abstract, and the subclass implements them to mark
 * bindings dirty. Every static factory ends in ViewDataBinding.inflateInternal or bind with this
 * sheet's layout id, and uses the default binding component when none is given.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.R;
import com.garlafen.payment.qrCode.model.TransactionRequest;

import io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter;

/**
 * Data-binding holder for fragment_item_list_dialog_list_dialog (the offline payment sheet): the
 * amount shown comes from transactionInfo, the input list from adapter.
 */
public abstract class FragmentItemListDialogListDialogBinding extends ViewDataBinding {
  /**
   * The only view exposed directly; the amount text and the list are driven through the two
   * variables instead.
   */
  @NonNull
  public final Button collectBtn;

  /**
   * The getters read these fields directly and cause no rebind, so changes must go through the
   * setters.
   */
  @Bindable
  protected GeneralAdapter mAdapter;

  @Bindable
  protected TransactionRequest mTransactionInfo;

  protected FragmentItemListDialogListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button collectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectBtn = collectBtn;
  }

  public abstract void setAdapter(@Nullable GeneralAdapter adapter);

  @Nullable
  public GeneralAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setTransactionInfo(@Nullable TransactionRequest transactionInfo);

  @Nullable
  public TransactionRequest getTransactionInfo() {
    return mTransactionInfo;
  }

  /**
   * With a root and attachToRoot false, the root only supplies layout params for the inflated
   * view.
   */
  @NonNull
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentItemListDialogListDialogBinding>inflateInternal(inflater, R.layout.fragment_item_list_dialog_list_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentItemListDialogListDialogBinding>inflateInternal(inflater, R.layout.fragment_item_list_dialog_list_dialog, null, false, component);
  }

  /**
   * view must be the root inflated from this layout, tagged
   * layout/fragment_item_list_dialog_list_dialog_0, or the payment mapper throws.
   */
  public static FragmentItemListDialogListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentItemListDialogListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentItemListDialogListDialogBinding)bind(component, view, R.layout.fragment_item_list_dialog_list_dialog);
  }
}
