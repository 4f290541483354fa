/*
 * Binds the transaction log layout: a transaction list, an included toolbar, due and pending
 * amounts with their titles, a list title and a no-transactions message. Both inflate methods
 * funnel into bind, which looks up the eight children in a fixed order and builds the object only
 * if every one exists. The toolbar child is itself wrapped in a ToolbarBinding, so callers reach
 * the toolbar's views through transactionToolbar instead of through a raw View.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentTransactionLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView transactionList;

  /**
   * A nested binding, not a View; its own root is the view found under R.id.transactionToolbar.
   */
  @NonNull
  public final ToolbarBinding transactionToolbar;

  @NonNull
  public final TextView tvDueAmount;

  @NonNull
  public final TextView tvDueAmountTitle;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvPendingAmount;

  @NonNull
  public final TextView tvPendingAmountTitle;

  @NonNull
  public final TextView tvTransactionListTitle;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private FragmentTransactionLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView transactionList, @NonNull ToolbarBinding transactionToolbar,
      @NonNull TextView tvDueAmount, @NonNull TextView tvDueAmountTitle,
      @NonNull TextView tvNoTransactions, @NonNull TextView tvPendingAmount,
      @NonNull TextView tvPendingAmountTitle, @NonNull TextView tvTransactionListTitle) {
    this.rootView = rootView;
    this.transactionList = transactionList;
    this.transactionToolbar = transactionToolbar;
    this.tvDueAmount = tvDueAmount;
    this.tvDueAmountTitle = tvDueAmountTitle;
    this.tvNoTransactions = tvNoTransactions;
    this.tvPendingAmount = tvPendingAmount;
    this.tvPendingAmountTitle = tvPendingAmountTitle;
    this.tvTransactionListTitle = tvTransactionListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; this suits a caller that adds the root itself, at the
    // cost of ignoring the root's layout_* params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is a separate step, so bind always gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_transaction_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionLogsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.transactionList;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.transactionToolbar;
      // Fetched as a plain View because the toolbar is an included layout; its concrete structure
      // is handled by ToolbarBinding.bind.
      View transactionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transactionToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the toolbar is bound even when a later child turns
      // out to be missing and bind then throws.
      ToolbarBinding binding_transactionToolbar = ToolbarBinding.bind(transactionToolbar);

      id = R.id.tvDueAmount;
      TextView tvDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmount == null) {
        break missingId;
      }

      id = R.id.tvDueAmountTitle;
      TextView tvDueAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvNoTransactions;
      TextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tvPendingAmount;
      TextView tvPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmount == null) {
        break missingId;
      }

      id = R.id.tvPendingAmountTitle;
      TextView tvPendingAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionListTitle;
      TextView tvTransactionListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionListTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FragmentTransactionLogsBinding((ConstraintLayout) rootView, transactionList,
          binding_transactionToolbar, tvDueAmount, tvDueAmountTitle, tvNoTransactions,
          tvPendingAmount, tvPendingAmountTitle, tvTransactionListTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
