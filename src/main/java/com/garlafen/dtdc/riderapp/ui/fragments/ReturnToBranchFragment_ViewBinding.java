/*
 * Looks up the return-to-branch fragment's toolbar, consignment list, count text and done button
 * in the inflated view and stores them in the fragment's fields. unbind later clears those fields
 * so the fragment stops holding the views. The constructor needs a view that already holds every
 * one of these ids, and unbind may run only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Fills the return-to-branch screen's view fields (toolbar, list, count, done button).
 */
public class ReturnToBranchFragment_ViewBinding implements Unbinder {
    private ReturnToBranchFragment target;

    public ReturnToBranchFragment_ViewBinding(ReturnToBranchFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.rtbToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rtbToolbar'", Toolbar.class);
        target.rtbRecyclerView = Utils.findRequiredViewAsType(source, R.id.rtb_consignments_list, "field 'rtbRecyclerView'", RecyclerView.class);
        target.rtbTvConsignmentCount = Utils.findRequiredViewAsType(source, R.id.rtb_tv_consignment_count, "field 'rtbTvConsignmentCount'", TextView.class);
        target.rtbDone = Utils.findRequiredViewAsType(source, R.id.rtb_done, "field 'rtbDone'", Button.class);
    }

    @Override
    public void unbind() {
        ReturnToBranchFragment target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rtbToolbar = null;
        target.rtbRecyclerView = null;
        target.rtbTvConsignmentCount = null;
        target.rtbDone = null;
    }
}
