/*
 * Lists the rider's outstation consignments, lets the rider check them one by one or all at once,
 * filter them by reference number, add more by scanning, and post the checked ones to the server.
 * onViewCreated registers with EventBus and starts getAllContentAsync, which checks connectivity
 * and either requests the list under the tag "GET_ALL_OUTSTATION_CONSIGNMENTS" or installs an
 * empty model. The reply reaches onRetrofitSuccess, which stores it in outstationDRS and builds
 * the list. The Done button opens a confirmation dialog that runs postAllOutstationConsignments;
 * its reply removes the consignments the server accepted, writes them out as a file-write event
 * and syncs the model with MainLandingActivity. The shared state is outstationDRS, which is also
 * handed to the activity before a scan and read back on OutstationScanCompleteEvent, plus count
 * and the adapter; the EventBus registration in onViewCreated is undone in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.OutstationAdapter;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.OutstationScanCompleteEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.OutstationDRSPostModel;
import com.garlafen.dtdc.riderapp.models.PostConsignmentResponseDRS;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Network results reach this fragment through the default EventBus, the same bus other screens
 * use, so each handler filters by tag and by whether the fragment is still attached and visible.
 */
public class OutstationDRSFragment extends RiderFragment {

    /**
     * No arguments are set; all data is loaded after the view is created.
     */
    public static OutstationDRSFragment newInstance() {
        return new OutstationDRSFragment();
    }

    @BindView(R.id.rv_outstation_drs_screen)
    RecyclerView rvOutstationDrsScreen;
    @BindView(R.id.ll_outstation_drs_lower_done)
    LinearLayout llOutstationDrsLowerDone;
    @BindView(R.id.in_outstation_drs_heading)
    LinearLayout llOutstationDrsHeader;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.ll_outstation_drs_scan)
    LinearLayout llOutstationDrsScan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_all_count)
    TextView tvSelectAllCount;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.rl_check_box)
    RelativeLayout rlCheckBox;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDrsFullLayout;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private ImageView ivToolbarRefresh;
    private SearchView searchView;
    private OutstationAdapter outstationAdapter;
    private Unbinder unbinder;
    /**
     * Reused for debug log lines: each use appends, logs, then resets the length to 0 so messages
     * never pile up across calls.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Built on the first Done tap with a checked consignment and reused on later taps; each tap on
     * its positive button starts a new post.
     */
    private AlertDialog confirmationDialog = null;
    /**
     * Holds the full, unfiltered list. Search passes a filtered copy to the adapter, so this list
     * keeps every consignment while a query is typed.
     */
    private OutstationDRSModel outstationDRS;
    /**
     * Number of checked consignments shown next to the select-all box. setCount recounts it, but
     * the post reply decrements it and the scan-complete event overwrites it directly.
     */
    public int count = 0;
    /**
     * True from the search icon click until the search closes; onBackPressed uses it to close the
     * search instead of leaving the screen.
     */
    private boolean isSearchOn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outstation_drs, container, false);

        try {
            unbinder = ButterKnife.bind(this, view);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // Registration must come before getAllContent, because the list arrives later as an
            // EventBus event; onDestroyView unregisters.
            EventBus.getDefault().register(this);
            initializeToolbar();
            getAllContent();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void initializeToolbar() {
        try {
            tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(R.id.iv_toolbar_back);
            ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.iv_toolbar_refresh);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            tvToolbarTitle.setText(getResources().getString(R.string.outstation_scan_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Refresh reloads the whole list from the server, or an empty list when offline, and
            // replaces any search filter in the adapter.
            ivToolbarRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAllContent();
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.OutStation_Scan), 0);
                }
            });
            setupSearch();

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void setupSearch() {
        try {
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title and back button stay hidden while the search field is open; the close
                    // listener and onBackPressed restore them.
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    // Returning false lets SearchView carry out its default close behaviour,
                    // collapsing back to the icon.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Filtering happens on each text change, so submit does nothing extra and the
                    // default handling goes ahead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // With no loaded data the adapter is left as it is.
                        if (outstationDRS != null && outstationDRS.getData() != null && outstationDRS.getData().size() != 0) {
                            OutstationDRSModel tempOutstationDRSModel = new OutstationDRSModel();
                            ArrayList<Consignment> data = new ArrayList<>();

                            for (int i = 0; i < outstationDRS.getData().size(); i++) {
                                Consignment inputConsignment = outstationDRS.getData().get(i);
                                // Case-insensitive substring match: typing "ref1" keeps "REF1" and
                                // "REF12" but drops "REF2". An empty query matches every reference
                                // and so restores the full list.
                                if (inputConsignment.getReference_number().toLowerCase().contains(newText.toLowerCase())) {
                                    data.add(inputConsignment);
                                }
                            }
                            tempOutstationDRSModel.setData(data);
                            // The filtered model holds the same Consignment objects as
                            // outstationDRS, so checking an item in the filtered view changes the
                            // item in the full list too.
                            outstationAdapter.refreshAdapter(tempOutstationDRSModel);


                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    }
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    public void getAllContent() {
        try {
            // The task checks connectivity off the main thread; the request or the offline
            // fallback happens in its onPostExecute.
            new getAllContentAsync().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Builds a model of ten consignments with references "REF0" to "REF9", independent of the
     * loaded data.
     */
    public OutstationDRSModel getOutstationMirrorObject() {
        OutstationDRSModel mOutstationDRS = new OutstationDRSModel();
        ArrayList<Consignment> mConsignmentArrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Consignment consignment = new Consignment("REF" + i);
            mConsignmentArrayList.add(consignment);
        }
        mOutstationDRS.setData(mConsignmentArrayList);
        return mOutstationDRS;
    }

    /**
     * Counts checked items in the full list, not in the filtered view, and shows the result; a
     * null model or null data gives 0.
     */
    public void setCount() {
        count = 0;
        if (outstationDRS != null && outstationDRS.getData() != null) {
            for (Consignment consignment : outstationDRS.getData()) {
                if (consignment.getTaskIsChecked())
                    count += 1;
            }
        }
        tvSelectAllCount.setText(String.valueOf(count));
    }

    /**
     * Decides between the list and the empty view for the current outstationDRS, and removes the
     * loader on every path, including failure.
     */
    private void setUpRecyclerView() {
        try {
            // The adapter is built only when there is at least one consignment. Otherwise any
            // existing adapter gets the new model, the list is hidden and the empty view is shown.
            if (outstationDRS != null && outstationDRS.getData() != null && outstationDRS.getData().size() != 0) {
                emptyView.setVisibility(View.GONE);
                // A new adapter is created for each non-empty load, so any search filter that was
                // showing is replaced by the full list.
                outstationAdapter = new OutstationAdapter(OutstationDRSFragment.this, outstationDRS, true, false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRiderActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvOutstationDrsScreen.setLayoutManager(linearLayoutManager);
                rvOutstationDrsScreen.setVisibility(View.VISIBLE);
                rvOutstationDrsScreen.setAdapter(outstationAdapter);
                RiderUtils.removeLoader(getRiderActivity());
                logStringBuffer.append("setting up new adapter: ").append(outstationDRS.getData().size());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                // The existing adapter, if any, is given the empty model so it shows no stale rows
                // if the list is shown again later.
                if (outstationAdapter != null && outstationDRS != null && outstationDRS.getData() != null)
                    outstationAdapter.refreshAdapter(outstationDRS);
                rvOutstationDrsScreen.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                RiderUtils.removeLoader(getRiderActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            // The loader is removed in the catch too, so an exception here does not leave the
            // screen behind a loader.
            RiderUtils.removeLoader(getRiderActivity());
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }


    /**
     * The header toggles select-all, Done asks to post the checked consignments, and Scan opens
     * ScanFragment. Each of the last two logs an analytics event after its own try block, so the
     * event is logged even when that step fails.
     */
    @OnClick({R.id.in_outstation_drs_heading, R.id.ll_outstation_drs_lower_done, R.id.ll_outstation_drs_scan})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.in_outstation_drs_heading:
                    try {
                        refreshAdapter();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    }
                    break;
                case R.id.ll_outstation_drs_lower_done:
                    try {
                        // With nothing checked there is nothing to post, so no dialog appears; a
                        // dialog that is already open is not shown again.
                        if (count > 0) {
                            if (confirmationDialog == null) {
                                showConfirmationPopup();
                            } else if (!confirmationDialog.isShowing()) {
                                confirmationDialog.show();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    }
                    // The event is logged on every Done tap, including taps with count 0 that show
                    // no dialog.
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("outstation_drs_done", "outstation drs done");
                        ((RiderActivity) getActivity()).eventLog("outstation_drs_done", bundle);
                    }
                    break;
                case R.id.ll_outstation_drs_scan:
                    try {
                        RiderUtils.hideKeyboard(getContext());
                        startScanMode();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("outstation_drs_scan", "scan outstation drs");
                        ((RiderActivity) getActivity()).eventLog("outstation_opened", bundle);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * The dialog is stored in confirmationDialog so later Done taps show the same one instead of
     * building another.
     */
    private void showConfirmationPopup() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.outstation_scan_screen_title));
            builder.setMessage(getString(R.string.outstation_confirmation_popup));
            builder.setPositiveButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button only starts the task; connectivity is checked and the
                    // checked consignments are collected when it runs, and the dialog closes on
                    // the button click.
                    new postAllOutstationConsignments().execute();
                }
            });
            builder.setNegativeButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmationDialog = builder.create();
            confirmationDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * The current model is handed to MainLandingActivity before switching, because
     * OutstationScanCompleteEvent later reads the updated model back from the activity; SCAN_COUNT
     * passes the current checked count to ScanFragment.
     */
    private void startScanMode() {
        try {
            ScanFragment fragment = ScanFragment.newInstance();
            ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRS);
            Bundle bundle = new Bundle();
            bundle.putString("SCAN_TYPE", "OUTSTATION_DRS_BULK_SCAN");
            bundle.putInt("SCAN_COUNT", count);
            fragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Runs when the header row is clicked and decides from the checkbox's current state: if it is
     * checked every consignment is unchecked, otherwise every consignment is checked.
     */
    private void refreshAdapter() {
        try {
            if (cbSelectAll.isChecked()) {
                uncheckAllConsignments();
            } else {
                checkAllConsignments();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Works on the full list even while a search filter is showing. The adapter then gets the full
     * model, so the filter disappears from the view. A null outstationDRS throws and only reaches
     * the catch.
     */
    private void uncheckAllConsignments() {
        try {
            for (Consignment consignment : outstationDRS.getData()) {
                consignment.setTaskIsChecked(Boolean.FALSE);
            }
            cbSelectAll.setChecked(false);
            setCount();
            if (outstationAdapter != null)
                outstationAdapter.refreshAdapter(outstationDRS);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Mirrors uncheckAllConsignments: every item in the full list is checked, the box is ticked,
     * count becomes the list size and the adapter shows the full list.
     */
    private void checkAllConsignments() {
        try {
            for (Consignment consignment : outstationDRS.getData()) {
                consignment.setTaskIsChecked(Boolean.TRUE);
            }
            cbSelectAll.setChecked(true);
            setCount();
            if (outstationAdapter != null)
                outstationAdapter.refreshAdapter(outstationDRS);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Results for other tags are ignored, as are results that arrive after the fragment is
     * detached or while it is not visible; in that case the list is not updated and the loader is
     * not removed here.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            if (tag.equalsIgnoreCase("GET_ALL_OUTSTATION_CONSIGNMENTS")
                    || tag.equalsIgnoreCase("POST_OUTSTATION_SELECTED_CONSIGNMENTS")) {
                    if (getActivity() != null && isVisible()) {
                        logStringBuffer.append("Relax i got this: ").append(retrofitSuccessEvent.getTag());
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                        switch (tag) {
                            case "GET_ALL_OUTSTATION_CONSIGNMENTS":
                                // For this tag the response body is the consignment list model;
                                // the new list replaces outstationDRS completely.
                                outstationDRS = (OutstationDRSModel) response.body();
                                setUpRecyclerView();
                                setCount();
                                // count is recounted from the flags in the server data, but the
                                // select-all box is always reset to unchecked.
                                cbSelectAll.setChecked(false);
                                break;
                            case "POST_OUTSTATION_SELECTED_CONSIGNMENTS":
                                try {
                                    PrepareDRSPostResponseModel prepareDRSPostResponseModel = (PrepareDRSPostResponseModel) response.body();
                                    ArrayList<Consignment> removedConsignments = new ArrayList<>();
                                    // Only a response with status "OK" changes the list. Any other
                                    // status leaves the list as it is and removes the loader.
                                    if (prepareDRSPostResponseModel.getStatus() != null && prepareDRSPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                                        // Each response entry is matched against the list by
                                        // reference number, ignoring case; entries without success
                                        // leave their consignments untouched and still checked.
                                        for (int idx = 0; idx < prepareDRSPostResponseModel.getData().size(); idx++) {
                                            PostConsignmentResponseDRS postConsignmentResponseDRS = prepareDRSPostResponseModel.getData().get(idx);
                                            if (postConsignmentResponseDRS.getSuccess()) {
                                                logStringBuffer.append("true case matched for : ").append(postConsignmentResponseDRS.getReference_number());
                                                Log.d("hello", logStringBuffer.toString());
                                                logStringBuffer.setLength(0);
                                                // Every list item with a matching reference is
                                                // removed, not only the first, and count drops by
                                                // one for each removal.
                                                for (int i = 0; i < outstationDRS.getData().size(); i++) {
                                                    if (postConsignmentResponseDRS.getReference_number().equalsIgnoreCase(outstationDRS.getData().get(i).getReference_number())) {
                                                        outstationDRS.getData().get(i).setTaskIsChecked(false);
                                                        removedConsignments.add(outstationDRS.getData().get(i));
                                                        logStringBuffer.append("removing consignment with ref: ").append(outstationDRS.getData().get(i).getReference_number());
                                                        Log.d("hello", logStringBuffer.toString());
                                                        logStringBuffer.setLength(0);
                                                        outstationDRS.getData().remove(i);
                                                        count -= 1;
                                                        // Stepping the index back keeps it on the item that
                                                        // shifted into the removed slot. With [A, B, C] and
                                                        // B matching at 1, B is removed, i goes to 0 and
                                                        // then to 1, so C is checked next.
                                                        i--;
                                                    }
                                                }
                                            }
                                        }
                                        // Called even when nothing was removed, in which case the
                                        // written event carries an empty list.
                                        pushOutstationEvent(removedConsignments, RiderUtils.getCurrentTimestamp());
                                        ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRS);
                                        // The activity now holds the reduced list, so the next
                                        // scan starts from it; setCount then recounts count from
                                        // the remaining checked items, replacing the decremented
                                        // value.
                                        outstationAdapter.refreshAdapter(outstationDRS);
                                        setCount();
                                        RiderUtils.removeLoader(getRiderActivity());
                                        // The success dialog's OK button has an empty listener;
                                        // the dialog closes on the click.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle(getString(R.string.added_successfully));
                                        builder.setMessage(R.string.refresh_drs);
                                        builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    } else {
                                        // A status other than "OK", or none at all, changes
                                        // nothing in the list and shows a generic error.
                                        RiderUtils.removeLoader(getRiderActivity());
                                        RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.generic_error_msg), 0);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                                    RiderUtils.removeLoader(getRiderActivity());
                                }
                                break;
                        }
                    }
            }

        } catch (Exception ex) {
            // Failures outside the post branch, such as a body of the wrong type or a null tag,
            // end here with the loader removed and the all-consignments error message shown.
            Log.d("hello", "hello hello");
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.outstation_all_consignment_error), 0);

        }
    }

    /**
     * The removed consignments are wrapped in a BulkArray and posted on the EventBus as an
     * "outstation_scan" file-write event with the given timestamp and the cached GPS location; the
     * writing itself happens in a subscriber that is not in this class.
     */
    private void pushOutstationEvent(ArrayList<Consignment> consignmentsAdded, String timestamp) {
        BulkArray bulkArray = new BulkArray();
        bulkArray.setConsignments(consignmentsAdded);
        FileWriteEvent fileWriteEvent = new FileWriteEvent("outstation_scan", bulkArray, "",
                GPSTrackerService.getCurrentCachedLocation(getContext()), timestamp, null);
        EventBus.getDefault().post(fileWriteEvent);
    }

    /**
     * Handles errors for every tag, not only this screen's, and only removes the loader; no
     * message is shown and the list is left as it is.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            RiderUtils.removeLoader(getRiderActivity());

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }


    /**
     * The scan screen works on the model held by MainLandingActivity, so it is read back here
     * instead of being carried in the event.
     */
    @Subscribe
    public void OnOutstationScanCompleted(OutstationScanCompleteEvent outstationScanCompleteEvent) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            outstationDRS = ((MainLandingActivity) getActivity()).getUpdatedOutstationDRSModel();
            // Without an adapter, for example when the screen was empty, the list is built from
            // scratch; otherwise the adapter is refreshed. The empty view is not shown again here
            // when the returned list is empty.
            if (outstationAdapter == null) {
                setUpRecyclerView();
            } else {
                if (outstationDRS.getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    rvOutstationDrsScreen.setVisibility(View.VISIBLE);
                }
                outstationAdapter.refreshAdapter(outstationDRS);
            }
            // count and its label come from the event's scanned count rather than from setCount,
            // so they follow the scan screen's figure.
            count = outstationScanCompleteEvent.getOutstationConsignmentsScannedCount();
            tvSelectAllCount.setText(String.valueOf(outstationScanCompleteEvent.getOutstationConsignmentsScannedCount()));
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * When the fragment is not visible this returns "". An open or expanded search is closed first
     * and the screen stays. Only with the search collapsed does the fragment remove itself and
     * turn the activity's fragment container off.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                // isSearchOn and the iconified state are both checked, because the search can be
                // expanded without the click listener having set the flag.
                if (!isSearchOn) {
                    if (searchView.isIconified()) {
                        removeSelf((RiderActivity) getActivity(), OutstationDRSFragment.this);
                        ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                        return getString(R.string.fragment_outstation_scan);
                    } else {
                        isSearchOn = false;
                        // Clearing the query without submitting also fires onQueryTextChange with
                        // an empty string, which puts every consignment back into the adapter.
                        searchView.setQuery("", false);
                        searchView.setIconified(true);
                        tvToolbarTitle.setVisibility(View.VISIBLE);
                        ivToolbarBack.setVisibility(View.VISIBLE);
                        return getString(R.string.fragment_outstation_scan);
                    }
                } else {
                    isSearchOn = false;
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    return getString(R.string.fragment_outstation_scan);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return "";
    }

    /**
     * The background step only checks connectivity. Each step checks again that the activity is
     * alive and the fragment visible, because the fragment can be detached between steps; if that
     * check fails in onPostExecute, nothing is loaded.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays false when the fragment is
         * not visible or the check throws.
         */
        boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    RiderUtils.showLoader(getRiderActivity());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                RiderUtils.removeLoader(getRiderActivity());

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getActivity()))
                        isOnline = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                RiderUtils.removeLoader(getRiderActivity());

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPostExecute(aVoid);
                    if (isOnline) {
                        llOutstationDrsHeader.setVisibility(View.VISIBLE);
                        // The rider id comes from shared preferences; if it is missing, an empty
                        // string is sent.
                        String riderId = RiderUtils.getSharedPrefs(OutstationDRSFragment.this.getContext()).getString("USER_LOGIN_RIDER_ID", "");
                        // The reply does not come back here; it arrives as a RetrofitSuccessEvent
                        // or RetrofitErrorEvent carrying this tag, and the loader stays up until
                        // then.
                        RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getAllOutstationConsignments(
                                HeaderGenerator.createHeaderMap(getRiderActivity()), riderId),
                                "GET_ALL_OUTSTATION_CONSIGNMENTS", null, null);
                    } else {
                        // Offline, the screen and the activity both get an empty model, so a scan
                        // started now begins from an empty list.
                        outstationDRS = new OutstationDRSModel();
                        outstationDRS.setData(new ArrayList<>());
                        ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRS);
                        setUpRecyclerView();
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.no_internet), 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                RiderUtils.removeLoader(getRiderActivity());

            }
        }
    }

    /**
     * Keeps the list's order and skips an item already collected, as judged by Consignment.equals;
     * it returns null if the walk throws, for example when no model is loaded.
     */
    private ArrayList<Consignment> getCheckedConsignments() {
        try {
            ArrayList<Consignment> checkedConsignments = new ArrayList<>();
            for(int idx = 0; idx < outstationDRS.getData().size(); idx++){
                Consignment consignment = outstationDRS.getData().get(idx);
                if(consignment.getTaskIsChecked()){
                    if(!checkedConsignments.contains(consignment))
                    checkedConsignments.add(consignment);
                }
            }
            return checkedConsignments;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return null;
    }

    /**
     * Follows the same three-step pattern as getAllContentAsync: show the loader, check
     * connectivity in the background, then post or report no internet.
     */
    private class postAllOutstationConsignments extends AsyncTask<Void, Void, Void>{

        /**
         * Same role as in getAllContentAsync: the connectivity result passed from doInBackground
         * to onPostExecute.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                if (RiderUtils.isNetworkConnected(getActivity()))
                    isOnline = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    OutstationDRSPostModel outstationDRSPostModel = new OutstationDRSPostModel();
                    String riderId = RiderUtils.getSharedPrefs(OutstationDRSFragment.this.getContext()).getString("USER_LOGIN_RIDER_ID", "");
                    outstationDRSPostModel.setWorker_id(riderId);
                    // The selection is read when this step runs, not when the dialog was
                    // confirmed, so items checked or unchecked in between are included or left out
                    // accordingly.
                    ArrayList<Consignment> consignmentArrayList = getCheckedConsignments();
                    outstationDRSPostModel.setConsignments(consignmentArrayList);

                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.postAllOutstationConsignments(
                            HeaderGenerator.createHeaderMap(getRiderActivity()), outstationDRSPostModel),
                            "POST_OUTSTATION_SELECTED_CONSIGNMENTS", null, null);
                } else {
                    RiderUtils.removeLoader(getRiderActivity());
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.no_internet), 0);
                }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                RiderUtils.removeLoader(getRiderActivity());
                RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.generic_error_msg), 0);
            }
        }
    }

    /**
     * Unbinding and unregistering here pair with onViewCreated; after this no Retrofit or scan
     * events reach the fragment, even if a request is still in flight.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * Passes the screen name "Outstation DRS" and the class name to RiderActivity.setCurrentScreen
     * once the activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Outstation DRS", "OutstationDRSFragment");
        }
    }
}
