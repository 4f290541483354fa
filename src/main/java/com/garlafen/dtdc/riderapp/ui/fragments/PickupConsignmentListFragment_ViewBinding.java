/*
 * Binds the pickup consignment list screen. Six fragment fields are filled from required views,
 * and two of those views, the floating add button and the scan button, forward taps to the same
 * target.onClick. Both clicked views are also kept in this binder's fields, so unbind can still
 * reach them after it nulls the fragment's fields. A missing or wrongly typed view throws during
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the two clicked views apart from the fragment's fields so their listeners can be detached
 * during unbind.
 */
public class PickupConsignmentListFragment_ViewBinding implements Unbinder {
    private PickupConsignmentListFragment target;

    private View btScanConsignmentView;

    private View fabAddPickupConsignmentView;

    public PickupConsignmentListFragment_ViewBinding(final PickupConsignmentListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
        // Looked up without a type, then cast to the extended floating button, because the same
        // view also receives a click listener.
        View view = Utils.findRequiredView(source, R.id.fab_add_pickup_consignment, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, R.id.fab_add_pickup_consignment, "field 'floatingActionButton'", ExtendedFloatingActionButton.class);
        fabAddPickupConsignmentView = view;
        // The add button and the scan button share onClick, so the fragment tells them apart by
        // the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.clientName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_awb, "field 'pickupTaskReferenceNumber'", TextView.class);
        // The local view variable is reused for the second clicked view; the first is already
        // saved in fabAddPickupConsignmentView.
        view = Utils.findRequiredView(source, R.id.bt_scan_consignment, "field 'btnScanConsignment' and method 'onClick'");
        target.btnScanConsignment = Utils.castView(view, R.id.bt_scan_consignment, "field 'btnScanConsignment'", Button.class);
        btScanConsignmentView = view;
        // Debounced like the add button, and the two share one flag, so a tap on one right after a
        // tap on the other is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PickupConsignmentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws at the check above, because this line has already run.
        this.target = null;

        target.recyclerView = null;
        target.floatingActionButton = null;
        target.toolbar = null;
        target.clientName = null;
        target.pickupTaskReferenceNumber = null;
        target.btnScanConsignment = null;

        // Both listeners are removed through the saved views, because the fragment's fields for
        // them are null by now.
        fabAddPickupConsignmentView.setOnClickListener(null);
        fabAddPickupConsignmentView = null;
        btScanConsignmentView.setOnClickListener(null);
        btScanConsignmentView = null;
    }
}
