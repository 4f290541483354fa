/*
 * Shows a one-button alert with an icon and a message taken from its arguments, and reports the
 * press back to a target fragment. newInstance stores the result code, icon resource and message
 * in the argument bundle and records the target fragment and request code. onViewCreated binds the
 * views, reads those arguments back and fills them in. Pressing OK dismisses the dialog and calls
 * the target's onActivityResult with the stored request and result codes. The show helper replaces
 * any fragment already under its tag, and onDestroyView releases the view bindings.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;

public class AlertDialog extends DialogFragment {
    private Unbinder unbinder;
    private static final String ARGUMENT_ALERT_MESSAGE = "ARGUMENT_ALERT_MESSAGE";
    private static final String ARGUMENT_ICON_RES = "ARGUMENT_ICON_RES";
    private static final String ARGUMENT_RESULT_CODE = "ARGUMENT_RESULT_CODE";

    @BindView(R.id.btnAlertOk)
    Button btnAlertOK;

    @BindView(R.id.tvAlertMessage)
    TextView tvAlertMessage;

    @BindView(R.id.tvAlertIcon)
    ImageView imgAlertIcon;

    /**
     * The Integer parameters are unboxed by putInt and setTargetFragment, so passing null for any
     * of them throws NullPointerException.
     */
    public static AlertDialog newInstance(Fragment frag,Integer fragmentRequestCode,
                                          Integer resultCode,Integer icon,String alertMessage) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setTargetFragment(frag,fragmentRequestCode);
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_RESULT_CODE,resultCode);
        args.putInt(ARGUMENT_ICON_RES,icon);
        args.putString(ARGUMENT_ALERT_MESSAGE,alertMessage);
        alertDialog.setArguments(args);
        return alertDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // getArguments is read without a null check, so the dialog expects to have been built
        // through newInstance.
        final int resultCode = getArguments().getInt(ARGUMENT_RESULT_CODE);
        int icon = getArguments().getInt(ARGUMENT_ICON_RES);
        String alertMessage = getArguments().getString(ARGUMENT_ALERT_MESSAGE);
        this.tvAlertMessage.setText(alertMessage);
        this.imgAlertIcon.setImageResource(icon);
        this.btnAlertOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The target gets an empty Intent. The result code is the one given to
                // newInstance, so one target can tell several alerts apart.
                getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, new Intent());
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside does not close the dialog. Only OK reports a result, so if the dialog is
        // cancelled with Back, the target receives nothing.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A fragment already shown under the tag is removed in the same transaction, so two copies do
     * not stack. The back stack entry lets Back undo the transaction.
     */
    public void show(final FragmentManager fragmentManager) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment prev = fragmentManager
                .findFragmentByTag("fragment_payment_cash_details");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_payment_cash_details");
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if the view was never created, so it is checked before unbinding
        // ahead of super.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
