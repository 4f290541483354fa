/*
 * Binds one piece-selection row. inflate builds R.layout.piece_selection_item_layout, and bind
 * resolves twenty-six child views by ID in a fixed order, then hands them with the
 * ConstraintLayout root to the private constructor. Lookups stop at the first absent ID, which
 * becomes a NullPointerException naming that resource, so a binding either holds every view or is
 * never created. The holder keeps only these final references. Nothing here sets text, counts or
 * listeners; that is up to the code holding the binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.dtdc.riderapp.R;

public final class PieceSelectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references and draws nothing. It
   * is still a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final ImageButton btnDecrement;

  @NonNull
  public final ImageButton btnIncrement;

  /**
   * Typed as TextView, not Button. Any TextView subclass under this ID is accepted.
   */
  @NonNull
  public final TextView btnViewRefImage;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imgEditQuantity;

  /**
   * Declared as a CardView, so the layout must use a CardView or a subclass under this ID. Any
   * other view class throws ClassCastException in bind.
   */
  @NonNull
  public final CardView linearLayout3;

  @NonNull
  public final TextView phCod;

  @NonNull
  public final TextView phDescription;

  @NonNull
  public final TextView phInvoiceNo;

  @NonNull
  public final TextView phPieceRef;

  @NonNull
  public final TextView phProductCode;

  @NonNull
  public final TextView phQty;

  @NonNull
  public final ImageView scannedSrc;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView txtCod;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtInvoiceNo;

  @NonNull
  public final TextView txtPieceRef;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final TextView txtQty;

  /**
   * The only field typed MaterialTextView. A plain TextView under txtQtyEdit fails the cast in
   * bind.
   */
  @NonNull
  public final MaterialTextView txtQtyEdit;

  @NonNull
  public final TextView txtQtyRead;

  @NonNull
  public final TextView txtQtyToDeliver;

  /**
   * Parameters follow the same order in which bind resolves the views. Many share the TextView
   * type, so two swapped arguments would still compile and silently bind the wrong views; change
   * both lists together.
   */
  private PieceSelectionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier4, @NonNull ImageButton btnDecrement, @NonNull ImageButton btnIncrement,
      @NonNull TextView btnViewRefImage, @NonNull CheckBox cbItem, @NonNull TextView header,
      @NonNull ImageView imgEditQuantity, @NonNull CardView linearLayout3, @NonNull TextView phCod,
      @NonNull TextView phDescription, @NonNull TextView phInvoiceNo, @NonNull TextView phPieceRef,
      @NonNull TextView phProductCode, @NonNull TextView phQty, @NonNull ImageView scannedSrc,
      @NonNull ImageView status, @NonNull TextView textView21, @NonNull TextView txtCod,
      @NonNull TextView txtDescription, @NonNull TextView txtInvoiceNo,
      @NonNull TextView txtPieceRef, @NonNull TextView txtProductCode, @NonNull TextView txtQty,
      @NonNull MaterialTextView txtQtyEdit, @NonNull TextView txtQtyRead,
      @NonNull TextView txtQtyToDeliver) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.btnViewRefImage = btnViewRefImage;
    this.cbItem = cbItem;
    this.header = header;
    this.imgEditQuantity = imgEditQuantity;
    this.linearLayout3 = linearLayout3;
    this.phCod = phCod;
    this.phDescription = phDescription;
    this.phInvoiceNo = phInvoiceNo;
    this.phPieceRef = phPieceRef;
    this.phProductCode = phProductCode;
    this.phQty = phQty;
    this.scannedSrc = scannedSrc;
    this.status = status;
    this.textView21 = textView21;
    this.txtCod = txtCod;
    this.txtDescription = txtDescription;
    this.txtInvoiceNo = txtInvoiceNo;
    this.txtPieceRef = txtPieceRef;
    this.txtProductCode = txtProductCode;
    this.txtQty = txtQty;
    this.txtQtyEdit = txtQtyEdit;
    this.txtQtyRead = txtQtyRead;
    this.txtQtyToDeliver = txtQtyToDeliver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static PieceSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent contributes only layout params. Attaching is done by
    // the explicit check below.
    View root = inflater.inflate(R.layout.piece_selection_item_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceSelectionItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // Assigning to a typed local casts the result. A view of another class under this ID throws
      // ClassCastException here rather than being reported as missing.
      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        // Leaves id at R.id.barrier4 and skips all twenty-five later lookups.
        break missingId;
      }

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

      id = R.id.btnViewRefImage;
      TextView btnViewRefImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRefImage == null) {
        break missingId;
      }

      // R.id.cb_item is also looked up by PiecesRowItemLayoutBinding. Each binding searches only
      // below its own rootView, so the two layouts do not interfere.
      id = R.id.cb_item;
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgEditQuantity;
      ImageView imgEditQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imgEditQuantity == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      CardView linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.phCod;
      TextView phCod = ViewBindings.findChildViewById(rootView, id);
      if (phCod == null) {
        break missingId;
      }

      id = R.id.phDescription;
      TextView phDescription = ViewBindings.findChildViewById(rootView, id);
      if (phDescription == null) {
        break missingId;
      }

      id = R.id.phInvoiceNo;
      TextView phInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (phInvoiceNo == null) {
        break missingId;
      }

      id = R.id.phPieceRef;
      TextView phPieceRef = ViewBindings.findChildViewById(rootView, id);
      if (phPieceRef == null) {
        break missingId;
      }

      id = R.id.phProductCode;
      TextView phProductCode = ViewBindings.findChildViewById(rootView, id);
      if (phProductCode == null) {
        break missingId;
      }

      id = R.id.phQty;
      TextView phQty = ViewBindings.findChildViewById(rootView, id);
      if (phQty == null) {
        break missingId;
      }

      id = R.id.scannedSrc;
      ImageView scannedSrc = ViewBindings.findChildViewById(rootView, id);
      if (scannedSrc == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.txtCod;
      TextView txtCod = ViewBindings.findChildViewById(rootView, id);
      if (txtCod == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNo;
      TextView txtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNo == null) {
        break missingId;
      }

      id = R.id.txtPieceRef;
      TextView txtPieceRef = ViewBindings.findChildViewById(rootView, id);
      if (txtPieceRef == null) {
        break missingId;
      }

      id = R.id.txtProductCode;
      TextView txtProductCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCode == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtQtyEdit;
      MaterialTextView txtQtyEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyEdit == null) {
        break missingId;
      }

      id = R.id.txtQtyRead;
      TextView txtQtyRead = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyRead == null) {
        break missingId;
      }

      // Last lookup. Passing it means all twenty-six views were found.
      id = R.id.txtQty_to_deliver;
      TextView txtQtyToDeliver = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyToDeliver == null) {
        break missingId;
      }

      // The root is cast, so a top-level element that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new PieceSelectionItemLayoutBinding((ConstraintLayout) rootView, barrier4, btnDecrement,
          btnIncrement, btnViewRefImage, cbItem, header, imgEditQuantity, linearLayout3, phCod,
          phDescription, phInvoiceNo, phPieceRef, phProductCode, phQty, scannedSrc, status,
          textView21, txtCod, txtDescription, txtInvoiceNo, txtPieceRef, txtProductCode, txtQty,
          txtQtyEdit, txtQtyRead, txtQtyToDeliver);
    }
    // Reached only through a break. If scannedSrc were absent, the first fourteen lookups would
    // succeed, id would hold R.id.scannedSrc, and the message would end with
    // package:id/scannedSrc.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result reliable for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
