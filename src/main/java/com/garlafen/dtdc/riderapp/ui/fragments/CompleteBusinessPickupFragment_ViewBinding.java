/*
 * Connects the pickup completion screen's fields to its views. Edits to the consignment count call
 * target.onTextChanged, and taps on the complete button or on the edit-count row call
 * target.onClick. A required view that is missing from the layout, or is of the wrong class, makes
 * the constructor throw. unbind() reverses all of this once: it nulls the fragment's fields and
 * detaches the watcher and both click listeners.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The watched and clicked views are kept in this binder's own fields, because unbind nulls the
 * fragment's fields before it detaches the listeners.
 */
public class CompleteBusinessPickupFragment_ViewBinding implements Unbinder {
    private CompleteBusinessPickupFragment target;

    private View etNumberOfConsignmentView;

    private TextWatcher etNumberOfConsignmentTextWatcher;

    private View btCompletePickupView;

    private View llEditNumberOfConsignmentView;

    public CompleteBusinessPickupFragment_ViewBinding(final CompleteBusinessPickupFragment target, View source) {
        this.target = target;
        // Looked up once, without a type, and then cast, because the same view backs both the
        // field and the text watcher.
        View view = Utils.findRequiredView(source, R.id.et_number_of_consignment, "field 'etNumberOfConsignment' and method 'onTextChanged'");
        target.etNumberOfConsignment = Utils.castView(view, R.id.et_number_of_consignment, "field 'etNumberOfConsignment'", EditText.class);
        etNumberOfConsignmentView = view;
        // Only onTextChanged forwards, with no arguments, on every edit of the count; the other
        // two callbacks do nothing.
        etNumberOfConsignmentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etNumberOfConsignmentTextWatcher);
        target.ivEditNumberOfConsignment = Utils.findRequiredViewAsType(source, R.id.iv_edit_number_of_consignment, "field 'ivEditNumberOfConsignment'", ImageView.class);
        target.tilConsignmentCount = Utils.findRequiredViewAsType(source, R.id.til_consignment_count, "field 'tilConsignmentCount'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_complete_pickup, "field 'btCompletePickup' and method 'onClick'");
        target.btCompletePickup = Utils.castView(view, R.id.bt_complete_pickup, "field 'btCompletePickup'", Button.class);
        btCompletePickupView = view;
        // A debouncing listener ignores a click that arrives before the reset posted by the
        // previous debounced click has run, and that flag is shared by every such listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit-count row is bound only for clicks, with no fragment field. It calls the same
        // onClick as the complete button, so onClick must tell the two apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.ll_edit_number_of_consignment, "method 'onClick'");
        llEditNumberOfConsignmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CompleteBusinessPickupFragment target = this.target;
        // target is already null after the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNumberOfConsignment = null;
        target.ivEditNumberOfConsignment = null;
        target.tilConsignmentCount = null;
        target.btCompletePickup = null;
        target.toolbar = null;

        ((TextView) etNumberOfConsignmentView).removeTextChangedListener(etNumberOfConsignmentTextWatcher);
        etNumberOfConsignmentTextWatcher = null;
        etNumberOfConsignmentView = null;
        // The views saved in this binder still reach the listeners after the fragment's fields
        // have been nulled above.
        btCompletePickupView.setOnClickListener(null);
        btCompletePickupView = null;
        llEditNumberOfConsignmentView.setOnClickListener(null);
        llEditNumberOfConsignmentView = null;
    }
}
