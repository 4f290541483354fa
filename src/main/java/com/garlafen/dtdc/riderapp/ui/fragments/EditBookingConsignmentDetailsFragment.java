/*
 * Edits one consignment of the first booking task in a bulk pickup. The screen prefills a form
 * from the stored consignment, lets the rider choose service type, load type, commodity, risk
 * surcharge and (for international items) country, state, city and dial code, then validates and
 * saves. onViewCreated picks the consignment by position, matches its reference number against
 * patterns kept in shared preferences to get the allowed service and load types and the
 * international flag, and builds the spinners and radio buttons from them. The submit button
 * writes the form into the consignment's delivery location, then opens the payment screen, asks
 * the view model for a pincode serviceability check, or stores the consignment as JSON in the
 * local pickup table. View model states, EventBus events (network results, dialog picks, removal
 * requests) and two in-app broadcasts (scanned pincode and phone) all write back into the same
 * shared consignment object and fields.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteCityAdapter;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteCountryAdapter;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteStateAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.data.db.ScannedPickupDbHelperImpl;
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder;
import com.garlafen.dtdc.riderapp.data.local.ScannedPickupDbViewModel;
import com.garlafen.dtdc.riderapp.data.local.ViewModelFactory;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.BackPressPickupEditEvent;
import com.garlafen.dtdc.riderapp.events.DismissDialogEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.editbooking.EditBookingConsignmentDetailState;
import com.garlafen.dtdc.riderapp.features.editbooking.EditBookingConsignmentDetailViewModel;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponse;
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponseData;
import com.garlafen.dtdc.riderapp.models.CommodityModel;
import com.garlafen.dtdc.riderapp.models.CommodityResponse;
import com.garlafen.dtdc.riderapp.models.CountryModel;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PhoneValidation;
import com.garlafen.dtdc.riderapp.models.RiskSurchargeOption;
import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.CategoryPickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.utils.CollectionExtensionsKt;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;
import com.garlafen.dtdc.riderapp.validators.FormValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.koin.android.compat.ViewModelCompat;

import retrofit2.Response;

public class EditBookingConsignmentDetailsFragment extends RiderFragment {
    @BindView(R.id.consignment_num)
    TextView consignmentNum;
    @BindView(R.id.non_document)
    RadioButton nonDocRadio;
    @BindView(R.id.document)
    RadioButton docRadio;
    @BindView(R.id.bt_add_consignment)
    Button addConsignment;
    @BindView(R.id.booking_phone)
    EditText bookingPhone;
    @BindView(R.id.et_address1)
    TextInputEditText etBookingAddress1;
    @BindView(R.id.et_address2)
    EditText etBookingAddress2;
    @BindView(R.id.booking_pincode)
    EditText bookingPincode;
    @BindView(R.id.bookingSenderincode)
    EditText bookingSenderPincode;
    @BindView(R.id.delclared_value)
    EditText declaredValue;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_select_commodity)
    LinearLayout llSelectCommodity;
    @BindView(R.id.tv_select_commodity)
    TextView tvSelectCommodity;
    @BindView(R.id.llSelectCountryCode)
    LinearLayout llSelectCountryCode;
    @BindView(R.id.tvSelectCountryCode)
    TextView tvSelectCountryCode;
    /**
     * Load-type labels allowed by the reference-number pattern that matched, compared against the
     * radio-button texts. Empty means every load-type button stays visible. On a match the
     * pattern's own list object replaces this field rather than being copied into it.
     */
    List<String> allowedLoadTypesForCurrentRefNumber = new ArrayList<>();
    @BindView(R.id.tilNoOfPieces)
    TextInputLayout tilNoOfPieces;
    @BindView(R.id.etNoOfPieces)
    EditText etNoOfPieces;
    /**
     * Set to true whenever arguments are present. On an international submit it is replaced by the
     * country adapter's edited flag, and while it is false the typed country, state and city must
     * each match an entry in their adapter lists.
     */
    private boolean isCountryAdded;
    private boolean calledFromPaperworkDocFrag;
    private boolean isFromEditCn;
    private int editPosition;
    /**
     * Stays true until a consignment is saved directly or found serviceable. While it is true,
     * leaving the screen also posts BackPressPickupEditEvent (see publishBackPressEvent).
     */
    private boolean normalBackPressed = true;
    /**
     * Both receivers are created once per fragment object and are registered only between onResume
     * and onPause.
     */
    private final PincodeFoundReceiver pincodeFoundReceiver = new PincodeFoundReceiver();
    private final PhoneNumberFoundReceiver phoneFoundReceiver = new PhoneNumberFoundReceiver();
    /**
     * Counts pincode broadcasts since this object was created. Because the instance is retained,
     * the count is not reset when the view is rebuilt. An empty pincode on the fourth broadcast
     * clears the "processing" error shown on the pincode field.
     */
    private int receivedCount = 0;
    private int receivedCountPhone = 0;
    private EditBookingConsignmentDetailViewModel viewModel;
    /**
     * Read from the same list slot as newAddedConsignment, so both fields refer to one object and
     * a setter called through either one is seen through the other.
     */
    private BookingConsignment bookingConsignment;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.spinner_service_type)
    Spinner spinnerServiceType;
    private AutoCompleteCountryAdapter autoCompleteCountryAdapter;
    private AutoCompleteCityAdapter autoCompleteCityAdapter;
    private AutoCompleteStateAdapter autoCompleteStateAdapter;
    @BindView(R.id.pb_country)
    ProgressBar pbCountry;
    @BindView(R.id.pb_city)
    ProgressBar pbCity;
    @BindView(R.id.pb_state)
    ProgressBar pbState;
    @BindView(R.id.actv_search_country)
    AutoCompleteTextView actvCountry;
    @BindView(R.id.actv_search_city)
    AutoCompleteTextView actvCity;
    @BindView(R.id.actv_search_state)
    AutoCompleteTextView actvState;
    @BindView(R.id.ll_search_country)
    LinearLayout llSerachCountry;
    @BindView(R.id.ll_search_city)
    LinearLayout llSerachCity;
    @BindView(R.id.ll_search_state)
    LinearLayout llSerachState;
    @BindView(R.id.til_pincode)
    TextInputLayout tilPincode;
    @BindView(R.id.til_address1)
    TextInputLayout tilAddress1;
    @BindView(R.id.til_address2)
    TextInputLayout tilAddress2;
    @BindView(R.id.tilSenderPincode)
    TextInputLayout tilSenderPincode;
    @BindView(R.id.ll_sender_details)
    LinearLayout llSenderDetails;
    @BindView(R.id.til_phone)
    TextInputLayout til_phone;
    @BindView(R.id.til_declared_value)
    TextInputLayout tilDeclaredValue;
    @BindView(R.id.rgLoadType)
    RadioGroup rgLoadType;
    /**
     * Holds whichever list getInternationConsignmentRegex or getDomesticConsignmentRegex loaded
     * last. findServiceTypeList fills it and initLoadTypes reads it afterwards, so the service
     * spinner must be set up before the load types.
     */
    ArrayList<BookingServiceType> regexList;
    private final String country = "";
    private BookingTask taskListData;
    private BookingConsignment newAddedConsignment;
    private Unbinder unbinder;
    private ScannedPickupDbViewModel scannedPickupDbViewModel;
    private String regex;
    /**
     * Default destination pincode pattern: exactly six digits, the first not zero. For example
     * "123456" passes, while "012345" and "12345" fail. initializeView or the selected country can
     * replace it with a per-country pattern.
     */
    private String PINCODE_REGEX = "[1-9][0-9]{5}";
    private String imageUrl = null;
    private Long ocrTimeStamp = null;
    /**
     * Set by findServiceTypeList when an international pattern matches, and overwritten by
     * initializeView from the consignment's own flag. It switches the country, state, city, sender
     * and dial-code fields on and changes which phone and pincode checks run on submit.
     */
    private boolean isInternational = false;
    /**
     * Dial code that is put in front of the typed phone number on submit. It comes from the stored
     * location, the picker dialog, or an automatic pick when the chosen country has a single code.
     */
    private String selectedCountryCode;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_risk_surcharge)
    LinearLayout llRiskSurcharge;
    @BindView(R.id.ll_risk_surcharge_type)
    LinearLayout llRiskSurchargeSpinner;
    @BindView(R.id.spinner_risk_surcharge_type)
    Spinner spinnerRiskSurchargeType;
    private List<RiskSurchargeOption> riskSurchargeOptionList;
    /**
     * Holds the option text shown in the risk spinner, not the code written to the consignment
     * ("carrier", "owner", "no-risk"). The submit checks and validitateRiskSurcharge compare
     * against this text.
     */
    private String selectedRiskSurchargeType = null;
    private List<PhoneValidation> phoneValidationList;
    @BindView(R.id.et_others)
    EditText mEtOthers;
    @BindView(R.id.til_others)
    TextInputLayout mTilOthers;
    /**
     * Copied from the picked commodity. When true and the commodity counts as "others", the rider
     * must type the actual commodity.
     */
    private boolean mCaptureActualCommodity;
    private CategoryPickerWithSearchDialog categoryPickerWithSearchDialog;


    public static EditBookingConsignmentDetailsFragment newInstance() {
        return new EditBookingConsignmentDetailsFragment();
    }

    @Override
    public BaseVM getBaseViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from Koin's ViewModelCompat. Retaining the instance keeps this
        // object's fields (counters, selections, the consignment reference) across configuration
        // changes, while the view itself is still rebuilt.
        viewModel = ViewModelCompat.getViewModel(this, EditBookingConsignmentDetailViewModel.class);
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both receivers accept only broadcasts sent from inside the app (RECEIVER_NOT_EXPORTED)
        // and only while the fragment is resumed. onPause must unregister exactly these two,
        // because unregistering a receiver that is not registered throws.
        ContextCompat.registerReceiver(getRiderActivity(), pincodeFoundReceiver, new IntentFilter("Pincode"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getRiderActivity(), phoneFoundReceiver, new IntentFilter("PHONE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        getRiderActivity().unregisterReceiver(pincodeFoundReceiver);
        getRiderActivity().unregisterReceiver(phoneFoundReceiver);
        // Dropping focus from the inputs matters for the phone receiver, which only fills the
        // phone field when it is empty and not focused.
        etBookingAddress1.clearFocus();
        etBookingAddress2.clearFocus();
        bookingPhone.clearFocus();
        bookingPincode.clearFocus();
        declaredValue.clearFocus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // If inflation throws, the error is reported and null is returned, so the fragment has
            // no view and onViewCreated is not reached.
            return inflater.inflate(R.layout.fragment_edit_booking_consignment_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            switchToPortrait(getRiderActivity());
            // Binding must come before observeStates and every later step, since they all touch
            // bound views.
            unbinder = ButterKnife.bind(this, view);
            observeStates();
            // The guard avoids registering twice, which EventBus rejects with an exception. A
            // retained instance could otherwise be registered again when its view is recreated.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initializeToolbar();
            // Assumes there is at least one booking task with at least one consignment. Both
            // references point at the edited item (the position in the arguments, else the first)
            // before the service and load types below are worked out from it.
            taskListData = getBulkPickupArray().getBookingTasks().get(0);
            // Without arguments the first consignment is edited. A missing key in present
            // arguments also yields 0 from getInt.
            editPosition = getArguments() != null ? getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION") : 0;
            newAddedConsignment = taskListData.getConsignments().get(editPosition);
            bookingConsignment = taskListData.getConsignments().get(editPosition);
            addConsignment.setText(getString(R.string.header_add_consignment));

            // The local pickup table is reached through a view model whose factory wraps the
            // database singleton. It is scoped to this fragment, and
            // insertSavedConsignmentAndMoveAhead writes through it.
            scannedPickupDbViewModel = new ViewModelProvider(this, new ViewModelFactory(new ScannedPickupDbHelperImpl(GarlafenDatabaseBuilder.getInstance(RiderApplication.context)))).get(ScannedPickupDbViewModel.class);

            // Risk bands come from shared preferences when they parse to a list. Otherwise the
            // built-in three bands from getDefaultRiskSurchargeOptionList are used, and
            // getRiskSurchargeTypeList later filters spinner options by declared value against
            // them.
            if (getRiskSurchargeOptionList() != null) {
                riskSurchargeOptionList = getRiskSurchargeOptionList();
            } else {
                riskSurchargeOptionList = getDefaultRiskSurchargeOptionList();
            }

            // initializeSpinner calls findServiceTypeList, which loads regexList and sets
            // isInternational. initLoadTypes and the pincode input type below depend on both, so
            // this order must be kept.
            initializeSpinner();
            initLoadTypes();
            // While the "show_loader" preference is set, a processing message sits on the pincode
            // field. A prefilled pincode or a later pincode broadcast clears it.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_loader", false)) {
                tilPincode.setError(getResources().getString(R.string.pickup_pincode_processing));
                tilPincode.setErrorTextAppearance(R.style.Error);
            }

            // International entries get a plain text keyboard for the pincode, and domestic ones a
            // number keyboard.
            if (isInternational) {
                bookingPincode.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                bookingPincode.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // Argument-driven setup repeats the position lookup, then fills the form.
            // initializeView in this branch is the only place the consignment's stored values are
            // copied into the fields.
            if (getArguments() != null) {
                imageUrl = getArguments().getString("SCAN_IMAGE_FINALIZED_PATH");
                isFromEditCn = getArguments().getBoolean("FROM_EDIT_CN", false);
                editPosition = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");
                isCountryAdded = true;
                bookingConsignment = taskListData.getConsignments().get(editPosition);
                newAddedConsignment = taskListData.getConsignments().get(editPosition);
                // Prefill pincode and phone passed in the arguments.
                String pincode = getArguments().getString("ARG_PINCODE", "");
                if (pincode != null && !pincode.isEmpty()) {
                    bookingPincode.setText(pincode);
                    tilPincode.setError(null);
                }
                String phone = getArguments().getString("ARG_PHONE", "");
                if (phone != null && !phone.isEmpty()) {
                    bookingPhone.setText(phone);
                }
                // The image retake count and the OCR success flag from the scan step are stored on
                // the consignment, so they travel with it when it is saved.
                int imgRetakeCnt = getArguments().getInt("ARG_IMAGE_RETAKE_COUNT", 0);
                boolean ocrSuccess = getArguments().getBoolean("ARG_OCR_SUCCESS", false);
                bookingConsignment.setOcrSuccess(ocrSuccess);
                bookingConsignment.setImageRetakeCount(imgRetakeCnt);
                if (isFromEditCn) {
                    addConsignment.setText("Edit Consignment");
                } else {
                    addConsignment.setText(getResources().getString(R.string.fragment_scan_pickup_consignment_title));
                }
                consignmentNum.setText(bookingConsignment.getReference_number());
                initializeView();
                // When launched from a virtual CN, the service type is fixed and cannot be changed.
                if (getArguments().getBoolean("ARG_FROM_VIRTUAL_CNOTE")) {
                    // With a virtual consignment note the spinner is disabled and given a
                    // single-entry adapter that holds the passed service, and the consignment's
                    // service id is set directly. The spinner's own listener forces the same value
                    // as well.
                    spinnerServiceType.setEnabled(false);
                    List<String> serviceList = new ArrayList<>();
                    serviceList.add(getArguments().getString("ARG_SELECTED_SERVICE"));
                    if (bookingConsignment != null) {
                        bookingConsignment.setService_type_id(getArguments().getString("ARG_SELECTED_SERVICE"));
                    }
                    HintAdapter<String> serviceTypeSpinnerHintAdapter = new HintAdapter<>(getRiderActivity(), "", serviceList);
                    spinnerServiceType.setAdapter(serviceTypeSpinnerHintAdapter);
                } else {
                    // Runs again for the edited item after initializeView, so the stored service
                    // type is preselected.
                    initializeSpinner();
                }

                // Applies only to domestic non-document items, and the load type must be non-null
                // here. When editing an existing CN, only the stored risk type is offered:
                // "carrier" maps to carrier risk, "owner" to owner risk, and any other code to no
                // risk. A new entry offers all three options.
                if (bookingConsignment != null && bookingConsignment.getLoad_type().equals("NON-DOCUMENT") && !isInternational) {
                    List<String> riskSurchargeOptionList = new ArrayList<>();
                    if (isFromEditCn) {

                        if (bookingConsignment.getRiskSurchargeType().equals("carrier")) {
                            riskSurchargeOptionList.add(getString(R.string.carrier_risk));
                        }
                        else if (bookingConsignment.getRiskSurchargeType().equals("owner")) {
                            riskSurchargeOptionList.add(getString(R.string.owner_risk));
                        } else {
                            riskSurchargeOptionList.add(getString(R.string.no_risk));
                        }
                    } else {
                        riskSurchargeOptionList.add(getString(R.string.carrier_risk));
                        riskSurchargeOptionList.add(getString(R.string.owner_risk));
                        riskSurchargeOptionList.add(getString(R.string.no_risk));
                    }
                    initializeRiskSurchargeSpinner(riskSurchargeOptionList);

                }
                // Clears the pincode error once more after prefill. The OCR time defaults to 0
                // when the argument is missing.
                tilPincode.setError(null);
                ocrTimeStamp = getArguments().getLong("OCR Scanner TimeTaken", 0L);
            }

            // International items show country, state, city, second address line, sender pincode
            // and dial-code picker, and the address and phone hints change. Domestic items hide
            // all of these.
            if (isInternational) {
                llSerachCountry.setVisibility(View.VISIBLE);
                llSerachCity.setVisibility(View.VISIBLE);
                llSerachState.setVisibility(View.VISIBLE);
                tilAddress2.setVisibility(View.VISIBLE);
                tilAddress1.setHint(getResources().getString(R.string.booking_address1));
                llSenderDetails.setVisibility(View.VISIBLE);
                tilSenderPincode.setVisibility(View.VISIBLE);
                til_phone.setHint("Consignee Phone Number");
                llSelectCountryCode.setVisibility(View.VISIBLE);
            } else {
                llSerachCountry.setVisibility(View.GONE);
                llSerachCity.setVisibility(View.GONE);
                llSerachState.setVisibility(View.GONE);
                tilAddress2.setVisibility(View.GONE);
                tilAddress1.setHint(getResources().getString(R.string.address1_hint));
                llSenderDetails.setVisibility(View.GONE);
                tilSenderPincode.setVisibility(View.GONE);
                til_phone.setHint("Phone Number");
                llSelectCountryCode.setVisibility(View.GONE);
            }

            // The button label is set again here, after the argument branch, so it matches the
            // edit-or-add mode.
            if (isFromEditCn) {
                addConsignment.setText("Edit Consignment");
            } else {
                addConsignment.setText(getResources().getString(R.string.fragment_scan_pickup_consignment_title));
            }

            // initializeView fills the country, state and city fields before these adapters exist.
            // onCountryChanged skips null adapters, so the prefilled country is not passed to the
            // city and state adapters at that point.
            setUpCountryAdapter();
            setUpCityAdapter();
            setUpStateAdapter();
        } catch (Exception e) {
            Log.e("", "");
            e.printStackTrace();
        }
    }

    /**
     * Reacts to view-model states for the lifetime of the view. A state to insert the scanned
     * consignment saves it and takes the paperwork-or-back path. Unserviceable or failed checks
     * mark the consignment unserviceable and show an error. Success marks it serviceable and
     * suppresses the back-press event.
     */
    private void observeStates() {
        viewModel.getUiStateListener().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof EditBookingConsignmentDetailState.InsertBookingScannedConsignmentTable) {
                EditBookingConsignmentDetailState.InsertBookingScannedConsignmentTable r = (EditBookingConsignmentDetailState.InsertBookingScannedConsignmentTable) state;
                // backpressClicked is false here, so after a successful insert the flow goes to
                // insertConsignmentAndMoveToPaperworkDocumentFragment, not straight back.
                insertSavedConsignmentAndMoveAhead(r.getConsignment(), r.getConsignment().getReference_number(), false);
            }
            if (state instanceof EditBookingConsignmentDetailState.PinCodeUnServiceableError) {
                tilPincode.setError(getResources().getString(R.string.pincode_servicibility_error));
                tilPincode.setErrorTextAppearance(R.style.Error);
                newAddedConsignment.setServiceable(false);
            }

            if (state instanceof EditBookingConsignmentDetailState.PinCodeUnServiceableSuccess) {
                // Clearing normalBackPressed stops BackPressPickupEditEvent from being posted when
                // this screen closes after the add.
                normalBackPressed = false;
                showToast(R.string.booking_consignment_added);
                newAddedConsignment.setServiceable(true);
            }

            if (state instanceof EditBookingConsignmentDetailState.ShowLoader) {
                if (((EditBookingConsignmentDetailState.ShowLoader) state).isLoad()) {
                    RiderUtils.showLoader(requireContext());
                } else {
                    RiderUtils.removeLoader(requireContext());
                }
            }

            if (state instanceof EditBookingConsignmentDetailState.ShowError) {
                String message = ((EditBookingConsignmentDetailState.ShowError) state).getMessage();
                // The snackbar is anchored on the pincode layout, with -1 passed as its duration
                // argument.
                RiderUtils.showSnackbar(tilPincode, message, -1);
                newAddedConsignment.setServiceable(false);
            }
        });
    }

    /**
     * Picks the load types allowed for this reference number from regexList, which the service
     * spinner must already have loaded, then shows the matching radio buttons and selects one
     * through toggleLoadTypes.
     */
    private void initLoadTypes() {
        allowedLoadTypesForCurrentRefNumber.clear();
        if (regexList != null && !regexList.isEmpty()) {
            // The reference is trimmed and uppercased, and String.matches tests the whole string,
            // so each stored pattern must describe the complete number. The first matching entry
            // wins.
            String refNumberYet = newAddedConsignment.getReference_number().trim().toUpperCase();

            for (BookingServiceType b : regexList) {
                if (refNumberYet.matches(b.getRegexPattern())) {
                    allowedLoadTypesForCurrentRefNumber = b.getLoad_type();
                    break;
                }
            }
        }
        toggleLoadTypes(allowedLoadTypesForCurrentRefNumber, newAddedConsignment.getLoad_type());
    }

    /**
     * Shows every load-type button when the list is null or empty, and otherwise only those whose
     * label is in the list. It then selects the stored load type if that button is visible
     * (case-insensitive match). Failing that, it clicks each visible button in turn, and within
     * the radio group the last visible one stays checked.
     */
    private void toggleLoadTypes(List<String> loadTypes, String selectedLoadType) {
        if (loadTypes == null || loadTypes.isEmpty()) {
            for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                ViewExtentionsKt.toggleVisibleGone(radioButton, true);
            }
        } else {
            for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                ViewExtentionsKt.toggleVisibleGone(radioButton, CollectionExtensionsKt.isItemExist(loadTypes, radioButton.getText().toString()));
            }
        }

        if (rgLoadType.getChildCount() > 0) {
            if (selectedLoadType != null && !selectedLoadType.isEmpty()) {
                for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                    if (radioButton.getText().toString().equalsIgnoreCase(selectedLoadType)) {
                        if (ViewExtentionsKt.isVisible(radioButton)) {
                            // performClick also runs the @OnClick handler for the non-document or
                            // document button. That handler writes the load type and
                            // risk-surcharge applicability onto the consignment, and for document
                            // it clears the declared value and risk choice.
                            radioButton.performClick();
                            return;
                        }
                    }
                }
            }
            for (int i = 0; i < rgLoadType.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) rgLoadType.getChildAt(i);
                if (ViewExtentionsKt.isVisible(radioButton)) {
                    radioButton.performClick();
                }
            }
        }
    }

    /**
     * Sets the title from isFromEditCn at the moment of the call and routes the toolbar back arrow
     * to onBackPressed.
     */
    private void initializeToolbar() {
        try {
            TextView tvHeader = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(R.id.iv_toolbar_back);
            if (!isFromEditCn) {
                tvHeader.setText(R.string.fragment_scan_pickup_consignment_title);
            } else tvHeader.setText("Edit Consignment");
            ivBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    List<String> serviceTypeList;

    /**
     * Builds the service-type spinner from the list that findServiceTypeList derives, with a hint
     * entry. The selection listener copies the chosen service id onto the consignment, and the
     * stored service id is preselected when it appears in the list.
     */
    private void initializeSpinner() {
        List<String> serviceList = findServiceTypeList();
        final HintAdapter<String> serviceTypeSpinnerHintAdapter = new HintAdapter<>(getRiderActivity(), getString(R.string.spinner_hint_service_type), serviceList);
        serviceTypeSpinnerHintAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        HintSpinner.OnItemSelectListener<String> itemSelectedListener = (position, value) -> {
            // The value is looked up again by position in serviceList, so the stored id is the
            // list entry itself.
            value = serviceList.get(position);
            if (bookingConsignment != null) {
                // For a virtual CN, any selection still stores the service passed in the
                // arguments.
                if (getArguments() != null && getArguments().getBoolean("ARG_FROM_VIRTUAL_CNOTE")) {
                    bookingConsignment.setService_type_id(getArguments().getString("ARG_SELECTED_SERVICE"));
                } else {
                    bookingConsignment.setService_type_id(value);
                }
            }
        };
        HintSpinner<String> serviceTypeSpinner = new HintSpinner<String>(spinnerServiceType, serviceTypeSpinnerHintAdapter, itemSelectedListener);
        serviceTypeSpinner.init();

        if (bookingConsignment != null && bookingConsignment.getService_type_id() != null) {
            // indexOf returns -1 when the stored id is not offered for this reference number, and
            // then no selection is made.
            int selectedServiceTypePos = serviceList.indexOf(bookingConsignment.getService_type_id());
            if (selectedServiceTypePos != -1) {
                spinnerServiceType.setSelection(selectedServiceTypePos);
            }
        }
    }

    private void initializeRiskSurchargeSpinner(List<String> riskSurchargeTypeOption) {
        // A choice the new options no longer offer, such as No Risk once the declared value moves
        // into a higher band, is dropped, so a risk type must be chosen again before submitting.
        if (bookingConsignment != null && selectedRiskSurchargeType != null && !riskSurchargeTypeOption.contains(selectedRiskSurchargeType)) {
            selectedRiskSurchargeType = null;
            bookingConsignment.setRiskSurchargeType(null);
            // Dropping the choice also resets applicability to whether the load type is
            // NON-DOCUMENT, so a non-document item still has to pass the risk checks on submit.
            bookingConsignment.setRiskSurchargeApplicable("NON-DOCUMENT".equalsIgnoreCase(bookingConsignment.getLoad_type()));
        }

        final HintAdapter<String> riskSurchargeSpinnerHintAdapter = new HintAdapter<>(getRiderActivity(), R.layout.spinner_dropdown_item, getString(R.string.spinner_hint_risk_type), riskSurchargeTypeOption);
        // Maps the chosen option text back to its code by comparing with the string resources: no
        // risk gives "no-risk" and not applicable, while carrier or owner gives "carrier" or
        // "owner" and applicable. The option text itself is kept in selectedRiskSurchargeType.
        HintSpinner.OnItemSelectListener<String> itemSelectedListener = (position, value) -> {
            if (bookingConsignment != null) {
                if (getString(R.string.no_risk).equals(riskSurchargeTypeOption.get(position))) {
                    bookingConsignment.setRiskSurchargeApplicable(false);
                    bookingConsignment.setRiskSurchargeType("no-risk");
                } else if (getString(R.string.carrier_risk).equals(riskSurchargeTypeOption.get(position))) {
                    bookingConsignment.setRiskSurchargeApplicable(true);
                    bookingConsignment.setRiskSurchargeType("carrier");
                } else if (getString(R.string.owner_risk).equals(riskSurchargeTypeOption.get(position))) {
                    bookingConsignment.setRiskSurchargeApplicable(true);
                    bookingConsignment.setRiskSurchargeType("owner");
                }
                selectedRiskSurchargeType = riskSurchargeTypeOption.get(position);
            }

        };
        HintSpinner<String> riskSurchargeTypeSpinner = new HintSpinner<String>(spinnerRiskSurchargeType, riskSurchargeSpinnerHintAdapter, itemSelectedListener);
        riskSurchargeTypeSpinner.init();

        // Preselects the stored code only for domestic non-document items that already have a risk
        // type. indexOf looks the option text up in the list just passed in.
        if (bookingConsignment != null && bookingConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT") && bookingConsignment.getRiskSurchargeType() != null && !isInternational) {
            llRiskSurchargeSpinner.setVisibility(View.VISIBLE);

            if (bookingConsignment.getRiskSurchargeType().equals("carrier")) {
                int selectedRiskSurchargeTypePos = riskSurchargeTypeOption.indexOf(getString(R.string.carrier_risk));
                spinnerRiskSurchargeType.setSelection(selectedRiskSurchargeTypePos);
            } else if (bookingConsignment.getRiskSurchargeType().equals("owner")) {
                int selectedRiskSurchargeTypePos = riskSurchargeTypeOption.indexOf(getString(R.string.owner_risk));
                spinnerRiskSurchargeType.setSelection(selectedRiskSurchargeTypePos);
            } else if (bookingConsignment.getRiskSurchargeType().equalsIgnoreCase("no-risk")) {
                int selectedRiskSurchargeTypePos = riskSurchargeTypeOption.indexOf(getString(R.string.no_risk));
                spinnerRiskSurchargeType.setSelection(selectedRiskSurchargeTypePos);
            }
        }
    }


    /**
     * Copies the stored consignment into the form: international flag, pincode pattern, phone
     * rules, destination, declared value, load type, commodity, pieces and address. It then
     * attaches the watcher that rebuilds the risk options from the declared value.
     */
    private void initializeView() {
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHOW_NO_OF_PIECES_IN_BOOKING", false)) {
            tilNoOfPieces.setVisibility(View.VISIBLE);
        } else {
            tilNoOfPieces.setVisibility(View.GONE);
        }

        if (bookingConsignment != null) {
            // This overrides the flag findServiceTypeList set, so the consignment's own value
            // decides the international layout from here on.
            isInternational = bookingConsignment.isIsInternational();
            consignmentNum.setText(bookingConsignment.getReference_number());

            // A non-empty pattern stored on the consignment replaces the default six-digit pincode
            // pattern. Phone rules are copied the same way, and validateInternationalPhoneNumber
            // checks against them.
            if (bookingConsignment.getPincodeRegex() != null && !bookingConsignment.getPincodeRegex().isEmpty()) {
                PINCODE_REGEX = bookingConsignment.getPincodeRegex();
            }
            if (bookingConsignment.getPhoneValidations() != null && !bookingConsignment.getPhoneValidations().isEmpty()) {
                phoneValidationList = bookingConsignment.getPhoneValidations();
            }
        }

        if (bookingConsignment != null) {

            if (bookingConsignment.getDstCountry() != null && !bookingConsignment.getDstCountry().isEmpty()) {
                actvCountry.setText(bookingConsignment.getDstCountry());
            }

            if (bookingConsignment.getDstState() != null && !bookingConsignment.getDstState().isEmpty()) {
                actvState.setText(bookingConsignment.getDstState());
            }
            if (bookingConsignment.getDstCity() != null && !bookingConsignment.getDstCity().isEmpty()) {
                actvCity.setText(bookingConsignment.getDstCity());
            }
            actvCountry.setText(bookingConsignment.getDstCountry());
            // The declared value is set before the watcher below is attached, so prefilling does
            // not rebuild the risk spinner.
            declaredValue.setText(bookingConsignment.getDeclared_value());
            tilAddress1.setHint(getResources().getString(R.string.booking_address1));
        }

        // When the COD/FOD preference is on, the item is forced to non-document, the document
        // option is hidden and a risk surcharge applies.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ISCODFOD", false)) {
            nonDocRadio.setChecked(true);
            docRadio.setVisibility(View.GONE);
            llRiskSurcharge.setVisibility(View.VISIBLE);
            bookingConsignment.setRiskSurchargeApplicable(true);
            bookingConsignment.setLoad_type("NON-DOCUMENT");
        }

        if (bookingConsignment != null && bookingConsignment.getDelivery_location() != null) {
            Location address = bookingConsignment.getDelivery_location();
            if (address.getCountryCode() != null && !address.getCountryCode().isEmpty()) {
                tvSelectCountryCode.setText(address.getCountryCode());
                selectedCountryCode = address.getCountryCode();
            }
            if (address.getPhone() != null && !address.getPhone().isEmpty()) {
                // The phone field gets the number without its dial code, since the code is shown
                // separately and put back in front on submit.
                bookingPhone.setText(address.getPhoneWithoutCountryCode());
            }
            if (address.getPincode() != null && !address.getPincode().isEmpty()) {
                bookingPincode.setText(address.getPincode());
            }
            if (address.getAddress_line_1() != null && !address.getAddress_line_1().isEmpty()) {
                etBookingAddress1.setText(address.getAddress_line_1());
            }
            if (address.getAddress_line_2() != null && !address.getAddress_line_2().isEmpty()) {
                etBookingAddress2.setText(address.getAddress_line_2());
            }
        }

        // The sender pincode is filled from the task's source address, and international submits
        // write it back there.
        if (bookingConsignment != null && taskListData.getSrcAddress() != null && taskListData.getSrcAddress().getPincode() != null && !taskListData.getSrcAddress().getPincode().isEmpty()) {
            bookingSenderPincode.setText(taskListData.getSrcAddress().getPincode());
        }
        if (bookingConsignment != null && bookingConsignment.getLoad_type().equals("NON-DOCUMENT")) {
            nonDocRadio.setChecked(true);
            llRiskSurcharge.setVisibility(View.VISIBLE);
        }

        if (bookingConsignment != null && bookingConsignment.getCommodity_name() != null && !bookingConsignment.getCommodity_name().equals("")) {
            tvSelectCommodity.setText(bookingConsignment.getCommodity_name());
        }

        if (bookingConsignment != null && bookingConsignment.getNo_of_pieces() != null && !bookingConsignment.getNo_of_pieces().isEmpty()) {
            etNoOfPieces.setText(bookingConsignment.getNo_of_pieces());
        }

        // Refresh the risk surcharge options whenever the declared value changes.
        declaredValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example with the default bands: typing 75000 falls in the 50000–200000 band,
                    // so only carrier and owner risk are offered. initializeRiskSurchargeSpinner
                    // then drops an earlier no-risk choice. An empty field or an international
                    // item leaves the spinner area hidden. If Long.parseLong rejects the text, the
                    // exception comes after the area was made visible, and the catch leaves the
                    // earlier options in place.
                    String amount = declaredValue.getText().toString();
                    llRiskSurchargeSpinner.setVisibility(View.GONE);
                    if (!isInternational) {
                        if (amount != null && !amount.equals("")) {
                            llRiskSurchargeSpinner.setVisibility(View.VISIBLE);
                            long declaredAmount = Long.parseLong(amount);
                            if (getRiskSurchargeTypeList((int) declaredAmount).size() > 0) {
                                List<String> riskSurchargeTypes = getRiskSurchargeTypeList((int) declaredAmount);
                                initializeRiskSurchargeSpinner(riskSurchargeTypes);
                            } else llRiskSurchargeSpinner.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unbinding nulls the bound views, and leaving the EventBus stops the subscribers from
     * touching them once the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Handles the commodity picker, the dial-code picker, the two load-type buttons and the submit
     * button. All exceptions, including those from the long submit path, are reported without
     * crashing.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.bt_add_consignment, R.id.non_document, R.id.document, R.id.llSelectCountryCode, R.id.ll_select_commodity})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_select_commodity:
                    // Clears any earlier commodity error and fetches the list. The picker opens
                    // later, from onRetrofitSuccess.
                    tvSelectCommodity.setError(null);
                    getAllCommodityList();
                    break;
                case R.id.llSelectCountryCode:
                    // The dial-code picker opens only when a country is selected and has codes.
                    // getListOfCountryCodes shows a toast otherwise.
                    List<String> countryDialCodeList = getListOfCountryCodes();
                    if (!countryDialCodeList.isEmpty()) {
                        showCountryCodeDialog(countryDialCodeList);
                    }
                    break;
                case R.id.non_document:
                    // The scroll is posted with a delay so it runs after the newly shown risk
                    // section has been laid out.
                    scrollView.postDelayed(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN), 100);
                    llRiskSurcharge.setVisibility(View.VISIBLE);
                    bookingConsignment.setRiskSurchargeApplicable(true);
                    bookingConsignment.setLoad_type("NON-DOCUMENT");
                    break;
                case R.id.document:
                    // clear() empties the declared value and the risk choice before the section is
                    // hidden, so no stale risk data stays on a document consignment.
                    clear();
                    llRiskSurcharge.setVisibility(View.GONE);
                    bookingConsignment.setRiskSurchargeApplicable(false);
                    bookingConsignment.setLoad_type("DOCUMENT");
                    break;
                case R.id.bt_add_consignment:
                    // Submit runs its checks in order and returns at the first failure, leaving an
                    // error on the field at fault: service type, international country/state/city,
                    // phone, pincode, sender pincode, declared value and risk type, commodity and
                    // pieces, then the upper risk band.
                    RiderUtils.hideSoftKeyboard(getRiderActivity(), bookingPincode);

                    Location address;
                    // The existing delivery location object is edited in place when present, so
                    // fields the form leaves alone keep their stored values.
                    if (bookingConsignment.getDelivery_location() != null) {
                        address = bookingConsignment.getDelivery_location();
                    } else {
                        address = new Location();
                    }
                    if (bookingConsignment.getService_type_id() != null && !bookingConsignment.getService_type_id().isEmpty()) {
                        if (isInternational) {
                            // The typed country, state and city are checked against the adapter
                            // lists only when the adapter reports that the country was not edited.
                            isCountryAdded = autoCompleteCountryAdapter.isCountryEdited();
                            if (!isCountryAdded) {
                                List<String> allCountriesName = autoCompleteCountryAdapter.getCountryList();
                                String enteredCountry = actvCountry.getText().toString();
                                if (allCountriesName != null && allCountriesName.size() > 0) {
                                    // Case-insensitive match, for example a typed "india" matches
                                    // an adapter entry "India". The country's pincode pattern and
                                    // phone rules are then copied onto the consignment for later
                                    // checks.
                                    for (String countryName : allCountriesName) {
                                        if (enteredCountry.equalsIgnoreCase(countryName)) {
                                            CountryModel countryModel = getSelectedCountry();
                                            if (countryModel != null) {
                                                PINCODE_REGEX = countryModel.getRegex();
                                                phoneValidationList = countryModel.getPhoneValidations();
                                                bookingConsignment.setDstCountry(countryModel.getCountry());
                                                bookingConsignment.setPincodeRegex(PINCODE_REGEX);
                                                bookingConsignment.setPhoneValidations(phoneValidationList);
                                                break;
                                            } else {
                                                showToast(R.string.select_country_error_msg);
                                                return;
                                            }
                                        }
                                    }
                                    // Reached after the loop with no match and nothing already
                                    // stored on the consignment: the country field is cleared and
                                    // the submit stops.
                                    if (bookingConsignment.getDstCountry() == null || bookingConsignment.getDstCountry().equals("")) {
                                        showToast(R.string.select_country_error_msg);
                                        actvCountry.setText("");
                                        return;
                                    }
                                } else {
                                    showToast(R.string.select_country_error_msg);
                                    return;
                                }

                                // A state or city is accepted only when its text matches a name
                                // the adapter currently holds, and an empty list rejects it. An
                                // earlier stored value passes the null checks even without a match
                                // in this run.
                                List<String> allStatesName = autoCompleteStateAdapter.getStateList();

                                String enteredState = actvState.getText().toString();
                                if (allStatesName != null && allStatesName.size() > 0) {
                                    for (String stateName : allStatesName) {
                                        if (enteredState.equalsIgnoreCase(stateName)) {
                                            bookingConsignment.setDstState(enteredState);
                                            break;
                                        }
                                    }
                                    if (bookingConsignment.getDstState() == null || bookingConsignment.getDstState().equals("")) {
                                        showToast(R.string.select_state_error_msg);
                                        actvState.setText("");
                                        return;
                                    }
                                } else {
                                    showToast(R.string.select_state_error_msg);
                                    actvState.setText("");
                                    return;
                                }

                                List<String> allCitiesName = autoCompleteCityAdapter.getCityNameList();
                                String enteredCity = actvCity.getText().toString();
                                if (allCitiesName != null && allCitiesName.size() > 0) {
                                    for (String cityName : allCitiesName) {
                                        if (enteredCity.equalsIgnoreCase(cityName)) {
                                            bookingConsignment.setDstCity(enteredCity);
                                            break;
                                        }
                                    }
                                    if (bookingConsignment.getDstCity() == null || bookingConsignment.getDstCity().equals("")) {
                                        showToast(R.string.select_city_error_msg);
                                        actvCity.setText("");
                                        return;
                                    }
                                } else {
                                    showToast(R.string.select_city_error_msg);
                                    actvCity.setText("");
                                    return;
                                }
                            }
                            if (etBookingAddress1.getText() != null && !etBookingAddress1.getText().toString().equals("")) {
                                address.setAddress_line_1(etBookingAddress1.getText().toString());
                            }
                            if (etBookingAddress2.getText() != null && !etBookingAddress2.getText().toString().isEmpty()) {
                                address.setAddress_line_2(etBookingAddress2.getText().toString());
                            }

                            bookingConsignment.setIsInternational(true);
                            // The selected dial code is stored on the location for international
                            // items. It is overwritten below with the text shown in the dial-code
                            // view.
                            address.setCountryCode(selectedCountryCode);
                        }

                        // International numbers are checked against the country's length patterns,
                        // and domestic numbers with FormValidator.
                        if (isInternational) {
                            if (!validateInternationalPhoneNumber(bookingPhone.getText().toString().trim())) {
                                til_phone.setError(getString(R.string.update_phone_number));
                                til_phone.setErrorTextAppearance(R.style.Error);
                                return;
                            }
                        } else {
                            if (!FormValidator.INSTANCE.isValidConsigneePhoneNumber(bookingPhone.getText().toString().trim())) {
                                til_phone.setError(getString(R.string.update_phone_number));
                                til_phone.setErrorTextAppearance(R.style.Error);
                                return;
                            }
                        }

                        // Domestic entries, and international entries whose country was not
                        // edited, must match PINCODE_REGEX here before the sender pincode check.
                        // The destination pincode is tested again just below in every case.
                        if (!isCountryAdded || !isInternational) {
                            if (bookingPincode.getText() != null && bookingPincode.getText().toString().matches(PINCODE_REGEX)) {
                                address.setPincode(bookingPincode.getText().toString());
                            } else {
                                tilPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                                tilPincode.setErrorTextAppearance(R.style.Error);
                                return;
                            }
                        }

                        if (isInternational) {
                            // The sender pincode uses the fixed Const.pincodeRegex, not the
                            // destination country's pattern. A missing source address is created
                            // on the task before the pincode is stored.
                            if (bookingSenderPincode.getText() != null && bookingSenderPincode.getText().toString().matches(Const.pincodeRegex)) {
                                if (taskListData.getSrcAddress() == null) {
                                    taskListData.setSrcAddress(new Location());
                                }
                                taskListData.getSrcAddress().setPincode(bookingSenderPincode.getText().toString());
                            } else {
                                tilSenderPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                                tilSenderPincode.setErrorTextAppearance(R.style.Error);
                                return;
                            }
                        }

                        if (bookingPincode.getText() != null && bookingPincode.getText().toString().matches(PINCODE_REGEX)) {
                            address.setPincode(bookingPincode.getText().toString());
                            if (tvSelectCountryCode.getText() != null) {
                                address.setCountryCode(tvSelectCountryCode.getText().toString().trim());
                            }
                            if (bookingPhone.getText() != null) {
                                String countryCode = "";
                                if (selectedCountryCode != null && !selectedCountryCode
                                        .isEmpty()) {
                                    countryCode = selectedCountryCode;
                                }
                                // The stored phone is the dial code followed by the typed digits,
                                // for example "+1" and "555" give "+1555". The digits alone are
                                // kept separately, and initializeView prefills from them.
                                address.setPhone(String.format("%s%s", countryCode, bookingPhone.getText().toString()));
                                address.setPhoneWithoutCountryCode(bookingPhone.getText().toString());
                            }


                            if (etBookingAddress1.getText() != null && !etBookingAddress1.getText().toString().equals("")) {
                                address.setAddress_line_1(etBookingAddress1.getText().toString());
                            }

                            // When a surcharge applies, a declared value is required and domestic
                            // items also need a chosen risk type. When it does not apply, a
                            // declared value is kept only for a "no-risk" item.
                            if (bookingConsignment.isIs_risk_surcharge_applicable()) {
                                if (declaredValue.getText() != null && !declaredValue.getText().toString().equalsIgnoreCase("")) {

                                    bookingConsignment.setDeclaredValue(declaredValue.getText().toString());

                                    if ((selectedRiskSurchargeType == null || selectedRiskSurchargeType.equalsIgnoreCase("")) && !isInternational) {
                                        showToast(R.string.err_select_risk_type);
                                        return;
                                    }
                                } else {
                                    tilDeclaredValue.setError(getString(R.string.err_enter_declared_value));
                                    tilDeclaredValue.setErrorTextAppearance(R.style.Error);
                                    return;
                                }
                            } else {
                                if (bookingConsignment.getRiskSurchargeType() != null && bookingConsignment.getRiskSurchargeType().equalsIgnoreCase("no-risk") && declaredValue.getText() != null && !declaredValue.getText().toString().equalsIgnoreCase("")) {
                                    bookingConsignment.setDeclaredValue(declaredValue.getText().toString());
                                }
                            }

                            // Non-document items with the commodity view visible must have a
                            // commodity. When the commodity is "others" and capture is required,
                            // the others field must be filled. The others text is stored even when
                            // empty.
                            if (bookingConsignment != null && bookingConsignment.getLoad_type().equals("NON-DOCUMENT") && tvSelectCommodity.getVisibility() == View.VISIBLE) {
                                if (tvSelectCommodity.getText().toString().trim().equals("")) {
                                    tvSelectCommodity.setError(getRiderActivity().getResources().getString(R.string.select_commodity_error));
                                    return;
                                }
                                boolean validOtherCommodity = "others".equalsIgnoreCase(tvSelectCommodity.getText().toString()) && (mEtOthers.getText() == null || mEtOthers.getText().toString().isEmpty());
                                if (validOtherCommodity && mCaptureActualCommodity) {
                                    mEtOthers.setError(getString(R.string.enter_others_error));
                                    return;
                                }
                                bookingConsignment.setUnlisted_commodity_name(mEtOthers.getText().toString());

                                bookingConsignment.setCommodity_name(tvSelectCommodity.getText().toString());

                                // The pieces count is required only when the pieces field is
                                // shown, which the SHOW_NO_OF_PIECES_IN_BOOKING preference
                                // controls.
                                if (tilNoOfPieces.getVisibility() == View.VISIBLE) {
                                    if (etNoOfPieces.getText().toString().trim().isEmpty()) {
                                        tilNoOfPieces.setError(getString(R.string.noOfPiecesError));
                                        tilNoOfPieces.setErrorTextAppearance(R.style.Error);
                                        return;
                                    }
                                    bookingConsignment.setNo_of_pieces(etNoOfPieces.getText().toString());
                                }
                            }

                            if (imageUrl != null)
                                bookingConsignment.setImagePath(imageUrl);

                            // Both references point to the same consignment, so this sets the one
                            // location twice.
                            bookingConsignment.setDelivery_location(address);
                            newAddedConsignment.setDelivery_location(address);
                        } else {
                            tilPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                            tilPincode.setErrorTextAppearance(R.style.Error);
                            return;
                        }
                        // true means the declared value is in the top band with carrier risk
                        // chosen, which stops the submit after the form has been copied onto the
                        // consignment.
                        if (validitateRiskSurcharge()) {
                            return;
                        }

                        // With the serviceability preference on, a non-document item whose service
                        // is in the COD/FOD list and whose reference starts with "i" (any case)
                        // goes to the payment detail screen. Otherwise, when online, the view
                        // model checks the pincode and replies through observeStates. With the
                        // preference off, the item is saved and the screen closes at once.
                        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("consignment_serviceability_check", false)) {
                            if (bookingConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT") && isServiceTypeAllowed(bookingConsignment.getService_type_id()) && bookingConsignment.getReference_number().substring(0, 1).equalsIgnoreCase("i")) {

                                BookingConsignmentPaymentDetailFragment fragment = BookingConsignmentPaymentDetailFragment.newInstance(isFromEditCn, editPosition);
                                getRiderActivity().switchFragment(
                                        getRiderActivity().getSupportFragmentManager(),
                                        fragment,
                                        getString(R.string.fragment_booking_consignment_payment_detail_title),
                                        "ADD");
                            } else {
                                if (RiderUtils.isNetworkConnected(getActivity())) {
                                    viewModel.checkPinCodeServiceability(newAddedConsignment, bookingConsignment, taskListData, getBulkPickupArray().getBookingTasks().get(0).getId());
                                } else {
                                    showToast(R.string.no_internet);
                                }
                            }
                        } else {
                            // Clearing normalBackPressed before saving suppresses the back-press
                            // event on the close that follows. backpressClicked true makes the
                            // insert callback go straight back.
                            normalBackPressed = false;
                            showToast(R.string.booking_consignment_added);
                            insertSavedConsignmentAndMoveAhead(bookingConsignment, bookingConsignment.getReference_number(), true);
                        }
                    } else {
                        showToast(R.string.err_select_service_type);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Closes the screen first and then logs the analytics event, provided the fragment is still
     * attached to an activity.
     */
    private void moveBackAndLogEvent() {
        onBackPressed();
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pickup_edit_consignment_done", "pickup edit consignment done");
            ((RiderActivity) getActivity()).eventLog("pickup_edit_consignment_done", bundle);
        }
    }

    /**
     * Saves the consignment as a pickup row. The row has a fixed pickup id, the reference and
     * customer id, and the whole consignment serialized with Gson. The insert callback then either
     * goes back or continues to paperwork, as backpressClicked selects, or shows a database error
     * toast.
     */
    private void insertSavedConsignmentAndMoveAhead(BookingConsignment savedConsignment, String consignmentNumber, final boolean backpressClicked) {
        try {
            ScannedPickedUpConsignment scannedPickedUpConsignment = new ScannedPickedUpConsignment();
            scannedPickedUpConsignment.setPickupId("pickup_id_frob_online_booking");
            scannedPickedUpConsignment.setRefnumber(consignmentNumber);
            scannedPickedUpConsignment.setCustomerId(taskListData.getCustomer_id());
            // The full consignment, including the delivery location and risk and commodity fields
            // just set, is stored as one JSON string.
            scannedPickedUpConsignment.setSavedConsignmentMetaDataObject(new Gson().toJson(savedConsignment));
            scannedPickupDbViewModel.insertPickup(scannedPickedUpConsignment, e -> {

                if (e == null) {
                    if (backpressClicked) moveBackAndLogEvent();
                    else {
                        insertConsignmentAndMoveToPaperworkDocumentFragment();
                    }
                } else {
                    Toast.makeText(getRiderActivity(), getRiderActivity().getResources().getString(R.string.db_insertion_error), Toast.LENGTH_SHORT).show();
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void loadNextScreen(RiderActivity riderActivity, Screens screens, Bundle bundle) {
        loadNextScreen(screens, bundle);
    }

    /**
     * Builds the dial-code list from the phone rules of the country typed in the country field, in
     * their stored order. With no matching country it shows a toast and returns an empty list.
     */
    private List<String> getListOfCountryCodes() {
        CountryModel countryModel = getSelectedCountry();
        List<String> countryDialCodeList = new ArrayList<>();
        if (countryModel != null) {
            for (PhoneValidation validation : countryModel.getPhoneValidations()) {
                countryDialCodeList.add(validation.getCode());
            }
        } else {
            showToast("Please select a country first");
        }
        return countryDialCodeList;
    }

    /**
     * The picker writes the chosen code into tvSelectCountryCode itself. The listener keeps it in
     * selectedCountryCode and on the consignment's delivery location, so that location must
     * already exist.
     */
    private void showCountryCodeDialog(List<String> countryDialCodeList) {
        final PickerWithSearchDialog pickerDialog = new PickerWithSearchDialog(getRiderActivity(), tvSelectCountryCode, countryDialCodeList, -1);
        pickerDialog.setTitle("Country Code");
        pickerDialog.show();
        pickerDialog.setListener(position -> {
            selectedCountryCode = countryDialCodeList.get(position);
            bookingConsignment.getDelivery_location().setCountryCode(selectedCountryCode);
        });
    }

    /**
     * Passes when the number matches any one length pattern. It returns false when the list is
     * empty or missing (no country resolved and none stored on the consignment).
     */
    private boolean validateInternationalPhoneNumber(String contact) {
        boolean valid = false;
        if (phoneValidationList == null) {
            return false;
        }
        for (PhoneValidation validation : phoneValidationList) {
            // String.matches tests the whole trimmed number, so each length pattern must describe
            // the complete number.
            if (contact.matches(validation.getLengthRegex())) {
                valid = true;
                break;
            }
        }
        return valid;
    }

    /**
     * References starting with "N" are treated as non-document. The category list is requested
     * only when the category preference is on and the item is not such a reference; in every other
     * case the flat commodity list is requested. The reply arrives as a tagged EventBus event
     * handled in onRetrofitSuccess or onRetrofitError.
     */
    private void getAllCommodityList() {
        boolean useCategoryInCommodity = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("USE_CATEGORY_IN_COMMODITY_DATA", false);
        boolean isNonDocumentConsignment = false;
        if (bookingConsignment.getReference_number() != null && bookingConsignment.getReference_number().startsWith("N")) {
            isNonDocumentConsignment = true;
        }

        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            if (useCategoryInCommodity && !isNonDocumentConsignment) {
                RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService.getCategoryCommodityList(HeaderGenerator.createHeaderMap(getRiderActivity()), true, false, null), "CATEGORY_COMMODITY_LIST", null, null);
            } else {
                RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService.getCommodityList(HeaderGenerator.createHeaderMap(getRiderActivity()), useCategoryInCommodity, isNonDocumentConsignment, null), "COMMODITY_LIST", null, null);
            }
        } else {
            RiderUtils.showSnackbar(tvSelectCommodity, getRiderActivity().getResources().getString(R.string.no_internet), -1);
        }
    }

    /**
     * Posted on every back press from a visible screen, whether or not the consignment was saved.
     */
    private void publishEditConsignmentEvent() {
        Log.d("hello", "publishing event");
        EditPickupConsignmentEvent editPickupConsignmentEvent = new EditPickupConsignmentEvent();
        EventBus.getDefault().post(editPickupConsignmentEvent);
    }

    /**
     * Posted only while normalBackPressed is still true, that is, when leaving without a
     * successful save or serviceability check.
     */
    private void publishBackPressEvent() {
        Log.d("hello", "publishing event");
        if (normalBackPressed) {
            BackPressPickupEditEvent backPressPickupEditEvent = new BackPressPickupEditEvent();
            EventBus.getDefault().post(backPressPickupEditEvent);
        }
    }

    /**
     * Tries the international patterns first. The first pattern matching the trimmed, uppercased
     * reference gives the service list and sets isInternational. If that yields no services, the
     * domestic (or B2C) patterns are tried and a match clears the flag. regexList is left holding
     * the last list loaded, and a failure returns the empty or partial list.
     */
    private List<String> findServiceTypeList() {
        try {
            serviceTypeList = new ArrayList<>();
            String refNumberYet = newAddedConsignment.getReference_number().trim().toUpperCase();
            getInternationConsignmentRegex();
            for (BookingServiceType b : regexList) {
                if (refNumberYet.matches(b.getRegexPattern())) {
                    serviceTypeList = b.getServiceTypeList();
                    isInternational = true;
                    break;
                }
            }
            if (serviceTypeList == null || serviceTypeList.size() <= 0) {
                getDomesticConsignmentRegex();
                for (BookingServiceType b : regexList) {
                    if (refNumberYet.matches(b.getRegexPattern())) {
                        serviceTypeList = b.getServiceTypeList();
                        isInternational = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return serviceTypeList;
    }

    /**
     * The adapter may call show and hide off the main thread, so both are moved onto the UI
     * thread. The null checks cover a progress bar that unbinding has already cleared.
     */
    private void setUpStateAdapter() {
        autoCompleteStateAdapter = new AutoCompleteStateAdapter(getRiderActivity(), "", android.R.layout.simple_dropdown_item_1line, new AutoCompleteStateAdapter.LoaderShowHideListener() {
            @Override
            public void show() {
                getRiderActivity().runOnUiThread(() -> {
                    if (pbState != null) {
                        pbState.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void hide() {
                getRiderActivity().runOnUiThread(() -> {
                    if (pbState != null) {
                        pbState.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
        actvState.setAdapter(autoCompleteStateAdapter);
    }

    private void setUpCityAdapter() {
        autoCompleteCityAdapter = new AutoCompleteCityAdapter(getRiderActivity(), "", android.R.layout.simple_dropdown_item_1line, new AutoCompleteCityAdapter.LoaderShowHideListener() {
            @Override
            public void show() {
                getRiderActivity().runOnUiThread(() -> {
                    if (pbCity != null) {
                        pbCity.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void hide() {
                getRiderActivity().runOnUiThread(() -> {
                    if (pbCity != null) {
                        pbCity.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
        actvCity.setAdapter(autoCompleteCityAdapter);
    }


    /**
     * Picking a country from the dropdown selects its dial code automatically when it has exactly
     * one. With several codes the rider chooses through the dial-code picker.
     */
    private void setUpCountryAdapter() {
        actvCountry.setOnItemClickListener((adapterView, view1, position, l) -> {
            List<String> countryDialCodeList = getListOfCountryCodes();
            if (countryDialCodeList.size() == 1) {
                selectedCountryCode = countryDialCodeList.get(0);
                tvSelectCountryCode.setText(selectedCountryCode);
                bookingConsignment.getDelivery_location().setCountryCode(selectedCountryCode);
            }
        });
        autoCompleteCountryAdapter = new AutoCompleteCountryAdapter(getRiderActivity(), android.R.layout.simple_dropdown_item_1line, new AutoCompleteCountryAdapter.LoaderShowHideListener() {
            @Override
            public void show() {
                getRiderActivity().runOnUiThread(() -> {

                    if (pbCountry != null) {
                        pbCountry.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void hide() {
                getRiderActivity().runOnUiThread(() -> {
                    if (pbCountry != null) {
                        pbCountry.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
        actvCountry.setAdapter(autoCompleteCountryAdapter);
    }

    /**
     * Used when the item switches to document. Emptying the declared value fires the watcher,
     * which hides the risk spinner. The spinner is rebuilt with all three options before the
     * selection is dropped.
     */
    private void clear() {
        if (bookingConsignment != null) {
            declaredValue.setText("");
            bookingConsignment.setDeclaredValue(null);
            bookingConsignment.setRiskSurchargeType(null);
            List<String> riskSurchargeOptionList = new ArrayList<>();
            riskSurchargeOptionList.add(getString(R.string.no_risk));
            riskSurchargeOptionList.add(getString(R.string.carrier_risk));
            riskSurchargeOptionList.add(getString(R.string.owner_risk));
            initializeRiskSurchargeSpinner(riskSurchargeOptionList);
            selectedRiskSurchargeType = null;
        }
    }

    /**
     * Reads the international patterns from shared preferences. If the stored text is missing or
     * not a JSON array, parsing throws and regexList stays the empty list created first.
     */
    private void getInternationConsignmentRegex() {
        regexList = new ArrayList<BookingServiceType>();
        String data = RiderUtils.getSharedPrefs(getRiderActivity()).getString("INTERNATIONAL_BOOKING_SERVICE_TYPE", "");
        try {
            regexList = RiderUtils.convertObjectToBookingRegexList(new JSONArray(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * B2C customers (any case) use the B2C pattern list, and all others the domestic list. Parse
     * failures leave an empty list.
     */
    private void getDomesticConsignmentRegex() {
        regexList = new ArrayList<BookingServiceType>();
        String data = "";
        if (taskListData.getCustomerType() != null && taskListData.getCustomerType().equalsIgnoreCase("B2C"))
            data = RiderUtils.getSharedPrefs(getRiderActivity()).getString("B2C_BOOKING_SERVICE_TYPES", "");
        else
            data = RiderUtils.getSharedPrefs(getRiderActivity()).getString("DOMESTIC_BOOKING_SERVICE_TYPE", "");
        try {
            regexList = RiderUtils.convertObjectToBookingRegexList(new JSONArray(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * While visible, this posts the back-press event (when normalBackPressed is still set), the
     * edit event and a RemoveFragmentEvent, and returns this screen's tag. The RemoveFragmentEvent
     * also reaches removeFragmentOnAddition on this fragment, which removes it while it is still
     * visible.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            publishBackPressEvent();
            publishEditConsignmentEvent();
            EventBus.getDefault().post(new RemoveFragmentEvent());
            return getString(R.string.fragment_add_booking_item_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to the activity for screen tracking.
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Add Consignment detail", "EditPickupConsignmentDetailFragment");

    }

    /**
     * Each text-change handler clears the error on its own field as soon as the rider edits it, so
     * an error from the last submit does not linger.
     */
    @OnTextChanged(value = R.id.booking_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPhoneTextChanged() {
        til_phone.setError(null);
        til_phone.setErrorEnabled(false);
    }

    @OnTextChanged(value = R.id.booking_pincode, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        tilPincode.setError(null);
        tilPincode.setErrorEnabled(false);
    }

    @OnTextChanged(value = R.id.delclared_value, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextsChanged() {
        tilDeclaredValue.setError(null);
        tilDeclaredValue.setErrorEnabled(false);
    }

    @OnTextChanged(value = R.id.etNoOfPieces, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPieceTextChanged() {
        tilNoOfPieces.setError(null);
    }

    @OnTextChanged(value = R.id.et_address1, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onAddressChanged() {
        tilAddress1.setError(null);
        tilAddress1.setErrorEnabled(false);
    }

    /**
     * A non-empty country is passed to the city and state adapters so their lookups use it.
     * Adapters not yet created are skipped.
     */
    @OnTextChanged(value = R.id.actv_search_country, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCountryChanged() {
        if (actvCountry.getText() != null && !actvCountry.getText().toString().equals("")) {
            if (autoCompleteCityAdapter != null) {
                autoCompleteCityAdapter.updateCountry(actvCountry.getText().toString());
            }
            if (autoCompleteStateAdapter != null) {
                autoCompleteStateAdapter.updateCountry(actvCountry.getText().toString());
            }
        }
    }

    /**
     * Typing a city or state before a country only shows a reminder toast and does not block the
     * typing.
     */
    @OnTextChanged(value = R.id.actv_search_city, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCityChanged() {
        if (actvCountry.getText() == null || actvCountry.getText().toString().equals("")) {
            showToast(R.string.select_country_error);
        }
    }

    @OnTextChanged(value = R.id.actv_search_state, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onStateChanged() {
        if (actvCountry.getText() == null || actvCountry.getText().toString().equals("")) {
            showToast(R.string.select_country_error);
        }
    }


    /**
     * Receives pincodes found in a scan. A non-empty pincode replaces the field text and clears
     * its error. An empty one clears the error only when it is the fourth broadcast counted.
     */
    public class PincodeFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedCount += 1;
            String pincode = intent.getStringExtra("PINCODE");

            if (!pincode.equals("")) {
                Log.e("Pincode", pincode);
                bookingPincode.setText(pincode);
                tilPincode.setError(null);
            } else if (receivedCount == 4) {
                tilPincode.setError(null);
            }
        }
    }


    /**
     * Receives a phone number found in a scan. It is used only when the phone field is empty and
     * not focused, with all whitespace removed, for example "555 01" becomes "55501".
     */
    public class PhoneNumberFoundReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String Phone = intent.getStringExtra("PHONE");

            if (!Phone.equals("")) {
                Log.e("Phone:", Phone);
                if (bookingPhone.getText().toString().equals("") && !bookingPhone.isFocused())
                    bookingPhone.setText(Phone.replaceAll("\\s+", ""));
            }

        }
    }

    @SuppressWarnings("unused")
    interface OnScannedPickup {
        void onSuccess();
    }


    /**
     * Returns null when the preference is unset or empty, or when parsing throws, and
     * onViewCreated then falls back to the built-in bands.
     */
    private List<RiskSurchargeOption> getRiskSurchargeOptionList() {
        String data = "";
        try {
            data = RiderUtils.getSharedPrefs(getRiderActivity()).getString("risk_surcharge_options_list", "");
            if (data != null && !data.equals("")) {
                return RiderUtils.getRiskSurchargeOptionFromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the options of the first band containing the value. A band starting at 0 includes
     * both ends. A band ending at -1 has no upper end and excludes its start. Other bands exclude
     * the start and include the end. With the defaults, 50000 gives all three options, 50001 to
     * 200000 give carrier and owner, and 200001 gives owner only. A value that fits no band, such
     * as -5, returns null.
     */
    private List<String> getRiskSurchargeTypeList(int declaredPackageValue) {
        try {
            List<String> riskSurChargeList = new ArrayList<>();
            if (riskSurchargeOptionList != null) {
                for (int i = 0; i < riskSurchargeOptionList.size(); i++) {
                    if (riskSurchargeOptionList.get(i).getValue_start() == 0) {
                        if (declaredPackageValue >= riskSurchargeOptionList.get(i).getValue_start() && declaredPackageValue <= riskSurchargeOptionList.get(i).getValue_end()) {
                            riskSurChargeList = riskSurchargeOptionList.get(i).getRisk_options();
                            return riskSurChargeList;
                        }
                    } else if (riskSurchargeOptionList.get(i).getValue_end() == -1) {
                        if (declaredPackageValue > riskSurchargeOptionList.get(i).getValue_start()) {
                            riskSurChargeList = riskSurchargeOptionList.get(i).getRisk_options();
                            return riskSurChargeList;
                        }

                    } else {
                        if (declaredPackageValue > riskSurchargeOptionList.get(i).getValue_start() && declaredPackageValue <= riskSurchargeOptionList.get(i).getValue_end()) {
                            riskSurChargeList = riskSurchargeOptionList.get(i).getRisk_options();
                            return riskSurChargeList;
                        }
                    }
                }
            } else {
                riskSurChargeList.add(getString(R.string.no_risk));
                riskSurChargeList.add(getString(R.string.carrier_risk));
                riskSurChargeList.add(getString(R.string.owner_risk));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Built-in bands: 0–50000 allows no, carrier and owner risk; above 50000 up to 200000 allows
     * carrier and owner; above 200000 (end -1 means open) allows owner only. These option texts
     * are compared with the string resources in the spinner listener.
     */
    private List<RiskSurchargeOption> getDefaultRiskSurchargeOptionList() {
        List<RiskSurchargeOption> riskSurchargeOptionsList = new ArrayList<>();
        List<String> defaultRiskOptions = new ArrayList<>();
        defaultRiskOptions.add("No Risk");
        defaultRiskOptions.add("Carrier Risk");
        defaultRiskOptions.add("Owner Risk");
        riskSurchargeOptionsList.add(getRiskSurchargeOption(0, 50000, defaultRiskOptions));

        List<String> defaultRiskOptions1 = new ArrayList<>();
        defaultRiskOptions1.add("Carrier Risk");
        defaultRiskOptions1.add("Owner Risk");
        riskSurchargeOptionsList.add(getRiskSurchargeOption(50000, 200000, defaultRiskOptions1));

        List<String> defaultRiskOptions2 = new ArrayList<>();
        defaultRiskOptions2.add("Owner Risk");
        riskSurchargeOptionsList.add(getRiskSurchargeOption(200000, -1, defaultRiskOptions2));
        return riskSurchargeOptionsList;
    }


    private RiskSurchargeOption getRiskSurchargeOption(int startRange, int endRange, List<String> riskOptions) {
        RiskSurchargeOption riskSurchargeOption = new RiskSurchargeOption();
        riskSurchargeOption.setValue_start(startRange);
        riskSurchargeOption.setValue_end(endRange);
        riskSurchargeOption.setRisk_options(riskOptions);
        return riskSurchargeOption;
    }

    /**
     * Returns true to stop the submit when the declared value is 200000 or more and carrier risk
     * is selected. For example, 250000 with carrier risk shows a toast. Text that is not whole
     * digits (an optional leading minus is allowed) skips the check, and digits beyond int range
     * make parseInt throw into onClick's catch.
     */
    private boolean validitateRiskSurcharge() {
        String declaredPackageValue = declaredValue.getText().toString();
        if (declaredPackageValue.matches("-?\\d+")) {
            if (Integer.parseInt(declaredPackageValue) >= 200000) {
                //if the selected option of risk surcharge was carrier show error.
                if (selectedRiskSurchargeType != null && selectedRiskSurchargeType.equalsIgnoreCase(getString(R.string.carrier_risk))) {
                    showToast(R.string.wrong_risk_selected);
                    tilDeclaredValue.setErrorTextAppearance(R.style.Error);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the typed country text in the country adapter. Empty text gives null, and so may
     * text the adapter does not know.
     */
    public CountryModel getSelectedCountry() {
        CountryModel countryModel = null;
        if (!actvCountry.getText().toString().equalsIgnoreCase("")) {
            countryModel = autoCompleteCountryAdapter.getCountry(actvCountry.getText().toString());
        }
        return countryModel;
    }

    /**
     * Shows the commodity names in the order received. The picker writes the chosen name into
     * tvSelectCommodity, and the listener stores the matching id, name and capture flag on the
     * consignment before updating the others field.
     */
    private void showDialog(final ArrayList<CommodityModel> commodityModelArrayList) {
        List<String> commodityList = new ArrayList<>();
        for (CommodityModel commodityModel : commodityModelArrayList) {
            commodityList.add(commodityModel.getCOMMODITY_NAME());
        }
        final PickerWithSearchDialog pickerDialog = new PickerWithSearchDialog(getRiderActivity(), tvSelectCommodity, commodityList, -1);
        pickerDialog.setTitle("Content Type");
        pickerDialog.show();

        pickerDialog.setListener(position -> {
            bookingConsignment.setCommodity_id(commodityModelArrayList.get(position).getCOMMODITY_ID());
            bookingConsignment.setCommodity_name(commodityModelArrayList.get(position).getCOMMODITY_NAME());
            mCaptureActualCommodity = commodityModelArrayList.get(position).isCaptureActualCommodity();
            captureActualCommodity();
        });
    }

    /**
     * The others field is shown only when the consignment reports an "others" commodity and
     * capture is required. Its text is cleared on every pick so an old entry is not saved with a
     * new commodity.
     */
    private void captureActualCommodity() {
        boolean isAllowedCaptureCommodity = bookingConsignment.isOtherCommoditySelected() && mCaptureActualCommodity;
        ViewExtentionsKt.toggleVisibleGone(mTilOthers, isAllowedCaptureCommodity);
        mEtOthers.setText("");
    }


    /**
     * The category dialog reports the pick through a DismissDialogEvent, handled in
     * onDismissDialogCall.
     */
    private void showCategoryDialog(ArrayList<CategoryCommodityResponseData> categoryCommodityResponseDataArrayList) {
        categoryPickerWithSearchDialog = new CategoryPickerWithSearchDialog(getRiderActivity(), categoryCommodityResponseDataArrayList);
        categoryPickerWithSearchDialog.show();
    }

    /**
     * Closes the category dialog and applies the chosen commodity name, id and capture flag, the
     * same way the flat picker does.
     */
    @Subscribe
    public void onDismissDialogCall(DismissDialogEvent dismissDialogEvent) {
        categoryPickerWithSearchDialog.dismiss();
        tvSelectCommodity.setText(dismissDialogEvent.getCustomer());
        bookingConsignment.setCommodity_name(dismissDialogEvent.getCustomer());
        bookingConsignment.setCommodity_id(dismissDialogEvent.getCustomerID());
        mCaptureActualCommodity = dismissDialogEvent.getCaptureActualCommodity();
        captureActualCommodity();
    }

    /**
     * Every success event posted while registered arrives here. The loader is removed first, and
     * only the two commodity tags are acted on. A body with status OK opens the matching picker,
     * and any other status just closes the loader.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        RiderUtils.removeLoader(getRiderActivity());
        Response response = retrofitSuccessEvent.getResponse();
        String TAG = retrofitSuccessEvent.getTag();
        if (TAG.equalsIgnoreCase("CATEGORY_COMMODITY_LIST") || TAG.equalsIgnoreCase("COMMODITY_LIST")) {

            if ("COMMODITY_LIST".equals(TAG)) {
                CommodityResponse commodityResponse = (CommodityResponse) response.body();
                RiderUtils.removeLoader(getRiderActivity());
                if (commodityResponse != null) {
                    String status = commodityResponse.getStatus();
                    if (status != null && status.equalsIgnoreCase("OK")) {
                        showDialog(commodityResponse.getData());
                    }
                }
            } else if ("CATEGORY_COMMODITY_LIST".equals(TAG)) {
                CategoryCommodityResponse categoryCommodityResponse = (CategoryCommodityResponse) response.body();
                if (categoryCommodityResponse != null) {
                    String status = categoryCommodityResponse.getStatus();
                    if (status != null && status.equalsIgnoreCase("OK")) {
                        showCategoryDialog(categoryCommodityResponse.getData());
                    }
                }
                RiderUtils.removeLoader(getRiderActivity());
            }
        }
    }

    /**
     * Handles failures for the two commodity tags by showing the API message, or a generic message
     * when it is empty. Failures for other tags only remove the loader.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            RiderUtils.removeLoader(getRiderActivity());
            if (tag.equalsIgnoreCase("CATEGORY_COMMODITY_LIST") || tag.equalsIgnoreCase("COMMODITY_LIST")) {
                if (tag.equalsIgnoreCase("CATEGORY_COMMODITY_LIST") || tag.equals("COMMODITY_LIST")) {
                    RiderUtils.removeLoader(getRiderActivity());
                    try {
                        if (error.getMessage() != null && !error.getMessage().equals("")) {
                            RiderUtils.showSnackbar(tvSelectCommodity, error.getMessage(), 0);
                        } else {
                            RiderUtils.showSnackbar(tvSelectCommodity, getString(R.string.generic_error_msg), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A non-document item opens the paperwork screen with the reference, position and edit flag
     * when the stored organisation name equals the literal checked here; every other case goes
     * back. The done event is logged on both paths.
     */
    private void insertConsignmentAndMoveToPaperworkDocumentFragment() {
        String username = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_ORG_NAME", "");
        if (username.equalsIgnoreCase("dtdc") && nonDocRadio.isChecked()) {
            Bundle bundle = new Bundle();
            bundle.putString("RefNumber", bookingConsignment.getReference_number());
            bundle.putInt("Position", editPosition);
            bundle.putBoolean("isfromEditCN", isFromEditCn);
            bundle.putBoolean("isFromPaymentDetailScreen", false);
            PaperworkDocumentFragment mPaperworkDocumentFragment = new PaperworkDocumentFragment();
            mPaperworkDocumentFragment.setArguments(bundle);
            getRiderActivity().switchFragment(
                    getRiderActivity().getSupportFragmentManager(),
                    mPaperworkDocumentFragment,
                    getResources().getString(R.string.fragment_edit_booking_consignment_detail),
                    "ADD");
        } else {
            onBackPressed();
        }
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pickup_edit_consignment_done", "pickup edit consignment done");
            ((RiderActivity) getActivity()).eventLog("pickup_edit_consignment_done", bundle);
        }

    }

    /**
     * True only when the stored COD/FOD service set contains the given service id (any case). A
     * missing or empty set gives false.
     */
    private boolean isServiceTypeAllowed(String serviceType) {

        Set<String> services = RiderUtils.getSharedPrefs(getRiderActivity()).getStringSet("COD_FOD_ALLOWED_SERVICES", null);
        if (services != null && !services.isEmpty()) {
            for (String service : services) {
                if (service.equalsIgnoreCase(serviceType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the RemoveFragmentEvent posted by onBackPressed as well as those from elsewhere,
     * and removes this fragment only while it is visible.
     */
    @Subscribe
    public void removeFragmentOnAddition(RemoveFragmentEvent removeFragmentEvent) {
        if (isVisible())
            removeSelf(getRiderActivity(), this);
    }
}
