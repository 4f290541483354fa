/*
 * Binds PartialDeliveryReasonDialog's views and clicks. The constructor looks up each required
 * view by id, assigns the dialog's four view fields, and attaches debounced listeners: tv_okay
 * calls onCancelClick and tv_cancel calls onAddClick. unbind reverses all of this and may run only
 * once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;

public class PartialDeliveryReasonDialog_ViewBinding implements Unbinder {
    private PartialDeliveryReasonDialog target;

    /**
     * The clickable views are held here so unbind can detach their listeners.
     */
    private View view2131298267;

    private View view2131298135;

    public PartialDeliveryReasonDialog_ViewBinding(final PartialDeliveryReasonDialog target,
                                                   View source) {
        this.target = target;

        View view;
        // findRequired lookups fail with the quoted description if the layout lacks the id.
        target.failureReasonView = Utils.findRequiredViewAsType(source, R.id.failureReasonView, "field 'failureReasonView'", FailureReasonView.class);
        view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'onCancelClick'");
        target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
        view2131298267 = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps does not
        // confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        target.tvPartialDelivery = Utils.findRequiredViewAsType(source, R.id.tv_partial_delivery, "field 'tvPartialDelivery'", TextView.class);
        target.tvPartialDeliveryHeading = Utils.findRequiredViewAsType(source, R.id.tv_partial_delivery_header, "field 'tvPartialDeliveryHeading'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onAddClick'");
        view2131298135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        PartialDeliveryReasonDialog target = this.target;
        // A second unbind throws; clearing target first marks the bindings as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failureReasonView = null;
        target.tvOkay = null;
        target.tvPartialDelivery = null;
        target.tvPartialDeliveryHeading = null;

        view2131298267.setOnClickListener(null);
        view2131298267 = null;
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
    }
}
