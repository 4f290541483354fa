/*
 * Binds the item_transaction layout, a ConstraintLayout root with four TextViews, to final fields.
 * Both inflate overloads inflate without attaching and delegate to bind, which also accepts a root
 * inflated elsewhere. bind finds each TextView in turn and only then calls the private
 * constructor, so a returned binding has every field set.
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

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTxnAmount;

  @NonNull
  public final TextView tvTxnDate;

  @NonNull
  public final TextView tvTxnId;

  @NonNull
  public final TextView tvTxnType;

  private ItemTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTxnAmount,
      @NonNull TextView tvTxnDate, @NonNull TextView tvTxnId, @NonNull TextView tvTxnType) {
    this.rootView = rootView;
    this.tvTxnAmount = tvTxnAmount;
    this.tvTxnDate = tvTxnDate;
    this.tvTxnId = tvTxnId;
    this.tvTxnType = tvTxnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the item itself. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvTxnAmount;
      // A null result means no view with this id was found, and the break skips straight to the
      // exception. A view of another type fails the cast here instead.
      TextView tvTxnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnAmount == null) {
        break missingId;
      }

      id = R.id.tvTxnDate;
      TextView tvTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnDate == null) {
        break missingId;
      }

      id = R.id.tvTxnId;
      TextView tvTxnId = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnId == null) {
        break missingId;
      }

      id = R.id.tvTxnType;
      TextView tvTxnType = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnType == null) {
        break missingId;
      }

      return new ItemTransactionBinding((ConstraintLayout) rootView, tvTxnAmount, tvTxnDate,
          tvTxnId, tvTxnType);
    }
    // If tvTxnAmount and tvTxnDate resolve but tvTxnId does not, id is R.id.tvTxnId at the break
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
