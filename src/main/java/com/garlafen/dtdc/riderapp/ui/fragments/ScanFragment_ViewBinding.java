/*
 * Binds the scan fragment's views into its fields and wires three click listeners: both time-slot
 * texts call onTimeSlotSelectClicked with the clicked view, and the done button calls onClick. The
 * three clickable views are also kept in this object's own fields so that unbind can remove their
 * listeners after clearing the fragment's fields. Every lookup throws if its id is missing or the
 * view has the wrong type, so construction needs the full scan layout. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Fills the scan screen's view fields and sends clicks on the two time-slot views to
 * target.onTimeSlotSelectClicked and on the done button to target.onClick. unbind() detaches
 * those listeners.
 */
public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    /**
     * Kept only so unbind can detach this view's click listener; the same holds for the two fields
     * below.
     */
    private View view7f0a0601;

    private View view7f0a0602;

    private View view7f0a0603;

    public ScanFragment_ViewBinding(final ScanFragment target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate steps so the raw view can both fill the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_slot_after_2pm, "field 'tvAfter2PM' and method 'onTimeSlotSelectClicked'");
        target.tvAfter2PM = Utils.castView(view, R.id.tv_slot_after_2pm, "field 'tvAfter2PM'", TextView.class);
        view7f0a0601 = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
        // thread, has run, so a quick double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both slot views share this handler and pass themselves in, so the view argument
                // is the only thing that tells the two slots apart.
                target.onTimeSlotSelectClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_slot_before_2pm, "field 'tvBefore2PM' and method 'onTimeSlotSelectClicked'");
        target.tvBefore2PM = Utils.castView(view, R.id.tv_slot_before_2pm, "field 'tvBefore2PM'", TextView.class);
        view7f0a0602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeSlotSelectClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlScanParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_scan_parent_layout, "field 'rlScanParentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_done_scanning, "field 'btDoneScanning' and method 'onClick'");
        target.btDoneScanning = Utils.castView(view, R.id.bt_done_scanning, "field 'btDoneScanning'", Button.class);
        view7f0a0603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The done button's handler takes no argument, unlike the slot handler.
                target.onClick();
            }
        });
        target.tvScanCounts = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvScanCounts'", TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarTitle'", TextView.class);
        target.tvScanClickAnywhere = Utils.findRequiredViewAsType(source, R.id.tv_scan_click_anywhere, "field 'tvScanClickAnywhere'", TextView.class);
        // This view is bound as a plain View, so no type check is made.
        target.vScanBlackTransparentView = Utils.findRequiredView(source, R.id.v_scan_black_transparent_view, "field 'vScanBlackTransparentView'");
        target.llTimeSlotParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_time_slot_parent, "field 'llTimeSlotParentLayout'", LinearLayout.class);
        target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview_overlay, "field 'cameraPreview'", PreviewView.class);
        target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanFragment target = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAfter2PM = null;
        target.tvBefore2PM = null;
        target.toolbar = null;
        target.rlScanParentLayout = null;
        target.btDoneScanning = null;
        target.tvScanCounts = null;
        target.tvToolbarTitle = null;
        target.tvScanClickAnywhere = null;
        target.vScanBlackTransparentView = null;
        target.llTimeSlotParentLayout = null;
        target.cameraPreview = null;
        target.flashImage = null;

        // After the fields are cleared the listeners are detached so the views no longer call into
        // the fragment, and then the references are dropped.
        view7f0a0601.setOnClickListener(null);
        view7f0a0601 = null;
        view7f0a0602.setOnClickListener(null);
        view7f0a0602 = null;
        view7f0a0603.setOnClickListener(null);
        view7f0a0603 = null;
    }
}
