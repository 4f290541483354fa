/*
 * Only the finish button is held in this binder's own field, because unbind clears target.btFinish
 * before it removes the listener. The other three views need nothing beyond having their fragment
 * fields nulled. Every lookup is required, so a layout without one of these IDs throws during
 * construction.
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
 * Fills the in-scan list screen's view fields and sends clicks on the finish button to
 * target.onClick. unbind() detaches that listener.
 */
public class DirectDeliveryListConsignmentFragment_ViewBinding implements Unbinder {
    private DirectDeliveryListConsignmentFragment target;

    /**
     * The finish button, kept only so unbind can detach its listener.
     */
    private View view7f0a0611;

    public DirectDeliveryListConsignmentFragment_ViewBinding(final DirectDeliveryListConsignmentFragment target, View source) {
        this.target = target;

        View view;
        // Looked up without a type first, so the same view can take both the cast field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.bt_complete_adding_consignment, "field 'btFinish' and method 'onClick'");
        target.btFinish = Utils.castView(view, R.id.bt_complete_adding_consignment, "field 'btFinish'", Button.class);
        view7f0a0611 = view;
        // Debouncing drops a tap that comes before the reset posted by the previous debounced tap
        // has run, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvAddedConsignment = Utils.findRequiredViewAsType(source, R.id.rv_added_consigment, "field 'rvAddedConsignment'", RecyclerView.class);
        target.tvConsignmentCount = Utils.findRequiredViewAsType(source, R.id.tv_consignment_count, "field 'tvConsignmentCount'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DirectDeliveryListConsignmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind fails at the check above and never touches
        // the views twice.
        this.target = null;

        target.btFinish = null;
        target.rvAddedConsignment = null;
        target.tvConsignmentCount = null;
        target.toolbar = null;

        // Removing the listener lets the button stop referencing the fragment through the
        // anonymous class.
        view7f0a0611.setOnClickListener(null);
        view7f0a0611 = null;
    }
}
