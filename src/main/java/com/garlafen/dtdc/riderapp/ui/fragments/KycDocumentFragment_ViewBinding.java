/*
 * Binds the views of the KYC document screen into the fields of KycDocumentFragment and wires six
 * clickable views to the fragment's single onClick(View) method. The constructor does all the
 * lookups at once: each required view is found by id, cast to the field's type, and assigned
 * straight into the fragment. For each clicked view it also keeps a private reference, so unbind()
 * can later detach the listener. unbind() is meant to run once after the fragment's view is gone;
 * it clears every bound field and listener, and a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class KycDocumentFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings; set to null by unbind(), which is how a repeated unbind()
     * is detected.
     */
    private KycDocumentFragment target;

    /**
     * The six View fields below hold the views that got a click listener, so unbind() can remove
     * those listeners; they are not exposed to the fragment.
     */
    private View view7f0a0418;

    private View view7f0a0101;

    private View view7f0a0580;

    private View view7f0a0459;

    private View view7f0a0422;

    private View view7f0a0375;

    /**
     * Runs lookups in a fixed sequence; if any id is missing from source, or a view has the wrong
     * type, ButterKnife throws, and the description string in that call names the field or method
     * in the message.
     */
    public KycDocumentFragment_ViewBinding(final KycDocumentFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description mentions both the field and 'onClick' because this one view is stored in
        // tvKycType and also sends its clicks to the fragment.
        view = Utils.findRequiredView(source, R.id.tv_kyc_type, "field 'tvKycType' and method 'onClick'");
        target.tvKycType = Utils.castView(view, R.id.tv_kyc_type, "field 'tvKycType'", TextView.class);
        view7f0a0459 = view;
        // DebouncingOnClickListener drops rapid repeat taps; every wired view calls the same
        // target.onClick, so the fragment must tell them apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.consignmentRefNum = Utils.findRequiredViewAsType(source, R.id.consignment_ref_num, "field 'consignmentRefNum'", TextView.class);
        target.consignmentType = Utils.findRequiredViewAsType(source, R.id.consignment_type, "field 'consignmentType'", TextView.class);
        target.etKycDocumentNumber = Utils.findRequiredViewAsType(source, R.id.et_kyc_document_number, "field 'etKycDocumentNumber'", EditText.class);
        target.etKycDocumentName = Utils.findRequiredViewAsType(source, R.id.et_kyc_document_name, "field 'etKycDocumentName'", EditText.class);
        target.etKycDob = Utils.findRequiredViewAsType(source, R.id.et_kyc_dob, "field 'etKycDob'", EditText.class);
        target.llParentKycType = Utils.findRequiredViewAsType(source, R.id.ll_parent_kyc_type, "field 'llParentKycType'", LinearLayout.class);
        target.llParentKycImageProof = Utils.findRequiredViewAsType(source, R.id.ll_parent_kyc_image_proof, "field 'llParentKycImageProof'", LinearLayout.class);
        target.llKycDocNumber = Utils.findRequiredViewAsType(source, R.id.ll_kyc_document_number, "field 'llKycDocNumber'", TextInputLayout.class);
        target.llKycDob = Utils.findRequiredViewAsType(source, R.id.ll_kyc_dob, "field 'llKycDob'", TextInputLayout.class);
        target.llKycDocName = Utils.findRequiredViewAsType(source, R.id.ll_kyc_document_name, "field 'llKycDocName'", TextInputLayout.class);
        // The image-proof placeholder is a LinearLayout, but it is clickable like a button and
        // goes to the same onClick.
        view = Utils.findRequiredView(source, R.id.ll_kyc_image_proof_placeholder, "field 'llKycImageProofPlaceholder' and method 'onClick'");
        target.llKycImageProofPlaceholder = Utils.castView(view, R.id.ll_kyc_image_proof_placeholder, "field 'llKycImageProofPlaceholder'", LinearLayout.class);
        view7f0a0580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save button uses the same shared onClick path as the other clickable views.
        view = Utils.findRequiredView(source, R.id.bt_save_kyc, "field 'btSaveKyc' and method 'onClick'");
        target.btSaveKyc = Utils.castView(view, R.id.bt_save_kyc, "field 'btSaveKyc'", Button.class);
        view7f0a0101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivKycDocumentImage = Utils.findRequiredViewAsType(source, R.id.iv_kyc_document_proof, "field 'ivKycDocumentImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_image_proof, "field 'ivEditImageProof' and method 'onClick'");
        target.ivEditImageProof = Utils.castView(view, R.id.iv_edit_image_proof, "field 'ivEditImageProof'", ImageView.class);
        view7f0a0422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_validate_name, "field 'tvValidateName' and method 'onClick'");
        target.tvValidateName = Utils.castView(view, R.id.tv_validate_name, "field 'tvValidateName'", TextView.class);
        view7f0a0418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_kyc_type is bound only for its click, with no fragment field, so view7f0a0375 is the
        // only reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_kyc_type, "method 'onClick'");
        view7f0a0375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields so it holds no views after its layout is destroyed, then
     * clears the listeners. Each anonymous listener captured target, so it would otherwise still
     * reference the fragment.
     */
    @Override
    public void unbind() {
        KycDocumentFragment target = this.target;
        // Guards against a double unbind; target is copied to a local first so the fields can
        // still be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvKycType = null;
        target.consignmentRefNum = null;
        target.consignmentType = null;
        target.etKycDocumentNumber = null;
        target.etKycDocumentName = null;
        target.etKycDob = null;
        target.llParentKycType = null;
        target.llParentKycImageProof = null;
        target.llKycDocNumber = null;
        target.llKycDob = null;
        target.llKycDocName = null;
        target.llKycImageProofPlaceholder = null;
        target.btSaveKyc = null;
        target.ivKycDocumentImage = null;
        target.ivEditImageProof = null;
        target.tvValidateName = null;

        // Detaching listeners assumes the constructor finished; each of these fields is set only
        // there.
        view7f0a0459.setOnClickListener(null);
        view7f0a0459 = null;
        view7f0a0580.setOnClickListener(null);
        view7f0a0580 = null;
        view7f0a0101.setOnClickListener(null);
        view7f0a0101 = null;
        view7f0a0422.setOnClickListener(null);
        view7f0a0422 = null;
        view7f0a0418.setOnClickListener(null);
        view7f0a0418 = null;
        view7f0a0375.setOnClickListener(null);
        view7f0a0375 = null;
    }
}
