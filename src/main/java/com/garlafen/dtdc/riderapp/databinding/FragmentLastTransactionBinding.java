/*
 * Binds the fragment_last_transaction layout into one immutable object: a toolbar include, a
 * deposit button, an empty-state text, a progress bar, a transactions RecyclerView, two plain text
 * views and a total-cash-balance text. inflate hands the inflated root to bind, which looks up
 * each child by id in field order and wraps the toolbar include in a ToolbarBinding. It then
 * either returns a complete instance or throws a NullPointerException naming the first absent id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentLastTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * The field keeps the btDepoist spelling of the layout id, which bind looks up by that exact
   * name.
   */
  @NonNull
  public final Button btDepoist;

  /**
   * Shown by callers in place of the list; the binding itself sets no visibility on it or on
   * rvLastTxns.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBarCredit;

  @NonNull
  public final RecyclerView rvLastTxns;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvTotalCashBalance;

  private FragmentLastTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btDepoist, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBarCredit, @NonNull RecyclerView rvLastTxns,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView tvTotalCashBalance) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btDepoist = btDepoist;
    this.emptyView = emptyView;
    this.progressBarCredit = progressBarCredit;
    this.rvLastTxns = rvLastTxns;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tvTotalCashBalance = tvTotalCashBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's own root; the optional
    // parent only shapes layout parameters at this step.
    View root = inflater.inflate(R.layout.fragment_last_transaction, parent, false);
    // Attachment is done by hand and needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // id is set before each lookup so that, on a failed check, the message after the block names
      // the view that was missing.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar include becomes its own binding before the remaining lookups run.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btDepoist;
      Button btDepoist = ViewBindings.findChildViewById(rootView, id);
      if (btDepoist == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBarCredit;
      ProgressBar progressBarCredit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCredit == null) {
        break missingId;
      }

      id = R.id.rvLastTxns;
      RecyclerView rvLastTxns = ViewBindings.findChildViewById(rootView, id);
      if (rvLastTxns == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvTotalCashBalance;
      TextView tvTotalCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCashBalance == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type fails here with a
      // ClassCastException rather than the missing-view NullPointerException.
      return new FragmentLastTransactionBinding((ConstraintLayout) rootView, binding_appToolbar,
          btDepoist, emptyView, progressBarCredit, rvLastTxns, textView3, textView5,
          tvTotalCashBalance);
    }
    // For example, if rvLastTxns is missing while the earlier views exist, the break leaves id at
    // R.id.rvLastTxns and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
