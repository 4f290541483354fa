/*
 * Collects and validates how the payment for one consignment will be collected, then asks the
 * server whether its destination pincode is serviceable before opening the paperwork screen.
 * onViewCreated picks the consignment (the edit position or index 0 of the first booking task),
 * fills the form from its saved vas code details and builds the collection-mode and paperwork hint
 * spinners. The amount field, the COD/FOD radio buttons and the proceed button look up which
 * collection modes the amount allows, using a CollectionMode table read as JSON from shared
 * preferences. Spinner callbacks and field checks write into a fresh VasCodeDetail, which is
 * attached to the consignment on proceed. An AsyncTask then posts it, gated by the cashAmountCheck
 * flag that each mode lookup sets.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent;
import com.garlafen.dtdc.riderapp.models.AllowedMode;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.CollectionMode;
import com.garlafen.dtdc.riderapp.models.ConsignmentArray;
import com.garlafen.dtdc.riderapp.models.PaymentModeDetail;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.models.RegexObject;
import com.garlafen.dtdc.riderapp.models.VasCodeDetail;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Form state lives in fields rather than the views, so spinner rebuilds and the background task
 * read the same values the callbacks last wrote.
 */
public class BookingConsignmentPaymentDetailFragment extends RiderFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ref_num)
    TextView tvRefNum;
    @BindView(R.id.rb_cod)
    RadioButton rbCod;
    @BindView(R.id.rb_fod)
    RadioButton rbFod;
    @BindView(R.id.spinner_collection_mode)
    Spinner spinnerCollectionMode;
    @BindView(R.id.et_cod_amount)
    EditText etCodAmount;
    @BindView(R.id.spinner_paperwork)
    Spinner spinnerPaperWork;
    @BindView(R.id.et_favour)
    EditText etFavourOf;
    @BindView(R.id.et_invoice_value)
    EditText etInvoiceValue;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.til_invoice_value)
    TextInputLayout tilInvoiceValue;
    @BindView(R.id.til_cod_amount)
    TextInputLayout tilCodAmount;
    @BindView(R.id.til_favour)
    TextInputLayout tilFavour;
    @BindView(R.id.til_remark)
    TextInputLayout tilRemark;

    /**
     * Assigned only when getRiderActivity() returns null; the rest of the class goes through
     * getRiderActivity().
     */
    private RiderActivity activity;
    /**
     * Amount bands per vas code, parsed from the "collection_mode" preference; null when the
     * preference is empty or unparsable, and then every mode lookup returns null.
     */
    private CollectionMode collectionMode;

    private boolean isFromEditCn = false;
    private int editPosition = 0;
    private Unbinder unbinder;
    /**
     * Value and name of the chosen collection mode, both set together by the spinner callback;
     * proceed stops with a toast while the value is null or empty.
     */
    private String selectedModeOfCollection;
    private String selectedModeName;
    /**
     * Holds the chosen label itself, "Yes" or "No".
     */
    private String isPaperWorkAttached;
    /**
     * Receives every user edit; the consignment's saved details are only read to prefill the form
     * until proceed replaces them with this object.
     */
    private VasCodeDetail vasCodeDetail;
    private BookingConsignment bookingConsignment;
    private BookingTask bookingTask;
    /**
     * True when the last mode lookup for the entered amount found allowed modes; proceed sends the
     * serviceability request only while it is true.
     */
    private boolean cashAmountCheck;

    /**
     * The argument keys are read back in onViewCreated; editPosition is used only when
     * isFromEditCn is true.
     */
    public static BookingConsignmentPaymentDetailFragment newInstance(boolean isFromEditCn, int editPosition) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_EDIT_CN", isFromEditCn);
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", editPosition);
        BookingConsignmentPaymentDetailFragment fragment = new BookingConsignmentPaymentDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so these fields persist while the view is
        // rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_consignment_payment_detail, container, false);
    }

    /**
     * Order matters here: views must be bound first, bookingConsignment must be set before the
     * spinners restore saved selections from it, and vasCodeDetail must exist before
     * initializeView, which may switch it to FOD and uses its code for lookups. Any exception is
     * reported and leaves the form partly set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            unbinder = ButterKnife.bind(this, view);
            // Guarded because a retained instance can create its view again while still
            // registered; unregistering happens only in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initializeToolbar();
            // Always the first booking task; the request later reads the task id from the same
            // entry.
            bookingTask = getBulkPickupArray().getBookingTasks().get(0);
            isFromEditCn = getArguments().getBoolean("FROM_EDIT_CN", false);
            editPosition = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");
            if (isFromEditCn) {
                bookingConsignment = bookingTask.getConsignments().get(editPosition);
            } else {
                bookingConsignment = bookingTask.getConsignments().get(0);
            }
            tvRefNum.setText(bookingConsignment.getReference_number());
            collectionMode = getCollectionModeObject();
            // A new detail starts as COD; initializeView switches it to FOD when the saved detail
            // carries any other code.
            vasCodeDetail = new VasCodeDetail();
            vasCodeDetail.setVasCode("COD");
            // Offers cash, dd and cheque until an amount narrows the list.
            initializeCollectionModeSpinner(getDefaultCollectionMode(),true);
            initializeSpinner(true);
            initializeView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sets the title and routes the toolbar back button through onBackPressed, which removes this
     * fragment.
     */
    private void initializeToolbar() {
        try {
            TextView tvTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(R.id.iv_toolbar_back);
            tvTitle.setText(R.string.fragment_booking_consignment_payment_detail_title);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each of the three modes uses the same string as name and value.
     */
    private List<AllowedMode> getDefaultCollectionMode(){
        List<AllowedMode> paymentModes = new ArrayList<>();
        String[] strArray = {"cash","dd","cheque"};
        for(int i=0;i< strArray.length;i++){
            paymentModes.add(new AllowedMode(strArray[i], strArray[i]));
        }
        return paymentModes;
    }

    /**
     * Rebuilds the adapter and callback on every call. Names are shown while values are kept to
     * match the saved mode; a null or empty list leaves only the hint. With setAvailableData true
     * the saved mode is reselected by value, e.g. a saved "cheque" in the default list gives index
     * 2.
     */
    private void initializeCollectionModeSpinner(List<AllowedMode> paymentModeList, boolean setAvailableData) {
        List<String> mList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        if (paymentModeList != null && !paymentModeList.isEmpty()) {
            for (AllowedMode mode : paymentModeList) {
                mList.add(mode.getName());
                valueList.add(mode.getValue());
            }
        }
        HintAdapter<String> adapter = new HintAdapter<>(getRiderActivity(), getString(R.string.spinner_hint_collection_mode), mList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        new HintSpinner<>(spinnerCollectionMode, adapter, new HintSpinner.Callback<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The callback indexes the list passed to this call, so each rebuild selects from
                // its own list.
                selectedModeOfCollection = paymentModeList.get(position).getValue();
                selectedModeName = paymentModeList.get(position).getName();
                // Cheque and dd need a payee, so the in-favour-of field shows for them and hides
                // for cash, case-insensitively.
                if (selectedModeName.equalsIgnoreCase("cheque") || selectedModeName.equalsIgnoreCase("dd"))
                    tilFavour.setVisibility(View.VISIBLE);
                else
                    tilFavour.setVisibility(View.GONE);
                // Copies the mode value into the working detail right away so proceed sees it.
                if (vasCodeDetail != null)
                    vasCodeDetail.setModeOfCollection(selectedModeOfCollection);
            }
        }).init();
        // Restores from the consignment's saved details, not the working detail; a saved value
        // missing from the list leaves the selection untouched.
        if(setAvailableData) {
            if (bookingConsignment.getVasCodeDetails() != null) {
                if (bookingConsignment.getVasCodeDetails().getModeOfCollection() != null) {
                    int index = valueList.indexOf(bookingConsignment.getVasCodeDetails().getModeOfCollection());
                    if (index != -1) {
                        spinnerCollectionMode.setSelection(index);
                    }
                }
            }
        }
    }

    /**
     * Same hint-spinner pattern as the collection mode, with a fixed two-item list.
     */
    private void initializeSpinner(boolean setAvailableData) {
        List<String> paperWorkAttachedList = new ArrayList<>();
        paperWorkAttachedList.add("Yes");
        paperWorkAttachedList.add("No");

        HintAdapter<String> adapter = new HintAdapter<>(getRiderActivity(), getString(R.string.spinner_hint_paper_work_attached), paperWorkAttachedList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        new HintSpinner<>(spinnerPaperWork, adapter, new HintSpinner.Callback<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                isPaperWorkAttached = paperWorkAttachedList.get(position);
                if (vasCodeDetail != null)
                    vasCodeDetail.setPaperWorkAttached(isPaperWorkAttached);
            }
        }).init();
        if(setAvailableData) {
            if (bookingConsignment != null) {
                if (bookingConsignment.getVasCodeDetails() != null) {
                    if (bookingConsignment.getVasCodeDetails().getPaperWorkAttached() != null) {
                        int index = paperWorkAttachedList.indexOf(bookingConsignment.getVasCodeDetails().getPaperWorkAttached());
                        if (index != -1) {
                            spinnerPaperWork.setSelection(index);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefills fields from the saved details, treating a zero amount or invoice value as blank.
     * The watchers are added only after prefilling, so filling the fields does not trigger them.
     */
    private void initializeView() {
        if (bookingConsignment != null) {
            tvRefNum.setText(bookingConsignment.getReference_number());
            tilCodAmount.setHint(getString(R.string.cod_amount_hint));
            if (bookingConsignment.getVasCodeDetails() != null) {
                if (bookingConsignment.getVasCodeDetails().getAmount() != 0) {
                    etCodAmount.setText(String.valueOf(bookingConsignment.getVasCodeDetails().getAmount()));
                }
                if (bookingConsignment.getVasCodeDetails().getActualInvoiceValue() != 0) {
                    etInvoiceValue.setText(String.valueOf(bookingConsignment.getVasCodeDetails().getActualInvoiceValue()));
                }
                if (bookingConsignment.getVasCodeDetails().getRemarks() != null) {
                    if (!bookingConsignment.getVasCodeDetails().getRemarks().isEmpty()) {
                        etRemark.setText(bookingConsignment.getVasCodeDetails().getRemarks());
                    }
                }
                // The payee is restored whenever the saved mode is not cash, including when it is
                // null.
                if(!"cash".equalsIgnoreCase(bookingConsignment.getVasCodeDetails().getModeOfCollection())) {
                    if (bookingConsignment.getVasCodeDetails().getInFavourOf() != null && !bookingConsignment.getVasCodeDetails().getInFavourOf().isEmpty()) {
                        etFavourOf.setText(bookingConsignment.getVasCodeDetails().getInFavourOf());
                    }
                }
                // Any code other than COD, ignoring case, is treated as FOD and the working detail
                // is switched so later lookups use the FOD bands.
                if (bookingConsignment.getVasCodeDetails().getVasCode().equalsIgnoreCase("COD")) {
                    rbCod.setChecked(true);
                    tilCodAmount.setHint(getString(R.string.cod_amount_hint));
                } else {
                    rbFod.setChecked(true);
                    vasCodeDetail.setVasCode("FOD");
                    tilCodAmount.setHint(getString(R.string.fod_amount_hint));
                }
                // Finds the saved mode within the list for the saved amount, keeping index 0 when
                // nothing matches; the spinner still holds the default list here.
                if (bookingConsignment.getVasCodeDetails().getModeOfCollection() != null) {

                    List<AllowedMode> availableCollectionModes = getCollectionModeList(bookingConsignment.getVasCodeDetails().getAmount());
                    int index = 0;

                    if(availableCollectionModes !=null){
                        for (int i = 0; i < availableCollectionModes.size() -1; i++){

                            if (availableCollectionModes.get(i).getValue().equalsIgnoreCase(bookingConsignment.getVasCodeDetails().getModeOfCollection())){
                                index = i;
                            }
                        }
                    }
                    spinnerCollectionMode.setSelection(index);
                }
                // Rebuilds the spinner with the modes for the saved amount and restores the saved
                // mode by value, then marks the amount as checked.
                if(bookingConsignment.getVasCodeDetails().getAmount()!=null) {
                    initializeCollectionModeSpinner(getCollectionModeList(bookingConsignment.getVasCodeDetails().getAmount()), true);
                    cashAmountCheck = true;
                }
            }
        }

        etCodAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reruns the lookup on every edit. With a band of min 0 and max 5000, typing 1200
                // returns that band's modes and sets the flag; an empty field changes nothing and
                // keeps the previous flag.
                String amountEditText = etCodAmount.getText().toString();
                if (!amountEditText.isEmpty()) {
                    List<AllowedMode> modes = getCollectionModeList(Double.parseDouble(amountEditText));
                    initializeCollectionModeSpinner(modes,true);
                    if (modes != null && !modes.isEmpty()) {
                        cashAmountCheck = true;
                    } else {
                        // No band covers the amount, or the table is missing: the spinner shows
                        // only its hint and proceed will not send the request.
                        etCodAmount.setError("Invalid amount");
                        cashAmountCheck = false;
                    }
                }
            }
        });
        etFavourOf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates the payee while typing, showing errors live and storing the name once
                // it passes.
                isBeneficiaryNameValid();
            }
        });
    }

    /**
     * Radio clicks that change the vas code clear the form and reset both spinners, because each
     * code has its own bands; clicking the current code keeps the amount and reruns the lookup.
     */
    @OnClick({R.id.rb_cod, R.id.rb_fod, R.id.bt_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_cod:
                if (vasCodeDetail.getVasCode() != null) {
                    if (!vasCodeDetail.getVasCode().equalsIgnoreCase("COD")) {
                        vasCodeDetail.setVasCode("COD");
                        clearViews();
                        // clearViews already rebuilt the spinners with restore; this rebuild
                        // leaves the default list with no saved selection.
                        initializeCollectionModeSpinner(getDefaultCollectionMode(),false);
                        initializeSpinner(false);
                    }
                }
                tilCodAmount.setHint(getString(R.string.cod_amount_hint));
                if(!etCodAmount.getText().toString().isEmpty()){
                    {
                        List<AllowedMode> modes = getCollectionModeList(Double.parseDouble(etCodAmount.getText().toString()));
                        initializeCollectionModeSpinner(modes,true);
                        cashAmountCheck = modes != null && !modes.isEmpty();
                    }
                }
                break;
            case R.id.rb_fod:
                if (vasCodeDetail.getVasCode() != null) {
                    if (!vasCodeDetail.getVasCode().equalsIgnoreCase("FOD")) {
                        vasCodeDetail.setVasCode("FOD");
                        clearViews();
                        initializeCollectionModeSpinner(getDefaultCollectionMode(),false);
                        initializeSpinner(false);
                    }
                }
                tilCodAmount.setHint(getString(R.string.fod_amount_hint));
                if(!etCodAmount.getText().toString().isEmpty()){
                    // FOD amounts above 25000 are refused before any lookup, e.g. 30000 shows the
                    // error and blocks the request while 25000 goes on to the bands. This check
                    // runs only on the radio click.
                    if (rbFod.isChecked() && (Double.parseDouble(etCodAmount.getText().toString()) > 25000)) {
                        etCodAmount.setError("Amount can not be greater than 25000");
                        cashAmountCheck = false;
                    } else {
                        List<AllowedMode> modes = getCollectionModeList(Double.parseDouble(etCodAmount.getText().toString()));
                        initializeCollectionModeSpinner(modes,true);
                        cashAmountCheck = modes != null && !modes.isEmpty();
                    }
                }
                break;
            // Checks run in order: amount, mode, invoice value, payee for cheque or dd; each
            // failure returns early. Values written before a failure stay in the working detail.
            case R.id.bt_proceed:
                RiderUtils.hideSoftKeyboard(getRiderActivity(), etRemark);
                if (etCodAmount.getText().toString().isEmpty()) {
                    tilCodAmount.setErrorEnabled(true);
                    tilCodAmount.setError(getString(R.string.err_amount));
                    tilCodAmount.setErrorTextAppearance(R.style.Error);
                    return;
                } else if (tilCodAmount.isErrorEnabled()) {
                    tilCodAmount.setErrorEnabled(false);
                }
                vasCodeDetail.setAmount(Double.valueOf(etCodAmount.getText().toString()));

                if (selectedModeOfCollection == null || selectedModeOfCollection.isEmpty()) {
                    showToast(R.string.err_mode_of_collection);
                    return;
                }
                if (etInvoiceValue.getText().toString().isEmpty()) {
                    tilInvoiceValue.setErrorEnabled(true);
                    tilInvoiceValue.setError(getString(R.string.err_invoice_value));
                    tilInvoiceValue.setErrorTextAppearance(R.style.Error);
                    return;
                } else if (tilInvoiceValue.isErrorEnabled()) {
                    tilInvoiceValue.setErrorEnabled(false);
                }
                // The invoice value is stored as an int parsed from the text.
                vasCodeDetail.setActualInvoiceValue(Integer.parseInt(etInvoiceValue.getText().toString()));
                boolean isCheque = false;
                // selectedModeName is non-null here because it is set in the same callback as the
                // mode value checked above.
                if (selectedModeName.equalsIgnoreCase("cheque") || selectedModeName.equalsIgnoreCase("dd")) {
                    isCheque = true;
                }
                if (isCheque && !isBeneficiaryNameValid()) {
                    return;
                }
                if (!etRemark.getText().toString().isEmpty()) {
                    vasCodeDetail.setRemarks(etRemark.getText().toString());
                }
                // Attached before the request because the background task reads the details from
                // the consignment.
                bookingConsignment.setVasCodeDetails(vasCodeDetail);
                // With the flag false, proceed ends here with no request and no message.
                if(cashAmountCheck) {
                    new DoPincodeServiceabilityCheck().execute();
                }
                break;
        }
    }

    /**
     * Checks emptiness first, then the first configured regex that fails. An earlier error is
     * cleared only if one was enabled. On success the name is stored in the working detail.
     */
    private boolean isBeneficiaryNameValid() {
        String beneficiary = etFavourOf.getText().toString();
        RegexObject failingRegexObject = getFailedRegexForInFavourOf(beneficiary);

        if (beneficiary.isEmpty()) {
            tilFavour.setErrorEnabled(true);
            tilFavour.setError(getString(R.string.favour_error));
            tilFavour.setErrorTextAppearance(R.style.Error);
            return false;
        } else if (failingRegexObject != null) {
            tilFavour.setErrorEnabled(true);
            tilFavour.setError(failingRegexObject.getErrorMessage());
            tilFavour.setErrorTextAppearance(R.style.Error);
            return false;
        } else if (tilFavour.isErrorEnabled()) {
            tilFavour.setErrorEnabled(false);
        }
        vasCodeDetail.setInFavourOf(beneficiary);
        return true;
    }

    /**
     * The preference holds a JSON array of regex objects and defaults to "[]", which gives no
     * rules. String.matches needs the whole name to match, and the first failing rule is returned
     * so its own message can be shown.
     */
    private RegexObject getFailedRegexForInFavourOf(String beneficiaryName) {
        String cbRegexList = RiderUtils.getSharedPrefs(getRiderActivity()).getString("COD_FOD_IN_FOVOUR_OF_REGEX_LIST","[]");

        if(!cbRegexList.isEmpty()){
            List<RegexObject> regexObjectList = new Gson().fromJson(cbRegexList.toString(),new TypeToken<List<RegexObject>>(){}.getType());
            if(regexObjectList != null){
                for(RegexObject regexObject: regexObjectList){
                    if(!beneficiaryName.matches(regexObject.getRegex())){
                        return regexObject;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the COD or FOD band list for the current vas code and scans it in order. The first band
     * whose inclusive min to max range holds the amount wins, and a null max means no upper limit.
     * With bands 0–10000 and 10001–open, 15000 matches the second. Returns null on no match,
     * missing table or a caught exception.
     */
    private List<AllowedMode> getCollectionModeList(double amount) {
        try {
            List<PaymentModeDetail> similarServiceDetails = new ArrayList();
            if (collectionMode != null) {
                if (vasCodeDetail.getVasCode().equalsIgnoreCase("COD"))
                    similarServiceDetails = collectionMode.getCod();
                else if (vasCodeDetail.getVasCode().equalsIgnoreCase("FOD"))
                    similarServiceDetails = collectionMode.getFod();

                for (PaymentModeDetail similarServiceDetail : similarServiceDetails) {
                    if (similarServiceDetail.getMaxAmount() != null) {
                        if (amount >= similarServiceDetail.getMinAmount() && amount <= similarServiceDetail.getMaxAmount())
                            return similarServiceDetail.getAllowedModes();
                    } else {
                        if (amount >= similarServiceDetail.getMinAmount())
                            return similarServiceDetail.getAllowedModes();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clearing the text runs both watchers; the amount watcher skips empty text, while the payee
     * watcher validates the empty name.
     */
    private void clearViews() {
        etCodAmount.setText("");
        etInvoiceValue.setText("");
        etFavourOf.setText("");
        etRemark.setText("");
        initializeCollectionModeSpinner(getDefaultCollectionMode(),true);
        initializeSpinner(true);
    }

    /**
     * Returns null instead of throwing when the preference is missing or malformed.
     */
    private CollectionMode getCollectionModeObject() {
        try {
            String value = RiderUtils.getSharedPrefs(getRiderActivity()).getString("collection_mode", "");
            if (value != null && !value.isEmpty()) {
                return new Gson().fromJson(value, new TypeToken<CollectionMode>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * While visible, removes itself and returns the title; otherwise defers to the base class.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf(getRiderActivity(), this);
            return getString(R.string.fragment_booking_consignment_payment_detail_title);
        }
        return super.onBackPressed();
    }

    /**
     * Views are unbound here, but the event bus registration lasts until onDestroy because the
     * retained instance outlives its views.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any RemoveFragmentEvent closes this screen if it is showing.
     */
    @Subscribe
    public void removeFragmentOnAddition(RemoveFragmentEvent event) {
        if (isVisible()) {
            removeSelf(getRiderActivity(), this);
        }
    }

    /**
     * An inner class, so it reads and updates the fragment's consignment, task and edit fields
     * directly. Each stage first checks that the activity is alive and the fragment visible.
     */
    private class DoPincodeServiceabilityCheck extends AsyncTask<Void, Void, Response<PincodeServiceabilityResponseData>> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // An early return here skips showing the loader.
                if(getActivity()==null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(getRiderActivity());
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            try {
                if(getActivity()==null || getActivity().isFinishing() || !isVisible())
                    return null;
                // When offline, the method returns null and onPostExecute shows the no-internet
                // toast.
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    PincodeServiceabilityPostModel request = new PincodeServiceabilityPostModel();

                    // Sends a single consignment built from the saved fields and the newly
                    // attached vas code details.
                    List<ConsignmentArray> consignmentArray = new ArrayList<>();
                    ConsignmentArray consignmentObject = new ConsignmentArray();
                    consignmentObject.setDestinationPincode(bookingConsignment.getDelivery_location().getPincode());
                    consignmentObject.setReferenceNumber(bookingConsignment.getReference_number());
                    consignmentObject.setServiceType(bookingConsignment.getService_type_id());
                    consignmentObject.setLoadType(bookingConsignment.getLoad_type());
                    consignmentObject.setVasCode(bookingConsignment.getVasCodeDetails().getVasCode());
                    consignmentObject.setVasCodeDetails(bookingConsignment.getVasCodeDetails());
                    consignmentObject.setCustomerCategory(bookingTask.getCustomerCategory());
                    consignmentObject.setCustomerType(bookingTask.getCustomerType());
                    consignmentArray.add(consignmentObject);
                    request.setTaskId(getBulkPickupArray().getBookingTasks().get(0).getId());
                    request.setConsignmentList(consignmentArray);

                    // A blocking Retrofit call, allowed here because it runs on the background
                    // thread.
                    return RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(getRiderActivity()), request).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Response<PincodeServiceabilityResponseData> pincodeResponse) {
            try {
                // The loader is removed even when the screen has gone, so it does not stay on top.
                if(getActivity()==null || getActivity().isFinishing() || !isVisible()){
                    RiderUtils.removeLoader(getRiderActivity());
                    return;
                }
                RiderUtils.removeLoader(getRiderActivity());
                if (pincodeResponse != null && (pincodeResponse.isSuccessful() && pincodeResponse.body() != null)) {
                    // Only the first mapping is read, matching the single consignment sent.
                    if(!pincodeResponse.body().getServiceabilityMapping().get(0).isServiceable()){
                        bookingConsignment.setServiceable(false);
                        showToast(R.string.pincode_servicibility_error);
                    } else {
                        bookingConsignment.setServiceable(true);
                        showToast(R.string.booking_consignment_added);
                        // These keys tell PaperworkDocumentFragment which consignment it continues
                        // and that it came from this screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("RefNumber", bookingConsignment.getReference_number());
                        bundle.putInt("Position", editPosition);
                        bundle.putBoolean("isfromEditCN", isFromEditCn);
                        bundle.putBoolean("isFromPaymentDetailScreen", true);
                        PaperworkDocumentFragment paperworkDocFragment = new PaperworkDocumentFragment();
                        paperworkDocFragment.setArguments(bundle);
                        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), paperworkDocFragment, getResources().getString(R.string.fragment_edit_booking_consignment_detail), "ADD");
                    }
                } else {
                    // An HTTP failure shows the serviceability error; a null response, whether
                    // offline, skipped or from a caught exception, shows the no-internet message.
                    if(pincodeResponse != null && !pincodeResponse.isSuccessful()){
                        showToast(R.string.pincode_servicibility_error);
                        bookingConsignment.setServiceable(false);
                    } else{
                        showToast(R.string.no_internet);
                        bookingConsignment.setServiceable(false);
                    }
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
