/*
 * Binds the item_open_cn_list layout to typed fields: inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up each required child by id and fails on the
 * first one absent. The resulting object only holds references and keeps no other state, so an
 * existing root can be bound again by calling bind on it directly.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemOpenCnListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxCN;

  @NonNull
  public final View dividerView;

  /**
   * Refers to the same object as the root, because bind casts the root into this field rather than
   * searching for it by id.
   */
  @NonNull
  public final ConstraintLayout openCnListItemParent;

  @NonNull
  public final TextView tvCnAmount;

  @NonNull
  public final TextView tvCnNumber;

  @NonNull
  public final TextView tvCnTime;

  /**
   * Private, so bind is the only path that creates an instance, and it does so only after every
   * child has been found non-null.
   */
  private ItemOpenCnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxCN, @NonNull View dividerView,
      @NonNull ConstraintLayout openCnListItemParent, @NonNull TextView tvCnAmount,
      @NonNull TextView tvCnNumber, @NonNull TextView tvCnTime) {
    this.rootView = rootView;
    this.checkboxCN = checkboxCN;
    this.dividerView = dividerView;
    this.openCnListItemParent = openCnListItemParent;
    this.tvCnAmount = tvCnAmount;
    this.tvCnNumber = tvCnNumber;
    this.tvCnTime = tvCnTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // false so attaching stays under this method's control; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_open_cn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCnListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in a fixed order and the first miss ends the block, so if both tvCnAmount and
    // tvCnTime were absent the message would name only tvCnAmount.
    missingId: {
      id = R.id.checkboxCN;
      AppCompatCheckBox checkboxCN = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCN == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      ConstraintLayout openCnListItemParent = (ConstraintLayout) rootView;

      id = R.id.tvCnAmount;
      TextView tvCnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnAmount == null) {
        break missingId;
      }

      id = R.id.tvCnNumber;
      TextView tvCnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCnNumber == null) {
        break missingId;
      }

      id = R.id.tvCnTime;
      TextView tvCnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCnTime == null) {
        break missingId;
      }

      return new ItemOpenCnListBinding((ConstraintLayout) rootView, checkboxCN, dividerView,
          openCnListItemParent, tvCnAmount, tvCnNumber, tvCnTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
