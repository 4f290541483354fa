/*
 * Runs the rider's cash-on-delivery settlement screen, offering either a cash deposit against
 * selected open consignments or a UPI payment of the worker balance. A shared-preference flag
 * picks the flow when the view is created. Every request goes through RetrofitNetworkCalls with a
 * string tag, and the result comes back as an EventBus success or error event that
 * onRetrofitSuccess or onRetrofitError dispatches on that same tag. The UPI path chains three
 * requests (balance, transaction details, history), and the pay button needs flags set by the
 * first two. The cash path keeps a list of open consignments whose checked flags drive the
 * selected count, the total and the cash button.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.OpenConsignmentListAdapter;
import com.garlafen.dtdc.riderapp.adapters.TransactionAdapter;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.listeners.CodCnSelectedListener;
import com.garlafen.dtdc.riderapp.models.CashCollectionRequest;
import com.garlafen.dtdc.riderapp.models.CnDetail;
import com.garlafen.dtdc.riderapp.models.Error;
import com.garlafen.dtdc.riderapp.models.OpenConsignmentsResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.UnsettledCNDetail;
import com.garlafen.dtdc.riderapp.models.codModel.AddWorkerBalanceResponse;
import com.garlafen.dtdc.riderapp.models.codModel.GenerateTransactionModel;
import com.garlafen.dtdc.riderapp.models.codModel.WorkerBalanceModel;
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionHistoryModel;
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.UPIPaymentManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements CodCnSelectedListener so the consignment adapter can report row taps back through
 * onCnSelected.
 */
public class CodSettlementFragment extends RiderFragment implements CodCnSelectedListener {

    @BindView(R.id.frag_content)
    View fragContent;

    @BindView(R.id.rl_cod_settlement_full_layout)
    LinearLayout rlChangePassFullLayout;

    @BindView(R.id.bt_proceed_pay)
    Button btnProccedPay;
    @BindView(R.id.bt_proceed_pay_google)
    Button btnGooglePay;
    @BindView(R.id.tvWalletBalance)
    TextView tvWalletBalance;
    @BindView(R.id.et_due_Amount)
    EditText dueAmount;
    @BindView(R.id.tv_to_pay)
    TextView tvPay;
    @BindView(R.id.tv_upi)
    TextView tvUPI;
    @BindView(R.id.tv_cdm)
    TextView tvCdm;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.no_Transactions)
    TextView tvNoTransactions;

    @BindView(R.id.btnCashPay)
    Button btnCashPay;
    @BindView(R.id.tvSelectedCount)
    TextView tvSelectedCount;
    @BindView(R.id.tvAmountToPay)
    TextView tvAmountToPay;
    @BindView(R.id.cbSelectAll)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.openConsignmentsList)
    RecyclerView openConsignmentsList;

    /**
     * Set by the transaction-detail response; checkIfPayButtonEnable needs both this and
     * isWorkerBalanceAvailable to be true before enabling the online pay button.
     */
    boolean isTransactionDetailsAvailable = false;
    /**
     * Set true only by a balance response whose status is "OK", and reset to false on a failed or
     * non-OK balance fetch.
     */
    boolean isWorkerBalanceAvailable = false;
    @BindView(R.id.rv_list_transactions)
    RecyclerView rvTransactions;
    /**
     * Filled from the transaction-detail response and used both for the UPI request and for the
     * transaction-history record.
     */
    String transactionId;
    private Unbinder unbinder;
    private RiderActivity activity;
    /**
     * Starts as the balance from the server, but the TextWatcher on dueAmount overwrites it on
     * each edit, so the UPI request and history post use whatever the rider last typed.
     */
    String amount;
    /**
     * Read from shared preferences in onCreateView, with an empty string when the key is absent,
     * and passed to the UPI payment as the payee-side name.
     */
    String username;
    /**
     * These three UPI parameters come from the transaction-detail response and stay null until it
     * succeeds.
     */
    String currency;
    String destinationVpa;
    String merchantCode;

    @BindView(R.id.llOpenConsignments)
    LinearLayout llOpenConsignments;
    @BindView(R.id.rlSelected)
    RelativeLayout rlSelected;
    @BindView(R.id.rlSelectedAmount)
    RelativeLayout rlSelectedAmount;
    @BindView(R.id.llTransactionLogs)
    LinearLayout llTransactionLogs;
    @BindView(R.id.noOpenConsignments)
    TextView noOpenConsignments;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;

    /**
     * Rebuilt on every open-consignment response that has entries, so it always wraps the current
     * unsettledCNDetails list.
     */
    private OpenConsignmentListAdapter openCnListAdapter;
    /**
     * Stays null until the first FETCH_OPEN_CN_TAG response with data; select-all, row taps and
     * the cash post all walk this list and read its checked flags.
     */
    private List<UnsettledCNDetail> unsettledCNDetails;

    public CodSettlementFragment() {
    }

    /**
     * Takes no arguments, because the screen loads all its data from the network once shown.
     */
    public static CodSettlementFragment newInstance() {
        return new CodSettlementFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated outside the try block, so the view is still returned even if binding or setup
        // throws.
        View view = inflater.inflate(R.layout.fragment_cod_settlement, container, false);
        try {
            // The host is cast to RiderActivity and kept in activity only when getRiderActivity()
            // yields null.
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }

            // Binding must come before initToolbar and any view access below, since those views
            // are fields that ButterKnife fills in.
            unbinder = ButterKnife.bind(this, view);

            initToolbar();
            tvWalletBalance.setText("Total Due Amount");

            // The flag defaults to false, so without it the screen takes the UPI path and starts
            // the balance, detail and history chain; with it, the cash layout is shown and no
            // balance request is made here.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHOW_CASH_IN_COD_SETTLEMENT", false)) {
                initializeCashFlow();
            } else {
                getWorkerBalanceCTBC();
            }

            // The rider name is only needed when the UPI button is pressed, so it is read after
            // the flow has started.
            username = RiderUtils.getSharedPrefs(getRiderActivity()).getString("RIDER_NAME", "");

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    /**
     * Shows the selection, amount and cash button rows and hides the transaction logs block, so
     * the cash flow replaces the UPI history view.
     */
    private void initializeCashFlow() {
        rlSelected.setVisibility(View.VISIBLE);
        rlSelectedAmount.setVisibility(View.VISIBLE);
        tvAmountToPay.setVisibility(View.VISIBLE);
        btnCashPay.setVisibility(View.VISIBLE);
        llOpenConsignments.setVisibility(View.VISIBLE);
        llTransactionLogs.setVisibility(View.GONE);

        // The cash button starts disabled because nothing is selected yet; updateCashToPay or
        // select-all turns it on later.
        toggleCashButton(false);

        // The button is disabled before the request goes out so a second tap cannot post the same
        // consignments twice; both the success and error handlers for POST_CASH_REQUEST_TAG turn
        // it back on.
        btnCashPay.setOnClickListener(view -> {
            btnCashPay.setEnabled(false);
            postCashCollectionRequest();
        });

        ivToolbarRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Sends only the checked consignments, each as its number and COD amount. For example, with
     * rows of 100, 200 and 50 where the first and last are checked, the request carries two
     * entries totalling 150.
     */
    private void postCashCollectionRequest() {
        List<CnDetail> cnDetails = new ArrayList<>();

        // Assumes unsettledCNDetails is loaded; the cash button is only enabled after a selection,
        // which requires a loaded list.
        for (UnsettledCNDetail unsettledCNDetail : unsettledCNDetails) {
            if (unsettledCNDetail.isChecked()) {
                cnDetails.add(new CnDetail(unsettledCNDetail.getConsignmentNumber(), unsettledCNDetail.getCodAmount()));
            }
        }
        CashCollectionRequest cashCollectionRequest = new CashCollectionRequest(cnDetails);
        RiderUtils.showLoader(getRiderActivity());
        // The response arrives later as an event tagged POST_CASH_REQUEST_TAG, handled in
        // onRetrofitSuccess or onRetrofitError.
        Call<ResponseStatus> call = RiderApplication.riderService.postCashCollection(HeaderGenerator.createHeaderMap(getRiderActivity()), cashCollectionRequest);
        RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), call, "POST_CASH_REQUEST_TAG", null, null);
    }

    /**
     * Shows the loader before the call; the loader is removed when the FETCH_OPEN_CN_TAG success
     * or error event is handled.
     */
    private void fetchOpenConsignments() {
        RiderUtils.showLoader(getRiderActivity());
        Call<OpenConsignmentsResponse> call = RiderApplication.riderService.fetchOpenConsignments(HeaderGenerator.createHeaderMap(getRiderActivity()));
        RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), call, "FETCH_OPEN_CN_TAG", null, null);
    }

    /**
     * Wires the back and refresh icons; exceptions are reported but do not stop onCreateView from
     * finishing.
     */
    private void initToolbar() {
        try {

            tvToolbarLabel.setText(getString(R.string.nav_item_cod));

            // Back goes through onBackPressed so the fragment removes itself and turns off the
            // host's container.
            ivToolbarBack.setOnClickListener(view -> onBackPressed());

            // Refresh clears the displayed total and the select-all box and disables the cash
            // button before refetching, because the new list arrives with its own checked flags.
            ivToolbarRefresh.setOnClickListener(view -> {
                toggleCashButton(false);
                tvAmountToPay.setText("₹ 0");
                cbSelectAll.setChecked(false);
                fetchOpenConsignments();
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Registration happens here and is undone in onDestroyView, so events are only handled while
     * the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The isRegistered check keeps a recreated view from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Keeps amount in sync with the editable due-amount field, including the text set from the
        // balance response.
        dueAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The full text is copied on each change, so clearing the field leaves amount as
                // an empty string.
                amount = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs on every return to the screen and resets the cash selection display before refetching
     * open consignments, whichever flow the flag picked.
     */
    @Override
    public void onResume() {
        super.onResume();
        llMain.setVisibility(View.VISIBLE);
        fragContent.setVisibility(View.GONE);
        tvSelectedCount.setText("0");
        toggleCashButton(false);
        tvAmountToPay.setText("₹ 0");
        cbSelectAll.setChecked(false);
        // Called even on the UPI path, so the open-consignment list and outstanding amount are
        // refreshed on each resume.
        fetchOpenConsignments();
    }


    /**
     * Unbinding before unregistering mirrors onViewCreated; once unbound, the bound view fields
     * are cleared, so no event should arrive after this.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Only acts while the fragment is visible; otherwise it returns an empty string and leaves the
     * back stack alone.
     */
    @Override
    public String onBackPressed() {
        try {
            // The host activity is cast to MainLandingActivity to hide the fragment container
            // after this fragment is removed.
            if (this.isVisible()) {
                removeSelf(getRiderActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                // The returned string is the value the caller receives when this fragment handled
                // back.
                return getString(R.string.fragment_change_password);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return "";
    }

    /**
     * Passes the screen and class name to the activity's setCurrentScreen once the activity
     * exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRiderActivity().setCurrentScreen(getRiderActivity(), "COD Settlement", "CodSettlementFragment");
    }

    private void getWorkerTransactions() {
        if (!RiderUtils.isNetworkConnected(getRiderActivity()))
            RiderUtils.showSnackbar(rlChangePassFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
    }

    /**
     * One handler serves the online pay button, the UPI button and the select-all checkbox, told
     * apart by view id.
     */
    @OnClick({R.id.bt_proceed_pay, R.id.bt_proceed_pay_google, R.id.cbSelectAll})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.bt_proceed_pay:
                    // Online pay opens OnlinePaymentFragment in "ADD" mode on top of this screen
                    // rather than replacing it.
                    OnlinePaymentFragment onlinePaymentFragment = OnlinePaymentFragment.Companion.newInstance();
                    getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), onlinePaymentFragment, OnlinePaymentFragment.Companion.getTAG(), "ADD");
                    break;

                case R.id.bt_proceed_pay_google:
                    // Launches the UPI request with the current amount, VPA, name, merchant code,
                    // transaction id and currency; the popup and the history post follow right
                    // away, before any payment result reaches this method.
                    UPIPaymentManager.payUsingGenericUPI(this, this.amount, destinationVpa, username, merchantCode, this.transactionId, currency);
                    showPopUp(getRiderActivity());
                    // Records the transaction with the current amount and transactionId; the reply
                    // is handled under ADD_TRANSACTION_HISTORY_TAG.
                    addTransactionHistory();
                    break;

                // The checkbox has already toggled when this runs, so isChecked() is the new state
                // that gets copied to every row.
                case R.id.cbSelectAll:
                    // The sum covers all rows whatever their state, and is shown only when the box
                    // is checked. For example, rows of 150 and 250 give "₹ 400" and a count of 2
                    // when checked, and "₹ 0" and 0 when unchecked.
                    long amountToDeposit = 0;
                    for (UnsettledCNDetail unsettledCNDetail : unsettledCNDetails) {
                        unsettledCNDetail.setChecked(cbSelectAll.isChecked());
                        amountToDeposit += unsettledCNDetail.getCodAmount();
                    }

                    // A long accumulator keeps large COD totals from overflowing an int.
                    tvAmountToPay.setText("₹ " + (cbSelectAll.isChecked() ? amountToDeposit : 0));
                    tvSelectedCount.setText(String.valueOf(cbSelectAll.isChecked() ? unsettledCNDetails.size() : 0));
                    toggleCashButton(cbSelectAll.isChecked());
                    openCnListAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Tells the rider the request was handed to a UPI app; it does not report whether the payment
     * went through.
     */
    private void showPopUp(Context context) {
        try {
            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            ab.setTitle("Payment Update");
            ab.setMessage("Payment Request has been pushed to chosen UPI app.");
            ab.setPositiveButton(context.getString(R.string.okay_btn), (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = ab.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Generic one-button dialog that errorAlert uses for messages outside its special cases.
     */
    private void alertPopUp(String message, String title) {
        try {
            AlertDialog.Builder ab = new AlertDialog.Builder(getRiderActivity());
            ab.setTitle(title);
            ab.setMessage(message);
            ab.setPositiveButton(getRiderActivity().getString(R.string.okay_btn), (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = ab.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * First step of the UPI chain; its success or error handler goes on to request the transaction
     * details. Offline, only a snackbar is shown and the chain never starts.
     */
    private void getWorkerBalanceCTBC() {
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            Call<WorkerBalanceModel> call = RiderApplication.riderService.getWorkerBalance(HeaderGenerator.createHeaderMap(getRiderActivity()));
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), call, "GET_WORKER_BALANCE_TAG", null, null);
        } else
            RiderUtils.showSnackbar(rlChangePassFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
    }

    /**
     * Second step of the chain, triggered by the balance response either way; it supplies the
     * transaction id and UPI parameters.
     */
    private void getTransactionDetails() {
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            Call<GenerateTransactionModel> call = RiderApplication.riderService.getTransactionDetails(HeaderGenerator.createHeaderMap(getRiderActivity()));
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), call, "GET_TRANSACTION_DETAIL_TAG", null, null);
        } else
            RiderUtils.showSnackbar(rlChangePassFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
    }

    /**
     * Last step of the chain, triggered by the transaction-detail response either way; the second
     * argument is sent as null.
     */
    private void getTransactionHistory() {
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            Call<WorkerTransactionHistoryModel> call = RiderApplication.riderService.getTransactionHistory(HeaderGenerator.createHeaderMap(getRiderActivity()), null);
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), call, "GET_TRANSACTION_HISTORY_TAG", null, null);
        } else
            RiderUtils.showSnackbar(rlChangePassFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
    }

    /**
     * Builds the post body from the current amount and transactionId fields; if the detail request
     * failed, transactionId is still null.
     */
    private void addTransactionHistory() {
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            WorkerTransactionPostModel postModel = new WorkerTransactionPostModel();
            postModel.setAmount(amount);
            postModel.setTransactionId(transactionId);
            Call<AddWorkerBalanceResponse> call = RiderApplication.riderService.addTransactionHistory(HeaderGenerator.createHeaderMap(getRiderActivity()), postModel);
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), call, "ADD_TRANSACTION_HISTORY_TAG", null, null);
        } else
            RiderUtils.showSnackbar(rlChangePassFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), BaseTransientBottomBar.LENGTH_SHORT);
    }

    /**
     * Receives success events for every tagged call made while the view is registered; tags not
     * listed here fall through to default.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            // The loader is removed for any success event before the tag is checked, since each
            // request in this screen shows one.
            RiderUtils.removeLoader(getRiderActivity());

            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            Log.d("hello", "Relax i got this: " + tag);

            // Worker balance, transaction details and transaction history are loaded one after another
            switch (tag) {
                // A status of "OK", in any case, counts as success; a null status takes the else
                // branch.
                case "GET_WORKER_BALANCE_TAG":
                    WorkerBalanceModel model1 = (WorkerBalanceModel) response.body();
                    if (model1.getStatus() != null && model1.getStatus().equalsIgnoreCase("OK")) {
                        // Both the edit field and the "to pay" label show the balance; setting the
                        // field text also updates amount through the TextWatcher.
                        this.amount = model1.getAmount();
                        dueAmount.setText(amount);
                        tvPay.setText("₹ " + this.amount);
                        // The CDM line is only updated when the response carries a code, so a
                        // missing code keeps the previous text.
                        if (((WorkerBalanceModel) response.body()).getCdmCode() != null)
                            tvCdm.setText("CDM: " + ((WorkerBalanceModel) response.body()).getCdmCode());
                        isWorkerBalanceAvailable = true;
                        checkIfPayButtonEnable();

                    } else {
                        // A non-OK balance clears the flag so the online pay button goes disabled.
                        isWorkerBalanceAvailable = false;
                        checkIfPayButtonEnable();
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.could_not_connect), BaseTransientBottomBar.LENGTH_LONG);
                    }
                    // Runs after both branches, so the chain continues even when the balance is
                    // missing.
                    getTransactionDetails();
                    break;

                // Stores the UPI parameters for the later UPI button press and shows the
                // destination VPA.
                case "GET_TRANSACTION_DETAIL_TAG":
                    GenerateTransactionModel model2 = (GenerateTransactionModel) response.body();
                    if (model2.getStatus() != null && model2.getStatus().equalsIgnoreCase("OK")) {
                        this.transactionId = model2.getTransactionId();
                        this.currency = model2.getCurrency();
                        this.destinationVpa = model2.getDestinationVpa();
                        this.merchantCode = model2.getMerchantCode();
                        isTransactionDetailsAvailable = true;

                        tvUPI.setText("UPI: " + destinationVpa);
                        checkIfPayButtonEnable();
                    } else {
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.could_not_connect), BaseTransientBottomBar.LENGTH_LONG);
                    }
                    // Like the balance step, history is requested whether or not details
                    // succeeded.
                    getTransactionHistory();
                    break;

                // Success is judged by the message being "SUCCESS", in any case, after the status
                // has been checked for null.
                case "GET_TRANSACTION_HISTORY_TAG":
                    WorkerTransactionHistoryModel model3 = (WorkerTransactionHistoryModel) response.body();
                    if (model3.getStatus() != null && model3.getMessage().equalsIgnoreCase("SUCCESS")) {
                        // An empty statement shows the no-transactions label instead of the list.
                        if (model3.getStatement().size() > 0) {
                            tvNoTransactions.setVisibility(View.GONE);
                            rvTransactions.setVisibility(View.VISIBLE);
                            // The statement is copied into a new ArrayList before being handed to
                            // the adapter.
                            ArrayList detailArrayList = new ArrayList<>(model3.getStatement());
                            TransactionAdapter mAdapter = new TransactionAdapter(getRiderActivity(), detailArrayList);
                            rvTransactions.setAdapter(mAdapter);
                        } else {
                            tvNoTransactions.setVisibility(View.VISIBLE);
                            rvTransactions.setVisibility(View.GONE);
                        }

                        Log.e("TAG", "" + model3.getStatement().size());
                    } else {
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.could_not_connect), BaseTransientBottomBar.LENGTH_LONG);
                    }
                    break;

                // Only failure is reported; a successful post gives no on-screen feedback.
                case "ADD_TRANSACTION_HISTORY_TAG":
                    AddWorkerBalanceResponse addWorkerBalanceResponse = (AddWorkerBalanceResponse) response.body();
                    // A null status is treated as failure.
                    if (addWorkerBalanceResponse.getStatus() == null || !addWorkerBalanceResponse.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.could_not_connect), BaseTransientBottomBar.LENGTH_LONG);
                    }
                    break;

                // Responses without data change nothing, leaving the previous list and amount on
                // screen.
                case "FETCH_OPEN_CN_TAG":
                    OpenConsignmentsResponse openCnResponse = (OpenConsignmentsResponse) response.body();
                    // The outstanding amount is shown from the response even when the consignment
                    // list is empty.
                    if (openCnResponse.getData() != null) {
                        tvPay.setText("₹ " + openCnResponse.getData().getCodOutstandingAmt());

                        // Replaces the list, so any earlier selections are dropped and the flags
                        // come from the new response.
                        unsettledCNDetails = openCnResponse.getData().getUnsettledCNDetails();
                        if (unsettledCNDetails != null && !unsettledCNDetails.isEmpty()) {
                            noOpenConsignments.setVisibility(View.GONE);
                            openConsignmentsList.setVisibility(View.VISIBLE);
                            llSelectAll.setVisibility(View.VISIBLE);
                            // A new adapter is built with this fragment as the listener, so row
                            // taps land in onCnSelected.
                            openCnListAdapter = new OpenConsignmentListAdapter(this, unsettledCNDetails);
                            openConsignmentsList.setAdapter(openCnListAdapter);
                            openConsignmentsList.setLayoutManager(new LinearLayoutManager(getRiderActivity()));
                        } else {
                            noOpenConsignments.setVisibility(View.VISIBLE);
                            openConsignmentsList.setVisibility(View.GONE);
                            llSelectAll.setVisibility(View.GONE);
                        }
                    }
                    break;

                // The cash button is re-enabled first so the rider can retry whatever the outcome.
                case "POST_CASH_REQUEST_TAG":
                    btnCashPay.setEnabled(true);
                    ResponseStatus responseStatus = (ResponseStatus) response.body();

                    // Unlike the other cases, this one does not null-check the status before
                    // comparing.
                    if(responseStatus.getStatus().equalsIgnoreCase("OK")) {
                        Toast.makeText(getRiderActivity(), "Cash Deposited Successfully", Toast.LENGTH_SHORT).show();
                        // A successful deposit replaces this screen with the transaction logs.
                        moveToTransactionLogsFragment();
                    } else {
                        Toast.makeText(getRiderActivity(), "An error occurred. Please retry", Toast.LENGTH_SHORT).show();
                    }
                    // Ends the handler here; nothing follows the switch besides the catch block.
                    return;

                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlChangePassFullLayout, "error", BaseTransientBottomBar.LENGTH_LONG);
        }
    }

    /**
     * Opens TransactionLogsFragment in "REPLACE" mode, so this screen is swapped out rather than
     * stacked under it.
     */
    private void moveToTransactionLogsFragment() {
        TransactionLogsFragment transactionLogsFragment = TransactionLogsFragment.Companion.newInstance(false);
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), transactionLogsFragment, TransactionLogsFragment.Companion.getTAG(), "REPLACE");
    }

    /**
     * Shows the API error for every tag first, then adjusts state per tag.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            // Removes the loader for any error event, matching the success handler.
            RiderUtils.removeLoader(getRiderActivity());
            Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // errorAlert may show a snackbar, a dialog, or change list visibility, depending on
            // the message.
            errorAlert(apiError);

            switch (tag) {
                // A failed balance clears its flag but still moves on to transaction details, as
                // in the non-OK success branch.
                case "GET_WORKER_BALANCE_TAG":
                    isWorkerBalanceAvailable = false;
                    checkIfPayButtonEnable();
                    getTransactionDetails();
                    break;
                // A failed detail fetch clears its flag and still asks for history, so the history
                // list can load on its own.
                case "GET_TRANSACTION_DETAIL_TAG":
                    isTransactionDetailsAvailable = false;
                    checkIfPayButtonEnable();
                    getTransactionHistory();
                    break;
                // A failed open-consignment fetch leaves the cash button disabled, since nothing
                // is selected.
                case "FETCH_OPEN_CN_TAG":
                    break;
                // These tags re-enable the cash button; ADD_TRANSACTION_HISTORY_TAG and other
                // unlisted tags only get the alert.
                case "RiderApp/addWorkerTransaction":
                case "POST_CASH_REQUEST_TAG":
                case "GET_TRANSACTION_HISTORY_TAG":
                    btnCashPay.setEnabled(true);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlChangePassFullLayout, getString(R.string.generic_error_msg), BaseTransientBottomBar.LENGTH_LONG);
        }
    }


    /**
     * Picks how to show an error from its message text; a null message and a blank message are
     * treated alike.
     */
    private void errorAlert(Error error) {

        // Null, blank, or a message containing the fixed host string in this check all get the
        // same generic duty-status message instead of raw text.
        if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.rider-backend.example")) {
            RiderUtils.showSnackbar(rlChangePassFullLayout, getString(R.string.main_landing_duty_status_error), BaseTransientBottomBar.LENGTH_LONG);
        } else if (error.getMessage() != null && !error.getMessage().trim().isEmpty() && error.getMessage().contains("NO DATA FOUND")) {
            RiderUtils.showSnackbar(rlChangePassFullLayout, error.getMessage(), BaseTransientBottomBar.LENGTH_LONG);
            openConsignmentsList.setVisibility(View.GONE);
            tvNoTransactions.setVisibility(View.VISIBLE);
            llSelectAll.setVisibility(View.GONE);
            llTransactionLogs.setVisibility(View.VISIBLE);
        }
        else {
            // Any other message is shown twice, as a snackbar and in a dialog.
            RiderUtils.showSnackbar(rlChangePassFullLayout, error.getMessage(), BaseTransientBottomBar.LENGTH_LONG);
            alertPopUp(error.getMessage(), "Error !");
        }
    }

    /**
     * Public so it can be called after each balance or detail result; the online pay button needs
     * both flags, whichever order they arrive in.
     */
    public void checkIfPayButtonEnable() {
        btnProccedPay.setEnabled(isTransactionDetailsAvailable && isWorkerBalanceAvailable);
    }

    /**
     * Called by the adapter with a row index; the index must fall within unsettledCNDetails.
     */
    @Override
    public void onCnSelected(int position) {
        // Flips the row's flag, so a second tap on the same row deselects it.
        unsettledCNDetails.get(position).setChecked(!unsettledCNDetails.get(position).isChecked());
        openCnListAdapter.notifyDataSetChanged();
        // Totals are recomputed from the whole list rather than adjusted by one row, so they
        // always match the flags.
        updateCashToPay();
    }

    /**
     * Besides enabling, swaps the background and text colour, so the disabled state looks grey
     * even though the same button is reused.
     */
    private void toggleCashButton(boolean toEnable) {
        if (toEnable) {
            btnCashPay.setEnabled(true);
            btnCashPay.setBackground(getRiderActivity().getResources().getDrawable(R.drawable.secondary_border_corner));
            btnCashPay.setTextColor(getRiderActivity().getResources().getColor(R.color.Secondary));
        } else {
            // The disabled look uses a plain background colour, which replaces the bordered
            // drawable set in the enabled branch.
            btnCashPay.setEnabled(false);
            btnCashPay.setBackgroundColor(getRiderActivity().getResources().getColor(R.color.shadow));
            btnCashPay.setTextColor(getRiderActivity().getResources().getColor(R.color.white));
        }
    }

    /**
     * Recomputes the count, total, select-all state and cash button from the checked flags. For
     * example, rows of 100, 0 and 50 with the first and third checked give a count of 2, "₹ 150",
     * select-all unchecked and the cash button enabled.
     */
    private void updateCashToPay() {
        long amountToDeposit = 0;
        int countSelected = 0;

        // Sums only checked rows, with a long total as in the select-all handler.
        for (UnsettledCNDetail unsettledCNDetail : unsettledCNDetails) {
            if (unsettledCNDetail.isChecked()) {
                amountToDeposit += unsettledCNDetail.getCodAmount();
                countSelected++;
            }
        }

        tvSelectedCount.setText(String.valueOf(countSelected));
        // Select-all is ticked only when every row is checked, so deselecting one row clears it.
        cbSelectAll.setChecked(countSelected == unsettledCNDetails.size());
        tvAmountToPay.setText("₹ " + amountToDeposit);
        // The button needs a positive total, so selecting only rows with a zero COD amount leaves
        // it disabled.
        toggleCashButton(amountToDeposit > 0);
    }
}
