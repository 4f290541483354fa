/*
 * Gives typed access to the item_summary_tasks layout: a MaterialCardView root holding two divider
 * views, an inner ConstraintLayout and seven TextViews. inflate always inflates detached, attaches
 * to the parent only when asked, and passes the root to bind. bind can also wrap a root inflated
 * elsewhere. It looks the ten children up one at a time in a fixed order and constructs the
 * binding only after all are found, so no field of a returned instance is null. The private
 * constructor leaves bind as the only way to obtain an instance.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.dtdc.riderapp.R;

public final class ItemSummaryTasksBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; the TextView fields
   * instead require a TextView.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Looked up by id as a ConstraintLayout, so it is a different object from the MaterialCardView
   * root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvPartialTask;

  @NonNull
  public final TextView tvStatusTask;

  private ItemSummaryTasksBinding(@NonNull MaterialCardView rootView, @NonNull View bottomDivider,
      @NonNull ConstraintLayout parentLayout, @NonNull View topDivider,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvAddressValue,
      @NonNull TextView tvHeader, @NonNull TextView tvOrderTitle, @NonNull TextView tvOrderValue,
      @NonNull TextView tvPartialTask, @NonNull TextView tvStatusTask) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.parentLayout = parentLayout;
    this.topDivider = topDivider;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressValue = tvAddressValue;
    this.tvHeader = tvHeader;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderValue = tvOrderValue;
    this.tvPartialTask = tvPartialTask;
    this.tvStatusTask = tvStatusTask;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation. The view joins parent
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_summary_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryTasksBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If bottom_divider is present and
      // parentLayout is missing, the eight later ids are never searched.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      // The generic result is cast at this assignment. A child with id parentLayout that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAddressValue;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvPartialTask;
      TextView tvPartialTask = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialTask == null) {
        break missingId;
      }

      id = R.id.tvStatusTask;
      TextView tvStatusTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTask == null) {
        break missingId;
      }

      return new ItemSummaryTasksBinding((MaterialCardView) rootView, bottomDivider, parentLayout,
          topDivider, tvAddressTitle, tvAddressValue, tvHeader, tvOrderTitle, tvOrderValue,
          tvPartialTask, tvStatusTask);
    }
    // id holds the last value assigned before the break. For example, with the first five children
    // found and tv_header missing, the message ends in id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
