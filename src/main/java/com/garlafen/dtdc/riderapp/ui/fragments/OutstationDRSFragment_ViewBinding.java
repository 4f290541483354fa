/*
 * Binds the outstation DRS screen's views into OutstationDRSFragment and wires three clickable
 * layouts to the fragment's single onClick(View). The constructor finds each view by id, casts it
 * to the field's type and assigns it to the fragment. For every clicked view it also keeps a
 * private reference, so unbind() can remove that view's listener later. unbind() clears all of
 * these once; a second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class OutstationDRSFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    private OutstationDRSFragment target;

    /**
     * The three View fields hold the views given click listeners, kept only so unbind() can detach
     * them.
     */
    private View view7f0a0415;

    private View view7f0a0446;

    private View view7f0a0409;

    /**
     * A missing id or wrong view type makes ButterKnife throw, naming the field in the message, so
     * the layout must contain every id used here.
     */
    public OutstationDRSFragment_ViewBinding(final OutstationDRSFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rlCheckBox'", RelativeLayout.class);
        target.rvOutstationDrsScreen = Utils.findRequiredViewAsType(source, R.id.rv_outstation_drs_screen, "field 'rvOutstationDrsScreen'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
        target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_outstation_drs_scan, "field 'llOutstationDrsScan' and method 'onClick'");
        target.llOutstationDrsScan = Utils.castView(view, R.id.ll_outstation_drs_scan, "field 'llOutstationDrsScan'", LinearLayout.class);
        view7f0a0415 = view;
        // DebouncingOnClickListener drops rapid repeat taps; all three listeners call the same
        // target.onClick, so the fragment tells the scan, done and header views apart by the View
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_outstation_drs_lower_done, "field 'llOutstationDrsLowerDone' and method 'onClick'");
        target.llOutstationDrsLowerDone = Utils.castView(view, R.id.ll_outstation_drs_lower_done, "field 'llOutstationDrsLowerDone'", LinearLayout.class);
        view7f0a0446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlPrepareDrsFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_prepare_drs_full_layout, "field 'rlPrepareDrsFullLayout'", RelativeLayout.class);
        target.tvSelectAllCount = Utils.findRequiredViewAsType(source, R.id.tv_select_all_count, "field 'tvSelectAllCount'", TextView.class);
        // The header id is cast to LinearLayout, so the view with that id in the layout must be a
        // LinearLayout or the cast throws.
        view = Utils.findRequiredView(source, R.id.in_outstation_drs_heading, "field 'llOutstationDrsHeader' and method 'onClick'");
        target.llOutstationDrsHeader = Utils.castView(view, R.id.in_outstation_drs_heading, "field 'llOutstationDrsHeader'", LinearLayout.class);
        view7f0a0409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    }

    /**
     * Clears the view fields, then the listeners. The anonymous listeners captured target, so
     * leaving them attached would keep the fragment reachable from its destroyed views.
     */
    @Override
    public void unbind() {
        OutstationDRSFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlCheckBox = null;
        target.rvOutstationDrsScreen = null;
        target.emptyView = null;
        target.tvNoDataAvailable = null;
        target.llOutstationDrsScan = null;
        target.llOutstationDrsLowerDone = null;
        target.rlPrepareDrsFullLayout = null;
        target.tvSelectAllCount = null;
        target.llOutstationDrsHeader = null;
        target.cbSelectAll = null;

        view7f0a0415.setOnClickListener(null);
        view7f0a0415 = null;
        view7f0a0446.setOnClickListener(null);
        view7f0a0446 = null;
        view7f0a0409.setOnClickListener(null);
        view7f0a0409 = null;
    }
}
