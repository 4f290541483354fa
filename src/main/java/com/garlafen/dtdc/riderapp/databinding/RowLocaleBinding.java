/*
 * Binds a single-row layout whose LinearLayout root must contain one TextView, tv_row_locale_name.
 * inflate creates the view unattached, optionally adds it to the parent, then passes it to bind.
 * bind finds that text view or throws a NullPointerException naming the missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class RowLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRowLocaleName;

  private RowLocaleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRowLocaleName) {
    this.rootView = rootView;
    this.tvRowLocaleName = tvRowLocaleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated row as the returned view; attaching is done by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocaleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // With only one lookup, a break here always leaves id equal to tv_row_locale_name.
    missingId: {
      id = R.id.tv_row_locale_name;
      TextView tvRowLocaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRowLocaleName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row's root is not a LinearLayout.
      return new RowLocaleBinding((LinearLayout) rootView, tvRowLocaleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
