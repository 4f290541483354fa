/*
 * Holds typed references to the views of the payment list layout and the two bindable variables it
 * shows: a TransactionRequest and a GeneralAdapter. Every static inflate and bind method ends in
 * the data binding library. inflateInternal inflates R.layout.fragment_payment_list, and bind
 * works on an existing view; both return the binding for that layout. The constructor only stores
 * the views it is handed. The setters are abstract so FragmentPaymentListBindingImpl can record
 * which variable changed before a rebind, while the getters here just return the protected fields
 * that the subclass writes.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.R;
import com.garlafen.payment.qrCode.model.TransactionRequest;

import io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter;

public abstract class FragmentPaymentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView billAmountLabel;

  @NonNull
  public final TextView billAmountValue;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final TextView paymentModeLabel;

  @NonNull
  public final TextView paymentModeValue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Returned by getTransactionData; the subclass setter assigns it and marks it dirty so the bill
   * amount text is refreshed on the next pass.
   */
  @Bindable
  protected TransactionRequest mTransactionData;

  /**
   * Adapter applied to the list in the layout; it stays null until setAdapter is called.
   */
  @Bindable
  protected GeneralAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the payment list
   * passes zero. Each view argument must come from the inflated tree, because the fields are final
   * and declared non-null.
   */
  protected FragmentPaymentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billAmountLabel, TextView billAmountValue, Button buttonContinue,
      Guideline headerGuideline, TextView paymentModeLabel, TextView paymentModeValue,
      ProgressBar progressBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billAmountLabel = billAmountLabel;
    this.billAmountValue = billAmountValue;
    this.buttonContinue = buttonContinue;
    this.headerGuideline = headerGuideline;
    this.paymentModeLabel = paymentModeLabel;
    this.paymentModeValue = paymentModeValue;
    this.progressBar = progressBar;
    this.title = title;
  }

  public abstract void setTransactionData(@Nullable TransactionRequest transactionData);

  @Nullable
  public TransactionRequest getTransactionData() {
    return mTransactionData;
  }

  public abstract void setAdapter(@Nullable GeneralAdapter adapter);

  @Nullable
  public GeneralAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default component is set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<FragmentPaymentListBinding>inflateInternal(inflater, R.layout.fragment_payment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root element's layout parameters are not resolved against anything,
    // and the view is not attached.
    return ViewDataBinding.<FragmentPaymentListBinding>inflateInternal(inflater, R.layout.fragment_payment_list, null, false, component);
  }

  public static FragmentPaymentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_payment_list layout, because the
    // library picks the binding by that layout id.
    return (FragmentPaymentListBinding)bind(component, view, R.layout.fragment_payment_list);
  }
}
