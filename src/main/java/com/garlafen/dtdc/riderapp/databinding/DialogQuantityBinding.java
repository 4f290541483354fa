/*
 * Binds the dialog_quantity layout, whose ConstraintLayout root holds increment and decrement
 * ImageButtons, an update MaterialButton, quantity text views and a separator. The inflate
 * overloads build the tree and pass it to bind. bind looks up the seven children in order and
 * builds the binding only if every one is found; otherwise it throws naming the first missing ID.
 * The binding holds no quantity value of its own, so any count shown in selectedQuantity has to be
 * kept and written by its callers.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlafen.dtdc.riderapp.R;

public final class DialogQuantityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so changing the layout's
   * top-level type makes binding fail.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDecrement;

  @NonNull
  public final ImageButton btnIncrement;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextView selectedQuantity;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textViewQuantity;

  @NonNull
  public final TextView txtQtyToDeliver;

  private DialogQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDecrement, @NonNull ImageButton btnIncrement,
      @NonNull MaterialButton btnUpdate, @NonNull TextView selectedQuantity,
      @NonNull View separator, @NonNull TextView textViewQuantity,
      @NonNull TextView txtQtyToDeliver) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.btnUpdate = btnUpdate;
    this.selectedQuantity = selectedQuantity;
    this.separator = separator;
    this.textViewQuantity = textViewQuantity;
    this.txtQtyToDeliver = txtQtyToDeliver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to decide where the root
   * goes.
   */
  @NonNull
  public static DialogQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID before the lookup, so a null result breaks out with that ID kept for
   * the message.
   */
  @NonNull
  public static DialogQuantityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDecrement;
      ImageButton btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      ImageButton btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.selectedQuantity;
      TextView selectedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (selectedQuantity == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      // The resource ID mixes camel case and an underscore, txtQty_to_deliver, while the field is
      // named txtQtyToDeliver.
      id = R.id.txtQty_to_deliver;
      TextView txtQtyToDeliver = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyToDeliver == null) {
        break missingId;
      }

      return new DialogQuantityBinding((ConstraintLayout) rootView, btnDecrement, btnIncrement,
          btnUpdate, selectedQuantity, separator, textViewQuantity, txtQtyToDeliver);
    }
    // For example, if the first six lookups succeed and txtQty_to_deliver is missing, id still
    // holds R.id.txtQty_to_deliver and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
