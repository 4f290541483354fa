/*
 * Lists the consignments of the current bulk delivery and, when the finish button is pressed,
 * drops the unchecked ones and posts the remaining reference numbers for in-scan from a background
 * task. consignmentList is shared state: onViewCreated fills it and hands it to the adapter, the
 * click handler trims it in place, and the task reads it on its worker thread. A reply that
 * reports failures becomes a list of InscanFailedConsignment entries passed to a new fragment as a
 * string argument; otherwise a reply with a usable body posts a CnInscanEvent on the default
 * EventBus, and error cases show a snackbar.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DirectDeliveryConsignmentListAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.CnInScanResponseModel;
import com.garlafen.dtdc.riderapp.models.CnInscanEvent;
import com.garlafen.dtdc.riderapp.models.CnInscanPostModel;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.InscanFailedConsignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DirectDeliveryListConsignmentFragment extends RiderFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.bt_complete_adding_consignment)
    Button btFinish;
    @BindView(R.id.rv_added_consigment)
    RecyclerView rvAddedConsignment;
    @BindView(R.id.tv_consignment_count)
    TextView tvConsignmentCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The same list object is given to the adapter, so removals made here also change what the
     * adapter holds.
     */
    private List<Consignment> consignmentList;
    /**
     * Filled only in onPostExecute when the server reports failures, and read by
     * openFailedConsignmentFragment to build its argument.
     */
    private List<InscanFailedConsignment> inscanFailedConsignmentList;
    private DirectDeliveryConsignmentListAdapter directDeliveryConsignmentListAdapter;
    private DBHelper dbHelper;

    public DirectDeliveryListConsignmentFragment() {

    }

    public static DirectDeliveryListConsignmentFragment newInstance() {
        return new DirectDeliveryListConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so consignmentList and the running
            // task's outer fragment survive a recreate.
            setRetainInstance(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            switchToPortrait(getRiderActivity());
            return inflater.inflate(R.layout.fragment_direct_delivery_consignment_list, container, false);

        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
        }
        // Reached only when inflation throws, leaving the fragment without a view and skipping
        // onViewCreated.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            dbHelper = RiderApplication.getDbHelper();
            // Must run before initializeToolbar and the count text, because the bound view fields
            // are null until this call.
            mUnbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            consignmentList = getBulkDeliveryArray().getConsignments();
            // With three consignments this shows "Consignments: 3"; the text is not updated when
            // unchecked items are removed later.
            String consignmentCountText = "Consignments: " + String.valueOf(consignmentList.size());
            tvConsignmentCount.setText(consignmentCountText);
            directDeliveryConsignmentListAdapter = new DirectDeliveryConsignmentListAdapter(getRiderActivity(), consignmentList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getRiderActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAddedConsignment.setLayoutManager(layoutManager);
            rvAddedConsignment.setAdapter(directDeliveryConsignmentListAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
        }
    }

    private void initializeToolbar() {
        try {
            TextView toolbarLabel = (TextView) toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBack = (LinearLayout) toolbar.findViewById(R.id.iv_toolbar_back);
            toolbarLabel.setText(getResources().getString(R.string.list_consignments));
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // mUnbinder stays null if onViewCreated threw before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.bt_complete_adding_consignment)
    public void onClick(View v) {
        // Trimming must happen before the task starts so doInBackground sends only checked items;
        // with five consignments and two checked, two reference numbers are posted. If none are
        // checked, an empty list is still sent.
        removeUnselectedConsignments();
        new checkInscanConsignment().execute();
    }

    private void removeUnselectedConsignments() {
        // Removal is done in a second step because removing inside the for-each would throw
        // ConcurrentModificationException.
        List<Consignment> consignmentsToRemove = new ArrayList<>();
        for (Consignment con : consignmentList) {
            if (!con.getTaskIsChecked()) {
                consignmentsToRemove.add(con);
            }
        }
        consignmentList.removeAll(consignmentsToRemove);
    }

    private class checkInscanConsignment extends AsyncTask<Void, Void, Response<CnInScanResponseModel>> {

        /**
         * Set only in doInBackground; a false value leads to a null result and the no-internet
         * snackbar.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // Returning here skips showing the loader, but the task body still runs
                // afterwards.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getRiderActivity());
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Response<CnInScanResponseModel> doInBackground(Void... voids) {
            try {
                // A null result here, when offline, or after an exception is what onPostExecute
                // treats as "no internet".
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    CnInscanPostModel cnInscanPostModel = new CnInscanPostModel();
                    List<String> consignment_numbers = new ArrayList<>();

                    for (Consignment con : consignmentList) {
                        consignment_numbers.add(con.getReference_number());
                    }
                    cnInscanPostModel.setConsignments(consignment_numbers);
                    // An empty worker id is sent if RIDER_ID was never stored.
                    cnInscanPostModel.setWorker_id(RiderUtils.getSharedPrefs(getRiderActivity()).getString("RIDER_ID", ""));
                    // execute() is the blocking Retrofit call, allowed here because this runs off
                    // the main thread.
                    return RiderApplication.riderService.postCnInscan(HeaderGenerator.createHeaderMap(getRiderActivity()), cnInscanPostModel).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Response<CnInScanResponseModel> responseModel) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    // The loader is removed even on this early exit so it cannot be left showing.
                    RiderUtils.removeLoader(getRiderActivity());
                    return;
                }
                RiderUtils.removeLoader(getRiderActivity());
                // Three outcomes: a 2xx reply with a body, a non-2xx reply, or no reply at all.
                if (responseModel != null && responseModel.isSuccessful() && responseModel.body() != null) {
                    // A null data object or a successful data object both fall through to the
                    // event post below.
                    if (responseModel.body().getData() != null && !responseModel.body().getData().isSuccess()) {
                        // When the failure list is null or empty, nothing is shown and no event is
                        // posted.
                        if (responseModel.body().getData().getFailures() != null && responseModel.body().getData().getFailures().size() > 0) {
                            inscanFailedConsignmentList = new ArrayList<>();
                            for (int i = 0; i < responseModel.body().getData().getFailures().size(); i++) {
                                InscanFailedConsignment failedConsignment = new InscanFailedConsignment();
                                // Each server failure maps one to one onto an entry, copying its
                                // reference number and taking its message as the reason.
                                failedConsignment.setReference_number(responseModel.body().getData().getFailures().get(i).getReference_number());
                                failedConsignment.setReason(responseModel.body().getData().getFailures().get(i).getMessage());
                                inscanFailedConsignmentList.add(failedConsignment);
                            }
                            openFailedConsignmentFragment();
                        }

                    } else {
                        EventBus.getDefault().post(new CnInscanEvent());
                    }
                } else if (responseModel != null && !responseModel.isSuccessful()) {
                    // Any HTTP error status is reported as consignment not found, whatever the
                    // actual code.
                    RiderUtils.showSnackbar(btFinish, getString(R.string.consignment_not_found), -1);
                } else {
                    // Also shown when the background call threw or the fragment was hidden at that
                    // point.
                    RiderUtils.showSnackbar(btFinish, getString(R.string.no_internet), -1);
                }

            } catch (Exception exception) {
                RiderUtils.removeLoader(getRiderActivity());
                exception.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(exception);
            }
        }
    }

    private void openFailedConsignmentFragment() {
        InscanFailedConsignmentFragment inscanFailedConsignmentFragment = InscanFailedConsignmentFragment.newInstance();
        Bundle bundle = new Bundle();
        // The failed list travels as a single string under "failed_consignment_list", which the
        // new fragment must read with the same key.
        bundle.putString("failed_consignment_list", RiderUtils.getGsonFromInscanConsignmentList(inscanFailedConsignmentList));
        inscanFailedConsignmentFragment.setArguments(bundle);
        // Uses the activity's fragment manager and the "ADD" mode, with the failed-consignments
        // title from resources.
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), inscanFailedConsignmentFragment, getActivity().getString(R.string.fragment_inscan_failed_consignments_title), "ADD");
    }

    @Override
    public String onBackPressed() {
        // Only while visible does this fragment remove itself and return its own title; otherwise
        // the base class decides.
        if (isVisible()) {
            removeSelf(((RiderActivity) getActivity()), this);
            return getString(R.string.fragment_direct_delivery_list_consignment);
        }
        return super.onBackPressed();
    }
}
