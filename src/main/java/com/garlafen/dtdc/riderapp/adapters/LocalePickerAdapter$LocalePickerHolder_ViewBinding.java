/*
 * Wires the locale name text view of a locale picker row into its holder by resource id, and nulls
 * that field on unbind; a second unbind throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class LocalePickerAdapter$LocalePickerHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LocalePickerAdapter.LocalePickerHolder target;

  @UiThread
  public LocalePickerAdapter$LocalePickerHolder_ViewBinding(LocalePickerAdapter.LocalePickerHolder target,
      View source) {
    this.target = target;

    target.tvLocaleName = Utils.findRequiredViewAsType(source, R.id.tv_row_locale_name, "field 'tvLocaleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalePickerAdapter.LocalePickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocaleName = null;
  }
}
