/*
 * Wraps an inflated item_array_adapter layout whose root is itself a TextView, so one view serves
 * as both the root and txtItem; both inflate overloads end in bind, which only null-checks and
 * casts.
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

public final class ItemArrayAdapterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtItem;

  private ItemArrayAdapterBinding(@NonNull TextView rootView, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrayAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArrayAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so attachment is decided by the flag below; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_array_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrayAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so txtItem and rootView are the same object; a root that is not a
    // TextView fails this cast.
    TextView txtItem = (TextView) rootView;

    return new ItemArrayAdapterBinding((TextView) rootView, txtItem);
  }
}
