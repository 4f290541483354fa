/*
 * Collects payment for a single or bulk delivery. It reads the shared bulk array, adds COD,
 * shipping, duty and VAT amounts into a footer total, and shows payment mode buttons chosen from
 * the payment configs of the COD consignments. Payments entered in dialogs or returned by the
 * payment module arrive as PaymentModeEvent, which add, remove or edit rows in the adapter and
 * recompute the collected subtotal, balance and net total through updateFooterAmountInfo. Online
 * and UPI status checks go out through Retrofit and come back as tagged EventBus success or error
 * events; a confirmed payment shows an alert whose result moves on to the next screen.
 * onViewCreated must run first, since it sets the consignments, the first consignment and the
 * footer state that every other handler reads.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static android.app.Activity.RESULT_CANCELED;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PaymentModeAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager;
import com.garlafen.dtdc.riderapp.databinding.FragmentPaymentBinding;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.LtlDeliveryConfig;
import com.garlafen.dtdc.riderapp.models.OnlinePaymentStatusResponse;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.models.PaymentModeOption;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.AlertDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentCardDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentCashDetailsDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentChequeDetailsDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentDdDetailsDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.PaymentRtgsDetailsDialog;
import com.garlafen.dtdc.riderapp.ui.viewmodels.RiderPaymentViewModel;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.NumberExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.payment.GarlafenPayment;
import com.garlafen.payment.qrCode.callback.PaymentModuleCallback;
import com.garlafen.payment.qrCode.model.PaymentStatusResponse;
import com.garlafen.payment.qrCode.model.TransactionRequest;
import com.garlafen.payment.qrCode.model.TransactionResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.koin.android.compat.ViewModelCompat;

public class PaymentFragment extends RiderFragment implements PaymentModuleCallback {

    /**
     * Request code given to every AlertDialog shown here; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int ALERT_REQUEST_CODE = 10738;
    /**
     * Result code given to success alerts. When an alert returns it, onActivityResult loads the
     * next screen; failure alerts use RESULT_CANCELED and leave the payment screen open.
     */
    private static final int ALERT_REQUEST_SUCCESS_OK = 10749;
    /**
     * Target request code attached to PaymentCardDialog for the card, knet and link modes.
     */
    private static final int CARD_DIALOG = 2552;
    /**
     * Subtotal of the last COD consignment read in initializePaymentFooter. It is shown as the
     * subtotal for LTL bookings and is the base for the TDS amount.
     */
    private double subtotalWithoutGst;
    private RiderPaymentViewModel viewModel;
    /**
     * Built lazily by buildPayment or buildPaymentV2 and reused after that, so its transaction
     * request keeps the amount that held when it was first built.
     */
    private GarlafenPayment garlafenPayment;
    /**
     * Read from the payment_is_self preference. When true, the total is set to whatever has been
     * collected, so the balance is zero and the payment buttons come back after every removal or
     * edit.
     */
    private boolean isSelf;
    private FragmentPaymentBinding binding;

    /**
     * Bulk delivery data for this screen. The total, TDS percentage, TAN, payment details and
     * collection mode are written into it, and the total is pushed back with setBulkDeliveryArray.
     */
    private BulkArray fragmentBulkArray;
    private ArrayList<String> serviceTypeList;
    private ArrayList<Consignment> taskListDatas;
    /**
     * Merged payment options of all COD consignments. It is rebuilt on every footer refresh and
     * decides which mode FABs are visible.
     */
    PaymentModeOption overAllPaymentModeOption;
    private PaymentModeAdapter paymentModeAdapter;
    private Consignment consignment;
    private String serviceType;
    private AppSharedPrefManager appSharedPrefManager;
    /**
     * True when the first consignment is TBB. The footer then shows only the COD FOD amount, the
     * FAB menu is hidden, and cash collected proceeds without any payment entries.
     */
    private boolean isPayBasisTbb;
    /**
     * Amount due. It is rebuilt from the COD, shipping, duty and VAT amounts on every footer
     * initialization and then reduced by any TDS amount.
     */
    private double totalAmount = 0;
    /**
     * Sum of the amounts of the payment modes recorded so far. It is reset to 0 by
     * initializePaymentFooter and reapplied by updateFooterAmountInfo.
     */
    private double subtotalAmount = 0;
    /**
     * Amount still to collect, totalAmount minus subtotalAmount. It is passed to every mode dialog
     * as the amount to fill in.
     */
    private double balanceAmount = 0;
    private String currency = "";
    private String codFavourOf;
    /**
     * 0.0 means TDS is off. Any other value turns on the TDS deduction in the footer and is stored
     * in the bulk array.
     */
    private double selectedTDSPercent;
    /**
     * Amount of the payment under edit, saved when an edit is requested (event type 3) so the
     * confirmation (type 4) can swap it out of the subtotal.
     */
    private double editPreviousPaymentAmount;
    /**
     * Adapter row of the payment under edit, kept from the edit request until its confirmation.
     */
    private int editPaymentViewPosition;
    /**
     * Set only from the first consignment's COD collection mode; it is passed to the adapter when
     * cash editing is not allowed.
     */
    private boolean isCashMode;
    /**
     * Set from the online status and UPI verification responses. The UPI result dialog is
     * suppressed while onlinePaymentDone is true.
     */
    private boolean onlinePaymentDone = false, UPIPaymentDone = false;
    /**
     * Set only in setupTdsSection; the TDS section is shown just for to-pay consignments.
     */
    private boolean isPayBasisToPay;
    private String transactionReferenceId = "";

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of PaymentFragment.
     */
    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so the amounts and garlafenPayment
        // survive a configuration change, while the view is inflated again.
        setRetainInstance(true);
        // The view model must exist before onViewCreated, which uses it straight away.
        setUpViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Any exception during setup is reported as non-fatal. The screen is then left partly set
        // up rather than crashing.
        try {
            super.onViewCreated(view, savedInstanceState);
            appSharedPrefManager = new AppSharedPrefManager(RiderUtils.getSharedPrefs(RiderApplication.context));

            // Guarded because the retained instance can pass through onViewCreated again, and
            // EventBus throws when the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // The bulk array must be loaded before the view model is initialized and before the
            // consignments are read; everything below depends on both.
            fragmentBulkArray = getBulkDeliveryArray();
            viewModel.initBulkArray(fragmentBulkArray);
            viewModel.setDecimalPointLength();
            taskListDatas = fragmentBulkArray.getConsignments();

            // The first consignment drives the header, the pay basis, the TDS section and the VAT
            // row. It stays null for an empty list.
            if (taskListDatas != null && !taskListDatas.isEmpty()) {
                consignment = taskListDatas.get(0);
            }
            serviceTypeList = new ArrayList<>();
            // Gathers each service type id. Each pass checks index 0's collection mode, so
            // isCashMode depends only on the first consignment.
            for (Consignment consignmentList : taskListDatas) {
                serviceTypeList.add(consignmentList.getService_type_id());
                String codCollection = taskListDatas.get(0).getCod_collection_mode();
                if (codCollection != null) {
                    if (codCollection.equalsIgnoreCase("cash")) {
                        isCashMode = true;
                    }
                }
            }

            isPayBasisTbb = ConsignmentExtentionKt.isPayBasisTbb(consignment);

            isSelf = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("payment_is_self", false);

            // Order matters here: initializePaymentFooter fills totalAmount and
            // overAllPaymentModeOption, which the balance, status calls and payment builders below
            // read.
            initializeToolbar();
            initViews();
            initializePaymentFooter();


            binding.rvPayments.setLayoutManager(new LinearLayoutManager(getContext()));

            // When cash editing is turned off, the adapter is also told whether the collection
            // mode is cash.
            if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                paymentModeAdapter = new PaymentModeAdapter(getContext(), new ArrayList<>(), isCashMode);
            } else {
                paymentModeAdapter = new PaymentModeAdapter(getContext(), new ArrayList<>());
            }
            binding.rvPayments.setAdapter(paymentModeAdapter);

            // The classic FAB menu is hidden for TBB pay basis and for payment flow v2.
            ViewExtentionsKt.toggleVisibleGone(binding.fab.fabContainer, !isPayBasisTbb && !viewModel.isPaymentFlowV2Enabled());

            if (consignment != null) {
                serviceType = consignment.getService_type_id();

                if (consignment.getCod_favour_of() != null) {
                    codFavourOf = consignment.getCod_favour_of();
                }

                // In-favour-of overrides the COD favour-of name when both are present; the name is
                // handed to the DD, cheque and RTGS dialogs.
                if (consignment.getInFavourOf() != null) {
                    codFavourOf = consignment.getInFavourOf();
                }


                // With retail options on, reverse consignments show the pickup title and others
                // the first tab title. Without them, the label shows the LTL booking type or the
                // service type, and is hidden when neither applies.
                if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
                    if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(getRiderActivity().getResources().getString(R.string.reverse_type))) {
                        binding.tvCashPickupConsignmentType.setText(getRiderActivity().getResources().getString(R.string.fragment_add_pickup_consignment_title).toUpperCase());
                    } else
                        binding.tvCashPickupConsignmentType.setText(getRiderActivity().getResources().getString(R.string.tab_text1).toUpperCase());
                } else {
                    if (ConsignmentExtentionKt.isBookingTypeLTL(consignment))
                        binding.tvCashPickupConsignmentType.setText(consignment.getBookingType());
                    else if (serviceType != null && !serviceType.trim().equalsIgnoreCase("")) {
                        binding.tvCashPickupConsignmentType.setText(serviceType);
                    } else
                        binding.tvCashPickupConsignmentType.setVisibility(View.GONE);
                }

                String text = consignment.getReference_number();
                if (text != null && !text.trim().equalsIgnoreCase("")) {
                    binding.tvCashPickupConsignmentName.setText(text);
                } else {
                    binding.tvCashPickupConsignmentName.setVisibility(View.GONE);
                }
            } else {
                // With no first consignment the header rows are hidden. When bulk payment checks
                // are on, the favour-of name comes from the first COD consignment, and only if it
                // is non-empty.
                binding.tvCashPickupConsignmentType.setVisibility(View.GONE);
                binding.tvCashPickupConsignmentName.setVisibility(View.GONE);

                boolean enableBulkPaymentChecks = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_enable_bulk_delivery_payment_checks", false);
                if (enableBulkPaymentChecks) {
                    Consignment firstCodConsignment = ConsignmentExtentionKt.findFirstCodConsignment(taskListDatas);

                    if (firstCodConsignment != null && firstCodConsignment.getCod_favour_of() != null) {
                        String codFavourOf = firstCodConsignment.getCod_favour_of();

                        if (codFavourOf != null && !codFavourOf.isEmpty()) {
                            this.codFavourOf = codFavourOf;
                        }
                    }
                }
            }

            // The online payment button appears only for a lone consignment whose reference number
            // fully matches one of the configured patterns. A missing pattern set hides it.
            Set<String> onlineCodPaymentRegexList = RiderUtils.getSharedPrefs(RiderApplication.context).getStringSet("ONLINE_COD_PAYMENT_REGEX_LIST", null);
            if ((onlineCodPaymentRegexList != null) &&
                    (consignmentNumberMatchesContactLessDeliveryRegex(fragmentBulkArray.getConsignments().get(0), onlineCodPaymentRegexList)) &&
                    (fragmentBulkArray.getConsignments().size() == 1)) {
                binding.fab.fabOnlinePayment.setVisibility(View.VISIBLE);
            } else {
                // Gone in the layout already; the menu's label for it is a view of its own, which only
                // the button's setVisibility hides.
                binding.fab.fabOnlinePayment.setVisibility(View.GONE);
            }
            // Balance before any entry. The footer has just reset subtotalAmount to 0, so a total
            // of 500.0 gives a balance of 500.0.
            balanceAmount = (totalAmount - subtotalAmount);


            // The status is polled on open only in the legacy flow. With the new UPI flow,
            // buildPayment starts the module's own status check instead.
            if (binding.fab.fabOnlinePayment.getVisibility() == View.VISIBLE && !RiderUtils.isUpiNewPaymentFlowEnable()) {
                makeOnlinePaymentStatusCall();
            }

            if (binding.fab.fabPaymentUPI.getVisibility() == View.VISIBLE && !RiderUtils.isUpiNewPaymentFlowEnable()) {
                makeUPIPaymentStatusCall();

            }

            // Payment v2 builds its module from the eligible configuration and wires its own
            // button. Otherwise buildPayment runs, which acts only when the new UPI flow is on.
            if (viewModel.isPaymentFlowV2Enabled()) {
                buildPaymentV2();
                binding.paymentV2Fab.setOnClickListener(v -> onFabPaymentResolveClick());
            } else {
                buildPayment();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Wires the cash collected button and the TDS section, then shows either the v2 payment button
     * or the FAB menu, never both.
     */
    private void initViews() {
        binding.btnCashCollected.setOnClickListener(v -> onButtonCashCollectedClicked());
        // The TDS section needs an LTL delivery config carrying a list of TDS percentages;
        // otherwise its container stays hidden.
        if (appSharedPrefManager.getLtlDeliveryConfig() != null && appSharedPrefManager.getLtlDeliveryConfig().getTdsPercentage() != null) {
            setupTdsSection();
        } else {
            ViewExtentionsKt.toggleVisibleGone(binding.containerTdsView, false);
        }

        // Payment flow v2 shows its own payment button in place of the payment mode FABs
        if (viewModel.isPaymentFlowV2Enabled()) {
            binding.paymentV2FabContainer.setVisibility(View.VISIBLE);
            binding.fab.fabContainer.setVisibility(View.GONE);
        } else {
            binding.paymentV2FabContainer.setVisibility(View.GONE);
            binding.fab.fabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the TDS checkbox, percentage spinner and TAN field for to-pay consignments. Each
     * change recomputes the footer from the current collected subtotal so the TDS amount comes off
     * the total.
     */
    private void setupTdsSection() {
        if (consignment != null) {
            isPayBasisToPay = ConsignmentExtentionKt.isPayBasisToPay(consignment);
            LtlDeliveryConfig config = appSharedPrefManager.getLtlDeliveryConfig();
            if (isPayBasisToPay && config.getTdsPercentage() != null) {
                ViewExtentionsKt.toggleVisibleGone(binding.containerTdsView, isPayBasisToPay);

                // TDS Spinner
                List<Double> tdsPercentages = config.getTdsPercentage();
                // Spinner entries are the configured percentages as text, in the same order, so a
                // spinner position indexes directly into tdsPercentages.
                String[] tdsTexts = new String[tdsPercentages.size()];
                for (int i = 0; i < tdsTexts.length; i++) {
                    tdsTexts[i] = String.valueOf(tdsPercentages.get(i));
                }
                ArrayAdapter<String> tdsArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, tdsTexts);
                tdsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spiTds.setAdapter(tdsArrayAdapter);
                binding.spiTds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only the percentage changes; the collected subtotal is passed unchanged
                        // so the footer just recomputes the deduction.
                        selectedTDSPercent = tdsPercentages.get(position);
                        updateFooterAmountInfo(subtotalAmount);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //DO Nothing
                    }
                });

                // Unchecking clears the percentage and the TAN so the TDS row disappears; checking
                // starts from the first percentage. Resetting the spinner to position 0 keeps it
                // in step with that value.
                binding.cbTds.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ViewExtentionsKt.toggleVisibleGone(binding.spiTds, isChecked);
                    toggleTanNumber(isChecked);
                    if (!isChecked) {
                        selectedTDSPercent = 0.0D;
                        binding.etTanNumber.setText("");
                    } else {
                        selectedTDSPercent = tdsPercentages.get(0);
                    }
                    binding.spiTds.setSelection(0);
                    updateFooterAmountInfo(subtotalAmount);
                });
            }
        }
    }

    private void toggleTanNumber(boolean isChecked) {
        ViewExtentionsKt.toggleVisibleGone(binding.tvTanNumber, isChecked);
        ViewExtentionsKt.toggleVisibleGone(binding.etTanNumber, isChecked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success alert moves on. A cancelled or failure alert returns here and the payment
        // screen stays.
        if (requestCode == ALERT_REQUEST_CODE) {
            if (resultCode == ALERT_REQUEST_SUCCESS_OK) {
                loadNextScreen();
            }
        }
    }

    /**
     * Every Retrofit success on the bus reaches this method, so it filters by tag and ignores
     * other screens' calls. The loader is removed only for its own two tags.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            String tag = retrofitSuccessEvent.getTag();

            if (tag.equalsIgnoreCase("GET_ONLINE_PAYMENT_STATUS_CALL_TAG") || tag.equalsIgnoreCase("UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT")) {
                RiderUtils.removeLoader(getRiderActivity());
                switch (tag) {
                    case "GET_ONLINE_PAYMENT_STATUS_CALL_TAG":
                        if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                            final OnlinePaymentStatusResponse onlinePaymentStatusResponse = (OnlinePaymentStatusResponse) retrofitSuccessEvent.getResponse().body();
                            // The success dialog appears only once: setPaymentDone marks the view
                            // model, so later responses reporting payment done do nothing.
                            onlinePaymentDone = onlinePaymentStatusResponse.getPaymentDone();

                            if (!viewModel.isPaymentDone() && onlinePaymentDone) {
                                viewModel.setPaymentDone(onlinePaymentDone);
                                showSuccessDialog();
                            }
                        } else {
                            RiderUtils.showSnackbar(binding.llCashPickupDetail, getString(R.string.generic_error_msg), 0);
                        }
                        break;

                    case "UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT":
                        if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                            final ResponseStatus responseStatus = (ResponseStatus) retrofitSuccessEvent.getResponse().body();
                            // Only a status of "success", in any case, counts. Any other status
                            // leaves the screen unchanged and shows no message.
                            if (responseStatus.getStatus().equalsIgnoreCase("success")) {
                                UPIPaymentDone = true;
                                if (!viewModel.isPaymentDone() && UPIPaymentDone) {
                                    viewModel.setPaymentDone(UPIPaymentDone);
                                    showSuccessDialog();
                                }
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // A failure while handling, such as a response body of another type or a null status,
            // removes the loader and shows the generic error.
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(binding.llCashPickupDetail, getString(R.string.generic_error_msg), 0);
        }
    }

    /**
     * Success alerts carry ALERT_REQUEST_SUCCESS_OK, so closing them loads the next screen. The
     * payment buttons are hidden and the balance text becomes 0.0.
     */
    private void showSuccessDialog() {
        AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, ALERT_REQUEST_SUCCESS_OK, R.drawable.ic_check_circle_black_24dp, getString(R.string.alert_online_payment_success_message));
        showAlertDialog(alertDialog);
        makePaymentFabsInvisible();
    }

    private void showSuccessDialog(String message) {
        AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, ALERT_REQUEST_SUCCESS_OK, R.drawable.ic_check_circle_black_24dp, message);
        showAlertDialog(alertDialog);
        makePaymentFabsInvisible();
    }

    /**
     * Failure alerts return RESULT_CANCELED, which onActivityResult ignores, so the rider stays
     * here and can try another mode.
     */
    private void showFailureDialog() {
        AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, RESULT_CANCELED, R.drawable.ic_stop_red_100dp, getString(R.string.alert_online_payment_failure_message));
        showAlertDialog(alertDialog);
    }

    private void showUPIPaymentDialogs() {
        // The UPI status is only shown when no online payment has been made
        if (!onlinePaymentDone) {
            if (UPIPaymentDone) {
                AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, ALERT_REQUEST_SUCCESS_OK, R.drawable.ic_check_circle_black_24dp, getString(R.string.alert_online_payment_success_message));
                showAlertDialog(alertDialog);
                makePaymentFabsInvisible();
            } else {
                AlertDialog alertDialog = AlertDialog.newInstance(this, ALERT_REQUEST_CODE, RESULT_CANCELED, R.drawable.ic_stop_red_100dp, getString(R.string.alert_online_payment_failure_message));
                showAlertDialog(alertDialog);
            }
        }
    }

    /**
     * Hides both payment entry points and zeroes the balance text, for when an online or UPI
     * payment is confirmed outside the adapter.
     */
    private void makePaymentFabsInvisible() {
        binding.paymentV2FabContainer.setVisibility(View.GONE);
        binding.fab.fabPaymentModeOptionsView.setVisibility(View.GONE);
        binding.tvPaymentBalance.setText("0.0");
    }

    /**
     * Hides the entry points but keeps the balance text that updateFooterAmountInfo has just set.
     */
    private void makePaymentFabsInvisibleV2() {
        binding.paymentV2FabContainer.setVisibility(View.GONE);
        binding.fab.fabPaymentModeOptionsView.setVisibility(View.GONE);
    }

    /**
     * Restores payment entry once the collected amount drops below the total. The legacy path
     * rebuilds the mode FABs, then hides UPI if anything is collected, since UPI is only offered
     * for the full balance.
     */
    private void makePaymentFabsVisible() {
        if (RiderUtils.isPaymentV2FlowEnabled()) {
            binding.paymentV2FabContainer.setVisibility(View.VISIBLE);
        } else {
            preparePaymentFab(overAllPaymentModeOption);
            if (subtotalAmount != 0D) {
                binding.fab.fabPaymentUPI.setVisibility(View.GONE);
            }
            binding.fab.fabPaymentModeOptionsView.setVisibility(View.VISIBLE);
            binding.fab.fabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the loader for any error event, then reacts only to its own tags. The online status
     * call gets a generic message, and UPI verification gets the failure alert.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            String tag = retrofitErrorEvent.getTag();
            RiderUtils.removeLoader(getRiderActivity());

            if (tag.equalsIgnoreCase("GET_ONLINE_PAYMENT_STATUS_CALL_TAG") || tag.equalsIgnoreCase("UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT")) {
                switch (tag) {
                    case "GET_ONLINE_PAYMENT_STATUS_CALL_TAG":
                        RiderUtils.showSnackbar(binding.llCashPickupDetail, getString(R.string.generic_error_msg), 0);
                        break;

                    case "UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT":
                        showFailureDialog();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns true on the first pattern that matches the whole reference number, since matches
     * needs the entire string. An empty set gives false, and each pattern is compiled on every
     * call.
     */
    private boolean consignmentNumberMatchesContactLessDeliveryRegex(Consignment consignment, Set<String> onlineCodPaymentRegexList) {

        for (String regexString : onlineCodPaymentRegexList) {
            Pattern regex = Pattern.compile(regexString);
            Matcher m = regex.matcher(consignment.getReference_number());
            if (m.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes from scratch: initializePaymentFooter resets the total and options, then the
     * given collected subtotal is applied and any TDS deducted. Example: total 1000 with 400
     * collected gives balance 600; a TDS amount of 10 makes the total 990 and the balance 590.
     */
    private void updateFooterAmountInfo(double subtotalValue) {
        initializePaymentFooter();

        // Rounded with the view model's formatter so the comparisons with totalAmount use the same
        // number of decimals.
        this.subtotalAmount = Double.parseDouble(viewModel.getFormatter().format(subtotalValue));
        // In self payment, the total becomes the collected amount, so the balance is 0.
        if (isSelf) {
            totalAmount = subtotalAmount;
        }
        totalAmount = Double.parseDouble(viewModel.getFormatter().format(totalAmount));

        this.balanceAmount = (totalAmount - subtotalAmount);
        this.balanceAmount = Double.parseDouble(viewModel.getFormatter().format(balanceAmount));

        // UPI is offered only while nothing is collected, that is, while the balance still equals
        // the total. Total 500 with one 100 cash entry leaves 400, which hides UPI.
        if (balanceAmount != totalAmount) {
            binding.fab.fabPaymentUPI.setVisibility(View.GONE);
        } else {
            binding.fab.fabPaymentUPI.setVisibility(overAllPaymentModeOption.getOptionUPI() ? View.VISIBLE : View.GONE);
        }


        // LTL bookings show the subtotal without GST; others show the collected subtotal.
        if (ConsignmentExtentionKt.isBookingTypeLTL(consignment)) {
            binding.tvPaymentSubtotal.setText(String.valueOf(subtotalWithoutGst));
        } else {
            final String subtotal = String.valueOf(subtotalAmount);
            binding.tvPaymentSubtotal.setText(subtotal);
        }
        final String balance = String.valueOf(balanceAmount);
        binding.tvPaymentBalance.setText(balance);

        boolean tdsAdded = selectedTDSPercent != 0.0D;
        ViewExtentionsKt.toggleVisibleGone(binding.containerTdsAmount, tdsAdded);
        if (tdsAdded) {
            // The deduction is based on the subtotal without GST, not on the amount due, and is
            // fixed to two decimals before it is shown and subtracted.
            double tdsAmount = NumberExtentionsKt.calculatePercent(subtotalWithoutGst, selectedTDSPercent);
            tdsAmount = NumberExtentionsKt.toFixed(tdsAmount, 2);
            this.binding.txtTdsAmount.setText(String.valueOf(tdsAmount));
            totalAmount = NumberExtentionsKt.toFixed(totalAmount - tdsAmount, 2);
            // With nothing collected, the balance is the reduced total; otherwise it is the
            // reduced total minus the collected amount.
            balanceAmount = subtotalAmount != 0D ? totalAmount - subtotalAmount : totalAmount;
            fragmentBulkArray.setTdsPercentage(selectedTDSPercent);
            balanceAmount = Double.parseDouble(viewModel.getFormatter().format(balanceAmount));
            this.binding.tvPaymentBalance.setText(String.valueOf(balanceAmount));
        } else {
            // Null rather than 0 marks TDS as off in the bulk array.
            fragmentBulkArray.setTdsPercentage(null);
        }

        // The net total is rounded again after the TDS subtraction, so the label reflects the
        // deduction.
        String finalTotalAmount = String.valueOf(Double.parseDouble(viewModel.getFormatter().format(totalAmount)));
        binding.tvPaymentNetTotal.setText("" + finalTotalAmount);
    }

    @Override
    public BaseVM getBaseViewModel() {
        return viewModel;
    }

    private void setUpViewModel() {
        viewModel = ViewModelCompat.getViewModel(this, RiderPaymentViewModel.class);
    }

    /**
     * Rebuilds the totals and the available modes from the consignments, adds shipping, duty and
     * VAT charges, and writes the total into the bulk array. It zeroes totalAmount and
     * subtotalAmount, so callers must reapply the collected subtotal afterwards.
     */
    private void initializePaymentFooter() {
        binding.tvPaymentSubtotal.setVisibility(View.VISIBLE);
        binding.tvPaymentBalance.setVisibility(View.VISIBLE);
        binding.tvPaymentNetTotal.setVisibility(View.VISIBLE);

        totalAmount = 0;
        subtotalAmount = 0;
        double codFodAmount = 0;

        currency = "";

        List<PaymentModeOption> options = new ArrayList<>();
        for (Consignment consignmentList : taskListDatas) {
            if (consignmentList != null) {
                PaymentModeOption paymentModeOption = null;
                if (consignmentList.getIs_cod()) {
                    // A missing COD amount is written back as 0.0 on the consignment so the sum
                    // below can add it.
                    if (consignmentList.getCod_amount() == null) {
                        consignmentList.setCod_amount(0.0);
                    }
                    boolean isPartialDeliveryEnable = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_PARTIAL_DELIVERY", false);
                    boolean useHusForDelivery = RiderUtils.getSharedPrefs(getContext()).getBoolean("shared_pref_use_hus_for_delivery", false);
                    // With partial delivery on and piece details present, the amount comes from
                    // the pieces instead of the COD total, unless HUs are used for delivery. The
                    // piece check looks only at the first consignment.
                    boolean isShipmentPartialDelivery = isPartialDeliveryEnable && isPieceDetailPresent();
                    if (isShipmentPartialDelivery && !useHusForDelivery) {
                        totalAmount = totalAmount + ConsignmentExtentionKt.getCodAmountFromPieces(consignmentList, useHusForDelivery);
                    } else {
                        totalAmount += consignmentList.getCod_amount();
                    }
                    // Rounded after every addition so the running sum keeps the formatter's
                    // precision.
                    totalAmount = Double.parseDouble(viewModel.getFormatter().format(totalAmount));
                    // Overwritten on each COD consignment, so the last COD consignment's subtotal
                    // and currency are the ones kept.
                    subtotalWithoutGst = consignmentList.getSubtotal();
                    currency = consignmentList.getCurrency_string();
                    // The config lookup falls back from mode plus service type name, to the mode
                    // alone, to a default with neither.
                    if (consignmentList.getCod_collection_mode() != null) {
                        if (consignmentList.getService_type_name() != null) {
                            paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(consignmentList.getCod_collection_mode(), consignmentList.getService_type_name());
                        }
                        if (paymentModeOption == null) {
                            paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(consignmentList.getCod_collection_mode(), null);
                        }
                    } else {
                        paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(null, null);
                    }
                }
                if (paymentModeOption != null) {
                    options.add(paymentModeOption);
                }
            }
        }

        // Options are OR-ed: a mode is offered if any COD consignment allows it. With no COD
        // consignment or no config found, cash, DD, cheque and UPI are offered.
        overAllPaymentModeOption = new PaymentModeOption();
        if (!options.isEmpty()) {
            for (PaymentModeOption option : options) {
                if (option.getOptionCash()) {
                    overAllPaymentModeOption.setOptionCash(true);
                }
                if (option.getOptionDD()) {
                    overAllPaymentModeOption.setOptionDD(true);
                }
                if (option.getOptionCheque()) {
                    overAllPaymentModeOption.setOptionCheque(true);
                }
                if (option.getOptionCard()) {
                    overAllPaymentModeOption.setOptionCard(true);
                }
                if (option.isOptionKnet()) {
                    overAllPaymentModeOption.setOptionKnet(true);
                }
                if (option.getOptionUPI()) {
                    overAllPaymentModeOption.setOptionUPI(true);
                }
                if (option.isOptionPaymentLink()) {
                    overAllPaymentModeOption.setOptionPaymentLink(true);
                }
                if (option.isOptionRtgs()) {
                    overAllPaymentModeOption.setOptionRtgs(true);
                }
            }
        } else {
            overAllPaymentModeOption.setOptionCash(true);
            overAllPaymentModeOption.setOptionDD(true);
            overAllPaymentModeOption.setOptionCheque(true);
            overAllPaymentModeOption.setOptionUPI(true);
        }
        preparePaymentFab(overAllPaymentModeOption);

        if (currency == null) {
            currency = "";
        }

        // Shipping and duty charges come from the first consignment only and are added once, not
        // once per consignment.
        if (hasValidShippingCharge()) {
            totalAmount += taskListDatas.get(0).getShippingCharges();
            totalAmount = Double.parseDouble(viewModel.getFormatter().format(totalAmount));
            binding.tvShippingCharges.setVisibility(View.VISIBLE);
            binding.tvShippingCharges.setText(String.valueOf(taskListDatas.get(0).getShippingCharges()));
        } else {
            binding.tvShippingCharges.setVisibility(View.GONE);
        }

        if (hasValidDutyCharge()) {
            totalAmount += taskListDatas.get(0).getDutyCharges();
            totalAmount = Double.parseDouble(viewModel.getFormatter().format(totalAmount));
            binding.tvDutyCharges.setVisibility(View.VISIBLE);
            binding.llDutyCharge.setVisibility(View.VISIBLE);
            binding.tvDutyCharges.setText(String.valueOf(taskListDatas.get(0).getDutyCharges()));
        } else {
            binding.tvDutyCharges.setVisibility(View.GONE);
            binding.llDutyCharge.setVisibility(View.GONE);
        }

        // When the preference is on, VAT from the first consignment is added to the total. The COD
        // row shows that consignment's COD amount as shown data only.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHOW_VAT_CHARGE", false) && consignment != null) {
            Double vatCharge = NumberExtentionsKt.toDoubleOrDefault(consignment.getVatCharge());
            ViewExtentionsKt.toggleVisibleGone(binding.llVatAmount, true);
            binding.tvVatAmount.setText(String.valueOf(vatCharge));
            Double codCharge = consignment.getCod_amount();

            ViewExtentionsKt.toggleVisibleGone(binding.llCodAmount, true);
            totalAmount = totalAmount + vatCharge;
            totalAmount = Double.parseDouble(viewModel.getFormatter().format(totalAmount));
            binding.tvCodAmount.setText(String.valueOf(codCharge));

        } else {
            ViewExtentionsKt.toggleVisibleGone(binding.llVatAmount, false);
        }

        boolean isLTL = ConsignmentExtentionKt.isBookingTypeLTL(consignment);
        // Text captured before the TBB branch. For TBB, the stored total is replaced by the COD
        // FOD amount.
        String finalTotalAmount = String.valueOf(totalAmount);
        String finalSubtotalAmount = String.valueOf(isLTL ? subtotalWithoutGst : subtotalAmount);

        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();

        builder1.append(finalTotalAmount);

        if (isPayBasisTbb) {
            // A missing or negative COD FOD amount counts as 0.0. Subtotal becomes 0, so the
            // balance equals the FOD amount in later computations.
            codFodAmount = consignment.getCod_fod_amount() != null && consignment.getCod_fod_amount() >= 0 ? consignment.getCod_fod_amount() : 0.00;
            totalAmount = codFodAmount;
            subtotalAmount = 0.00;
            finalTotalAmount = String.valueOf(codFodAmount);
            binding.llCodFodAmount.setVisibility(View.VISIBLE);
            binding.tvPaymentBalance.setText("0.0" + " " + currency);
            binding.tvPaymentSubtotal.setText("0.0");
            binding.tvPaymentNetTotal.setText("0.0" + " " + currency);
            binding.tvCodFodAmount.setText(String.valueOf(codFodAmount));

        } else {
            binding.llCodFodAmount.setVisibility(View.GONE);
            binding.tvCodFodAmount.setText(String.valueOf(0.0));
            binding.tvPaymentNetTotal.setText(new StringBuilder().append(builder1).append(" ").append(currency).toString());
            binding.tvPaymentSubtotal.setText(builder2.append(finalSubtotalAmount).toString());
            binding.tvPaymentBalance.setText(new StringBuilder().append(builder1).append(" ").append(currency).toString());
            binding.llTotalAmountWithGst.setVisibility(View.VISIBLE);
            binding.tvTotalAmountWithGst.setText(builder1.toString());
        }

        // The stored total is the FOD amount for TBB and the summed total otherwise, written back
        // so later screens read it.
        fragmentBulkArray.setTotalAmount(finalTotalAmount);
        setBulkDeliveryArray(fragmentBulkArray);

    }


    public void initializeToolbar() {

        try {
            binding.appToolbar.tvToolbarLabel.setText(getString(R.string.cash_pickup_collect_cash_static_text));
            binding.appToolbar.ivToolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Hides every mode FAB, then shows those the merged option enables. The listeners are set
     * again on each call, replacing the earlier ones.
     */
    public void preparePaymentFab(PaymentModeOption paymentModeOption) {
        binding.fab.fabPaymentCash.setVisibility(View.GONE);
        binding.fab.fabPaymentCheque.setVisibility(View.GONE);
        binding.fab.fabPaymentDD.setVisibility(View.GONE);
        binding.fab.fabCardPayment.setVisibility(View.GONE);
        binding.fab.fabKnetPayment.setVisibility(View.GONE);
        binding.fab.fabPaymentLink.setVisibility(View.GONE);
        binding.fab.fabPaymentUPI.setVisibility(View.GONE);
        binding.fab.fabRtgs.setVisibility(View.GONE);

        if (paymentModeOption.getOptionCash()) {
            binding.fab.fabPaymentCash.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.getOptionCheque()) {
            binding.fab.fabPaymentCheque.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.getOptionDD()) {
            binding.fab.fabPaymentDD.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.getOptionCard()) {
            binding.fab.fabCardPayment.setVisibility(View.VISIBLE);
        }

        if (paymentModeOption.getOptionUPI()) {
            binding.fab.fabPaymentUPI.setVisibility(View.VISIBLE);
        }

        if (paymentModeOption.isOptionKnet()) {
            binding.fab.fabKnetPayment.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.isOptionPaymentLink()) {
            binding.fab.fabPaymentLink.setVisibility(View.VISIBLE);
        }
        if (paymentModeOption.isOptionRtgs()) {
            binding.fab.fabRtgs.setVisibility(View.VISIBLE);
        }

        binding.fab.fabCardPayment.setOnClickListener(v -> onFabPaymentCardClicked());
        binding.fab.fabKnetPayment.setOnClickListener(v -> onFabKnetPaymentClicked());
        binding.fab.fabPaymentLink.setOnClickListener(v -> onFabPaymentLinkClicked());
        binding.fab.fabPaymentDD.setOnClickListener(v -> onFabPaymentDdClick());
        binding.fab.fabPaymentCheque.setOnClickListener(v -> onFabPaymentChequeClick());
        binding.fab.fabPaymentCash.setOnClickListener(v -> onFabPaymentCashClick());
        binding.fab.fabOnlinePayment.setOnClickListener(v -> onFabOnlinePaymentClick());
        // The UPI FAB goes through onFabPaymentResolveClick, which chooses between the v2 module,
        // the new UPI module and the QR screen.
        binding.fab.fabPaymentUPI.setOnClickListener(v -> onFabPaymentResolveClick());
        binding.fab.fabRtgs.setOnClickListener(v -> onFabRtgsClicked());
    }


    /**
     * Each mode dialog opens with the current balance as its amount; a null payment mode means a
     * new entry rather than an edit. Collapsing closes the FAB menu.
     */
    public void onFabRtgsClicked() {
        PaymentRtgsDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }

    /**
     * Card, knet and link share PaymentCardDialog and differ only by the type string. They are
     * shown on the activity's manager with this fragment as target.
     */
    public void onFabPaymentCardClicked() {
        PaymentCardDialog paymentCardDialog = PaymentCardDialog.Companion.newInstance(balanceAmount, "card");
        paymentCardDialog.setTargetFragment(PaymentFragment.this, CARD_DIALOG);

        paymentCardDialog.show(getRiderActivity().getSupportFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }


    public void onFabKnetPaymentClicked() {
        PaymentCardDialog paymentCardDialog = PaymentCardDialog.Companion.newInstance(balanceAmount, "knet");
        paymentCardDialog.setTargetFragment(PaymentFragment.this, CARD_DIALOG);
        paymentCardDialog.show(getRiderActivity().getSupportFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }

    public void onFabPaymentLinkClicked() {
        PaymentCardDialog paymentCardDialog = PaymentCardDialog.Companion.newInstance(balanceAmount, "link");
        paymentCardDialog.setTargetFragment(PaymentFragment.this, CARD_DIALOG);
        paymentCardDialog.show(getRiderActivity().getSupportFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }

    public void onFabPaymentDdClick() {
        PaymentDdDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }

    public void onFabPaymentChequeClick() {
        PaymentChequeDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }

    public void onFabPaymentCashClick() {
        // The cash dialog gets the balance rounded by the formatter and also the full total.
        PaymentCashDetailsDialog.newInstance(null, Double.parseDouble(viewModel.getFormatter().format(balanceAmount)), isSelf, totalAmount).show(getChildFragmentManager());
        binding.fab.fabPaymentModeOptionsView.collapse();
    }

    public void onFabOnlinePaymentClick() {
        binding.fab.fabPaymentModeOptionsView.collapse();
        // The status call is re-run on tap; a paid result shows the success alert through
        // onRetrofitSuccess.
        makeOnlinePaymentStatusCall();
    }

    /**
     * Builds the payment module for the active flow if needed, then invokes it. With neither flow
     * enabled, it opens the QR screen instead.
     */
    public void onFabPaymentResolveClick() {
        if (RiderUtils.isPaymentV2FlowEnabled()) {
            if (garlafenPayment == null) {
                buildPaymentV2();
            }
            garlafenPayment.invokePayment(requireActivity());
        } else {
            if (RiderUtils.isUpiNewPaymentFlowEnable()) {
                if (garlafenPayment == null) {
                    buildPayment();
                }
                garlafenPayment.invokeV1PaymentFlow(requireActivity());
            } else {
                onFabPaymentUPIClick();
            }
        }
    }

    /**
     * Passes the first consignment's reference number, service type, currency and current balance
     * to the QR screen, which is added on top of this one.
     */
    public void onFabPaymentUPIClick() {
        binding.fab.fabPaymentModeOptionsView.collapse();
        QRPaymentFragment qrPaymentFragment = QRPaymentFragment.Companion.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("ConsignmentNumber", taskListDatas.get(0).getReference_number());
        bundle.putString("ServiceType", serviceType);
        bundle.putString("Currency", currency);
        bundle.putDouble("Amount", balanceAmount);
        qrPaymentFragment.setArguments(bundle);
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), qrPaymentFragment, getResources().getString(R.string.fragment_qr_payment_tag), "ADD", true);

    }

    /**
     * Shows a loader that onRetrofitSuccess or onRetrofitError removes. Without a network, only a
     * toast is shown and no event follows.
     */
    private void makeOnlinePaymentStatusCall() {
        if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
            RiderUtils.showLoader(getRiderActivity());

            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(),
                    RiderApplication.riderService.getOnlinePaymentStatus(HeaderGenerator.createHeaderMap(getRiderActivity())
                            , fragmentBulkArray.getConsignments().get(0).getReference_number()),
                    "GET_ONLINE_PAYMENT_STATUS_CALL_TAG", null, null);
        } else {
            showToast(R.string.no_internet);
        }
    }

    /**
     * Verifies a UPI payment for the first consignment against totalAmount, not the balance. The
     * result comes back on the bus under the UPI verification tag.
     */
    private void makeUPIPaymentStatusCall() {
        if (RiderUtils.isNetworkConnected(RiderApplication.context)) {
            RiderUtils.showLoader(getRiderActivity());
            RetrofitNetworkCalls.makeRetrofitCall(RiderApplication.context,
                    RiderApplication.riderService.getUPIPaymentVerification(HeaderGenerator.createHeaderMap(RiderApplication.context),
                            taskListDatas.get(0).getReference_number(), totalAmount),
                    "UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT", null, null);
        } else {
            showToast(R.string.no_internet);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregisters with the view so bus events never reach a destroyed binding;
            // onViewCreated registers again.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Removes itself only while visible and returns the cash pickup tag; otherwise it returns
        // an empty string.
        if (isVisible()) {
            removeSelf(getRiderActivity(), this);
            return getString(R.string.fragment_cash_pickup_tag);
        } else {
            return "";
        }
    }

    /**
     * Event types: 1 adds a payment, 2 removes one, 3 requests an edit, and 4 confirms it. Each
     * amount change goes through updateFooterAmountInfo with the new collected subtotal.
     */
    @Subscribe
    public void onPaymentModeEvent(PaymentModeEvent event) {
        switch (event.getEventType()) {
            // payment mode added
            case 1: {
                paymentModeAdapter.addPaymentMode(event.getPaymentMode());
                updateFooterAmountInfo(subtotalAmount + event.getPaymentMode().getAmount());

                // The TDS controls lock once any payment exists, so the deduction cannot change
                // under recorded amounts.
                binding.spiTds.setEnabled(false);
                binding.cbTds.setEnabled(false);

                // The entry points hide once the collected amount covers the total, except in self
                // payment, where they stay.
                if (subtotalAmount >= totalAmount) {
                    if (!isSelf) {
                        makePaymentFabsInvisibleV2();
                    }
                }
                break;
            }

            // payment mode removed
            case 2: {
                // Example: with 600 collected, removing 200 leaves 400; against a total of 1000
                // the buttons come back.
                updateFooterAmountInfo(subtotalAmount - event.getPaymentMode().getAmount());
                if ((subtotalAmount < totalAmount) || (isSelf)) {
                    makePaymentFabsVisible();
                }

                // The TDS controls unlock only when nothing is left collected.
                if (subtotalAmount == 0D) {
                    binding.spiTds.setEnabled(true);
                    binding.cbTds.setEnabled(true);
                }
                break;
            }

            // edit of a payment mode requested
            case 3: {
                // The position and old amount are saved so case 4 can replace the right row and
                // swap its amount in the subtotal.
                editPaymentViewPosition = event.getPosition();
                editPreviousPaymentAmount = event.getPaymentMode().getAmount();

                // Only dd, cheque and cash have edit dialogs; any other type does nothing here.
                switch (event.getPaymentMode().getType()) {
                    case "dd": {
                        PaymentDdDetailsDialog.newInstance(event.getPaymentMode(), balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
                        break;
                    }
                    case "cheque": {
                        PaymentChequeDetailsDialog.newInstance(event.getPaymentMode(), balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
                        break;
                    }
                    case "cash": {
                        PaymentCashDetailsDialog.newInstance(event.getPaymentMode(), Double.parseDouble(viewModel.getFormatter().format(balanceAmount)), isSelf, totalAmount).show(getChildFragmentManager());
                        break;
                    }
                }
                break;
            }


            // edited payment mode confirmed
            case 4: {
                paymentModeAdapter.updatePaymentMode(event.getPaymentMode(), editPaymentViewPosition);
                // The old amount comes out and the new one goes in. With 700 collected, editing a
                // 200 entry to 300 gives 800.
                updateFooterAmountInfo(subtotalAmount - editPreviousPaymentAmount + event.getPaymentMode().getAmount());
                if ((subtotalAmount < totalAmount) || (isSelf)) {
                    makePaymentFabsVisible();
                }
                break;
            }
        }
    }

    /**
     * Proceeds when the collected amount covers the total, a payment is already confirmed, or the
     * pay basis is TBB. With TDS on, an empty TAN stops here before the analytics event; otherwise
     * the event is logged whether or not the rider moved on.
     */
    private void onButtonCashCollectedClicked() {
        boolean tanNumberError = binding.etTanNumber.getText() == null || binding.etTanNumber.getText().toString().isEmpty();

        if ((subtotalAmount >= totalAmount) || viewModel.isPaymentDone() || isPayBasisTbb) {
            if (selectedTDSPercent != 0.0D) {
                if (tanNumberError) {
                    RiderUtils.showSnackbar(getView().getRootView(), getString(R.string.enter_tan_number), 0);
                    return;
                } else {
                    fragmentBulkArray.setTan_no(binding.etTanNumber.getText().toString());
                }
            }
            // The adapter's current rows become the payment details of the bulk array before
            // navigation.
            ArrayList<PaymentMode> paymentModes = paymentModeAdapter.getPaymentModes();
            fragmentBulkArray.setPayment_details(paymentModes);

            // A UPI collection mode is stored as "digital".
            if (fragmentBulkArray.getCod_collection_mode() != null) {
                if (fragmentBulkArray.getCod_collection_mode().equalsIgnoreCase("upi")) {
                    fragmentBulkArray.setCod_collection_mode("digital");
                }
            }

            // Moves on only for delivered or pickup_completed status; any other status leaves the
            // screen as is.
            if ((fragmentBulkArray.getStatus().equalsIgnoreCase("delivered"))
                    || (fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed"))) {
                loadNextScreen();
            }
        } else {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_completion_pending), 0);
            }
        }

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_collected", " cash collected");
            ((RiderActivity) getActivity()).eventLog("payment_collected", bundle);
        }
    }

    /**
     * Asks the state machine for the screen after payment with status DELIVERED. It passes the
     * first reference number under KEY_SKIP_KYC_FOR_RTO and records the two-factor screen tag
     * before navigating.
     */
    private void loadNextScreen() {
        String awb = fragmentBulkArray.getConsignments().get(0).getReference_number();
        final Bundle nextScreenExtras = new Bundle();
        nextScreenExtras.putString("KEY_SKIP_KYC_FOR_RTO", awb);

        Screens nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.PAYMENT_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, nextScreenExtras);

        RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();

        loadNextScreen(nextScreenToLoad);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Collect Payment", "PaymentFragment");
    }

    /**
     * Null-checks the first consignment; the charge counts only when it is strictly positive.
     */
    private boolean hasValidShippingCharge() {
        return taskListDatas != null &&
                !taskListDatas.isEmpty() &&
                taskListDatas.get(0) != null &&
                taskListDatas.get(0).getShippingCharges() != null &&
                taskListDatas.get(0).getShippingCharges() > 0;
    }

    /**
     * Same checks as shipping, plus the show-duty-charges setting.
     */
    private boolean hasValidDutyCharge() {
        return taskListDatas != null &&
                !taskListDatas.isEmpty() &&
                taskListDatas.get(0) != null &&
                taskListDatas.get(0).getDutyCharges() != null &&
                taskListDatas.get(0).getDutyCharges() > 0 &&
                RiderUtils.isShowDutyCharges();
    }


    /**
     * Acts only in the new UPI flow. It builds the module from the first reference number and the
     * amount parsed from the balance label, so it must run after the footer is filled, then starts
     * the status check.
     */
    private void buildPayment() {
        try {
            if (RiderUtils.isUpiNewPaymentFlowEnable()) {

                if (garlafenPayment == null) {
                    garlafenPayment = new GarlafenPayment.Builder().paymentModuleCallback(this)
                            .transactionRequest(new TransactionRequest("", taskListDatas.get(0).getReference_number()
                                    , extractAmount(binding.tvPaymentBalance.getText().toString())))
                            .build();

                }
                checkPaymentStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Unlike buildPayment, the amount is the first consignment's COD amount, not the displayed
     * balance.
     */
    private void buildPaymentV2() {
        try {
            if (RiderUtils.isPaymentV2FlowEnabled()) {
                if (garlafenPayment == null) {
                    garlafenPayment = new GarlafenPayment.Builder()
                            .configuration(viewModel.getEligiblePaymentConfiguration())
                            .paymentModuleCallback(this)
                            .transactionRequest(new TransactionRequest("",
                                    taskListDatas.get(0).getReference_number(),
                                    String.valueOf(taskListDatas.get(0).getCod_amount())))
                            .build();
                }
                checkPaymentStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the module if it is missing, then checks the status against the view's lifecycle
     * owner, so it must be called while the view exists.
     */
    private void checkPaymentStatus() {
        if (garlafenPayment == null) {
            buildPayment();
        }
        garlafenPayment.checkPaymentStatus(getViewLifecycleOwner());
    }

    @Override
    public void onPaymentCreated(@NotNull TransactionResponse transactionResponse) {
    }

    /**
     * A module payment is fed in as an add event (type 1), exactly like a manual entry, so the
     * footer, buttons and TDS lock update the same way. It is called directly, not posted on the
     * bus.
     */
    @Override
    public void onPaymentSuccess(@NotNull TransactionResponse transactionResponse) {
        PaymentModeEvent paymentModeEvent = new PaymentModeEvent(1,
                new PaymentMode(transactionResponse.getReferenceId(),
                        Double.parseDouble(transactionResponse.getAmount())));
        onPaymentModeEvent(paymentModeEvent);
    }

    @Override
    public void onPaymentFailure(@NotNull TransactionResponse transactionResponse) {
        // Failure, pending and expired results only show a toast; the footer and the adapter stay
        // unchanged.
        Toast.makeText(requireContext(), "Payment failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentPending(@NotNull TransactionResponse transactionResponse) {
        Toast.makeText(requireContext(), "Payment not received yet:" + transactionResponse.getReferenceId(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentExpired() {
        Toast.makeText(requireContext(), "Payment expired", Toast.LENGTH_SHORT).show();
    }


    @Override
    public PaymentStatusResponse fetchPaymentInformation() {
        return null;
    }

    /**
     * Looks only at the first consignment. Piece details alone suffice, while HU data counts only
     * when HUs are used for delivery.
     */
    private boolean isPieceDetailPresent() {
        boolean useHusForDelivery = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
        return (fragmentBulkArray.getConsignments().get(0).getPieces_detail() != null && !fragmentBulkArray.getConsignments().get(0).getPieces_detail().isEmpty()) ||
                ((fragmentBulkArray.getConsignments().get(0).getConsignment_hu_data() != null && !fragmentBulkArray.getConsignments().get(0).getConsignment_hu_data().isEmpty()) && useHusForDelivery);
    }

    /**
     * Returns the first run of digits and dots, so "450.5 INR" gives "450.5". Null or empty input,
     * or text with no such run, gives an empty string.
     */
    public String extractAmount(String amount) {
        if ((amount != null && !amount.isEmpty())) {
            Matcher matcher = Pattern.compile("(([0-9.]+))").matcher(amount);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return "";
    }
}
