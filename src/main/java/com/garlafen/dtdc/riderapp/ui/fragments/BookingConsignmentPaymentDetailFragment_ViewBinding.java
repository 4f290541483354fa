/*
 * Binds a BookingConsignmentPaymentDetailFragment's fields to views in a root view and routes
 * clicks on three views to the fragment's single onClick method. The constructor looks up fourteen
 * fields by id and throws an exception naming the field when one is absent or of another type. It
 * also attaches a DebouncingOnClickListener to the two radio buttons and the proceed button.
 * unbind undoes both steps: it nulls the fields, removes the listeners and drops the views, and
 * throws if called twice.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class BookingConsignmentPaymentDetailFragment_ViewBinding implements Unbinder {
    private BookingConsignmentPaymentDetailFragment target;

    /**
     * The clicked views are held apart from the fragment's fields so unbind can remove their
     * listeners after those fields are nulled; the proceed button has no fragment field at all.
     */
    private View viewRbCod;
    private View viewRbFod;
    private View viewBtProceed;

    public BookingConsignmentPaymentDetailFragment_ViewBinding(final BookingConsignmentPaymentDetailFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRefNum = Utils.findRequiredViewAsType(source, R.id.tv_ref_num, "field 'tvRefNum'", TextView.class);
        target.tilInvoiceValue = Utils.findRequiredViewAsType(source, R.id.til_invoice_value, "field 'tilInvoiceValue'", TextInputLayout.class);
        target.etInvoiceValue = Utils.findRequiredViewAsType(source, R.id.et_invoice_value, "field 'etInvoiceValue'", EditText.class);
        target.tilFavour = Utils.findRequiredViewAsType(source, R.id.til_favour, "field 'tilFavour'", TextInputLayout.class);
        target.etFavourOf = Utils.findRequiredViewAsType(source, R.id.et_favour, "field 'etFavourOf'", EditText.class);
        target.tilRemark = Utils.findRequiredViewAsType(source, R.id.til_remark, "field 'tilRemark'", TextInputLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tilCodAmount = Utils.findRequiredViewAsType(source, R.id.til_cod_amount, "field 'tilCodAmount'", TextInputLayout.class);
        target.etCodAmount = Utils.findRequiredViewAsType(source, R.id.et_cod_amount, "field 'etCodAmount'", EditText.class);
        target.spinnerCollectionMode = Utils.findRequiredViewAsType(source, R.id.spinner_collection_mode, "field 'spinnerCollectionMode'", Spinner.class);
        target.spinnerPaperWork = Utils.findRequiredViewAsType(source, R.id.spinner_paperwork, "field 'spinnerPaperWork'", Spinner.class);
        View view;
        // One findRequiredView lookup followed by castView serves both the field and the listener;
        // the description names both uses, so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.rb_cod, "field 'rbCod' and method 'onClick'");
        target.rbCod = Utils.castView(view, R.id.rb_cod, "field 'rbCod'", RadioButton.class);
        viewRbCod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onClick, so the fragment must tell the views
                // apart from the view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_fod, "field 'rbFod' and method 'onClick'");
        target.rbFod = Utils.castView(view, R.id.rb_fod, "field 'rbFod'", RadioButton.class);
        viewRbFod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for its click only; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.bt_proceed, "method 'onClick'");
        viewBtProceed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookingConsignmentPaymentDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw at the null check rather than
        // dereferencing views that are already null.
        this.target = null;


        target.toolbar = null;
        target.tvRefNum = null;
        target.tilInvoiceValue = null;
        target.etInvoiceValue = null;
        target.tilFavour = null;
        target.etFavourOf = null;
        target.tilRemark = null;
        target.etRemark = null;
        target.tilCodAmount = null;
        target.etCodAmount = null;
        target.spinnerCollectionMode = null;
        target.spinnerPaperWork = null;
        target.rbCod = null;
        target.rbFod = null;

        // Each listener is removed before its view reference is dropped, so these views no longer
        // call into the fragment after unbinding.
        viewRbCod.setOnClickListener(null);
        viewRbCod = null;
        viewRbFod.setOnClickListener(null);
        viewRbFod = null;
        viewBtProceed.setOnClickListener(null);
        viewBtProceed = null;

    }
}
