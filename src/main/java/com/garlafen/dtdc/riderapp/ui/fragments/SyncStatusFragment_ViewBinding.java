/*
 * Connects SyncStatusFragment's view fields to views in its inflated layout and wires the toolbar
 * back view's click to onToolbarBackPressed. Each lookup requires the id to exist and the view to
 * match the field's type. unbind nulls every bound field and removes the click listener, and may
 * run once; a second call throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class SyncStatusFragment_ViewBinding implements Unbinder {
    private SyncStatusFragment target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View view7f090341;

    public SyncStatusFragment_ViewBinding(final SyncStatusFragment target, View source) {
        this.target = target;

        View view;
        target.rvSyncStatus = Utils.findRequiredViewAsType(source, R.id.rv_sync_status, "field 'rvSyncStatus'", RecyclerView.class);
        // One lookup feeds both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onToolbarBackPressed'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        view7f090341 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the fragment's
        // back handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarBackPressed();
            }
        });
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.tvNoPendingTransactions = Utils.findRequiredViewAsType(source, R.id.tv_no_pending_transactions, "field 'tvNoPendingTransactions'", TextView.class);
        target.tvSyncGPSStatus = Utils.findRequiredViewAsType(source, R.id.tv_sync_gps_service_value, "field 'tvSyncGPSStatus'", TextView.class);
        target.tvUploadServiceValue = Utils.findRequiredViewAsType(source, R.id.tv_sync_upload_service_value, "field 'tvUploadServiceValue'", TextView.class);
        target.tvLastSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_last_event_value, "field 'tvLastSyncTime'", TextView.class);
        target.tvPendingEventCount = Utils.findRequiredViewAsType(source, R.id.tv_sync_pending_event_count_value, "field 'tvPendingEventCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncStatusFragment target = this.target;
        // Clearing target first makes this the single-use guard for later calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSyncStatus = null;
        target.ivToolbarBack = null;
        target.tvToolbarLabel = null;
        target.tvNoPendingTransactions = null;
        target.tvSyncGPSStatus = null;
        target.tvUploadServiceValue = null;
        target.tvLastSyncTime = null;
        target.tvPendingEventCount = null;

        // The anonymous listener captures target, so removing it stops the view from keeping the
        // fragment reachable.
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
    }
}
