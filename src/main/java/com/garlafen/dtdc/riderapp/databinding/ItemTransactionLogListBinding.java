/*
 * Gives typed access to the item_transaction_log_list layout, a ConstraintLayout root holding a
 * divider view and four TextViews. inflate inflates the layout detached, adds the root to the
 * parent only when asked, and passes it to bind. bind resolves the five children in a fixed order
 * and constructs the binding only when all exist, so the public fields are never null on a
 * returned instance.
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

import com.garlafen.dtdc.riderapp.R;

public final class ItemTransactionLogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so the lookup accepts any view type under this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCnNumberLog;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  private ItemTransactionLogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView tvAmount, @NonNull TextView tvCnNumberLog,
      @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.tvAmount = tvAmount;
    this.tvCnNumberLog = tvCnNumberLog;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while not attaching lets it build layout params for the root from
    // the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_transaction_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionLogListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dividerView;
      // Because id is reassigned before each lookup, a break here leaves it at R.id.dividerView,
      // and the four later lookups never run.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCnNumberLog;
      TextView tvCnNumberLog = ViewBindings.findChildViewById(rootView, id);
      if (tvCnNumberLog == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all five children were found.
      return new ItemTransactionLogListBinding((ConstraintLayout) rootView, dividerView, tvAmount,
          tvCnNumberLog, tvTag, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
