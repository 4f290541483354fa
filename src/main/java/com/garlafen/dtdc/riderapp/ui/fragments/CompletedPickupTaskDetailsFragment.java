/*
 * Shows one completed pickup task: a header with customer, reference number, type, completion
 * time, address and item count or weight, above a list of its consignments. onViewCreated reads
 * the task id from the arguments; without it, only the toolbar is set up. loadDataFromDB looks up
 * matching rows by task_id, parses each row's metadata, collects the consignments and sorts them
 * newest first. setUpView then fills the header from the last parsed task, and setUpRecyclerView
 * binds the list. A shared-preferences flag decides whether the print icon appears, and errors are
 * printed and reported as non-fatal instead of being thrown.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedPickupConsignmentListItemAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CompletedPickupTaskDetailsFragment extends RiderFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_completed_consignment_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.tv_pickup_task_detail_consumer_name)
    TextView tvTaskClientName;
    @BindView(R.id.iv_pickup_id)
    ImageView ivTaskReferenceNumber;
    @BindView(R.id.tv_pickup_id)
    TextView tvTaskReferenceNumber;
    @BindView(R.id.tv_completed_pickup_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_time_slot)
    TextView tvTaskTimeSlot;
    @BindView(R.id.tv_pickup_address)
    TextView tvTaskAddress;
    @BindView(R.id.iv_pickup_address)
    ImageView ivTaskAddress;
    @BindView(R.id.tv_pickup_consignmeny_count_weight)
    TextView tvTaskConsignmentCountWeight;
    @BindView(R.id.ivPrintLabel)
    ImageView ivPrintLabel;

    private Unbinder unbinder;
    private RiderActivity activity;

    /**
     * Callers must set arguments holding pickup_task_reference_number after creating the fragment;
     * without that key, onViewCreated loads nothing.
     */
    public static CompletedPickupTaskDetailsFragment newInstance() {
        return new CompletedPickupTaskDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        View view = inflater.inflate(R.layout.fragment_completed_picup_task_details, container, false);
        try {
            ButterKnife.bind(this, view);
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            setHasOptionsMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);

            // The value is read under the key pickup_task_reference_number, but loadDataFromDB
            // matches it against the task_id column.
            String pickupTaskReferenceNumber = null;
            if (getArguments() != null) {
                pickupTaskReferenceNumber = getArguments().getString("pickup_task_reference_number");
            }
            initializeToolbar();
            // With no id there is nothing to query, so the header and list keep their layout
            // defaults.
            if (pickupTaskReferenceNumber != null) {
                loadDataFromDB(pickupTaskReferenceNumber);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            TextView ivTitleText = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(R.id.iv_toolbar_back);
            ivTitleText.setText(getResources().getString(R.string.completed_pickup_consignment_list_screen_title));
            ivBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Fills each header field from the task and hides a field, and its icon where one exists, when
     * the task has no value for it.
     */
    private void setUpView(PickupTask pickupTask) {
        tvTaskClientName.setText(pickupTask.getCustomer_name());

        // Null or empty hides both the text and the icon; otherwise only the text is made visible,
        // and the icon keeps its layout visibility.
        if (pickupTask.getTask_reference_number() == null || pickupTask.getTask_reference_number().equalsIgnoreCase("")) {
            tvTaskReferenceNumber.setVisibility(View.GONE);
            ivTaskReferenceNumber.setVisibility(View.GONE);
        } else {
            tvTaskReferenceNumber.setVisibility(View.VISIBLE);
            tvTaskReferenceNumber.setText(pickupTask.getTask_reference_number());
        }

        // Self-added tasks never show a type; otherwise tagToShow takes precedence over
        // pickup_type, and the label hides when both are empty.
        if (!pickupTask.isSelfAdded()) {
            if (pickupTask.getTagToShow() != null && !pickupTask.getTagToShow().isEmpty()) {
                tvTaskType.setText(pickupTask.getTagToShow());
            } else if (pickupTask.getPickup_type() != null && !pickupTask.getPickup_type().isEmpty()) {
                tvTaskType.setText(pickupTask.getPickup_type());
            } else {
                tvTaskType.setVisibility(View.GONE);
            }
        } else {
            tvTaskType.setVisibility(View.GONE);
        }

        // Formats as day/month/year, a bar, then 12-hour time with an AM/PM marker, using the
        // device's default locale and time zone.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy | hh:mm aa");

        // completion_time is treated as epoch milliseconds by new Date(long); when it is null, the
        // time slot keeps its layout text.
        if (pickupTask.getCompletion_time() != null) {
            tvTaskTimeSlot.setText(outputDateFormat.format(new Date(pickupTask.getCompletion_time())));
        }

        String taskAddress = (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equalsIgnoreCase("") ? pickupTask.getLocation_address_line_1() : "") + " " + (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equalsIgnoreCase("") ? pickupTask.getLocation_address_line_2() : "") + " " + (pickupTask.getLocation_pincode() != null && !pickupTask.getLocation_pincode().equalsIgnoreCase("") ? pickupTask.getLocation_pincode() : "");
        taskAddress = taskAddress.trim();
        // When all three parts are empty, the trimmed string is empty and both the address icon
        // and its text are hidden.
        if (!taskAddress.equalsIgnoreCase("")) {
            tvTaskAddress.setText(taskAddress);
        } else {
            ivTaskAddress.setVisibility(View.GONE);
            tvTaskAddress.setVisibility(View.GONE);
        }

        // With a weight and a consignment list, three consignments and weight 2.5 give "3 Items |
        // 2.5 Kg". Otherwise only the count is shown, and a null list yields "0 Items" even when a
        // weight exists.
        if (pickupTask.getWeight() != null && !pickupTask.getWeight().equalsIgnoreCase("") && pickupTask.getConsignments() != null) {
            tvTaskConsignmentCountWeight.setVisibility(View.VISIBLE);
            String pickupItemWeight = pickupTask.getConsignments().size() + " Items | " + pickupTask.getWeight() + " Kg";
            tvTaskConsignmentCountWeight.setText(pickupItemWeight);
        } else {
            tvTaskConsignmentCountWeight.setVisibility(View.VISIBLE);
            int itemCount = pickupTask.getConsignments() != null ? pickupTask.getConsignments().size() : 0;
            String pickupItemWeight = itemCount + " Items";
            tvTaskConsignmentCountWeight.setText(pickupItemWeight);
        }

        // The print icon shows only when the SHOW_PRINT_IN_HISTORY preference is true, and it
        // defaults to hidden.
        if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHOW_PRINT_IN_HISTORY", false)) {
            ivPrintLabel.setVisibility(View.VISIBLE);
        } else {
            ivPrintLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new vertical adapter on each call and shows the consignments in the sorted order
     * from loadDataFromDB.
     */
    private void setUpRecyclerView(List<PickupConsignment> pickupConsignments) {
        final CompletedPickupConsignmentListItemAdapter adapter =
                new CompletedPickupConsignmentListItemAdapter(getRiderActivity(), pickupConsignments);
        RecyclerView mRecyclerView = rvTaskList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRiderActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadDataFromDB(String pickupTaskId) {
        try {
            // Returns before the loader is shown when the fragment is detached.
            if (getActivity() == null) return;
            RiderUtils.showLoader(getRiderActivity());
            List<PickupConsignment> pickupConsignmentList = new ArrayList<>();

           DBHelper dbHelper= RiderApplication.getDbHelper();

            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so an
            // id O'B becomes the literal 'O''B' in the clause.
            ArrayList<PickupTaskDB> pickupTaskDBList = dbHelper.getAllPickupTasks("where task_id =  " + DatabaseUtils.sqlEscapeString(pickupTaskId));

            // Each row overwrites pickupTask, so the header shows the last matching row, while the
            // list collects consignments from all rows without deduplication.
            PickupTask pickupTask = null;
            for (int i = 0; i < pickupTaskDBList.size(); i++) {
                pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDBList.get(i).getMetaData());
                List<PickupConsignment> consignmentList = pickupTask.getConsignments();
                if (consignmentList != null) {
                    pickupConsignmentList.addAll(consignmentList);
                }
            }

            //sorting based on completion time
            Collections.sort(pickupConsignmentList, (o1, o2) -> {
                Long val1 = o1.getCompletion_time();
                Long val2 = o2.getCompletion_time();
                // Two null times compare equal, and a single null sorts after any real time;
                // val2.compareTo(val1) orders the rest newest first, so 100 and 300 sort as 300,
                // 100.
                if (val1 == null && val2 == null) return 0;
                if (val1 == null) return 1;
                if (val2 == null) return -1;
                return val2.compareTo(val1);
            });


            RiderUtils.removeLoader(getRiderActivity());
            // The header is filled before the list, from the task parsed last in the loop above.
            setUpView(pickupTask);
            setUpRecyclerView(pickupConsignmentList);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public void onDestroyView() {
        // unbinder is null when onViewCreated failed before binding, so unbind is skipped in that
        // case.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Removes the fragment only while it is visible and returns the tag; otherwise it returns an
     * empty string and leaves the fragment in place.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                RiderActivity rootActivity = (RiderActivity) getActivity();
                removeSelf(rootActivity, this);
                return getString(R.string.fragment_completed_task_item_tag);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records this screen's name with the hosting activity for screen tracking.
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Completed Pickup Consignments", "CompletedPickupTaskDetailFragment");
    }

    /**
     * Receives taps on the print-label icon through the binding class's debounced click listener.
     */
    @OnClick({R.id.ivPrintLabel})
    public void onClick(View view) {
    }
}
