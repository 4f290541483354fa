/*
 * Implements ButterKnife's binding for PickupFailedSelectReasonFragment. It looks up each view by
 * id and assigns it to the fragment's fields, and any missing or wrong-typed view throws with the
 * quoted field name. It also routes button clicks to onAddProofClick, and unbind nulls every field
 * and detaches the click listener.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public class PickupFailedSelectReasonFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to detect a second call.
     */
    private PickupFailedSelectReasonFragment target;

    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    private View btnAddAttemptProofView;

    public PickupFailedSelectReasonFragment_ViewBinding(final PickupFailedSelectReasonFragment target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvUndeliveredReasonsSelectText = Utils.findRequiredViewAsType(source, R.id.tv_undelivered_reasons_select_text, "field 'tvUndeliveredReasonsSelectText'", TextView.class);
        // The description names both the field and the method, so a missing button reports both in
        // its error.
        View view = Utils.findRequiredView(source, R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
        target.btnAddAttemptProof = Utils.castView(view, R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
        btnAddAttemptProofView = view;
        // A debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onAddProofClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddProofClick();
            }
        });
        target.client_name = Utils.findRequiredViewAsType(source, R.id.ll_client_name, "field 'client_name'", TextView.class);
        target.pickup_task_num = Utils.findRequiredViewAsType(source, R.id.pickup_task_num, "field 'pickup_task_num'", TextView.class);
        target.serviceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'serviceType'", TextView.class);
        target.mainRelative = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_select_reason_main_layout, "field 'mainRelative'", RelativeLayout.class);
        target.failureReasonView = Utils.findRequiredViewAsType(source, R.id.failureReasonView, "field 'failureReasonView'", FailureReasonView.class);
    }

    @Override
    public void unbind() {
        PickupFailedSelectReasonFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvUndeliveredReasonsSelectText = null;
        target.btnAddAttemptProof = null;
        target.client_name = null;
        target.pickup_task_num = null;
        target.serviceType = null;
        target.mainRelative = null;
        target.failureReasonView = null;

        // Detaching the listener drops its reference to the fragment along with the view.
        btnAddAttemptProofView.setOnClickListener(null);
        btnAddAttemptProofView = null;
    }
}
