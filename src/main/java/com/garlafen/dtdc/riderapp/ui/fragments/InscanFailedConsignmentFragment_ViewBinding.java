/*
 * Binds the failed in-scan screen's toolbar, list, count text and okay button to the fragment's
 * fields, and throws at construction if any view is missing or of the wrong class. The okay button
 * is also kept in this binder's own field, so unbind can detach its listener after the fragment's
 * fields are nulled.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Fills the failed in-scan screen's view fields and sends clicks on the okay button to
 * target.onClick. unbind() detaches that listener.
 */
public class InscanFailedConsignmentFragment_ViewBinding implements Unbinder {
    private InscanFailedConsignmentFragment target;

    /**
     * The okay button, held only for listener removal in unbind.
     */
    private View view7f0a0612;

    public InscanFailedConsignmentFragment_ViewBinding(final InscanFailedConsignmentFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_added_pickup_consigment, "field 'recyclerView'", RecyclerView.class);
        target.tvFailedConsignmentCount = Utils.findRequiredViewAsType(source, R.id.tv_failed_consignment_count, "field 'tvFailedConsignmentCount'", TextView.class);
        // The description names both a field and a method, and it appears in the exception if the
        // ID is absent.
        view = Utils.findRequiredView(source, R.id.bt_okay, "field 'btOkay' and method 'onClick'");
        target.btOkay = Utils.castView(view, R.id.bt_okay, "field 'btOkay'", Button.class);
        view7f0a0612 = view;
        // The click is debounced, so a second tap before the posted reset runs is ignored and
        // onClick is not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InscanFailedConsignmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on, a further unbind call throws.
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tvFailedConsignmentCount = null;
        target.btOkay = null;

        // Runs after target.btOkay has been nulled, which is why the view is taken from this
        // binder's field.
        view7f0a0612.setOnClickListener(null);
        view7f0a0612 = null;
    }
}
