/*
 * Binds the alert dialog's OK button, message text and icon image to its fields by view ID, and
 * clears them again on unbind. The constructor fails if any of the three views is missing from the
 * layout or has another type.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AlertDialog_ViewBinding implements Unbinder {
    private AlertDialog target;

    @UiThread
    public AlertDialog_ViewBinding(AlertDialog target, View source) {
        this.target = target;

        target.btnAlertOK = Utils.findRequiredViewAsType(source, R.id.btnAlertOk, "field 'btnAlertOK'", Button.class);
        target.tvAlertMessage = Utils.findRequiredViewAsType(source, R.id.tvAlertMessage, "field 'tvAlertMessage'", TextView.class);
        target.imgAlertIcon = Utils.findRequiredViewAsType(source, R.id.tvAlertIcon, "field 'imgAlertIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AlertDialog target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAlertOK = null;
        target.tvAlertMessage = null;
        target.imgAlertIcon = null;
    }
}
