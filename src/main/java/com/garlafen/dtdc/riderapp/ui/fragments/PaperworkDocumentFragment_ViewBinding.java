/*
 * Binds a PaperworkDocumentFragment's views and button clicks, then releases them. The constructor
 * finds the list container and the consignment number text view, and keeps the skip and next
 * buttons so it can detach their listeners later. Both buttons send clicks through debounced
 * listeners to the fragment's single onClick. unbind may run only once: it clears the fragment's
 * fields and removes both listeners.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PaperworkDocumentFragment_ViewBinding implements Unbinder {
    private PaperworkDocumentFragment target;

    /**
     * Kept only so unbind can remove this button's click listener; the next button's field serves
     * the same purpose.
     */
    private View view7f0900d4;

    private View view7f0900bf;

    public PaperworkDocumentFragment_ViewBinding(final PaperworkDocumentFragment target, View source) {
        this.target = target;

        View view;
        target.layoutList = Utils.findRequiredViewAsType(source, R.id.layoutList, "field 'layoutList'", LinearLayout.class);
        target.consignmentNumberTextView = Utils.findRequiredViewAsType(source, R.id.consignment_number_textView, "field 'consignmentNumberTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_skip, "method 'onClick'");
        view7f0900d4 = view;
        // The debouncing listener drops rapid repeat taps before they reach the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaperworkDocumentFragment target = this.target;
        // A second call finds target already null and throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutList = null;
        target.consignmentNumberTextView = null;

        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
    }
}
