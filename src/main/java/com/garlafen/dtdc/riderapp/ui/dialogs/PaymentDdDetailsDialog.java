/*
 * Shows a form for a demand draft payment and sends the result to other screens. newInstance packs
 * the amount left, self flag, service type, favour-of text and an optional PaymentMode into
 * arguments, and onCreate reads them back. onViewCreated fills the amount and favour-of fields,
 * then init builds the bank spinner and the date picker and prefills any edited entry. The spinner
 * listener and onDateSet keep the bank and date fields current. Add checks these fields with the
 * text inputs, posts a PaymentModeEvent on the default EventBus and dismisses.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.databinding.DialogFragmentDdDetailsBinding;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.Bank;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects demand draft details (amount, DD number, date, bank, favour-of name). On Add it posts a
 * "dd" PaymentMode with action 1 for a new entry, or 4 when a PaymentMode was passed in for
 * editing. The DD number is kept in the PaymentMode's check number.
 */
public class PaymentDdDetailsDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Valid only between onCreateView and onDestroyView, which nulls it.
     */
    private DialogFragmentDdDetailsBinding binding;

    /**
     * Stays null until a real bank is picked. The placeholder row clears it.
     */
    private Bank bank;
    /**
     * Null until a date is picked or taken from an edited entry; validation rejects a null date.
     */
    private Date date;
    private PaymentMode paymentMode;
    /**
     * Built in init, seeded with the edited entry's date when there is one, so it exists before
     * the date label can be clicked.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Prefills the amount field and caps the amount unless isSelf is true.
     */
    private double amountLeft;
    private boolean isSelf;
    private String serviceType;
    private String favourOf;

    /**
     * A null paymentMode means a new DD; a non-null one prefills the form and is edited.
     */
    public static PaymentDdDetailsDialog newInstance(final PaymentMode paymentMode, double amountLeft, boolean isSelf,
                                                     String serviceType, String favourOf) {
        final PaymentDdDetailsDialog fragment = new PaymentDdDetailsDialog();
        final Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putDouble("payment_amount_left", amountLeft);
        args.putBoolean("payment_is_self", isSelf);
        args.putString("service_type", serviceType);
        args.putString("cod_favour_of", favourOf);
        if (paymentMode != null) {
            // Left out for a new DD, so getSerializable in onCreate returns null and the dialog
            // treats the form as new.
            args.putSerializable("PaymentMode", paymentMode);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the defaults stay in place: amountLeft 0, isSelf false, and null
        // strings.
        if (args != null) {
            paymentMode = (PaymentMode) args.getSerializable("PaymentMode");
            amountLeft = args.getDouble("payment_amount_left");
            isSelf = args.getBoolean("payment_is_self");
            serviceType = args.getString("service_type");
            favourOf = args.getString("cod_favour_of");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; DialogFragment puts this root into the dialog.
        binding = DialogFragmentDdDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // handleFavorOf runs before init, so an edited PaymentMode's favour-of text overwrites it.
        handleFavorOf();
        setupAmountEditText();
        init();
        // init has already run, so datePickerDialog is set by the time this can be clicked.
        binding.tvDdDate.setOnClickListener(v -> datePickerDialog.show());
        binding.btCancel.setOnClickListener(v -> dismiss());
        binding.btAdd.setOnClickListener(v -> onAddClick());
    }

    private void setupAmountEditText() {
        // String.valueOf gives a decimal form, so an amountLeft of 250 shows as "250.0". init
        // later replaces it with an edited entry's amount.
        binding.etEnterDDAmount.setText(String.valueOf(amountLeft));
        // When the preference is unset the field stays editable.
        boolean allowCashEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
        ViewExtentionsKt.toggleState(binding.etEnterDDAmount, allowCashEdit);
    }

    /**
     * The favourOf argument first (editable unless auto-populate is on), then the stored
     * "in_favour_of" (always locked), otherwise a blank field (editable unless auto-populate is on).
     */
    private void handleFavorOf() {
        // Defaults to "" so the comparison below works when the preference is missing.
        String storedFavourOf = RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", "");
        if (favourOf != null && !favourOf.equals("")) {
            binding.etEnterFavourOfName.setText(favourOf);
            binding.etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        } else if (!storedFavourOf.equals("")) {
            binding.etEnterFavourOfName.setEnabled(false);
            binding.etEnterFavourOfName.setText(storedFavourOf);
        } else {
            binding.etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        }
    }

    private void checkEnabledForDtdc() {
        // With the preference unset, the field keeps the enabled state set by handleFavorOf.
        if (RiderUtils.getSharedPrefs(getContext()).getBoolean("auto_populate_in _favor_of", false)) {
            binding.etEnterFavourOfName.setEnabled(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Empty placeholder; DialogFragment later uses the view from onCreateView as the dialog
        // content.
        RelativeLayout content = new RelativeLayout(getActivity());
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // A transparent window lets the layout's own background show, and the window spans the
            // full width with the height fitting its content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Tapping outside does not close the form. Only Cancel, Add or Back does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Spinner row 0 is a placeholder, and row p maps to bankList.get(p - 1).
     */
    private void init() {
        final List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        final List<String> bankNamesList = new ArrayList<>();

        // The names list is built from this sorted list after sorting, so spinner position p
        // matches bankList index p - 1.
        Collections.sort(bankList, new Comparator<Bank>() {
            @Override
            public int compare(Bank b1, Bank b2) {
                return b1.getBankName().compareToIgnoreCase(b2.getBankName());
            }
        });
        for (Bank bank : bankList) {
            if (bank != null && bank.getBankName() != null) {
                bankNamesList.add(bank.getBankName());
            }
        }
        bankNamesList.add(0, getResources().getString(R.string.payment_details_select_bank));

        ArrayAdapter<String> bankListAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_bank_list_item, bankNamesList);
        binding.spinnerBankName.setAdapter(bankListAdapter);
        binding.spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 3 selects bankList.get(2), and the placeholder at 0 clears
                // the bank.
                bank = position > 0 ? bankList.get(position - 1) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (paymentMode != null) {
            // If the edited entry has no date, date stays null and the default picker is built
            // below.
            date = paymentMode.getDate();
            if (date != null) {
                Calendar localCalendar = GregorianCalendar.getInstance();
                localCalendar.setTime(date);
                final int localDay = localCalendar.get(Calendar.DAY_OF_MONTH);
                final int localMonth = localCalendar.get(Calendar.MONTH);
                final int localYear = localCalendar.get(Calendar.YEAR);
                // Calendar months start at 0, so month index 2 is shown as 3. The picker gets the
                // raw index.
                binding.tvDdDate.setText(localDay + "/" + (localMonth + 1) + "/" + localYear);
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), localDay, localMonth, localYear, this);
            }
            if (paymentMode.getAmount() != null) {
                binding.etEnterDDAmount.setText(String.valueOf(paymentMode.getAmount()));
            }
            if (paymentMode.getCheckNumber() != null) {
                binding.etEnterDDNumber.setText(paymentMode.getCheckNumber());
            }
            if (paymentMode.getFavorOf() != null) {
                binding.etEnterFavourOfName.setText(paymentMode.getFavorOf());
            }
            // Only a match above 0 selects a bank. A result of 0 means the placeholder, so the
            // spinner stays there and bank stays null.
            int bankNameIndex = RiderUtils.searchIndex(bankNamesList, paymentMode.getBankName());
            if (bankNameIndex > 0) {
                binding.spinnerBankName.setSelection(bankNameIndex);
                // Setting bank here as well means it has a value without relying on the spinner's
                // selection callback.
                bank = bankList.get(bankNameIndex - 1);
            }
        }

        // Covers a new DD and an edited one without a date.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
        }
    }

    /**
     * Removes any earlier instance with the same tag, so only one is shown. The back stack entry
     * lets Back pop it.
     */
    public void show(FragmentManager fragmentManager) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final Fragment previous = fragmentManager.findFragmentByTag("fragment_payment_dd_details");
        if (previous != null) {
            // Removal and the new show go in the same transaction, so the old dialog is replaced
            // rather than stacked.
            transaction.remove(previous);
        }
        transaction.addToBackStack(null);
        // This show overload adds the fragment under the tag and commits the transaction.
        show(transaction, "fragment_payment_dd_details");
    }

    private void showValidationError(String message) {
        // The snackbar is skipped when the view is no longer attached.
        if (getView() != null && getView().getRootView() != null) {
            RiderUtils.showSnackbar(getView().getRootView(), message, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Checks amount, DD number, date, bank and favour-of in that order; the first failure shows a
     * snackbar. A new DD may not exceed the amount left, and an edited one may rise by at most the
     * amount left over its old amount, unless the payer is self.
     */
    private boolean isFormDataValid() {
        String amountText = binding.etEnterDDAmount.getText().toString();
        if (amountText.isEmpty()) {
            showValidationError(getString(R.string.validation_payment_dd_empty_amount));
            return false;
        }
        double enteredAmount;
        try {
            enteredAmount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            // Text that is not a number gets the same message as an empty field.
            showValidationError(getString(R.string.validation_payment_dd_empty_amount));
            return false;
        }
        if (!isSelf) {
            // When editing with an old amount of 300 and 200 left, the limit is 500: 450 passes
            // and 600 fails with the limit in the message. For a new DD with 200 left, 250 fails.
            double limit = paymentMode != null ? paymentMode.getAmount() + amountLeft : amountLeft;
            boolean overLimit = paymentMode != null
                    ? enteredAmount > paymentMode.getAmount() && enteredAmount > limit
                    : enteredAmount > limit;
            if (overLimit) {
                showValidationError(getString(R.string.validation_payment_extra_amount_entered) + " "
                        + limit);
                return false;
            }
        }
        // Only emptiness is checked; the DD number is sent as typed.
        if (binding.etEnterDDNumber.getText().toString().isEmpty()) {
            showValidationError(getString(R.string.validation_payment_dd_empty_dd_number));
            return false;
        } else if (date == null) {
            showValidationError(getString(R.string.validation_payment_dd_empty_date));
            return false;
        } else if (bank == null) {
            showValidationError(getString(R.string.validation_payment_dd_empty_bank));
            return false;
        } else if (binding.etEnterFavourOfName.getText().toString().isEmpty()) {
            showValidationError(getString(R.string.validation_payment_dd_empty_favor_of));
            return false;
        }
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The date is set to midnight, local time, on the picked day.
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        // The month is shown 1-based, as in init.
        binding.tvDdDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    private void onAddClick() {
        if (isFormDataValid()) {
            // The form is dismissed even when nothing is subscribed, so with no subscriber the
            // entry is dropped.
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                // 4 marks an edit of the passed-in entry and 1 a new one.
                int actionType = paymentMode != null ? 4 : 1;
                // Validation has already parsed the amount and checked that bank is not null. The
                // arguments are type, amount, date, bank name, favour-of and the DD number in the
                // check number slot.
                EventBus.getDefault().post(new PaymentModeEvent(actionType, new PaymentMode("dd",
                        Double.valueOf(binding.etEnterDDAmount.getText().toString()), date, bank.getBankName(),
                        binding.etEnterFavourOfName.getText().toString(), binding.etEnterDDNumber.getText().toString())));
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references while the fragment instance lives on.
        binding = null;
    }
}
