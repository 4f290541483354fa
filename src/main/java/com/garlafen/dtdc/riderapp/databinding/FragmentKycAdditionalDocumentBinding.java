/*
 * Gives typed access to the views of fragment_kyc_additional_document, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind finds the
 * included toolbar, the next button, the extended floating action button, the document list and
 * three text views by id, binding the toolbar through ToolbarBinding. A binding is returned only
 * when all of them exist; otherwise bind throws with the resource name of the first one missing.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_kyc_additional_document: the uploaded additional documents, their count and
 * limit, and the add and next actions.
 */
public final class FragmentKycAdditionalDocumentBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so the layout's top element must be one or bind
   * fails at its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  /**
   * This is a Material component type. The lookup result is cast to it, so the view with this id
   * must be an ExtendedFloatingActionButton.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabSelectAdditionalDocument;

  @NonNull
  public final RecyclerView rvAdditionalDocument;

  @NonNull
  public final TextView tvAddAnotherDocument;

  @NonNull
  public final TextView tvDocumentUploadedCount;

  @NonNull
  public final TextView tvMaxDocument;

  private FragmentKycAdditionalDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull ExtendedFloatingActionButton fabSelectAdditionalDocument,
      @NonNull RecyclerView rvAdditionalDocument, @NonNull TextView tvAddAnotherDocument,
      @NonNull TextView tvDocumentUploadedCount, @NonNull TextView tvMaxDocument) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.fabSelectAdditionalDocument = fabSelectAdditionalDocument;
    this.rvAdditionalDocument = rvAdditionalDocument;
    this.tvAddAnotherDocument = tvAddAnotherDocument;
    this.tvDocumentUploadedCount = tvDocumentUploadedCount;
    this.tvMaxDocument = tvMaxDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAdditionalDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAdditionalDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root with the parent's layout params. It is
    // added to the parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_additional_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAdditionalDocumentBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks to the throw after this block, and id then names the view that was
    // missing.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound before anything else in this layout, so a gap in the toolbar
      // layout is reported ahead of any other missing view.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.fab_select_additional_document;
      ExtendedFloatingActionButton fabSelectAdditionalDocument = ViewBindings.findChildViewById(rootView, id);
      if (fabSelectAdditionalDocument == null) {
        break missingId;
      }

      id = R.id.rv_additional_document;
      RecyclerView rvAdditionalDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionalDocument == null) {
        break missingId;
      }

      id = R.id.tv_add_another_document;
      TextView tvAddAnotherDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnotherDocument == null) {
        break missingId;
      }

      id = R.id.tv_document_uploaded_count;
      TextView tvDocumentUploadedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentUploadedCount == null) {
        break missingId;
      }

      id = R.id.tv_max_document;
      TextView tvMaxDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDocument == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentKycAdditionalDocumentBinding((ConstraintLayout) rootView,
          binding_appToolbar, btNext, fabSelectAdditionalDocument, rvAdditionalDocument,
          tvAddAnotherDocument, tvDocumentUploadedCount, tvMaxDocument);
    }
    // The numeric id becomes its full resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
