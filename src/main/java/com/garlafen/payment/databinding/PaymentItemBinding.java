package com.garlafen.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.paymentlist.model.PaymentItem;

/**
 * Data binding base for payment_item (a row of the payment method list, bound by GeneralAdapter
 * through BR.item) with one bindable variable, item.
 */
public abstract class PaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected PaymentItem mItem;

  protected PaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton checkbox, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setItem(@Nullable PaymentItem item);

  @Nullable
  public PaymentItem getItem() {
    return mItem;
  }
}
