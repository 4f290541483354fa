/*
 * Shows a sync status screen for the rider. On view creation, a background thread reads all
 * transactions, the event files marked ready for upload, and the POD transactions from the
 * database helper. It then posts to the UI thread to fill the recycler list and the header. The
 * header shows whether the GPS tracker and upload services report themselves alive, the last event
 * upload time kept in shared preferences, and the count of pending event files. Going back, from
 * the toolbar or the host's back handling, interrupts the loader thread if it is still alive and
 * removes the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.SyncStatusRecyclerAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SyncStatusFragment extends RiderFragment {

    @BindView(R.id.rv_sync_status)
    RecyclerView rvSyncStatus;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.tv_no_pending_transactions)
    TextView tvNoPendingTransactions;
    @BindView(R.id.tv_sync_gps_service_value)
    TextView tvSyncGPSStatus;
    @BindView(R.id.tv_sync_upload_service_value)
    TextView tvUploadServiceValue;
    @BindView(R.id.tv_sync_last_event_value)
    TextView tvLastSyncTime;
    @BindView(R.id.tv_sync_pending_event_count_value)
    TextView tvPendingEventCount;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it and sets it to null so
     * unbind runs at most once.
     */
    private Unbinder unbinder;

    private DBHelper dbHelper = null;
    /**
     * Loader thread whose interrupt flag is checked before querying, after querying and again on
     * the UI thread. Interrupting it skips the remaining steps at the next check but does not cut
     * short a query already running.
     */
    private Thread loadAllDataThread = null;
    /**
     * Caches filled by startLoadingData; each list is queried only while still null, so a later
     * load on the same instance reuses the earlier result.
     */
    private ArrayList<Transaction> allTransactions = null;
    private ArrayList<EventFileObject> eventFiles = null;
    private ArrayList<PODTransaction> podTransactions = null;
    private SyncStatusRecyclerAdapter syncStatusRecyclerAdapter = null;
    private RiderActivity activity;

    public static SyncStatusFragment newInstance() {
        return new SyncStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myFragmentView = inflater.inflate(R.layout.fragment_sync_status, container, false);
        // A failure while binding or setting up the toolbar is printed and reported as non-fatal,
        // and the inflated view is still returned.
        try {
            // Binds the annotated view fields and the toolbar click handler to this layout.
            unbinder = ButterKnife.bind(this, myFragmentView);
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return myFragmentView;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.sync_status_screen_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // start the new loading thread
        loadAllDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadingData();
            }
        });
        loadAllDataThread.start();
    }


    /**
     * Runs on loadAllDataThread: fetches the helper and the three lists, then posts the list and
     * header updates to the UI thread. Exceptions here or in the posted task are printed and
     * reported as non-fatal, not rethrown.
     */
    private void startLoadingData() {
        try {
            // Returns at once if onBackPressed already interrupted the thread.
            if (loadAllDataThread.isInterrupted()) return;
            if (dbHelper == null) {
                dbHelper = RiderApplication.getDbHelper();
            }
            if (allTransactions == null) {
                this.allTransactions = dbHelper.getAllTransactions(null);
            }
            if (eventFiles == null) {
                // Only event files with ready_for_upload equal to '1' are fetched; their count
                // becomes the pending event count in the header.
                this.eventFiles = dbHelper.getAllEventFileObjects("where ready_for_upload =  '1'");
            }
            if (podTransactions == null) {
                this.podTransactions = dbHelper.getAllPodTransactions(null);
            }
            // Checked again after the queries, so a screen left during loading is not updated.
            if (loadAllDataThread.isInterrupted()) return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the UI thread but reads the loader thread's flag, because
                        // onBackPressed sets the interrupt on that thread object.
                        if (loadAllDataThread.isInterrupted()) return;
                        loadTransactionsToRecyclerView();
                        loadDataToHeaderElements();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Needs eventFiles to be loaded first. An exception here is printed but, unlike in the other
     * methods, not reported as non-fatal.
     */
    private void loadDataToHeaderElements() {
        try {
            String gpsServiceStatus = getServiceStatus("GPSTrackerService");
            String uploadServiceStatus = getServiceStatus("UploadService");
            String lastSyncTime = getLastEventTimeUpload();
            String pendingEventCount = String.valueOf(eventFiles.size());

            tvSyncGPSStatus.setText(gpsServiceStatus);
            tvUploadServiceValue.setText(uploadServiceStatus);
            tvLastSyncTime.setText(lastSyncTime);
            tvPendingEventCount.setText(pendingEventCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a service key to the active or inactive string. For example, "UploadService" with
     * isAlive() false breaks out of the switch and returns service_inactive, and so does any key
     * not listed.
     */
    private String getServiceStatus(String serviceName) {
        switch (serviceName) {
            case "UploadService":
                if (UploadDataService.Companion.isAlive()) return getString(R.string.service_active);
                break;
            case "GPSTrackerService":
                if (GPSTrackerService.isAlive) return getString(R.string.service_active);
                break;
        }
        return getString(R.string.service_inactive);
    }


    /**
     * The list shows when either transactions or POD transactions is non-null and non-empty; for
     * example, zero transactions and two POD transactions still show it. The placeholder shows
     * only when both are null or empty.
     */
    private void loadTransactionsToRecyclerView() {
        try {
            if ((allTransactions != null && !allTransactions.isEmpty()) || (podTransactions != null && !podTransactions.isEmpty())) {
                tvNoPendingTransactions.setVisibility(View.GONE);
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            } else {
                rvSyncStatus.setVisibility(View.GONE);
                tvNoPendingTransactions.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call builds a new adapter and a vertical layout manager over the cached lists.
     */
    private void showRecyclerView() {
        rvSyncStatus.setVisibility(View.VISIBLE);
        syncStatusRecyclerAdapter = new SyncStatusRecyclerAdapter(getRiderActivity(), allTransactions, podTransactions);
        LinearLayoutManager llm = new LinearLayoutManager(getRiderActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        rvSyncStatus.setLayoutManager(llm);
        rvSyncStatus.setAdapter(syncStatusRecyclerAdapter);
    }

    /**
     * Returns the fragment name when the fragment was visible and got removed, and an empty string
     * otherwise or on any exception.
     */
    @Override
    public String onBackPressed() {
        try {
            String fragmentName = "";
            // kill the old thread
            if (loadAllDataThread.isAlive()) loadAllDataThread.interrupt();

            if (this.isVisible()) {
                removeSelf(getRiderActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                fragmentName = getString(R.string.fragment_sync_status);
            }
            return fragmentName;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onToolbarBackPressed() {
        // The fragment is removed first; the analytics event is logged only if an activity is
        // still attached.
        onBackPressed();
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("toolbar_back", "toolbar back button pressed");
            ((RiderActivity) getActivity()).eventLog("toolbar_back_event", bundle);
        }
    }

    /**
     * Reads LAST_EVENT_UPLOAD_TIME as epoch milliseconds, defaulting to 0 when it was never
     * stored. It formats the value with the default zone and locale as a 12-hour time with AM/PM.
     * For example, 0 in UTC gives "01/01/1970  |  12:00 AM".
     */
    public String getLastEventTimeUpload() {
        SharedPreferences sp = RiderUtils.getSharedPrefs(getRiderActivity());
        Long milliType = sp.getLong("LAST_EVENT_UPLOAD_TIME", 0L);
        SimpleDateFormat displayDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy  |  hh:mm aa");
        // The Long becomes a string and is parsed back, giving the same millisecond value.
        Date resultdate = new Date(Long.parseLong(String.valueOf(milliType)));
        return displayDateTimeFormat.format(resultdate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reports this screen's name to the host's analytics once the activity exists.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Sync Status", "SyncStatusFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second onDestroyView from calling unbind again, which
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
