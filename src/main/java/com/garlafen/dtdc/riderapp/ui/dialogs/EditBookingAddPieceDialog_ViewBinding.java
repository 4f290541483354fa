/*
 * Connects the piece editor's layout to EditBookingAddPieceDialog. Five text views and the OK and
 * cancel buttons are found by ID and stored on the dialog. Both buttons forward clicks to its
 * onClick, which tells them apart by view ID. The two button views are also kept in fields of
 * their own so unbind can detach their listeners. unbind nulls every dialog field, removes both
 * listeners and can run only once.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class EditBookingAddPieceDialog_ViewBinding implements Unbinder {
    private EditBookingAddPieceDialog target;

    private View view7f0b00c3;
    private View view7f0b00d5;

    @UiThread
    public EditBookingAddPieceDialog_ViewBinding(final EditBookingAddPieceDialog target, View source) {
        this.target = target;

        // view is reused for each button: findRequiredView gets it, castView checks that it is a
        // Button, and the same object then receives the listener.
        View view;
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogWeight = Utils.findRequiredViewAsType(source, R.id.tv_dialog_weight, "field 'tvDialogWeight'", TextView.class);
        target.tvDialogLength = Utils.findRequiredViewAsType(source, R.id.tv_dialog_length, "field 'tvDialogLength'", TextView.class);
        target.tvDialogBreadth = Utils.findRequiredViewAsType(source, R.id.tv_dialog_breadth, "field 'tvDialogBreadth'", TextView.class);
        target.tvDialogHeight = Utils.findRequiredViewAsType(source, R.id.tv_dialog_height, "field 'tvDialogHeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok_piece_add_dialog, "field 'btnDialogOk' and method 'onClick'");
        target.btnDialogOk = Utils.castView(view, R.id.btn_ok_piece_add_dialog, "field 'btnDialogOk'", Button.class);
        view7f0b00d5 = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // handled the first, so a double tap on OK does not call onComplete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_piece_add_dialog, "field 'btnDialogCancel' and method 'onClick'");
        target.btnDialogCancel = Utils.castView(view, R.id.btn_cancel_piece_add_dialog, "field 'btnDialogCancel'", Button.class);
        view7f0b00c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditBookingAddPieceDialog target = this.target;
        // Copying target to a local and nulling the field first makes a repeat call throw before
        // anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogWeight = null;
        target.tvDialogLength = null;
        target.tvDialogBreadth = null;
        target.tvDialogHeight = null;
        target.btnDialogOk = null;
        target.btnDialogCancel = null;

        // The listeners are removed from the button views so they no longer hold the dialog after
        // unbind.
        view7f0b00d5.setOnClickListener(null);
        view7f0b00d5 = null;
        view7f0b00c3.setOnClickListener(null);
        view7f0b00c3 = null;
    }
}
