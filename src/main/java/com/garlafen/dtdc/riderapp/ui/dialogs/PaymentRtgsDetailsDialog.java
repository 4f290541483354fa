/*
 * Collects the details of an RTGS payment (amount, UTR number, UTR date, bank and in-favour-of
 * name) in a full-width dialog. When Add passes validation, it posts a PaymentModeEvent on the
 * default EventBus and closes. newInstance packs the inputs into arguments and onCreate unpacks
 * them. onViewCreated then fills the form in a fixed order: favour-of name, amount, then the bank
 * spinner, the date picker and any values of a payment mode being edited. The date picker callback
 * and the spinner listener keep the date and bank fields in step with the form, and
 * isFormDataValid reads them on submit.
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
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager;
import com.garlafen.dtdc.riderapp.databinding.DialogFragmentRtgsDetailsBinding;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.Bank;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class PaymentRtgsDetailsDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DialogFragmentRtgsDetailsBinding binding;

    private DatePickerDialog datePickerDialog;
    /**
     * Stays null until a date is picked or copied from an existing payment mode; validation
     * rejects the form while it is null.
     */
    private Date date;
    /**
     * The Bank behind the spinner choice, or null while the prompt row at position 0 is selected.
     */
    private Bank bank;
    private ArrayAdapter<String> bankListAdapter;
    private PaymentMode paymentMode;
    /**
     * Amount still to be collected; it prefills the amount box and caps the entered amount unless
     * isSelf is set.
     */
    private double amountLeft;
    private boolean isSelf;
    private String serviceType;
    private String favourOf;
    AppSharedPrefManager appSharedPrefManager;

    /**
     * Stores each input under an argument key that onCreate reads back; a null paymentMode is left
     * out, so onCreate reads it as null, which marks a new entry rather than an edit.
     */
    public static PaymentRtgsDetailsDialog newInstance(PaymentMode paymentMode, double amountLeft, boolean isSelf, String serviceType, String favourOf) {
        PaymentRtgsDetailsDialog paymentUtrDetailsDialog = new PaymentRtgsDetailsDialog();
        Bundle args = new Bundle();
        args.putDouble("payment_amount_left", amountLeft);
        args.putBoolean("payment_is_self", isSelf);
        args.putString("service_type", serviceType);
        args.putString("cod_favour_of", favourOf);
        if (paymentMode != null)
            args.putSerializable("PaymentMode", paymentMode);
        paymentUtrDetailsDialog.setArguments(args);

        return paymentUtrDetailsDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            paymentMode = (PaymentMode) args.getSerializable("PaymentMode");
            amountLeft = args.getDouble("payment_amount_left");
            isSelf = args.getBoolean("payment_is_self");
            serviceType = args.getString("service_type");
            favourOf = args.getString("cod_favour_of");

            // Created only when arguments exist; isFormDataValid needs it for the UTR pattern, and
            // newInstance always sets arguments.
            appSharedPrefManager = new AppSharedPrefManager(RiderUtils.getSharedPrefs(requireContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentRtgsDetailsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: init runs last, so a favour-of name stored in the payment being edited
        // overwrites the text that handleFavorOf put in.
        handleFavorOf();

        setupAmountEditText();

        init();
    }

    private void setupAmountEditText() {
        binding.edtAmount.setText(String.valueOf(amountLeft));

        // Amount editing is allowed unless the allow_cash_edit preference has been saved as false;
        // the flag is passed to ViewExtentionsKt.toggleState.
        boolean enabled = RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true);
        ViewExtentionsKt.toggleState(binding.edtAmount, enabled);
    }

    /**
     * Pre fill the favour of name
     */
    private void handleFavorOf() {
        // Three cases in priority order. A non-empty favourOf argument is shown and left editable
        // unless the auto-populate flag locks it. Otherwise a non-empty stored in_favour_of value
        // is shown and locked. Otherwise the field stays empty and editable, again subject to the
        // flag.
        if (favourOf != null && !favourOf.equals("")) {
            binding.edtFavourOfName.setText(favourOf);
            binding.edtFavourOfName.setEnabled(true);
            checkEnabledForDtdc();
            return;
        }

        // If in favour of is already stored then dont allow user to edit it
        if (!RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", "").equals("")) {
            binding.edtFavourOfName.setEnabled(false);
            binding.edtFavourOfName.setText(RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", ""));
            return;
        }

        binding.edtFavourOfName.setEnabled(true);

        checkEnabledForDtdc();
    }

    private void checkEnabledForDtdc() {
        // The preference defaults to false, so the field is locked only when the flag has been
        // saved as true.
        if (RiderUtils.getSharedPrefs(getContext())
                .getBoolean("auto_populate_in _favor_of", false))
            binding.edtFavourOfName.setEnabled(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //creating empty root view so as to get LayoutParams from dialog window
        RelativeLayout rootView = new RelativeLayout(getActivity());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width fills the screen and height wraps the content inflated in onCreateView, which
            // DialogFragment places into this dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A tap outside does not close the dialog, so only the buttons or back do.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public void init() {
        List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        List<String> bankNameList = new ArrayList<>();
        // Banks are sorted by name ignoring case. Once the prompt is inserted at index 0 of
        // bankNameList, each name there sits one position after its bank in bankList.
        Collections.sort(bankList, new Comparator<Bank>() {
            public int compare(Bank obj1, Bank obj2) {
                // ## Ascending order
                return obj1.getBankName().compareToIgnoreCase(obj2.getBankName());

            }
        });

        if (bankList != null) {
            for (Bank bank : bankList) {
                if (bank == null || bank.getBankName() == null) continue;
                bankNameList.add(bank.getBankName());
            }
        }


        // The date row's click listener reads datePickerDialog only when tapped, so it can be
        // wired before the picker is built below.
        initViews();

        // Prompt row at index 0, so spinner position p maps to bankList index p - 1.
        bankNameList.add(0, getResources().getString(R.string.payment_details_select_bank));

        bankListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, bankNameList);

        binding.spiBankName.setAdapter(bankListAdapter);

        binding.spiBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: position 0 clears bank, and position 3 selects bankList.get(2).
                if (position > 0 && bankList != null) bank = bankList.get(position - 1);
                else bank = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (paymentMode != null) {

            date = paymentMode.getUtrDate();

            if (date != null) {
                Calendar cal = GregorianCalendar.getInstance();
                cal.setTime(date);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                // Calendar months are zero-based, so the month is shown plus one, as in onDateSet;
                // the picker opens on the saved date.
                binding.txtUtrDate.setText(day + "/" + (month + 1) + "/" + year);
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), day, month, year, this);
            }
            if (paymentMode.getUtrNo() != null)
                binding.edtUtrNumber.setText(paymentMode.getUtrNo());

            if (paymentMode.getFavorOf() != null)
                binding.edtFavourOfName.setText(paymentMode.getFavorOf());

            // bankPosition indexes bankNameList, which starts with the prompt, so it is used
            // directly for the spinner and minus one for bankList.
            int bankPosition = RiderUtils.searchIndex(bankNameList, paymentMode.getBankName());
            if (bankPosition != -1 && bankList != null) {
                binding.spiBankName.setSelection(bankPosition);
                bank = bankList.get(bankPosition - 1);
            }
        }

        // With no saved date, the picker is RiderUtils' default instance.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
        }
    }

    private void initViews() {
        binding.txtUtrDate.setOnClickListener(view -> datePickerDialog.show());

        binding.btnAdd.setOnClickListener(view -> onAddButtonClicked());

        binding.btnCancel.setOnClickListener(view -> dismiss());
    }

    private void onAddButtonClicked() {
        // The event is posted only when a subscriber exists, but the dialog closes either way once
        // the form is valid.
        if (isFormDataValid()) {
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                // 4 edits the existing payment mode, 1 adds a new one
                int status = paymentMode != null ? 4 : 1;
                // bank and date are non-null here, because isFormDataValid rejects the form
                // otherwise.
                PaymentMode pm = new PaymentMode.PaymentModeBuilder().withType("RTGS").withAmount(Double.valueOf(binding.edtAmount.getText().toString())).withBankName(bank.getBankName()).withFavorOf(binding.edtFavourOfName.getText().toString()).withUtrDate(date).withUtrNo(binding.edtUtrNumber.getText().toString()).build();
                EventBus.getDefault().post(new PaymentModeEvent(status, pm));
            }
            dismiss();
        }
    }

    public void show(@NonNull FragmentManager manager) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // A dialog already shown under the same tag is removed in the same transaction, so only
        // one stays open; the transaction also goes on the back stack.
        Fragment previousFragment = manager.findFragmentByTag("fragment_payment_check_details");

        if (previousFragment != null) {
            fragmentTransaction.remove(previousFragment);
        }

        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, "fragment_payment_check_details");
    }

    private boolean isFormDataValid() {
        // Checks run in order and stop at the first failure, each showing a message: amount
        // present, amount within limit, UTR present, UTR matches the configured regex, date set,
        // bank chosen.
        if (binding.edtAmount.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), "Please enter amount", Snackbar.LENGTH_SHORT);
            return false;
        }

        if (paymentMode != null) {
            // When editing, the amount may reach the entry's old amount plus amountLeft. For an
            // old amount of 500 and amountLeft of 200, 650 passes and 750 fails. isSelf skips the
            // limit.
            if (Double.valueOf(binding.edtAmount.getText().toString()) > paymentMode.getAmount() && Double.valueOf(binding.edtAmount.getText().toString()) > paymentMode.getAmount() + amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                return false;
            }
        } else if (Double.valueOf(binding.edtAmount.getText().toString()) > amountLeft && !isSelf) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
            return false;
        }

        String utrNumber = binding.edtUtrNumber.getText().toString();
        if (utrNumber.isEmpty()) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), "Empty UTR Number", Snackbar.LENGTH_SHORT);
            return false;
        }

        // Pattern.matches needs the whole UTR string to match the regex from the LTL delivery
        // config; this failure shows a toast instead of a snackbar.
        if (!Pattern.matches(appSharedPrefManager.getLtlDeliveryConfig().getUtrNoRegex(), utrNumber)) {
            ContextExtentionsKt.showToast(requireContext(), "Please enter a valid UTR Number");
            return false;
        }

        if (date == null) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_utr_empty_date), Snackbar.LENGTH_SHORT);
            return false;
        }

        if (bank == null) {
            if (getView() != null && getView().getRootView() != null)
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_utr_empty_bank), Snackbar.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Builds midnight local time of the picked day; the month is zero-based, so picker month 2
        // shows as 3.
        date = (new GregorianCalendar(year, month, day)).getTime();
        binding.txtUtrDate.setText(day + "/" + (month + 1) + "/" + year);
    }
}
