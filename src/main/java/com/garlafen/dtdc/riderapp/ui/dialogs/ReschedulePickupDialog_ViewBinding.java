/*
 * Connects ReschedulePickupDialog to its layout for ButterKnife.bind: it looks up each required
 * view by id, stores it in the dialog's matching field, and routes clicks on the date text,
 * dismiss icon and reschedule button to their handler methods. unbind clears those fields and
 * listeners, and can run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class ReschedulePickupDialog_ViewBinding implements Unbinder {
    private ReschedulePickupDialog target;

    private View tvRescheduleDateView;
    private View ivDismissDialogView;
    private View btRescheduleView;

    /**
     * Each lookup throws if the view is missing or of the wrong type, and the text passed names
     * the field and method for that error; the debouncing listeners stop rapid repeat taps from
     * calling a handler twice.
     */
    public ReschedulePickupDialog_ViewBinding(final ReschedulePickupDialog target, View source) {
        this.target = target;

        target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, R.id.spinner_reschedule_pickup_time_slot, "field 'spinnerTimeSlot'", Spinner.class);
        View view = Utils.findRequiredView(source, R.id.tv_reschedule_pickup_date, "field 'tvRescheduleDate' and method 'onPickupDateClick'");
        target.tvRescheduleDate = Utils.castView(view, R.id.tv_reschedule_pickup_date, "field 'tvRescheduleDate'", TextView.class);
        // The clicked views are kept in this binding so unbind can remove their listeners after
        // the dialog's fields are cleared.
        tvRescheduleDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickupDateClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_dismiss_reschedule_popup, "field 'ivDismissDialog' and method 'onCancelClick'");
        target.ivDismissDialog = Utils.castView(view, R.id.iv_dismiss_reschedule_popup, "field 'ivDismissDialog'", ImageView.class);
        ivDismissDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_reschedule_pickup, "field 'btReschedule' and method 'onRescheduleClick'");
        target.btReschedule = Utils.castView(view, R.id.bt_reschedule_pickup, "field 'btReschedule'", Button.class);
        btRescheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRescheduleClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReschedulePickupDialog target = this.target;
        // Clearing target first marks the binding as used, so a second unbind fails here instead
        // of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinnerTimeSlot = null;
        target.tvRescheduleDate = null;
        target.ivDismissDialog = null;
        target.btReschedule = null;

        tvRescheduleDateView.setOnClickListener(null);
        tvRescheduleDateView = null;
        ivDismissDialogView.setOnClickListener(null);
        ivDismissDialogView = null;
        btRescheduleView.setOnClickListener(null);
        btRescheduleView = null;
    }
}
