/*
 * Binds the KYC verification screen's view tree to typed fields, so callers reach each widget
 * without looking it up again. Either inflate overload inflates the fragment_kyc_verification
 * layout and hands its root to bind. bind resolves each required child by id, wraps the included
 * toolbar and the two front/back image blocks in their own bindings, and then builds one immutable
 * instance. The first absent id in lookup order stops binding with a NullPointerException that
 * names that resource, so a partly filled instance is never returned. All fields are final, so the
 * binding stays valid for as long as its view tree is in use.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentKycVerificationBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view; bind wraps the app_toolbar view with
   * ToolbarBinding.bind, and callers reach the toolbar's children through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ConstraintLayout clDocument;

  /**
   * Binding for the main document's included front/back image block; clOtherDocumentImage below is
   * a separate instance of the same binding type, built from cl_other_document_image.
   */
  @NonNull
  public final FrontBackImageBinding clDocumentImage;

  @NonNull
  public final ConstraintLayout clOtherDocument;

  @NonNull
  public final FrontBackImageBinding clOtherDocumentImage;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etDocument;

  @NonNull
  public final EditText etImportExportCode;

  @NonNull
  public final EditText etOtherDocument;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextInputLayout tilDocument;

  @NonNull
  public final TextInputLayout tilImportExportCode;

  @NonNull
  public final TextInputLayout tilKycType;

  @NonNull
  public final TextInputLayout tilOtherDocument;

  @NonNull
  public final TextView tvActualShipperKyc;

  /**
   * Typed as the Material auto-complete view found under tv_kyc_type, so callers get its dropdown
   * API directly; if a view of another class sits under that id, the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final MaterialAutoCompleteTextView tvKycType;

  @NonNull
  public final TextView tvUploadDocumentName;

  @NonNull
  public final TextView tvUploadOtherDocumentName;

  @NonNull
  public final TextView tvValidateDocument;

  @NonNull
  public final TextView tvValidateOtherDocument;

  /**
   * Private, so instances come only from bind, which has already checked every one of these
   * arguments for null.
   */
  private FragmentKycVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btSave,
      @NonNull ConstraintLayout clDocument, @NonNull FrontBackImageBinding clDocumentImage,
      @NonNull ConstraintLayout clOtherDocument,
      @NonNull FrontBackImageBinding clOtherDocumentImage, @NonNull EditText etDob,
      @NonNull EditText etDocument, @NonNull EditText etImportExportCode,
      @NonNull EditText etOtherDocument, @NonNull ScrollView sv,
      @NonNull TextInputLayout tilDocument, @NonNull TextInputLayout tilImportExportCode,
      @NonNull TextInputLayout tilKycType, @NonNull TextInputLayout tilOtherDocument,
      @NonNull TextView tvActualShipperKyc, @NonNull MaterialAutoCompleteTextView tvKycType,
      @NonNull TextView tvUploadDocumentName, @NonNull TextView tvUploadOtherDocumentName,
      @NonNull TextView tvValidateDocument, @NonNull TextView tvValidateOtherDocument) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btSave = btSave;
    this.clDocument = clDocument;
    this.clDocumentImage = clDocumentImage;
    this.clOtherDocument = clOtherDocument;
    this.clOtherDocumentImage = clOtherDocumentImage;
    this.etDob = etDob;
    this.etDocument = etDocument;
    this.etImportExportCode = etImportExportCode;
    this.etOtherDocument = etOtherDocument;
    this.sv = sv;
    this.tilDocument = tilDocument;
    this.tilImportExportCode = tilImportExportCode;
    this.tilKycType = tilKycType;
    this.tilOtherDocument = tilOtherDocument;
    this.tvActualShipperKyc = tvActualShipperKyc;
    this.tvKycType = tvKycType;
    this.tvUploadDocumentName = tvUploadDocumentName;
    this.tvUploadOtherDocumentName = tvUploadOtherDocumentName;
    this.tvValidateDocument = tvValidateDocument;
    this.tvValidateOtherDocument = tvValidateOtherDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this call returns the inflated layout itself
    // rather than the parent, while a non-null parent still lets the root's layout parameters be
    // generated.
    View root = inflater.inflate(R.layout.fragment_kyc_verification, parent, false);
    // Attaching happens by hand after inflation; a true flag with a null parent reaches addView on
    // null and throws, so callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed null check breaks out of this labeled block; only a run in which all twenty-one
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.app_toolbar;
      // findChildViewById searches the descendants of rootView; the include is found as a plain
      // View and only then wrapped.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before the next lookup, and this ToolbarBinding,
      // not the raw view, is what the constructor stores.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_document;
      ConstraintLayout clDocument = ViewBindings.findChildViewById(rootView, id);
      if (clDocument == null) {
        break missingId;
      }

      id = R.id.cl_document_image;
      View clDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (clDocumentImage == null) {
        break missingId;
      }
      // Same pattern for the main document's image block; the other document's block follows and
      // gets a second FrontBackImageBinding of its own.
      FrontBackImageBinding binding_clDocumentImage = FrontBackImageBinding.bind(clDocumentImage);

      id = R.id.cl_other_document;
      ConstraintLayout clOtherDocument = ViewBindings.findChildViewById(rootView, id);
      if (clOtherDocument == null) {
        break missingId;
      }

      id = R.id.cl_other_document_image;
      View clOtherDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (clOtherDocumentImage == null) {
        break missingId;
      }
      FrontBackImageBinding binding_clOtherDocumentImage = FrontBackImageBinding.bind(clOtherDocumentImage);

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_document;
      EditText etDocument = ViewBindings.findChildViewById(rootView, id);
      if (etDocument == null) {
        break missingId;
      }

      id = R.id.et_import_export_code;
      EditText etImportExportCode = ViewBindings.findChildViewById(rootView, id);
      if (etImportExportCode == null) {
        break missingId;
      }

      id = R.id.et_other_document;
      EditText etOtherDocument = ViewBindings.findChildViewById(rootView, id);
      if (etOtherDocument == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.til_document;
      TextInputLayout tilDocument = ViewBindings.findChildViewById(rootView, id);
      if (tilDocument == null) {
        break missingId;
      }

      id = R.id.til_import_export_code;
      TextInputLayout tilImportExportCode = ViewBindings.findChildViewById(rootView, id);
      if (tilImportExportCode == null) {
        break missingId;
      }

      id = R.id.til_kyc_type;
      TextInputLayout tilKycType = ViewBindings.findChildViewById(rootView, id);
      if (tilKycType == null) {
        break missingId;
      }

      id = R.id.til_other_document;
      TextInputLayout tilOtherDocument = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherDocument == null) {
        break missingId;
      }

      id = R.id.tv_actual_shipper_kyc;
      TextView tvActualShipperKyc = ViewBindings.findChildViewById(rootView, id);
      if (tvActualShipperKyc == null) {
        break missingId;
      }

      id = R.id.tv_kyc_type;
      MaterialAutoCompleteTextView tvKycType = ViewBindings.findChildViewById(rootView, id);
      if (tvKycType == null) {
        break missingId;
      }

      id = R.id.tv_upload_document_name;
      TextView tvUploadDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDocumentName == null) {
        break missingId;
      }

      id = R.id.tv_upload_other_document_name;
      TextView tvUploadOtherDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadOtherDocumentName == null) {
        break missingId;
      }

      id = R.id.tv_validate_document;
      TextView tvValidateDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateDocument == null) {
        break missingId;
      }

      id = R.id.tv_validate_other_document;
      TextView tvValidateOtherDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateOtherDocument == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point; the root is cast to match the rootView
      // field type.
      return new FragmentKycVerificationBinding((ConstraintLayout) rootView, binding_appToolbar,
          btSave, clDocument, binding_clDocumentImage, clOtherDocument,
          binding_clOtherDocumentImage, etDob, etDocument, etImportExportCode, etOtherDocument, sv,
          tilDocument, tilImportExportCode, tilKycType, tilOtherDocument, tvActualShipperKyc,
          tvKycType, tvUploadDocumentName, tvUploadOtherDocumentName, tvValidateDocument,
          tvValidateOtherDocument);
    }
    // Reached only through a break, so id names the first missing view in lookup order; for
    // example, if et_dob is absent while everything before it exists, id still holds R.id.et_dob
    // and getResourceName turns it into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Putting the resource name in the message, rather than the raw integer, lets the missing view
    // be identified from a log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
