/*
 * Collects a cash amount for a payment and posts it on the default EventBus. onCreate reads
 * amountLeft, totalAmount, isSelf and an optional existing PaymentMode from the arguments. The
 * field is prefilled with amountLeft and is editable according to "allow_cash_edit". On Add,
 * isFormDataValid checks that the entry is non-empty, checks its decimal format against
 * totalAmount, and caps it by what remains unless isSelf is set. A valid amount is posted as a
 * PaymentModeEvent, then the dialog closes.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class PaymentCashDetailsDialog extends DialogFragment {
    @BindView(R.id.etEnterCashAmount)
    EditText etEnterCashAmount;

    /**
     * Null means a new cash entry; non-null means editing one, which changes both the upper limit
     * and the event type.
     */
    private PaymentMode paymentMode;
    private Unbinder unbinder;
    private double amountLeft;
    private double totalAmount;
    /**
     * When true, the upper-bound checks in isFormDataValid are skipped entirely.
     */
    private boolean isSelf = false;

    public static PaymentCashDetailsDialog newInstance(PaymentMode paymentList, double amountLeft, boolean isSelf, double totalAmount) {
        PaymentCashDetailsDialog paymentDetailsDialog = new PaymentCashDetailsDialog();
        Bundle args = new Bundle();
        args.putDouble("payment_amount_left", amountLeft);
        args.putDouble("payment_total_left", totalAmount);
        args.putBoolean("payment_is_self", isSelf);
        // A null PaymentMode is left out of the arguments, so getSerializable returns null and
        // onCreate keeps paymentMode null.
        if (paymentList != null) {
            args.putSerializable("PaymentMode", paymentList);
        }
        paymentDetailsDialog.setArguments(args);
        return paymentDetailsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentMode = (PaymentMode) getArguments().getSerializable("PaymentMode");
            amountLeft = bundle.getDouble("payment_amount_left");
            // The "payment_total_left" key carries totalAmount, matching newInstance.
            totalAmount = bundle.getDouble("payment_total_left");
            isSelf = bundle.getBoolean("payment_is_self");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_cash_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupAmountEditText();
    }

    private void setupAmountEditText() {
        // String.valueOf on a double always shows a decimal part, for example 250 becomes "250.0",
        // and the format check accepts that one digit.
        etEnterCashAmount.setText((String.valueOf(amountLeft)));
        // Defaults to true, so the amount stays editable unless the pref is set to false.
        boolean allowCashEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);

        ViewExtentionsKt.toggleState(etEnterCashAmount, allowCashEdit);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();

        Fragment fragmemPaymentCashDetails = manager.findFragmentByTag("fragment_payment_cash_details");
        if (fragmemPaymentCashDetails != null) {
            ft.remove(fragmemPaymentCashDetails);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_payment_cash_details");
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tvAdd)
    public void onAddClick() {
        if (isFormDataValid()) {
            // If nothing subscribes to PaymentModeEvent, no event is posted but the dialog still
            // closes.
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                // 4 updates an existing payment mode, 1 adds a new one
                int TYPE = paymentMode != null ? 4 : 1;

                // Parsing cannot fail here, because isFormDataValid has already matched the text
                // against the digits-and-decimals pattern.
                EventBus.getDefault().post(new PaymentModeEvent(TYPE, new PaymentMode("cash", Double.valueOf(etEnterCashAmount.getText().toString()))));
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Runs its checks in order and returns false at the first failure. The snackbar is shown only
     * while the view is attached, but false is returned either way.
     */
    private boolean isFormDataValid() {
        if (etEnterCashAmount.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cash_empty_amount), Snackbar.LENGTH_SHORT);
            }
            return false;
        }
        if (!validateTextViewInputDecimals(etEnterCashAmount.getText().toString(), String.valueOf(totalAmount))) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), "Please enter valid amount", Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        if (paymentMode != null) {
            Log.e("hello","payment mode is "+ paymentMode.toString());
            // When editing, an entry is rejected only if it exceeds both the old amount and the
            // old amount plus amountLeft. Example: old 100, left 50: 140 passes, 160 fails.
            if (Double.valueOf(etEnterCashAmount.getText().toString()) > paymentMode.getAmount() && (Double.valueOf(etEnterCashAmount.getText().toString()) > (paymentMode.getAmount() + amountLeft)) && !isSelf) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                }
                return false;
            }
        } else {
            // For a new entry with amountLeft 250.0, typing 300 is rejected unless isSelf is set.
            if (Double.valueOf(etEnterCashAmount.getText().toString()) > amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
                }
                return false;
            }
        }
        return true;
    }

    // Allows as many decimal places as the total amount has, but at least 3
    private static boolean validateTextViewInputDecimals(String textValue, String amount) {
        // Example: total 499.5 gives the digits after the point "5", so max(1, 3) = 3 and the
        // pattern becomes ^\d+(\.\d{1,3})?$. "12.345" passes, while "12.3456", ".5" and "12."
        // fail.
        String[] amountStringArray = amount.split("\\.");
        String afterDecimal = amountStringArray[1];
        int toBeUsed = Math.max(afterDecimal.length(), 3);
        String regex = "^\\d+(\\.\\d{1," + toBeUsed + "})?$";
        return Pattern.matches(regex, textValue);
    }
}
