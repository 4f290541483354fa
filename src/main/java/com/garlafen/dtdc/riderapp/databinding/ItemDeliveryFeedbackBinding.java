/*
 * Binds the item_delivery_feedback layout: a LinearLayout root holding a CheckBox and a TextView.
 * The inflate methods end in bind, which looks up the two children by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemDeliveryFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * This is the same object as the root, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout llMainFeedbackView;

  @NonNull
  public final TextView tvOption;

  private ItemDeliveryFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout llMainFeedbackView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.llMainFeedbackView = llMainFeedbackView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView. Inflation itself never
   * attaches, so bind always receives the LinearLayout root.
   */
  @NonNull
  public static ItemDeliveryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // There is no lookup or null check here, because findChildViewById searches only below
      // rootView and this ID belongs to the root itself. id still holds checkBox's ID at this
      // point, but the next break can only come after id is reassigned.
      LinearLayout llMainFeedbackView = (LinearLayout) rootView;

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ItemDeliveryFeedbackBinding((LinearLayout) rootView, checkBox, llMainFeedbackView,
          tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
