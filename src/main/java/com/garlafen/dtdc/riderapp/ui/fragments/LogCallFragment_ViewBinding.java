/*
 * Binds the six views of the log-call layout into LogCallFragment's fields by id; ButterKnife.bind
 * in the fragment creates it. It adds no click listeners, because the fragment wires its toolbar
 * and save button itself. unbind() clears the fields and throws if it is called a second time.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class LogCallFragment_ViewBinding implements Unbinder {
    private LogCallFragment target;

    /**
     * Each lookup throws if its id is missing or the view has a different type, naming the field
     * in the message.
     */
    public LogCallFragment_ViewBinding(LogCallFragment target, View source) {
        this.target = target;

        target.rlChangePassFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_rider_profile_full_layout, "field 'rlChangePassFullLayout'", RelativeLayout.class);
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        target.spLogCall = Utils.findRequiredViewAsType(source, R.id.sp_log_call_reason, "field 'spLogCall'", Spinner.class);
        target.etComments = Utils.findRequiredViewAsType(source, R.id.et_Comments, "field 'etComments'", EditText.class);
        target.btnSaveCall = Utils.findRequiredViewAsType(source, R.id.btn_save_call, "field 'btnSaveCall'", Button.class);
    }

    /**
     * Nulls target first so a repeated call is caught by the check above, then clears every field
     * the constructor set.
     */
    @Override
    public void unbind() {
        LogCallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlChangePassFullLayout = null;
        target.tvToolbarLabel = null;
        target.ivToolbarBack = null;
        target.spLogCall = null;
        target.etComments = null;
        target.btnSaveCall = null;
    }
}
