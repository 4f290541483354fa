/*
 * Wraps the spinner_bank_list_item layout, whose root is a TextView used directly as tvBankName,
 * so binding needs no child lookup.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class SpinnerBankListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBankName;

  private SpinnerBankListItemBinding(@NonNull TextView rootView, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_bank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBankListItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView", whatever
    // the parameter annotation says.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root of the layout is not a TextView; tvBankName
    // and getRoot() return the same view.
    TextView tvBankName = (TextView) rootView;

    return new SpinnerBankListItemBinding((TextView) rootView, tvBankName);
  }
}
