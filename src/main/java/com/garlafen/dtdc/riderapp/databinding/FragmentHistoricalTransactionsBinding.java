/*
 * Binds the fragment_historical_transactions layout, whose root is a ConstraintLayout, to typed
 * fields for three buttons, a RecyclerView, an included toolbar, a barrier, a spinner and three
 * text views. inflate creates the tree and defers to bind. bind looks each child up by id in a
 * fixed order and converts the toolbar view into a ToolbarBinding. It then either builds the
 * binding or throws, naming the first id it could not find. Every field is final and non-null once
 * construction succeeds, and because the constructor is private, callers obtain instances only
 * through these static factories.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentHistoricalTransactionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final RecyclerView historicalTransactionList;

  /**
   * Holds the nested binding built from the included toolbar view, so the toolbar's own children
   * are reached through this object rather than by id from here.
   */
  @NonNull
  public final ToolbarBinding historicalTransactionToolbar;

  /**
   * A ConstraintLayout Barrier is a layout helper with no content of its own, yet bind still
   * requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier nextPrevBarrier;

  @NonNull
  public final Spinner timePeriodSpinner;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvSelectTimePeriod;

  @NonNull
  public final TextView tvTransactionListTitle;

  private FragmentHistoricalTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnPrev, @NonNull Button btnSendEmail,
      @NonNull RecyclerView historicalTransactionList,
      @NonNull ToolbarBinding historicalTransactionToolbar, @NonNull Barrier nextPrevBarrier,
      @NonNull Spinner timePeriodSpinner, @NonNull TextView tvNoTransactions,
      @NonNull TextView tvSelectTimePeriod, @NonNull TextView tvTransactionListTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSendEmail = btnSendEmail;
    this.historicalTransactionList = historicalTransactionList;
    this.historicalTransactionToolbar = historicalTransactionToolbar;
    this.nextPrevBarrier = nextPrevBarrier;
    this.timePeriodSpinner = timePeriodSpinner;
    this.tvNoTransactions = tvNoTransactions;
    this.tvSelectTimePeriod = tvSelectTimePeriod;
    this.tvTransactionListTitle = tvTransactionListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoricalTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoricalTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the layout parameters come from parent if one is given, and
    // the explicit addView below attaches only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_historical_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoricalTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search so that a break leaves it holding the resource id that
    // failed.
    missingId: {
      id = R.id.btnNext;
      // ViewBindings.findChildViewById searches the root's descendants rather than matching the
      // root itself, and returns null when the id is absent.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btnPrev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }
      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }
      id = R.id.historicalTransactionList;
      RecyclerView historicalTransactionList = ViewBindings.findChildViewById(rootView, id);
      if (historicalTransactionList == null) {
        break missingId;
      }
      id = R.id.historicalTransactionToolbar;
      View historicalTransactionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historicalTransactionToolbar == null) {
        break missingId;
      }
      // The lookup above has already confirmed that the included view exists, so the wrapping
      // happens only then.
      ToolbarBinding binding_historicalTransactionToolbar = ToolbarBinding.bind(historicalTransactionToolbar);
      id = R.id.nextPrevBarrier;
      Barrier nextPrevBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nextPrevBarrier == null) {
        break missingId;
      }
      id = R.id.timePeriodSpinner;
      Spinner timePeriodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodSpinner == null) {
        break missingId;
      }
      id = R.id.tvNoTransactions;
      TextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }
      id = R.id.tvSelectTimePeriod;
      TextView tvSelectTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTimePeriod == null) {
        break missingId;
      }
      id = R.id.tvTransactionListTitle;
      TextView tvTransactionListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionListTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentHistoricalTransactionsBinding((ConstraintLayout) rootView, btnNext, btnPrev,
          btnSendEmail, historicalTransactionList, binding_historicalTransactionToolbar,
          nextPrevBarrier, timePeriodSpinner, tvNoTransactions, tvSelectTimePeriod,
          tvTransactionListTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both btnPrev and tvNoTransactions are missing, the search stops at btnPrev
    // and the message names only that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
