/*
 * Abstract data binding for one input item layout, exposing six views and one bindable
 * PaymentInput. setItem is left abstract for the concrete binding, while getItem returns mItem as
 * it was last stored. The inflate overloads pass R.layout.input_item to inflateInternal. bind
 * returns the binding for an existing view of that layout, cast to this type.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.R;
import com.garlafen.payment.config.PaymentInput;

public abstract class InputItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attemptProof;

  @NonNull
  public final LinearLayout attemptProofPlaceHolder;

  @NonNull
  public final ImageView capturePhone;

  @NonNull
  public final EditText etEnterCashAmount;

  @NonNull
  public final TextView inputLabel;

  @NonNull
  public final TextView isRequired;

  /**
   * Null until an item is stored; getItem returns it unchanged.
   */
  @Bindable
  protected PaymentInput mItem;

  /**
   * The fields are final, so the concrete binding must supply every view here at construction.
   */
  protected InputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attemptProof, LinearLayout attemptProofPlaceHolder, ImageView capturePhone,
      EditText etEnterCashAmount, TextView inputLabel, TextView isRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptProof = attemptProof;
    this.attemptProofPlaceHolder = attemptProofPlaceHolder;
    this.capturePhone = capturePhone;
    this.etEnterCashAmount = etEnterCashAmount;
    this.inputLabel = inputLabel;
    this.isRequired = isRequired;
  }

  public abstract void setItem(@Nullable PaymentInput item);

  @Nullable
  public PaymentInput getItem() {
    return mItem;
  }

  @NonNull
  public static InputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the item view stays
    // detached.
    return ViewDataBinding.<InputItemBinding>inflateInternal(inflater, R.layout.input_item, root, attachToRoot, component);
  }

  @NonNull
  public static InputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved.
    return ViewDataBinding.<InputItemBinding>inflateInternal(inflater, R.layout.input_item, null, false, component);
  }

  public static InputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an input_item layout.
    return (InputItemBinding)bind(component, view, R.layout.input_item);
  }
}
