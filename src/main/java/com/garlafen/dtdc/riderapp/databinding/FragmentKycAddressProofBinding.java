/*
 * Gives typed access to the views of fragment_kyc_address_proof, which has a ConstraintLayout
 * root. inflate creates the tree, and bind resolves the included toolbar, the next button, the
 * description field and its TextInputLayout, the delete icon, the upload area and three text
 * views. The toolbar is bound through ToolbarBinding. Every lookup must succeed: the first missing
 * id ends bind with an exception naming it, so a returned binding always has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_kyc_address_proof: the address proof type, its description for "others",
 * the uploaded proof and the next action.
 */
public final class FragmentKycAddressProofBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etOthersDescription;

  @NonNull
  public final ImageView ibDeleteAddressProof;

  @NonNull
  public final LinearLayout llClickToUpload;

  /**
   * Typed as the Material TextInputLayout; the cast at lookup requires the view carrying this id
   * to be one.
   */
  @NonNull
  public final TextInputLayout tilOthersDescription;

  @NonNull
  public final TextView tvActualShipperKyc;

  /**
   * Declared as MaterialAutoCompleteTextView, so the cast at lookup fails with ClassCastException
   * for a plain view with this id.
   */
  @NonNull
  public final MaterialAutoCompleteTextView tvKycAddressProof;

  @NonNull
  public final TextView tvUploadProof;

  private FragmentKycAddressProofBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btNext,
      @NonNull EditText etOthersDescription, @NonNull ImageView ibDeleteAddressProof,
      @NonNull LinearLayout llClickToUpload, @NonNull TextInputLayout tilOthersDescription,
      @NonNull TextView tvActualShipperKyc, @NonNull MaterialAutoCompleteTextView tvKycAddressProof,
      @NonNull TextView tvUploadProof) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btNext = btNext;
    this.etOthersDescription = etOthersDescription;
    this.ibDeleteAddressProof = ibDeleteAddressProof;
    this.llClickToUpload = llClickToUpload;
    this.tilOthersDescription = tilOthersDescription;
    this.tvActualShipperKyc = tvActualShipperKyc;
    this.tvKycAddressProof = tvKycAddressProof;
    this.tvUploadProof = tvUploadProof;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAddressProofBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAddressProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root. addView attaches it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_address_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAddressProofBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw below. id still holds the id just tried, so the message
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's children are checked first of all, so a gap in the toolbar layout throws
      // from ToolbarBinding.bind before any other view here is looked up.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_others_description;
      EditText etOthersDescription = ViewBindings.findChildViewById(rootView, id);
      if (etOthersDescription == null) {
        break missingId;
      }

      id = R.id.ib_delete_address_proof;
      ImageView ibDeleteAddressProof = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteAddressProof == null) {
        break missingId;
      }

      id = R.id.ll_click_to_upload;
      LinearLayout llClickToUpload = ViewBindings.findChildViewById(rootView, id);
      if (llClickToUpload == null) {
        break missingId;
      }

      id = R.id.til_others_description;
      TextInputLayout tilOthersDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilOthersDescription == null) {
        break missingId;
      }

      id = R.id.tv_actual_shipper_kyc;
      TextView tvActualShipperKyc = ViewBindings.findChildViewById(rootView, id);
      if (tvActualShipperKyc == null) {
        break missingId;
      }

      id = R.id.tv_kyc_address_proof;
      MaterialAutoCompleteTextView tvKycAddressProof = ViewBindings.findChildViewById(rootView, id);
      if (tvKycAddressProof == null) {
        break missingId;
      }

      id = R.id.tv_upload_proof;
      TextView tvUploadProof = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProof == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root of another type throws
      // ClassCastException at this cast.
      return new FragmentKycAddressProofBinding((ConstraintLayout) rootView, binding_appToolbar,
          btNext, etOthersDescription, ibDeleteAddressProof, llClickToUpload, tilOthersDescription,
          tvActualShipperKyc, tvKycAddressProof, tvUploadProof);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
