/*
 * Wraps the commodity_category_picker layout, whose root must be a LinearLayout, and exposes its
 * single label commodityTV. Both inflate overloads build the layout and delegate to bind, which
 * looks the label up once.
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

public final class CommodityCategoryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commodityTV;

  private CommodityCategoryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commodityTV) {
    this.rootView = rootView;
    this.commodityTV = commodityTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommodityCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommodityCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commodity_category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommodityCategoryPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.commodityTV;
      // findChildViewById searches the views below rootView, not rootView itself, so the label
      // must be a descendant of the root. If it is absent, the name of R.id.commodityTV goes into
      // the exception message.
      TextView commodityTV = ViewBindings.findChildViewById(rootView, id);
      if (commodityTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new CommodityCategoryPickerBinding((LinearLayout) rootView, commodityTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
