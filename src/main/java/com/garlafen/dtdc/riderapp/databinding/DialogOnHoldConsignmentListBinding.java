/*
 * Binds the dialog_on_hold_consignment_list layout, whose root is a ConstraintLayout holding a
 * RecyclerView for the list and a title TextView. inflate builds the tree and defers to bind,
 * which checks both children and either returns a binding or throws naming the missing one. The
 * binding holds view references only, so the RecyclerView's adapter and data must be set by the
 * caller.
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

public final class DialogOnHoldConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listOfOnHoldConsignments;

  @NonNull
  public final TextView tvCnNoTitle;

  private DialogOnHoldConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listOfOnHoldConsignments, @NonNull TextView tvCnNoTitle) {
    this.rootView = rootView;
    this.listOfOnHoldConsignments = listOfOnHoldConsignments;
    this.tvCnNoTitle = tvCnNoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the inflated root itself. It attaches that root to
   * parent only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogOnHoldConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_on_hold_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves the failing ID behind for the
    // message below.
    missingId: {
      id = R.id.listOfOnHoldConsignments;
      RecyclerView listOfOnHoldConsignments = ViewBindings.findChildViewById(rootView, id);
      if (listOfOnHoldConsignments == null) {
        break missingId;
      }

      id = R.id.tvCnNoTitle;
      TextView tvCnNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCnNoTitle == null) {
        break missingId;
      }

      return new DialogOnHoldConsignmentListBinding((ConstraintLayout) rootView,
          listOfOnHoldConsignments, tvCnNoTitle);
    }
    // getResourceName turns the integer ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
