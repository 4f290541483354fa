/*
 * Shows the rider's failed and attempted consignments in a searchable list, with a camera barcode
 * scanner whose result becomes the search query. When the view is created, a background thread
 * reads the matching rows from the database, converts each to a Consignment, sorts them and posts
 * back to the UI thread to fill the header and the RecyclerView. The loader is removed afterwards.
 * The toolbar's search field filters the adapter as the user types. Camera state lives only in the
 * preview's visibility, which the back, pause and scan handlers all test.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedTaskAdapter;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UndeliveredFragment extends RiderFragment  implements SearchView.OnQueryTextListener{
    /**
     * Must match the case in onRequestPermissionsResult; any other request code is passed on to
     * the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(R.id.btn_start_trip)
    Button btnStartTrip;
    private Unbinder unbinder;
    private RiderActivity activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    public int count = 0;
    private SearchView searchView;
    private CompletedTaskAdapter completedTaskAdapter;
    /**
     * Consignments loaded from the database; it is cleared and refilled by loadDataFromDB on a
     * background thread, and the adapter is given this same list.
     */
    ArrayList<Consignment> datasList = new ArrayList<>();
    /**
     * Receives a copy of datasList's entries each time setUpDataToFragment runs; it is not cleared
     * here.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private ImageView ivToolbarSearchByScan;
    @BindView(R.id.tv_firebase_scan_click_anywhere)
    TextView tvFirebaseScanClickAnywhere;
    @BindView(R.id.camera_preview_overlay)
    PreviewView previewView;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;

    @BindView(R.id.iv_flash)
    ImageView flashImage;

    /**
     * Flipped by each tap on the flash icon, which passes the new value to the scanner and mirrors
     * it in the icon's activated state.
     */
    private boolean isTorchOn = false;

    public static UndeliveredFragment newInstance() {
        return new UndeliveredFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loader shown here is removed in onViewCreated once the background load has finished.
        View mView = inflater.inflate(R.layout.activity_task_list_item, container, false);
        ButterKnife.bind(this, mView);
        if (getRiderActivity() != null) {
            RiderUtils.showLoader(getRiderActivity());
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (activity == null) {
                activity = (RiderActivity) requireActivity();
            }
            unbinder = ButterKnife.bind(this, view);
            btnStartTrip.setVisibility(View.GONE);
            // The "show_retail_options" preference only changes the wording used: the failed-tasks
            // title instead of the undelivered one. The same choice is made for the list header in
            // setUpRecyclerView.
            if(RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options",false)){
                initializeToolbar(getResources().getString(R.string.failed_tasks));
            }
            else{
                initializeToolbar(getResources().getString(R.string.fragment_undelivered_tag));
            }

            // Captured before the thread starts so the worker can post back to the UI thread. The
            // loader removal is queued after loadDataFromDB has already queued
            // setUpDataToFragment, so the list is filled before the loader disappears. This holds
            // even when loadDataFromDB returns early.
            final RiderActivity riderActivity = getRiderActivity();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadDataFromDB(true);
                    riderActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(riderActivity);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar(String mTitle) {
        try {
            tvToolbarTitle = (TextView) (toolbar.findViewById(R.id.tv_toolbar_label));
            ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            tvToolbarTitle.setText(mTitle);
            searchView.setVisibility(View.VISIBLE);
            // Opening the search field swaps the title and back button for the scan icon. The
            // close listener reverses this, and returning false lets SearchView run its own
            // collapse.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);

                }
            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    ivToolbarSearchByScan.setVisibility(View.GONE);
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            // Tapping the prompt starts the camera directly, while the toolbar scan icon first
            // checks the camera permission.
            tvFirebaseScanClickAnywhere.setOnClickListener((view)->{
                startCamera();
            });
            ivToolbarSearchByScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkForCameraPermission();
                }
            });
            searchView.setOnQueryTextListener(this);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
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
     * Runs on the UI thread after each load. The search field is shown only when there are at
     * least two items: with 0 or 1 it is hidden, with 2 it is shown.
     */
    public void setUpDataToFragment() {
        try {
            completeDataList.addAll(datasList);
            setUpRecyclerView(datasList);
            if ((datasList.size() > 0) && (datasList.size() != 1)) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The header count comes from the dms argument but the adapter is built from the datasList
     * field. They agree because the only caller passes datasList. A new adapter is created on
     * every call, replacing the one used by onQueryTextChange.
     */
    private void setUpRecyclerView(ArrayList<Consignment> dms) {
        try {
            tvTaskListItemHeaderCounts.setText(String.valueOf(dms.size()));
            if(RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options",false)){
                tvTaskListItemHeaderTitle.setText(R.string.task_failed_title);

            }
            else{
                tvTaskListItemHeaderTitle.setText(R.string.task_list_header_undelivered_title);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        completedTaskAdapter = new CompletedTaskAdapter(this, getRiderActivity(), datasList, "Undelivered");
        rvTaskList.setHasFixedSize(true);
        LinearLayoutManager datalayoutManager = new LinearLayoutManager(getRiderActivity());
        datalayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(datalayoutManager);
        rvTaskList.setAdapter(completedTaskAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview's visibility is the camera's on/off state, so a visible preview means the
        // scanner is running and is released before the fragment goes to the background.
        if (isCameraClicked()) {
            stopCamera();
        }
    }

    /**
     * Runs off the UI thread. It returns without posting anything if the fragment has no activity,
     * so the list stays as it was. Exceptions are reported and swallowed.
     */
    private void loadDataFromDB(boolean reSetupRecyclerView) {
        try {

            if (getActivity() == null) {
                return;
            }
            datasList.clear();
            // Selects consignments whose status is either 'failed' or 'attempted'. The row's
            // reference number is copied onto the object built from its metadata.
            ArrayList<ConsignmentDB> failedConsignments = RiderApplication.getDbHelper().getAllConsignments("where status =  'failed' OR status =  'attempted'");
            for (int i = 0; i < failedConsignments.size(); i++) {
                ConsignmentDB consignmentDB = failedConsignments.get(i);
                Consignment failedConsignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                failedConsignment.setReference_number(consignmentDB.getReferenceNumber());
                // Duplicates are dropped using Consignment's equals, so two rows that compare
                // equal produce one list entry.
                if (!datasList.contains(failedConsignment)) {
                    datasList.add(failedConsignment);
                }


            }
            // Newest completion time first: times 200 and 100 give 200 then 100. An entry with no
            // completion time is listed after those that have one.
            Collections.sort(datasList, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment consignmentOne, Consignment consignmentTwo) {
                    Long completion_time = consignmentOne.getCompletion_time();
                    Long completion_time1 = consignmentTwo.getCompletion_time();
                    if (completion_time != null && completion_time1 != null) {
                        return completion_time1.compareTo(completion_time);
                    } else {
                        return completion_time == null ? (completion_time1 == null ? 0 : 1) : -1;
                    }
                }
            });

            // View updates must happen on the UI thread; with the flag false the list is reloaded
            // but nothing on screen changes.
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (reSetupRecyclerView) {
                        setUpDataToFragment();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Returns false only when no adapter exists yet, before the first load has finished. An empty
     * query restores the full list and hides the empty-state text. Any other query shows that text
     * when the filter leaves zero items.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if (completedTaskAdapter == null) return false;
            if (TextUtils.isEmpty(newText)) {
                completedTaskAdapter.filter("");
                emptyTextView.setVisibility(View.GONE);
            } else {
                completedTaskAdapter.filter(newText);
                if(completedTaskAdapter.getItemCount()==0) emptyTextView.setVisibility(View.VISIBLE);
                else emptyTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return true;
    }

    @Override
    public String onBackPressed(){
        try {
            if (isCameraClicked()) {
                stopCamera();
            } else if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
            } else if (this.isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
            }
            else return "";
            return getString(R.string.undelivered_fragment_tag);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // Without the permission only a toast is shown and the camera is not started; with it
            // the camera starts at once.
            if (ContextCompat.checkSelfPermission(getRiderActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
            } else {
                startCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                try {
                    // An empty grantResults array counts as denied, so the camera starts only on
                    // an explicit grant.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // permission is granted, you can go ahead using the camera
                        Log.d("hello", "Got the permission");
                        startCamera();

                    } else {
                        // permission denied
                        Log.d("hello", "permission denied");
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                break;
            }
            default:
                try {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
        }
    }

    @Override
    public void resultFound(String result) {
        Log.d("barcode result", result);
        // The scanner is paused so it stops reading frames. The scanned text is then put into the
        // search field without submitting it. This filters the list through onQueryTextChange, and
        // the field is expanded so the match is visible.
        if (result != null) {
            pauseCamera();
            searchView.setQuery(result, false);
            searchView.setIconified(false);
            Log.d("scanned", result);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Undelivered Tasks", "UndeliveredFragment");
    }

    private void setupCamera() {
        // Errors raised during camera setup are reported as non-fatal instead of being thrown to
        // the caller.
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), previewView, true, 2000L, (it) -> {
            it.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(it);
            return null;
        });

        flashImage.setOnClickListener(view -> {
            flashImage.setActivated(isTorchOn = !isTorchOn);
            ScannerModule.INSTANCE.toggleTorch(isTorchOn);
        });

        // Failure results show their reason as a toast, Success results feed resultFound, and
        // Processing results are ignored. Returning null satisfies the listener's return type.
        ScannerModule.INSTANCE.setQrResultListener(result -> {
            if (result instanceof ScanResult.Failure) {
                showToast(((ScanResult.Failure) result).getReason() + "");
            } else if (!(result instanceof ScanResult.Processing) && result instanceof ScanResult.Success) {
                resultFound(((ScanResult.Success) result).getResult());
            }
            return null;
        });
    }

    private boolean isCameraClicked() {
        return previewView.getVisibility() == View.VISIBLE;
    }

    /**
     * Flips the preview and flash icon together rather than setting them, so a caller must know
     * the current state. startCamera expects it hidden and stopCamera expects it visible.
     */
    private void toggleCameraView() {
        if (isCameraClicked()) {
            previewView.setVisibility(View.GONE);
            flashImage.setVisibility(View.GONE);
        } else {
            previewView.setVisibility(View.VISIBLE);
            flashImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The keyboard is hidden before the preview appears. The scanner is set up before
     * toggleCameraView makes the preview visible.
     */
    private void startCamera() {
        ViewExtentionsKt.toggleVisibleGone(tvFirebaseScanClickAnywhere, true);
        RiderUtils.hideSoftKeyboard(activity, taskListParent);
        setupCamera();
        toggleCameraView();
    }

    /**
     * Callers check isCameraClicked first, because the toggle would otherwise show the preview
     * again while the scanner's resources are released.
     */
    private void stopCamera() {
        toggleCameraView();
        ScannerModule.INSTANCE.releaseResources();
    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }
}
