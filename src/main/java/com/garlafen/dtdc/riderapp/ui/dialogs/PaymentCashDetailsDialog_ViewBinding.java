/*
 * Connects a PaymentCashDetailsDialog to its inflated layout. The constructor finds the amount
 * field and the cancel and add buttons inside source, stores the field on the dialog, and sends
 * debounced clicks to the dialog's onCancelClick and onAddClick. unbind undoes this and may run
 * only once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PaymentCashDetailsDialog_ViewBinding implements Unbinder {
    private PaymentCashDetailsDialog target;

    /**
     * Cancel button reference, kept only so unbind can detach its listener.
     */
    private View view7f0900a0;

    private View view7f09009e;

    public PaymentCashDetailsDialog_ViewBinding(final PaymentCashDetailsDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description if the layout has no view with this
        // id, so a renamed id shows up when the dialog opens, not later.
        target.etEnterCashAmount = Utils.findRequiredViewAsType(source, R.id.etEnterCashAmount, "field 'etEnterCashAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancelClick'");
        view7f0900a0 = view;
        // A debouncing listener drops repeated taps until the current click has been handled, so a
        // double tap triggers the callback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btAdd, "method 'onAddClick'");
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentCashDetailsDialog target = this.target;
        // A second unbind call reaches here with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEnterCashAmount = null;

        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
    }
}
