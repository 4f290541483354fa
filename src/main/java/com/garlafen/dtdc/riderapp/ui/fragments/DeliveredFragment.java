/*
 * Shows completed consignments (status 'success' or 'delivered') in a searchable list with a
 * cash-on-delivery total, and lets the rider fill the search box by scanning a barcode.
 * onViewCreated sets up the toolbar and starts a background thread that runs loadDataFromDB. That
 * method rebuilds and sorts datasList, then posts setUpDataToFragment to the UI thread, which sums
 * the COD amounts and attaches a CompletedTaskAdapter that search text filters. Whether the camera
 * is open is read from the preview view's visibility, so onPause and onBackPressed close the
 * camera before anything else, and startCamera and stopCamera must alternate.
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
import androidx.recyclerview.widget.ItemTouchHelper;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeliveredFragment extends RiderFragment implements SearchView.OnQueryTextListener {

    /**
     * Request code matched in onRequestPermissionsResult; a result carrying any other code goes to
     * the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * The annotated view fields are filled by DeliveredFragment_ViewBinding and set back to null
     * by unbind in onDestroyView, so code that touches them after the view is destroyed finds
     * null.
     */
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
    @BindView(R.id.ll_parent_cod_amount)
    LinearLayout llParentCodAmount;
    @BindView(R.id.tv_total_cash_accepted)
    TextView tvTotalAcceptedCodAmount;
    @BindView(R.id.btn_start_trip)
    Button btnStartTrip;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;

    @BindView(R.id.camera_preview_overlay)
    PreviewView previewView;

    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;

    @BindView(R.id.iv_flash)
    ImageView flashImage;

    @BindView(R.id.tv_firebase_scan_click_anywhere)
    TextView tvFirebaseScanClickAnywhere;

    /**
     * Cleared and refilled by loadDataFromDB on the loader thread, then read on the UI thread by
     * setUpDataToFragment.
     */
    ArrayList<Consignment> datasList = new ArrayList<>();
    /**
     * Receives datasList's items each time setUpDataToFragment runs.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    /**
     * These toolbar views are looked up by id in initializeToolbar rather than bound, so unbind
     * does not clear them.
     */
    private SearchView searchView;
    private ImageView ivToolbarSearchByScan;
    private TextView tvToolbarTitle;
    /**
     * Null until the first setUpRecyclerView call; onQueryTextChange returns early while it is
     * null.
     */
    private CompletedTaskAdapter completedTaskAdapter;
    private LinearLayout ivToolbarBack;
    private Unbinder unbinder;
    private ItemTouchHelper mItemTouchHelper;
    private RiderActivity activity;
    public int count = 0;
    ArrayList<Consignment> checkedList = new ArrayList<>();


    /**
     * Flipped by the flash icon and reset to false in stopCamera, which also deactivates the icon
     * so the state and the icon stay in step.
     */
    private boolean isTorchOn = false;

    public static DeliveredFragment newInstance() {
        return new DeliveredFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the view itself, hence attachToRoot is false.
        View parentView = inflater.inflate(R.layout.activity_task_list_item, container, false);
        try {
            // Views are bound here and again in onViewCreated; only the second Unbinder is kept
            // and released in onDestroyView.
            ButterKnife.bind(this, parentView);
            activity = (RiderActivity) requireActivity();
            // The loader shown here is removed by the thread started in onViewCreated once loading
            // ends.
            if (getRiderActivity() != null)
                RiderUtils.showLoader(getRiderActivity());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // The "show_retail_options" preference picks the title: true gives successful_tasks,
            // while false or an absent key gives fragment_delivered_tag.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false))
                initializeToolbar(getResources().getString(R.string.successful_tasks));
            else
                initializeToolbar(getResources().getString(R.string.fragment_delivered_tag));
            btnStartTrip.setVisibility(View.GONE);
            // The database read runs off the main thread. loadDataFromDB posts setUpDataToFragment
            // before this thread posts removeLoader, and both are posted from the same thread, so
            // the list is built before the loader goes away.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadDataFromDB(true);

                    final RiderActivity riderActivity = (RiderActivity) getActivity();
                    // If the fragment was detached during loading there is no activity to post to,
                    // and the loader removal is skipped.
                    if (riderActivity == null)
                        return;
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
            tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(R.id.iv_toolbar_back);
            searchView = (SearchView) toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = (ImageView) toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            tvToolbarTitle.setText(mTitle);
            searchView.setVisibility(View.VISIBLE);
            // Expanding the search view swaps the title for the scan icon and the back button; the
            // back listener below reverses the title and icon part of that swap.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);

                }
            });

            // The scan icon only opens the camera after the permission check passes.
            ivToolbarSearchByScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkForCameraPermission();
                }
            });

            searchView.setOnQueryTextListener(this);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With search open, it is collapsed first, so the onBackPressed call that
                    // follows finds it iconified and, unless the camera is open, removes the
                    // fragment; both branches end in the same call.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                        ivToolbarSearchByScan.setVisibility(View.GONE);
                        tvToolbarTitle.setVisibility(View.VISIBLE);
                        onBackPressed();
                    } else {
                        onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Must run on the UI thread; loadDataFromDB posts it there after filling datasList.
     */
    public void setUpDataToFragment() {
        try {
            completeDataList.addAll(datasList);
            setUpCashCollectedView(datasList);
            setUpRecyclerView(datasList);

            // Search is shown only for two or more items: 0 or 1 completed consignments hide it.
            if (datasList.size() > 0 && datasList.size() != 1)
                searchView.setVisibility(View.VISIBLE);
            else
                searchView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Adds cod_amount only for consignments flagged COD. For example, COD items of 150.0 and 250.5
     * plus a prepaid one show "400.5", and an empty list shows "0.0".
     */
    private void setUpCashCollectedView(List<Consignment> datasList) {
        double totalCod = 0D;
        for (Consignment c : datasList) {
            if (c.getIs_cod()) {
                totalCod += c.getCod_amount();
            }
        }
        llParentCodAmount.setVisibility(View.VISIBLE);
        tvTotalAcceptedCodAmount.setText(String.valueOf(totalCod));
    }

    private void setUpRecyclerView(ArrayList<Consignment> datasList) {

        try {
            // The count text carries a trailing space, so 3 items give "3 ".
            tvTaskListItemHeaderCounts.setText(String.valueOf(datasList.size()) + " ");

            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false))
                tvTaskListItemHeaderTitle.setText(R.string.task_successful_title);
            else
                tvTaskListItemHeaderTitle.setText(R.string.task_list_header_delivered_title);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // A fresh adapter replaces any earlier one on each call, and onQueryTextChange filters
        // through whichever one is current.
        completedTaskAdapter = new CompletedTaskAdapter(this, getRiderActivity(), datasList, "Delivered");
        rvTaskList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRiderActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(linearLayoutManager);
        rvTaskList.setAdapter(completedTaskAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the camera here hides the preview and releases the scanner while the screen is
        // not in front.
        if (isCameraClicked())
            stopCamera();
    }


    /**
     * Runs on the loader thread. It clears datasList, reads matching rows, turns each row's
     * metadata into a Consignment, sorts by completion time, and posts the view setup when asked.
     */
    private void loadDataFromDB(final boolean reSetupRecyclerView) {
        try {
            // A detached fragment loads nothing and leaves datasList untouched.
            if (getActivity() == null)
                return;
            datasList.clear();
            String customWhereClause = "where status =  'success' OR status =  'delivered'";
            ArrayList<ConsignmentDB> allConsignments = RiderApplication.getDbHelper().getAllConsignments(customWhereClause);
            for (int i = 0; i < allConsignments.size(); i++) {
                ConsignmentDB consignmentDB = allConsignments.get(i);
                Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
                // The reference number comes from the database row, overriding whatever the
                // metadata conversion set.
                consignment.setReference_number(consignmentDB.getReferenceNumber());
                // Items equal by Consignment.equals are dropped, and the first occurrence is kept.
                if (!datasList.contains(consignment))
                    datasList.add(consignment);

            }
            // Most recently completed first
            Collections.sort(datasList, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment o1, Consignment o2) {
                    // Newest first, with missing times last. Times 100 and 200 sort as 200, 100,
                    // and a null time sorts after any set time.
                    Long completion_time = o1.getCompletion_time();
                    Long completion_time1 = o2.getCompletion_time();
                    if (completion_time == null || completion_time1 == null) {
                        // o1 null with o2 set gives 1, which puts o1 after; o2 null with o1 set
                        // gives -1; both null gives 0.
                        return completion_time == null ? (completion_time1 == null ? 0 : 1) : -1;
                    }
                    return completion_time1.compareTo(completion_time);
                }
            });


            // View work has to be posted because this method runs on the loader thread.
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The one call in this class passes true, so loading always ends in
                    // setUpDataToFragment.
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
        // unbinder stays null if onViewCreated threw before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Returns false before the data has loaded, when there is no adapter yet. An empty query
     * restores the full list and hides the empty view. Otherwise the empty view shows
     * only when no item matches.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        try {
            if (completedTaskAdapter == null)
                return false;
            if (TextUtils.isEmpty(s)) {
                completedTaskAdapter.filter("");
                emptyTextView.setVisibility(View.GONE);
            } else {
                completedTaskAdapter.filter(s);
                if (completedTaskAdapter.getItemCount() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    emptyTextView.setVisibility(View.GONE);

                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return false;
    }

    @Override
    public String onBackPressed() {
        try {
            if (isCameraClicked()) {
                stopCamera();
                return getString(R.string.delivered_fragment_tag);
            }

            if (!searchView.isIconified()) {
                // Clearing the query before collapsing fires onQueryTextChange with "", which
                // restores the unfiltered list.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.delivered_fragment_tag);
            } else if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.delivered_fragment_tag);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Only checks the permission: when it is missing, a toast asks for it and the camera stays
     * closed.
     */
    private void checkForCameraPermission() {

        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            if (!(ContextCompat.checkSelfPermission(getActivity(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();

            } else {
                startCamera();

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * A grant for REQUEST_CODE_ASK_PERMISSIONS opens the camera. An empty grantResults, as when
     * the request is cancelled, is treated as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        startCamera();
                    } else {

                        Log.d("hello", "bich refused to give me permission");
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Closes the camera, then puts the scanned text into the query without submitting it and
     * expands the search; setQuery fires onQueryTextChange, which filters the list by the scanned
     * value.
     */
    @Override
    public void resultFound(@NotNull String result) {
        try {
            Log.d("barcode result", result);
            if (result != null) {
                stopCamera();
                scanning = false;
                searchView.setQuery(result, false);
                searchView.setIconified(false);
                Log.d("scanned", result);

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    private boolean scanning = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Delivered Tasks", "DeliveredFragment");
        }
    }

    /**
     * Starts the scanner on previewView, tied to the view's lifecycle. Setup errors are reported
     * as non-fatal, and each result goes to the listener set below.
     */
    private void setupCamera() {

        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), previewView, true, 2000L, (e) -> {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // The lambdas return null because the scanner's Kotlin callbacks return Unit.
            return null;

        });
        // Each tap flips the torch, and the icon's activated state mirrors it.
        flashImage.setOnClickListener((view) -> {
            isTorchOn = !isTorchOn;
            flashImage.setActivated(isTorchOn);
            ScannerModule.INSTANCE.toggleTorch(isTorchOn);
            return;

        });

        // A Failure shows its reason as a toast, Processing is ignored, and a Success is passed to
        // resultFound.
        ScannerModule.INSTANCE.setQrResultListener((result) -> {
            if (result instanceof ScanResult.Failure) {
                showToast(((ScanResult.Failure) result).getReason() + "");
            } else if (result instanceof ScanResult.Processing) {
            } else if (result instanceof ScanResult.Success) {
                resultFound(((ScanResult.Success) result).getResult());
            }
            return null;
        });
    }

    /**
     * The camera has no separate flag; a visible preview means it is open.
     */
    private boolean isCameraClicked() {
        return previewView.getVisibility() == View.VISIBLE;
    }

    /**
     * Flips the preview and the flash icon together, so calling it twice in a row returns to the
     * starting state.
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
     * Hides the scan hint and the soft keyboard, starts the scanner, then makes the preview
     * visible.
     */
    private void startCamera() {
        ViewExtentionsKt.toggleVisibleGone(tvFirebaseScanClickAnywhere, false);
        RiderUtils.hideSoftKeyboard(activity, taskListParent);
        setupCamera();
        toggleCameraView();
    }

    /**
     * Hides the preview, releases the scanner, and resets the torch so the next start begins with
     * it off and the icon inactive.
     */
    private void stopCamera() {
        toggleCameraView();
        ScannerModule.INSTANCE.releaseResources();
        isTorchOn = false;
        flashImage.setActivated(false);

    }

    private void pauseCamera() {
        ScannerModule.INSTANCE.pause();
    }
}
