/*
 * Binds the item_pickup_kyc_add_document layout to typed fields for its text input, two delete
 * images, upload row and text views. inflate produces the view tree from the layout resource and
 * delegates to bind, which resolves eight children by id in a fixed order and reports the first
 * missing one by its resource name. The root itself is exposed twice, through getRoot and as
 * clPickupAddDocument.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ItemPickupKycAddDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is set by casting the root, not by an id lookup, so it can never
   * be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout clPickupAddDocument;

  @NonNull
  public final EditText etOthersDescription;

  @NonNull
  public final ImageView ibDelete;

  @NonNull
  public final ImageView ibDeleteAddProof;

  @NonNull
  public final LinearLayout llClickToUpload;

  /**
   * Declared as the Material TextInputLayout, so the view under til_others_description must be
   * that class or a subclass; a mismatch surfaces as a ClassCastException at the assignment rather
   * than as a missing-view error.
   */
  @NonNull
  public final TextInputLayout tilOthersDescription;

  @NonNull
  public final TextView tvAdditionalDocument;

  @NonNull
  public final TextView tvClickToUpload;

  @NonNull
  public final TextView tvDocument;

  private ItemPickupKycAddDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPickupAddDocument, @NonNull EditText etOthersDescription,
      @NonNull ImageView ibDelete, @NonNull ImageView ibDeleteAddProof,
      @NonNull LinearLayout llClickToUpload, @NonNull TextInputLayout tilOthersDescription,
      @NonNull TextView tvAdditionalDocument, @NonNull TextView tvClickToUpload,
      @NonNull TextView tvDocument) {
    this.rootView = rootView;
    this.clPickupAddDocument = clPickupAddDocument;
    this.etOthersDescription = etOthersDescription;
    this.ibDelete = ibDelete;
    this.ibDeleteAddProof = ibDeleteAddProof;
    this.llClickToUpload = llClickToUpload;
    this.tilOthersDescription = tilOthersDescription;
    this.tvAdditionalDocument = tvAdditionalDocument;
    this.tvClickToUpload = tvClickToUpload;
    this.tvDocument = tvDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupKycAddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupKycAddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView below decides attachment, while the parent
    // still supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pickup_kyc_add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupKycAddDocumentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of the wrong type throws
      // ClassCastException before the missing-view checks run.
      ConstraintLayout clPickupAddDocument = (ConstraintLayout) rootView;

      id = R.id.et_others_description;
      EditText etOthersDescription = ViewBindings.findChildViewById(rootView, id);
      if (etOthersDescription == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageView ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_delete_add_proof;
      ImageView ibDeleteAddProof = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteAddProof == null) {
        break missingId;
      }

      id = R.id.ll_click_to_upload;
      LinearLayout llClickToUpload = ViewBindings.findChildViewById(rootView, id);
      if (llClickToUpload == null) {
        break missingId;
      }

      id = R.id.til_others_description;
      // Each lookup reassigns id first, so when a break happens id still holds the id of the child
      // just searched; for example a missing tv_document leaves id equal to R.id.tv_document.
      TextInputLayout tilOthersDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilOthersDescription == null) {
        break missingId;
      }

      id = R.id.tv_additional_document;
      TextView tvAdditionalDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDocument == null) {
        break missingId;
      }

      id = R.id.tv_click_to_upload;
      TextView tvClickToUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToUpload == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      return new ItemPickupKycAddDocumentBinding((ConstraintLayout) rootView, clPickupAddDocument,
          etOthersDescription, ibDelete, ibDeleteAddProof, llClickToUpload, tilOthersDescription,
          tvAdditionalDocument, tvClickToUpload, tvDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
