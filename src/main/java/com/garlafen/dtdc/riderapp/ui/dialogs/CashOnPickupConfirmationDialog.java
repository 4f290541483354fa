/*
 * Asks the rider to confirm the cash-on-pickup collection before going on. newInstance puts the
 * amount in the arguments. onViewCreated shows the amount, greys out and disables Proceed, and
 * attaches listeners to three checkboxes that each rerun checkAndEnableProceed. Proceed becomes
 * usable only while the cash, invoice and KYC boxes are all checked. Pressing it dismisses the
 * dialog and calls the target fragment through onProceedClick, while Cancel only dismisses.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.databinding.DialogCopConfirmationBinding;

public class CashOnPickupConfirmationDialog extends DialogFragment {

    private DialogCopConfirmationBinding binding;
    private static final String ARGUMENT_COP_AMOUNT = "ARGUMENT_COP_AMOUNT";
    private onProceedClick callback;

    /**
     * copAmount is unboxed by putDouble, so null throws NullPointerException.
     */
    public static CashOnPickupConfirmationDialog newInstance(Double copAmount) {
        CashOnPickupConfirmationDialog dialog = new CashOnPickupConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble(ARGUMENT_COP_AMOUNT, copAmount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is set in onStart, when the dialog window exists, so the dialog spans the screen
        // width and wraps its height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCopConfirmationBinding.inflate(inflater, container, false);
        // The no-title feature has to be requested before the window's content is set, which is
        // why it happens here while the view is being inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The target fragment must implement onProceedClick; otherwise this cast throws
        // ClassCastException.
        callback = (onProceedClick) getTargetFragment();
        double copAmount = getArguments().getDouble(ARGUMENT_COP_AMOUNT);
        
        // Handle zero COP amount
        if (copAmount == 0.0) {
            binding.tvCopCash.setText("₹0");
            binding.cbCashCollected.setVisibility(View.GONE);
            // The cash box is checked before its listener is attached, so no check runs here and
            // Proceed still waits for the invoice and KYC boxes.
            binding.cbCashCollected.setChecked(true);
        } else {
            // A non-zero amount such as 125.5 is shown with two decimals, as "₹125.50".
            binding.tvCopCash.setText(String.format("₹%.2f", copAmount));
        }

        // Set initial button state
        binding.dialogProceedBtn.setTextColor(getResources().getColor(R.color.pickup_gray));
        binding.dialogProceedBtn.setEnabled(false);

        binding.dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        binding.dialogProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCashOnPickupConfirmationProceed();
            }
        });

        // Set up checkbox listeners
        binding.cbCashCollected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkAndEnableProceed();
        });

        binding.cbInvoiceCollected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkAndEnableProceed();
        });

        binding.cbKycCollected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkAndEnableProceed();
        });
    }

    /**
     * Every change to any checkbox lands here. The state is recomputed from all three boxes, so
     * unchecking any one of them disables Proceed again and restores the grey colour.
     */
    private void checkAndEnableProceed() {
        // Check if all three checkboxes are checked
        boolean allChecked = binding.cbCashCollected.isChecked() &&
                           binding.cbKycCollected.isChecked() &&
                           binding.cbInvoiceCollected.isChecked();

        if (allChecked) {
            binding.dialogProceedBtn.setEnabled(true);
            binding.dialogProceedBtn.setTextColor(android.graphics.Color.parseColor("#FF4081"));
        } else {
            binding.dialogProceedBtn.setEnabled(false);
            binding.dialogProceedBtn.setTextColor(getResources().getColor(R.color.pickup_gray));
        }
    }

    public interface onProceedClick {
        void onCashOnPickupConfirmationProceed();
    }
}
