/*
 * Shows a dialog that collects cheque payment details (amount, cheque number, date, bank and
 * in-favour-of name) and posts them as a PaymentModeEvent on the default EventBus. newInstance
 * packs the arguments and onCreate reads them back. onViewCreated binds the views and then fills
 * the favour-of field, the amount field, the bank spinner and the date picker, in that order. A
 * PaymentMode passed in pre-fills the form and turns the posted action from an add (1) into a
 * replacement (4). onAddClick posts only after isFormDataValid passes, and onDestroyView releases
 * the bound views.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

public class PaymentChequeDetailsDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Bank chosen in the spinner; it is null while the placeholder row is selected, and validation
     * refuses a null bank.
     */
    private Bank bank;
    /**
     * Cheque date, taken from the edited PaymentMode or from onDateSet; while it is null,
     * validation fails.
     */
    private Date date;
    /**
     * Entry being edited; when it is null the dialog adds a new cheque.
     */
    private PaymentMode paymentMode;
    private Unbinder unbinder;
    private DatePickerDialog datePickerDialog;
    private ArrayAdapter<String> bankListAdapter;
    /**
     * Amount still unpaid; used to pre-fill the amount field and as the upper limit when
     * validating.
     */
    private double amountLeft;
    /**
     * When true, the upper-limit amount checks in isFormDataValid are skipped.
     */
    private boolean isSelf;
    private String serviceType;
    private String favourOf;

    @BindView(R.id.spinnerBankName)
    Spinner spinnerBankName;

    @BindView(R.id.etEnterChequeAmount)
    EditText etEnterChequeAmount;

    @BindView(R.id.etEnterCheckNumber)
    EditText etEnterCheckNumber;

    @BindView(R.id.etEnterFavourOfName)
    EditText etEnterFavourOfName;

    @BindView(R.id.tvChequeDate)
    TextView tvChequeDate;

    public static PaymentChequeDetailsDialog newInstance(final PaymentMode paymentMode, double amountLeft, boolean
            isSelf, String serviceType, String favourOf) {

        final PaymentChequeDetailsDialog fragment = new PaymentChequeDetailsDialog();
        final Bundle args = new Bundle();
        args.putDouble("payment_amount_left", amountLeft);
        args.putBoolean("payment_is_self", isSelf);
        args.putString("service_type", serviceType);
        args.putString("cod_favour_of", favourOf);
        // The key is written only when there is a mode to edit, so onCreate reads null and the
        // dialog runs in add mode.
        if (paymentMode != null) {
            args.putSerializable("PaymentMode", paymentMode);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the fields keep their defaults: 0.0, false and null.
        if (null != args) {
            paymentMode = (PaymentMode) args.getSerializable("PaymentMode");
            amountLeft = args.getDouble("payment_amount_left");
            isSelf = args.getBoolean("payment_is_self");
            serviceType = args.getString("service_type");
            favourOf = args.getString("cod_favour_of");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_cheque_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the three helpers below write to the bound views. init
        // runs last, so an edited entry's favour-of name overwrites whatever handleFavorOf put
        // there.
        unbinder = ButterKnife.bind(this, view);
        handleFavorOf();
        setupAmountEditText();
        init();
    }

    private void setupAmountEditText() {
        // String.valueOf on a double always includes a decimal part, so an amountLeft of 250
        // appears as "250.0".
        etEnterChequeAmount.setText(String.valueOf(amountLeft));
        boolean allowCashEdit = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
        ViewExtentionsKt.toggleState(etEnterChequeAmount, allowCashEdit);
    }

    /**
     * A non-empty argument is shown and stays editable, unless the auto-populate preference locks
     * it. Otherwise a stored in_favour_of preference is shown and always locked. Otherwise the
     * field is left empty and editable, again subject to the auto-populate lock.
     */
    private void handleFavorOf() {
        if (favourOf != null && !favourOf.equals("")) {
            etEnterFavourOfName.setText(favourOf);
            etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        } else if (!RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", "").equals("")) {
            etEnterFavourOfName.setEnabled(false);
            etEnterFavourOfName.setText(RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", ""));
        } else {
            etEnterFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
        }
    }

    private void checkEnabledForDtdc() {
        if ((RiderUtils.getSharedPrefs(getContext()).getBoolean("auto_populate_in _favor_of", false))) {
            etEnterFavourOfName.setEnabled(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty content is only a placeholder; DialogFragment puts the view returned by
        // onCreateView into the dialog in its place.
        RelativeLayout content = new RelativeLayout(getActivity());
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background and corners show;
            // the window is then stretched to full width with wrap-content height.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Touching outside does not cancel, so the dialog closes only through its buttons or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void init() {
        final List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        final List<String> bankNamesList = new ArrayList<>();

        // Sorting by name, ignoring case, fixes the order that both the spinner and the bankList
        // indexes share.
        Collections.sort(bankList, new Comparator<Bank>() {
            @Override
            public int compare(Bank b1, Bank b2) {
                return b1.getBankName().compareToIgnoreCase(b2.getBankName());
            }
        });

        if (bankList != null) {
            for (Bank bank : bankList) {
                if (bank != null && bank.getBankName() != null) {
                    bankNamesList.add(bank.getBankName());
                }
            }
        }

        // Inserting the placeholder at position 0 shifts every bank by one, so spinner position p
        // corresponds to bankList.get(p - 1).
        bankNamesList.add(0, getResources().getString(R.string.payment_details_select_bank));

        bankListAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_bank_list_item, bankNamesList);
        spinnerBankName.setAdapter(bankListAdapter);

        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "select bank" placeholder
                if (position > 0 && bankList != null) {
                    bank = bankList.get(position - 1);
                } else {
                    bank = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (paymentMode != null) {
            date = paymentMode.getDate();
            if (date != null) {
                Calendar localCalendar = GregorianCalendar.getInstance();
                localCalendar.setTime(date);
                final int localDay = localCalendar.get(Calendar.DAY_OF_MONTH);
                final int localMonth = localCalendar.get(Calendar.MONTH);
                final int localYear = localCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so it is shown plus one: day 5 with MONTH 2 is
                // displayed as 5/3/year.
                tvChequeDate.setText(localDay + "/" + (localMonth + 1) + "/" + localYear);
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), localDay, localMonth, localYear, this);
            }

            if (paymentMode.getCheckNumber() != null) {
                etEnterCheckNumber.setText(paymentMode.getCheckNumber());
            }

            if (paymentMode.getFavorOf() != null) {
                etEnterFavourOfName.setText(paymentMode.getFavorOf());
            }

            // The index is searched in bankNamesList, which includes the placeholder, hence the
            // minus one below. For example, with names [placeholder, "A", "B"], index 2 selects
            // bankList.get(1), which is "B".
            int bankNameIndex = RiderUtils.searchIndex(bankNamesList, paymentMode.getBankName());
            if (bankNameIndex != -1 && bankList != null) {
                spinnerBankName.setSelection(bankNameIndex);
                bank = bankList.get(bankNameIndex - 1);
            }
        }

        // Add mode, or an edited entry without a date, gets a default picker, so onChequeDateClick
        // has a dialog to show once init has run.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
        }
    }

    public void show(FragmentManager fragmentManager) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any dialog already shown under the same tag is removed in the same transaction, so only
        // one copy stays on screen.
        final Fragment fragmentPaymentCheckDetailsDialog = fragmentManager.findFragmentByTag("fragment_payment_check_details");

        if (fragmentPaymentCheckDetailsDialog != null) {
            transaction.remove(fragmentPaymentCheckDetailsDialog);
        }
        // Adding the transaction to the back stack lets the back key pop the dialog;
        // DialogFragment.show commits the transaction.
        transaction.addToBackStack(null);
        show(transaction, "fragment_payment_check_details");
    }

    /**
     * Checks the fields in a fixed order. At the first failure it shows a snackbar, when a root
     * view exists, and returns false.
     */
    private boolean isFormDataValid() {

        if (etEnterChequeAmount.getText().toString().isEmpty()) {

            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(
                        getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_amount), Snackbar.LENGTH_SHORT);
            }
            return false;

        } else {
            // In edit mode the amount may grow beyond the old amount by at most amountLeft. With
            // an old amount of 300 and amountLeft of 200, entering 450 passes, while 550 fails and
            // the message quotes 300.
            if (paymentMode != null) {
                double enteredAmount = Double.valueOf(etEnterChequeAmount.getText().toString());
                if (enteredAmount > paymentMode.getAmount()) {
                    if (((enteredAmount > (paymentMode.getAmount() + amountLeft))) && !isSelf) {
                        if (getView() != null && getView().getRootView() != null) {
                            RiderUtils.showSnackbar(
                                    getView().getRootView(), getResources().getString(R.string
                                            .validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(),
                                    Snackbar.LENGTH_SHORT);
                        }
                        return false;
                    }
                }
            } else {
                // In add mode the amount may not exceed amountLeft. With amountLeft of 200,
                // entering 250 fails unless isSelf is true.
                if (Double.valueOf(etEnterChequeAmount.getText().toString()) > amountLeft && !isSelf) {
                    {

                        if (getView() != null && getView().getRootView() != null) {
                            RiderUtils.showSnackbar(
                                    getView().getRootView(), getResources().getString(R.string
                                            .validation_payment_extra_amount_entered) + " " + amountLeft,
                                    Snackbar.LENGTH_SHORT);
                        }
                        return false;

                    }
                }
            }

        }

        // The remaining checks run only after the amount passes: cheque number, then date, then
        // bank, then favour-of name.
        if (etEnterCheckNumber.getText().toString().isEmpty()) {

            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(
                        getView().getRootView(), getResources().getString(R.string
                                .validation_payment_cheque_empty_cheque_number), Snackbar.LENGTH_SHORT);
            }
            return false;

        } else if (date == null) {

            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(
                        getView().getRootView(), getResources().getString(R.string
                                .validation_payment_cheque_empty_date), Snackbar.LENGTH_SHORT);
            }
            return false;

        } else if (bank == null) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(
                        getView().getRootView(), getResources().getString(R.string
                                .validation_payment_cheque_empty_bank), Snackbar.LENGTH_SHORT);
            }
            return false;

        } else if (etEnterFavourOfName.getText().toString().isEmpty()) {

            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(
                        getView().getRootView(), getResources().getString(R.string
                                .validation_payment_cheque_empty_favor_of), Snackbar.LENGTH_SHORT);
            }
            return false;

        }
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, like GregorianCalendar's, so it is passed through
        // unchanged and only the displayed text adds one.
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        tvChequeDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.tvChequeDate)
    public void onChequeDateClick() {
        // Relies on init having created datePickerDialog before the views can be clicked.
        datePickerDialog.show();
    }

    @OnClick(R.id.btCancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btAdd)
    public void onAddClick() {
        boolean formValid = isFormDataValid();

        if (formValid) {
            // The event is posted only if something subscribes to it, but a valid form always
            // dismisses the dialog. Action 1 adds a cheque and 4 replaces the entry being edited.
            // bank is non-null here because validation checked it.
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                int actionType = 1;
                if (paymentMode != null) {
                    actionType = 4;
                }
                EventBus.getDefault().post(new PaymentModeEvent(actionType, new PaymentMode("cheque",
                        Double.valueOf(etEnterChequeAmount.getText().toString()), date, bank.getBankName(),
                        etEnterFavourOfName.getText().toString(), etEnterCheckNumber.getText().toString())));
            }

            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound view fields to null and detaches their listeners, so no view
        // callback may touch them after this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

}
