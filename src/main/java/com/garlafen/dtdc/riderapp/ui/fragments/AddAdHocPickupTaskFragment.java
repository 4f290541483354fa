/*
 * A screen for adding an ad hoc pickup task: the rider picks a customer and a load type, and may
 * also enter an address, then presses one of two buttons. Both buttons go through
 * executeCustomerValidation, which can call a consignment-range endpoint and then a
 * valid-consignments check on the view model before reaching launchNextScreen. Because those calls
 * return asynchronously, the chosen customer and the pressed button are kept in the fields
 * customer and btPrinterFlow. Results come back through the view model's pick-success LiveData or
 * through EventBus events filtered by tag. launchNextScreen builds a one-task BulkPickupArray and
 * either opens the saved-address screen (label print) or asks StateMachine for the next screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.databinding.FragmentAddPickupTaskBinding;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.address.AddressTypes;
import com.garlafen.dtdc.riderapp.features.address.saved_address.SavedAddressFragment;
import com.garlafen.dtdc.riderapp.models.AddressObjectValidation;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PrefixRangeModel;
import com.garlafen.dtdc.riderapp.models.ValidConsignmentsRangeResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.ui.viewmodels.PickupScanViewModel;
import com.garlafen.dtdc.riderapp.ui.viewmodels.factory.PickupViewModelFactory;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAdHocPickupTaskFragment extends RiderFragment implements View.OnClickListener {

    private FragmentAddPickupTaskBinding mBinding;
    private PickupScanViewModel viewModel;
    private List<PickupCustomer> listOfPickupCustomerObject;
    private AutoCompleteArrayAdapter autoCompleteArrayAdapter;
    /**
     * Read from the "is_booking" argument; it is copied into each bulk created here and decides
     * whether going back also turns off the landing activity's fragment container.
     */
    boolean isBooking = false;
    List<String> loadTypes = new ArrayList<>();
    /**
     * The customer validated by the last button press, kept so the asynchronous observer and event
     * handler can continue with the same customer.
     */
    private PickupCustomer customer;
    /**
     * True after "select address" and false after "create pickup task"; it is read again once the
     * asynchronous checks finish, to choose the label-print or the generic flow.
     */
    private boolean btPrinterFlow;
    private boolean isDTDCAdhocBifurcation;
    private boolean isLtlWorker;

    public static AddAdHocPickupTaskFragment newInstance() {
        return new AddAdHocPickupTaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this fragment instance across configuration changes, so the fields above
            // survive a rotation.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            switchToPortrait(getRiderActivity());
            mBinding = FragmentAddPickupTaskBinding.inflate(inflater, container, false);
            return mBinding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Reached only if inflation threw.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null) {
                isBooking = getArguments().getBoolean("is_booking");
            }
            // Must run first, because later steps and onClick use viewModel.
            initObservers();
            initializeToolbar();
            initOfflineOnlineView();
            initSpinner();
            // Sets the two flags that onClick and executeCustomerValidation branch on, so it must
            // run before any button can be pressed.
            setupBtLabelPrintFlow();
            mBinding.llSelectCustomer.setOnClickListener(this);
            mBinding.ivSelectCustomer.setOnClickListener(this);
            mBinding.btCreatePickupTask.setOnClickListener(this);
            mBinding.btSelectAddress.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initObservers() {
        viewModel = new ViewModelProvider(this, new PickupViewModelFactory(getRiderApplication())).get(PickupScanViewModel.class);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoader);
        viewModel.getInfoError().observe(getViewLifecycleOwner(), this::showToast);
        // Fires when the view model reports a successful valid-consignments check and continues
        // with the stored customer field, not with a fresh selection.
        viewModel.getPickSuccessStatus().observe(getViewLifecycleOwner(), pickSuccess -> {
            if (pickSuccess)
                launchNextScreen(customer);
        });
    }

    private void setupBtLabelPrintFlow() {
        isDTDCAdhocBifurcation = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.ADHOC_PICKUP_FLOW_BIFURCATION);
        // A missing preference counts as an LTL worker, because the default is true.
        isLtlWorker = RiderUtils.getSharedPrefs(getActivity()).getBoolean("IS_LTL_WORKER", true);
        // Visibility by case: neither flag set shows the address fields and the create button and
        // hides select-address; bifurcation without LTL hides the address fields and shows both
        // buttons, with the routing-label text; an LTL worker sees only select-address, with its
        // default text.
        ViewExtentionsKt.toggleVisibleGone(mBinding.llAddressFields, !isDTDCAdhocBifurcation && !isLtlWorker);
        ViewExtentionsKt.toggleVisibleGone(mBinding.btCreatePickupTask, !isLtlWorker);
        ViewExtentionsKt.toggleVisibleGone(mBinding.btSelectAddress, isDTDCAdhocBifurcation || isLtlWorker);
        if (isDTDCAdhocBifurcation && !isLtlWorker) mBinding.btSelectAddress.setText("PICKUP WITH ROUTING LABEL");
    }

    private void initSpinner() {
        // Cleared first so that calling this again does not duplicate entries; the list order
        // matches the spinner position used in createAdhocPickupTask (0 is NON-DOCUMENT, 1 is
        // DOCUMENT).
        loadTypes.clear();
        loadTypes.add("NON-DOCUMENT");
        loadTypes.add("DOCUMENT");
        ArrayAdapter<String> loadTypeDataAdapter = new ArrayAdapter<>(getRiderActivity(), R.layout.spinner_dropdown_item, loadTypes);
        mBinding.loadTypeSpinner.setAdapter(loadTypeDataAdapter);
    }

    private void initOfflineOnlineView() {
        // Online mode searches customers by code through the autocomplete adapter. Offline mode
        // loads all ad hoc clients from the local database once, for the picker dialog and for the
        // name lookup.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("customer_search_online", false)) {
            mBinding.llSearchCustomer.setVisibility(View.VISIBLE);
            mBinding.llSelectCustomer.setVisibility(View.GONE);
            autoCompleteArrayAdapter = new AutoCompleteArrayAdapter(getRiderActivity(), android.R.layout.simple_dropdown_item_1line);
            mBinding.actvSearchCustomer.setAdapter(autoCompleteArrayAdapter);
        } else {
            mBinding.llSearchCustomer.setVisibility(View.GONE);
            mBinding.llSelectCustomer.setVisibility(View.VISIBLE);
            listOfPickupCustomerObject = RiderApplication.getDbHelper().getAllAdHocPickupClients();
        }
    }

    private void initializeToolbar() {
        try {
            mBinding.appToolbar.tvToolbarLabel.setText(getResources().getString(R.string.add_pickup_task_screen_title));
            mBinding.appToolbar.ivToolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    void showDialog() {
        List<String> tempStringArray = new ArrayList<>();
        // Names keep the database order. The dialog is given tvSelectCustomer, and
        // getSelectedPickupCustomer later matches that view's text against these names.
        for (PickupCustomer object : listOfPickupCustomerObject)
            tempStringArray.add(object.getName());
        PickerWithSearchDialog pickerDialog = new PickerWithSearchDialog(getRiderActivity(), mBinding.tvSelectCustomer, tempStringArray, -1);
        pickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_customer:
            case R.id.iv_select_customer:
                showDialog();
                Bundle bundle = new Bundle();
                bundle.putString("select_customer", "select a customer");
                if (getActivity() != null)
                    ((RiderActivity) getActivity()).eventLog("select_customer", bundle);
                break;
            case R.id.bt_create_pickup_task:
                //clearing the previously generated reference number if any
                RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("REFERENCE_NUMBER_LIST", null).apply();
                if (mBinding.loadTypeSpinner.getSelectedItemPosition() == -1) {
                    showToast("Please select a load type");
                    break;
                }
                // Addresses are checked only when the address fields are shown, which is the same
                // condition used to show them in setupBtLabelPrintFlow.
                if (!isDTDCAdhocBifurcation && !isLtlWorker && !areAddressesValid() ) break;
                btPrinterFlow = false;
                executeCustomerValidation();
                if (getActivity() != null) {
                    Bundle bundles = new Bundle();
                    bundles.putString("create_pickup task", "create pickup task");
                    ((RiderActivity) getActivity()).eventLog("create_pickup_task", bundles);
                }
                break;
            case R.id.bt_select_address:
                // The label-print button skips the load type and address checks and always needs a
                // customer (see the skip flag below).
                btPrinterFlow = true;
                executeCustomerValidation();
                break;
        }
    }

    private void routingLabelAdhocFlow() {
        // The selection is read again here instead of using the customer argument, so a null
        // argument from launchNextScreen does not matter in this flow.
        if (getSelectedPickupCustomer() == null) {
            showToast(R.string.pickup_customer_error);
            return;
        }
        // The label-print flag is true only for bifurcation without LTL; an LTL worker in this
        // flow gets a task with the flag false.
        createAdhocPickupTask(getSelectedPickupCustomer(), isDTDCAdhocBifurcation && !isLtlWorker);
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                SavedAddressFragment.newInstance(AddressTypes.PICKUP.getValue(), 0),
                getString(R.string.fragment_saved_address), "ADD");
    }

    private void launchNextScreen(PickupCustomer customer) {
        // The customer argument is used only in the generic branch; it is null when the
        // skip-customer flag was applied.
        if (btPrinterFlow) routingLabelAdhocFlow();
        else {
            createAdhocPickupTask(customer, false);
            genericAdhocFlow();
        }
    }

    private void executeCustomerValidation() {
        // Ranges from an earlier attempt are wiped, so a range call that returns empty lists
        // leaves them null instead of stale.
        clearStoredInventory();
        // The skip-customer flag applies only to the generic flow; the task is then created with
        // no customer fields.
        if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SKIP_CUSTOMER_SELECTION) && !btPrinterFlow) {
            launchNextScreen(null);
            return;
        }
        customer = getSelectedPickupCustomer();
        boolean isInventoryValidationEnabled = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("enable_inventory_validation_adhoc_pickup", false);
        // Order of checks: no customer gives a toast and stops; in the bifurcation, non-LTL case
        // with inventory validation enabled, the range API runs first and its success handler
        // later calls fetchValidPickupConsignments; otherwise the consignment check starts at
        // once.
        if (customer == null) {
            showToast(R.string.pickup_customer_error);
        } else if (isDTDCAdhocBifurcation && !isLtlWorker && isInventoryValidationEnabled) {
            callValidConsignmentsRangeAPI();
        } else {
            fetchValidPickupConsignments();
        }
    }

    private void clearStoredInventory() {
        RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("ORG_REFERENCE_NUMBER_RANGE", null).apply();
        RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("CUSTOMER_RANGE", null).apply();
    }

    private void fetchValidPickupConsignments() {
        boolean isGetValidPickupConsignmentsApiEnabledforRegularPickupAddition = PickupManager.INSTANCE
                .isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_FOR_SOFTDATA);
        boolean isGetValidPickupConsignmentsApiEnabledforB2CAdhocPickupAddition = PickupManager.INSTANCE
                .isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_B2C_ADHOC);
        boolean isGetValidPickupConsignmentsApiEnabledforAdhocPickupAddition = PickupManager.INSTANCE
                .isToggleFeatureEnable(PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_ADHOC);
        // Null-safe, because the equality is called on the literal.
        boolean isB2CCustomer = customer != null && "b2c".equalsIgnoreCase(customer.getConsignee_type());
        // Any one of the three flags (the B2C one only for B2C customers) routes through the view
        // model call, whose success reaches launchNextScreen through the observer; with none set
        // the next screen opens at once.
        if (customer != null && (isGetValidPickupConsignmentsApiEnabledforRegularPickupAddition ||
                (isGetValidPickupConsignmentsApiEnabledforB2CAdhocPickupAddition && isB2CCustomer) ||
                isGetValidPickupConsignmentsApiEnabledforAdhocPickupAddition)) {
            RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("REFERENCE_NUMBER_LIST", null).apply();
            viewModel.callGetValidPickupConsignmentsApi(customer.getId(), false,null, isB2CCustomer, false);
        } else if (customer != null)  launchNextScreen(customer);
        else showToast(R.string.pickup_customer_error);
    }

    private Boolean areAddressesValid() {
        AddressObjectValidation validations = viewModel.getAddressValidationObject();
        int lengthAddressLine1 = mBinding.etCreatePickupAddressLine1.length();
        int lengthAddressLine2 = mBinding.etCreatePickupAddressLine2.length();
        if (lengthAddressLine1 < 3 || lengthAddressLine1 > validations.getMaxLengthAddressLine1()) {
            mBinding.tilPickupAddressLine1.setError(String.format("Address line 1 should be  between %s to %s characters", 3, validations.getMaxLengthAddressLine1()));
            return false;
        } else if (lengthAddressLine2 < 3 || lengthAddressLine2 > validations.getMaxLengthAddressLine2()) {
            mBinding.tilPickupAddressLine2.setError(String.format("Address line 2 should be  between %s to %s characters", 3, validations.getMaxLengthAddressLine2()));
            return false;
        } else return true;
    }

    private void createAdhocPickupTask(PickupCustomer customer, boolean isPickupRoutingLabelFlow) {
        BulkPickupArray bulkList = new BulkPickupArray();
        PickupTask temp = new PickupTask();
        // Position -1 means nothing is selected, and load type is then left unset; otherwise the
        // position indexes loadTypes.
        if (mBinding.loadTypeSpinner.getSelectedItemPosition() != -1)
            temp.setLoad_type(loadTypes.get(mBinding.loadTypeSpinner.getSelectedItemPosition()));
        if (customer != null) {
            temp.setCustomer_id(customer.getId());
            temp.setCustomer_code(customer.getCode());
            temp.setCustomer_name(customer.getName());
            temp.setCustomerCategory(customer.getCustomerCategory());
            temp.setConsignee_type(customer.getConsignee_type());
            temp.setMandatoryScanForDocType(customer.getMandatory_scan_for_doc_type());
        }
        // Empty address or pincode fields are left unset instead of being stored as empty strings.
        String line1 = mBinding.etCreatePickupAddressLine1.getText().toString();
        if (!line1.isEmpty())
            temp.setLocation_address_line_1(line1);
        String line2 = mBinding.etCreatePickupAddressLine2.getText().toString();
        if (!line2.isEmpty())
            temp.setLocation_address_line_2(line2);
        String pincode = mBinding.etCreatePickupAddressPincode.getText().toString();
        if (!pincode.isEmpty())
            temp.setLocation_pincode(pincode);

        // The task id and the bulk id are separate random UUIDs, and both are recorded as
        // crash-report keys for this flow.
        String uuid = UUID.randomUUID().toString();
        temp.setId(uuid);
        temp.setSelfAdded(true);
        temp.setAdhocLabelPrint(isPickupRoutingLabelFlow);
        temp.setStatus("incomplete");
        List<PickupTask> pickupTaskList = new ArrayList<>();
        pickupTaskList.add(temp);
        bulkList.setPickupTaskList(pickupTaskList);
        bulkList.setStatus("success");
        bulkList.setIs_booking(isBooking);
        String bulkID = UUID.randomUUID().toString();
        bulkList.setBulk_id(bulkID);
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.ADHOC_PICKUP);
        FirebaseCrashlyticsManager.setPickupId(uuid);
        FirebaseCrashlyticsManager.setCurrentTaskId(uuid);
        FirebaseCrashlyticsManager.setBulkId(bulkID);
        // The task is handed on through setBulkPickupArray and is not sent from this screen.
        setBulkPickupArray(bulkList);
    }

    private void genericAdhocFlow(){
        // Only the starting screen differs: PICKUP_ADD_ADHOC_PICKUP with bifurcation, otherwise
        // PICKUP_ADHOC_ADDRESS, both with status SELF_ADDED_PICKEDUP.
        Screens nextScreenState = isDTDCAdhocBifurcation ? StateMachine
                .nextScreenToLoad(Screens.PICKUP_ADD_ADHOC_PICKUP, Status.SELF_ADDED_PICKEDUP,
                        getDeliveryProcessValues(), false, null) : StateMachine
                .nextScreenToLoad(Screens.PICKUP_ADHOC_ADDRESS, Status.SELF_ADDED_PICKEDUP, getDeliveryProcessValues(), false, null);
        loadNextScreen(nextScreenState);
    }

    @Override
    public String onBackPressed() {
        // While visible, this screen handles back itself, removes itself and returns its own
        // fragment name; otherwise it defers to the parent class.
        if (isVisible()) {
            removeSelf(getRiderActivity(), this);
            if (isBooking) {
                ((MainLandingActivity) getRiderActivity()).toggleFragmentContainerOff();
            }
            return getString(R.string.fragment_add_adhoc_pickup);
        }
        return super.onBackPressed();
    }

    public PickupCustomer getSelectedPickupCustomer() {
        // The preference is read on each call, so the mode chosen in initOfflineOnlineView must
        // still hold. Online mode maps the typed text to a customer by code.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("customer_search_online", false)) {
            if (!mBinding.actvSearchCustomer.getText().toString().equalsIgnoreCase(""))
                return autoCompleteArrayAdapter.getPickupCustomerForCode(mBinding.actvSearchCustomer.getText().toString());
        } else {
            // Offline matching is by exact, case-sensitive name, and only customers with ad hoc
            // pickup enabled count; the first match wins. Empty text returns null.
            if (!mBinding.tvSelectCustomer.getText().toString().equalsIgnoreCase(""))
                for (PickupCustomer customer : listOfPickupCustomerObject) {
                    if (customer.getEnableAdhocPickupSafe() && customer.getName().equals(mBinding.tvSelectCustomer.getText().toString()))
                        return customer;
                }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getRiderActivity() != null) {
            getRiderActivity().setCurrentScreen(getRiderActivity(), "Adhoc Pickup", "AddAdHocPickupTaskFragment");
        }
    }

    private void callValidConsignmentsRangeAPI() {
        // Sends only the current customer's id. The loader shown here is removed by either
        // EventBus handler below.
        List<String> customerIds = new ArrayList<>();
        customerIds.add(customer.getId());
        RiderUtils.showLoader(getContext());
        RetrofitNetworkCalls.makeRetrofitCall(getContext(), RiderApplication.riderService.
                getValidConsignmentsRangeByClient(HeaderGenerator.createHeaderMap(getContext()), customerIds), "GET_VALID_CONSIGNMENTS_RANGE_TAG", null, null);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            String tag = retrofitSuccessEvent.getTag();
            // the scan screen above this one asks for ranges under the same tag: only this
            // screen's own request (while it is on top) is handled here
            if (tag.equalsIgnoreCase("GET_VALID_CONSIGNMENTS_RANGE_TAG") && getParentFragmentManager().findFragmentById(getId()) == this) {
                ValidConsignmentsRangeResponse mResponse = (ValidConsignmentsRangeResponse) retrofitSuccessEvent.getResponse().body();
                RiderUtils.removeLoader(getContext());
                // Only non-empty range lists are stored, as serialized strings; after storing, the
                // flow continues to the consignment check. A null body shows a snackbar and ends
                // the attempt.
                if (mResponse != null) {
                    ArrayList<PrefixRangeModel> orgRange = mResponse.getOrg_reference_number_range();
                    ArrayList<PrefixRangeModel> customerRange = mResponse.getCustomer_range();
                    if (orgRange != null && !orgRange.isEmpty())
                        RiderUtils.getSharedPrefEditor(getActivity())
                                .putString("ORG_REFERENCE_NUMBER_RANGE", RiderUtils.convertObjToString(orgRange)).apply();
                    if (customerRange != null && !customerRange.isEmpty())
                        RiderUtils.getSharedPrefEditor(getActivity())
                                .putString("CUSTOMER_RANGE", RiderUtils.convertObjToString(customerRange)).apply();
                    fetchValidPickupConsignments();
                } else
                    RiderUtils.showSnackbar(mBinding.llAddAdhocPickup, getString(R.string.generic_error_msg), 0);
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(getActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so range responses that arrive while the
        // screen is stopped never reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // Filtered in the same way as the success handler, so only this screen's own range
            // request is handled.
            if (tag.equalsIgnoreCase("GET_VALID_CONSIGNMENTS_RANGE_TAG") && getParentFragmentManager().findFragmentById(getId()) == this) {
                RiderUtils.removeLoader(getActivity());
                // A non-blank server message is shown, except one containing the listed host text,
                // which gets the generic message instead; if the view is already gone, nothing is
                // shown.
                if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && !apiError.getMessage().contains("api.provider.example")) {
                    if (getView() == null || getView().getRootView() == null) return;
                    showToast(apiError.getMessage());
                } else {
                    showToast(R.string.generic_error_msg);
                }
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(getActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

}
