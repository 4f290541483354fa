/*
 * Abstract data binding for the SMS link payment layout that exposes seven views as typed final
 * fields and declares no bindable variables. All inflate overloads go through inflateInternal with
 * R.layout.fragment_sms_link_payment. bind returns the binding for an existing view of that
 * layout. In both cases the concrete subclass fills the fields through the protected constructor.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.R;

public abstract class FragmentSmsLinkPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes zero for _localFieldCount and supplies each view from its slot in the
   * mapped array.
   */
  protected FragmentSmsLinkPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonPrimary, Button buttonSecondary, Guideline centerGuide,
      ImageView centerImage, ProgressBar loader, TextView timeText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.centerGuide = centerGuide;
    this.centerImage = centerImage;
    this.loader = loader;
    this.timeText = timeText;
    this.title = title;
  }

  @NonNull
  public static FragmentSmsLinkPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsLinkPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; the binding is returned in
    // both cases.
    return ViewDataBinding.<FragmentSmsLinkPaymentBinding>inflateInternal(inflater, R.layout.fragment_sms_link_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmsLinkPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsLinkPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentSmsLinkPaymentBinding>inflateInternal(inflater, R.layout.fragment_sms_link_payment, null, false, component);
  }

  public static FragmentSmsLinkPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmsLinkPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout, since the library picks the binding
    // by that layout id.
    return (FragmentSmsLinkPaymentBinding)bind(component, view, R.layout.fragment_sms_link_payment);
  }
}
