/*
 * Binds three views of RescheduleDeliveryDialog to its click handlers: the pickup date text, the
 * dismiss icon and the reschedule button. Each listener is a DebouncingOnClickListener, which
 * ignores rapid repeat clicks. unbind clears the target and every listener, and may run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public final class RescheduleDeliveryDialog_ViewBinding implements Unbinder {
    private RescheduleDeliveryDialog target;

    private View view7f090815;

    private View view7f090316;

    private View view7f0900c9;

    public RescheduleDeliveryDialog_ViewBinding(final RescheduleDeliveryDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the view; the string names the handler for that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_reschedule_pickup_date, "method 'onPickupDateClick'");
        view7f090815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickupDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dismiss_reschedule_popup, "method 'onCancelClick'");
        view7f090316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_reschedule_pickup, "method 'onRescheduleClick'");
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRescheduleClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target is already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f090815.setOnClickListener(null);
        view7f090815 = null;
        view7f090316.setOnClickListener(null);
        view7f090316 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
    }
}
