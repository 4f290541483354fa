/*
 * Binds a pieces row. inflate builds R.layout.pieces_row_item_layout, and bind resolves a checkbox
 * and two text views by ID. llParentItem is taken as the LinearLayout root itself rather than
 * looked up. The first absent child ID ends binding with a NullPointerException naming it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PiecesRowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbItem;

  /**
   * The same object that getRoot returns. Since it is not a child lookup, it can never be the ID
   * reported as missing.
   */
  @NonNull
  public final LinearLayout llParentItem;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPiecesCount;

  private PiecesRowItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbItem, @NonNull LinearLayout llParentItem,
      @NonNull TextView tvDetails, @NonNull TextView tvPiecesCount) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.llParentItem = llParentItem;
    this.tvDetails = tvDetails;
    this.tvPiecesCount = tvPiecesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiecesRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiecesRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pieces_row_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiecesRowItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cb_item;
      // Typed AppCompatCheckBox, so the view under cb_item must be that class or a subclass, or
      // this assignment throws ClassCastException.
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      // Cast directly because findChildViewById searches the root's children, not the root. A root
      // that is not a LinearLayout throws ClassCastException here, before the remaining lookups.
      LinearLayout llParentItem = (LinearLayout) rootView;

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_pieces_count;
      TextView tvPiecesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPiecesCount == null) {
        break missingId;
      }

      return new PiecesRowItemLayoutBinding((LinearLayout) rootView, cbItem, llParentItem,
          tvDetails, tvPiecesCount);
    }
    // If tv_pieces_count were absent, cb_item and tv_details would already be found and id would
    // hold R.id.tv_pieces_count for this name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
