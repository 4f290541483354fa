/*
 * Wraps the edit_booking_piece_item layout, which has a LinearLayout root and seven required child
 * views: one LinearLayout and six TextViews. Either inflate overload ends in bind, which checks
 * the ids one at a time and builds the instance only after the last check passes. A missing view
 * stops the process with a NullPointerException naming its resource id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class EditBookingPieceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemPieceDetails;

  @NonNull
  public final TextView pieceB;

  @NonNull
  public final TextView pieceH;

  @NonNull
  public final TextView pieceItemAddEdit;

  @NonNull
  public final TextView pieceItemSno;

  @NonNull
  public final TextView pieceL;

  @NonNull
  public final TextView pieceWeight;

  /**
   * Private; bind is the single path that creates an instance, with each argument known to be
   * non-null.
   */
  private EditBookingPieceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemPieceDetails, @NonNull TextView pieceB, @NonNull TextView pieceH,
      @NonNull TextView pieceItemAddEdit, @NonNull TextView pieceItemSno, @NonNull TextView pieceL,
      @NonNull TextView pieceWeight) {
    this.rootView = rootView;
    this.llItemPieceDetails = llItemPieceDetails;
    this.pieceB = pieceB;
    this.pieceH = pieceH;
    this.pieceItemAddEdit = pieceItemAddEdit;
    this.pieceItemSno = pieceItemSno;
    this.pieceL = pieceL;
    this.pieceWeight = pieceWeight;
  }

  /**
   * Returns the same root object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBookingPieceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root's layout params come from parent when one is given, even though the inflater itself
   * never attaches the view.
   */
  @NonNull
  public static EditBookingPieceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_booking_piece_item, parent, false);
    // parent must be non-null whenever this is true, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookingPieceItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Control falls out of this block only via break. For example, if piece_b and piece_h exist
    // but piece_item_add_edit does not, the fourth check breaks with id holding that id.
    missingId: {
      id = R.id.ll_item_piece_details;
      // Returns null instead of throwing when the id is absent below rootView, which is what
      // drives the breaks.
      LinearLayout llItemPieceDetails = ViewBindings.findChildViewById(rootView, id);
      if (llItemPieceDetails == null) {
        break missingId;
      }

      id = R.id.piece_b;
      TextView pieceB = ViewBindings.findChildViewById(rootView, id);
      if (pieceB == null) {
        break missingId;
      }

      id = R.id.piece_h;
      TextView pieceH = ViewBindings.findChildViewById(rootView, id);
      if (pieceH == null) {
        break missingId;
      }

      id = R.id.piece_item_add_edit;
      TextView pieceItemAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (pieceItemAddEdit == null) {
        break missingId;
      }

      id = R.id.piece_item_sno;
      TextView pieceItemSno = ViewBindings.findChildViewById(rootView, id);
      if (pieceItemSno == null) {
        break missingId;
      }

      id = R.id.piece_l;
      TextView pieceL = ViewBindings.findChildViewById(rootView, id);
      if (pieceL == null) {
        break missingId;
      }

      id = R.id.piece_weight;
      TextView pieceWeight = ViewBindings.findChildViewById(rootView, id);
      if (pieceWeight == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, because this cast is the first point where its
      // type is checked.
      return new EditBookingPieceItemBinding((LinearLayout) rootView, llItemPieceDetails, pieceB,
          pieceH, pieceItemAddEdit, pieceItemSno, pieceL, pieceWeight);
    }
    // Looks up the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
