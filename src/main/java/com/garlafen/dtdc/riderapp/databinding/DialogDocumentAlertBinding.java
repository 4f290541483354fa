/*
 * Wraps the dialog_document_alert layout in typed fields. It holds OK and cancel buttons, a
 * RecyclerView and two TextViews under a ConstraintLayout root. inflate produces the tree and
 * hands it to bind. bind looks up five children by ID and builds the instance only when all of
 * them are found. The RecyclerView is exposed as-is; setting its adapter and layout manager is
 * left to the caller.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogDocumentAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogOk;

  @NonNull
  public final RecyclerView rvAdditionalDocument;

  @NonNull
  public final TextView tvDocumentUploaded;

  @NonNull
  public final TextView tvMaxDocument;

  /**
   * Private; instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogDocumentAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogOk,
      @NonNull RecyclerView rvAdditionalDocument, @NonNull TextView tvDocumentUploaded,
      @NonNull TextView tvMaxDocument) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.rvAdditionalDocument = rvAdditionalDocument;
    this.tvDocumentUploaded = tvDocumentUploaded;
    this.tvMaxDocument = tvMaxDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView below, so layout params
    // come from parent while attachment stays explicit. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_document_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Five lookups run in order: cancel button, OK button, RecyclerView, uploaded-count text,
    // max-document text. For example, if rv_additional_document is absent, id stops at that ID and
    // the two TextView lookups never run.
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.rv_additional_document;
      RecyclerView rvAdditionalDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionalDocument == null) {
        break missingId;
      }

      id = R.id.tv_document_uploaded;
      TextView tvDocumentUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentUploaded == null) {
        break missingId;
      }

      id = R.id.tv_max_document;
      TextView tvMaxDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDocument == null) {
        break missingId;
      }

      // The cast requires the root of dialog_document_alert to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new DialogDocumentAlertBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogOk, rvAdditionalDocument, tvDocumentUploaded, tvMaxDocument);
    }
    // Converts the numeric ID that failed into its resource name so the exception identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
