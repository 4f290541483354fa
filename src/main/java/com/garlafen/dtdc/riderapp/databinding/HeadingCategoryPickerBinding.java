/*
 * Gives typed access to the single heading text view of the R.layout.heading_category_picker
 * layout, whose root is a LinearLayout. Either inflate overload inflates the layout detached and
 * hands the root to bind. bind checks the one child and throws a NullPointerException naming it if
 * it is missing.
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

public final class HeadingCategoryPickerBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the supplied root to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commodityHeadingTV;

  private HeadingCategoryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commodityHeadingTV) {
    this.rootView = rootView;
    this.commodityHeadingTV = commodityHeadingTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadingCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadingCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the heading root and not the
    // parent.
    View root = inflater.inflate(R.layout.heading_category_picker, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadingCategoryPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // With one lookup, id can only hold commodityHeadingTV when the block is exited early.
    missingId: {
      id = R.id.commodityHeadingTV;
      TextView commodityHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (commodityHeadingTV == null) {
        break missingId;
      }

      return new HeadingCategoryPickerBinding((LinearLayout) rootView, commodityHeadingTV);
    }
    // getResourceName converts the id into package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
