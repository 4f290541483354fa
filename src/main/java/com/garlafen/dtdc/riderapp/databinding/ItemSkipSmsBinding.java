/*
 * Wraps the item_skip_sms layout in a binding with one final field per view: a LinearLayout root
 * containing a RadioButton and a TextView. The inflate overloads inflate without attaching, add
 * the root to the parent only when asked, and delegate to bind, which validates the children
 * before constructing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemSkipSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned the root view by bind, so it aliases getRoot rather than naming a separate child.
   */
  @NonNull
  public final LinearLayout llSkipSmsItem;

  @NonNull
  public final RadioButton rbReason;

  @NonNull
  public final TextView tvListReasonName;

  private ItemSkipSmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSkipSmsItem,
      @NonNull RadioButton rbReason, @NonNull TextView tvListReasonName) {
    this.rootView = rootView;
    this.llSkipSmsItem = llSkipSmsItem;
    this.rbReason = rbReason;
    this.tvListReasonName = tvListReasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkipSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkipSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_skip_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkipSmsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      LinearLayout llSkipSmsItem = (LinearLayout) rootView;

      id = R.id.rbReason;
      RadioButton rbReason = ViewBindings.findChildViewById(rootView, id);
      if (rbReason == null) {
        break missingId;
      }

      id = R.id.tvListReasonName;
      TextView tvListReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvListReasonName == null) {
        break missingId;
      }

      return new ItemSkipSmsBinding((LinearLayout) rootView, llSkipSmsItem, rbReason,
          tvListReasonName);
    }
    // On any break, id names the child that was not found. getResourceName turns it into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
