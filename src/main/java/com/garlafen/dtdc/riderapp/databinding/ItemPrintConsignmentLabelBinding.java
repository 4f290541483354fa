/*
 * Wraps the item_print_consignment_label layout root as a ConstraintLayout with no child
 * references; inflate builds the tree, and bind only checks the root for null and casts it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ItemPrintConsignmentLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPrintConsignmentLabelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintConsignmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintConsignmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_print_consignment_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintConsignmentLabelBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; a non-null root
    // that is not a ConstraintLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPrintConsignmentLabelBinding((ConstraintLayout) rootView);
  }
}
