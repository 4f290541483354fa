/*
 * Binds the item_piece_ndr_proof layout, rooted at a CardView, to fourteen typed fields covering a
 * checkbox, text views, a separator and two ConstraintLayout helpers. inflate builds the tree from
 * the layout resource and passes its root to bind, which looks up thirteen children by id one
 * after another and throws on the first that is absent. The root is also stored as linearLayout3,
 * so rootView and linearLayout3 always refer to the same CardView.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemPieceNdrProofBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier is a View subclass, so it is found and required by id like any
   * visible child.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final AppCompatCheckBox cbItem;

  /**
   * A ConstraintLayout Group is likewise a View found by id, and it must be present even though it
   * only controls other views.
   */
  @NonNull
  public final Group groupQty;

  /**
   * Holds the root itself, cast to CardView, not a child found by id.
   */
  @NonNull
  public final CardView linearLayout3;

  @NonNull
  public final TextView phDescription;

  @NonNull
  public final TextView phPendingQuantity;

  @NonNull
  public final TextView phPieceRef;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textViewEditNdr;

  @NonNull
  public final TextView textViewEditProof;

  @NonNull
  public final TextView txtPendingQuantity;

  @NonNull
  public final TextView txtPieceRef;

  private ItemPieceNdrProofBinding(@NonNull CardView rootView, @NonNull Barrier barrier4,
      @NonNull AppCompatCheckBox cbItem, @NonNull Group groupQty,
      @NonNull CardView linearLayout3, @NonNull TextView phDescription,
      @NonNull TextView phPendingQuantity, @NonNull TextView phPieceRef, @NonNull View separator,
      @NonNull TextView textDescription, @NonNull TextView textView21,
      @NonNull TextView textViewEditNdr, @NonNull TextView textViewEditProof,
      @NonNull TextView txtPendingQuantity, @NonNull TextView txtPieceRef) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.cbItem = cbItem;
    this.groupQty = groupQty;
    this.linearLayout3 = linearLayout3;
    this.phDescription = phDescription;
    this.phPendingQuantity = phPendingQuantity;
    this.phPieceRef = phPieceRef;
    this.separator = separator;
    this.textDescription = textDescription;
    this.textView21 = textView21;
    this.textViewEditNdr = textViewEditNdr;
    this.textViewEditProof = textViewEditProof;
    this.txtPendingQuantity = txtPendingQuantity;
    this.txtPieceRef = txtPieceRef;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieceNdrProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPieceNdrProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps the returned binding rooted
    // at the item's CardView even when a parent is given; with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_piece_ndr_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPieceNdrProofBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Thirteen lookups run in declaration order; if, say, separator and txtPieceRef were both
    // absent, the break at separator leaves id on R.id.separator and only that name appears in the
    // message.
    missingId: {
      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.cb_item;
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.groupQty;
      Group groupQty = ViewBindings.findChildViewById(rootView, id);
      if (groupQty == null) {
        break missingId;
      }

      // Placed between lookups, this cast does not touch id, so a later missing child is still
      // reported by its own id.
      CardView linearLayout3 = (CardView) rootView;

      id = R.id.phDescription;
      TextView phDescription = ViewBindings.findChildViewById(rootView, id);
      if (phDescription == null) {
        break missingId;
      }

      id = R.id.phPendingQuantity;
      TextView phPendingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (phPendingQuantity == null) {
        break missingId;
      }

      id = R.id.phPieceRef;
      TextView phPieceRef = ViewBindings.findChildViewById(rootView, id);
      if (phPieceRef == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textViewEditNdr;
      TextView textViewEditNdr = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditNdr == null) {
        break missingId;
      }

      id = R.id.textViewEditProof;
      TextView textViewEditProof = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditProof == null) {
        break missingId;
      }

      id = R.id.txtPendingQuantity;
      TextView txtPendingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingQuantity == null) {
        break missingId;
      }

      id = R.id.txtPieceRef;
      TextView txtPieceRef = ViewBindings.findChildViewById(rootView, id);
      if (txtPieceRef == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which keeps every @NonNull field
      // actually non-null.
      return new ItemPieceNdrProofBinding((CardView) rootView, barrier4, cbItem, groupQty,
          linearLayout3, phDescription, phPendingQuantity, phPieceRef, separator, textDescription,
          textView21, textViewEditNdr, textViewEditProof, txtPendingQuantity, txtPieceRef);
    }
    // getResourceName turns the int id into the package:type/entry form, so the exception text
    // names the view readably instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
