/*
 * Connects a PaymentChequeDetailsDialog to its inflated layout. The constructor finds the bank
 * spinner, the three text fields and the date text and stores them on the dialog. It routes
 * debounced clicks on the date text and on the cancel and add buttons to onChequeDateClick,
 * onCancelClick and onAddClick. unbind nulls those fields, detaches the three listeners and may
 * run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PaymentChequeDetailsDialog_ViewBinding implements Unbinder {
    private PaymentChequeDetailsDialog target;

    /**
     * Clicked views, kept only so unbind can remove their listeners.
     */
    private View view7f0906f8;
    private View view7f0900a0;
    private View view7f09009e;

    public PaymentChequeDetailsDialog_ViewBinding(final PaymentChequeDetailsDialog target, View source) {
        this.target = target;

        View view;
        target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.spinnerBankName, "field 'spinnerBankName'", Spinner.class);
        target.etEnterChequeAmount = Utils.findRequiredViewAsType(source, R.id.etEnterChequeAmount, "field 'etEnterChequeAmount'", EditText.class);
        target.etEnterCheckNumber = Utils.findRequiredViewAsType(source, R.id.etEnterCheckNumber, "field 'etEnterCheckNumber'", EditText.class);
        target.etEnterFavourOfName = Utils.findRequiredViewAsType(source, R.id.etEnterFavourOfName, "field 'etEnterFavourOfName'", EditText.class);
        // The date text is both a field and a click target, so it is found once as a plain view
        // and then cast to TextView for the field. A view with a different type fails with the
        // quoted description.
        view = Utils.findRequiredView(source, R.id.tvChequeDate, "field 'tvChequeDate' and method 'onChequeDateClick'");
        target.tvChequeDate = Utils.castView(view, R.id.tvChequeDate, "field 'tvChequeDate'", TextView.class);
        view7f0906f8 = view;
        // Debouncing drops repeat taps until the current click is handled, so a double tap opens
        // the date picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChequeDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btCancel, "method 'onCancelClick'");
        view7f0900a0 = view;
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
        PaymentChequeDetailsDialog target = this.target;
        // A second call finds target already cleared and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinnerBankName = null;
        target.etEnterChequeAmount = null;
        target.etEnterCheckNumber = null;
        target.etEnterFavourOfName = null;
        target.tvChequeDate = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the released dialog.
        view7f0906f8.setOnClickListener(null);
        view7f0906f8 = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
    }
}
