/*
 * Binds the cash collected summary row, whose ConstraintLayout root must contain an icon ImageView
 * and two TextViews. Both inflate overloads inflate detached, optionally attach, then call bind,
 * which looks each view up by id and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemCashCollectedSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCash;

  @NonNull
  public final TextView tvSummaryTotalCashLabel;

  @NonNull
  public final TextView tvSummaryTotalValue;

  private ItemCashCollectedSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCash, @NonNull TextView tvSummaryTotalCashLabel,
      @NonNull TextView tvSummaryTotalValue) {
    this.rootView = rootView;
    this.iconCash = iconCash;
    this.tvSummaryTotalCashLabel = tvSummaryTotalCashLabel;
    this.tvSummaryTotalValue = tvSummaryTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashCollectedSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashCollectedSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use parent for the root's layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_cash_collected_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashCollectedSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step assigns id before its lookup so a break reports the right view; lookups run
    // iconCash, label, value, so if two are missing only the earlier one is named.
    missingId: {
      id = R.id.iconCash;
      ImageView iconCash = ViewBindings.findChildViewById(rootView, id);
      if (iconCash == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_cash_label;
      TextView tvSummaryTotalCashLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalCashLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_value;
      TextView tvSummaryTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalValue == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemCashCollectedSummaryBinding((ConstraintLayout) rootView, iconCash,
          tvSummaryTotalCashLabel, tvSummaryTotalValue);
    }
    // Converts the integer id to its qualified resource name so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
