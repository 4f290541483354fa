/*
 * Shows the rider's completed pickup tasks, read from the local database into a vertical list with
 * a count label. After the view is created, views are bound, the toolbar label and back action are
 * set, and the data is loaded. Loading reads rows whose status is success or failed, turns each
 * row's metadata into a task, drops duplicates and sorts newest completion first. A loader is
 * shown during the load and is removed on both the normal and the exception path. Exceptions in
 * the lifecycle steps are printed and reported as non-fatal rather than rethrown.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.CompletedPickupTaskListItemAdapter;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompletedPickupTaskFragment extends RiderFragment {
    private ItemTouchHelper mItemTouchHelper;
    private RiderActivity activity;
    private Unbinder unbinder;
    private static final String TAG = CompletedPickupTaskFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_completed_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.tv_completed_pickup_title)
    TextView tvCompletedPickupConsignmentTitle;

    @BindView(R.id.tv_completed_pickup_task_count)
    TextView tvCompletedPickupTaskCount;

    public static CompletedPickupTaskFragment newInstance() {
        return new CompletedPickupTaskFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_completed_pickup_tasks, container, false);

        try {
            // The Unbinder returned here is not kept. onViewCreated binds again and stores that
            // Unbinder, which onDestroyView uses.
            ButterKnife.bind(this, rootView);
            setHasOptionsMenu(true);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Stored so onDestroyView can release the bound views. If an exception is thrown
            // before this assignment, unbinder stays null.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Finds the label and back button inside the bound toolbar, so it must run after binding. A
     * missing child view throws, and that exception is only reported.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = (TextView) toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout llToolbarBackButton = (LinearLayout) toolbar.findViewById(R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getResources().getString(R.string.completed_pickup_task_screen_title));
            llToolbarBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the fragment's own back handling, so the toolbar arrow and the system
                    // back path both go through the same visibility check and removal.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Builds a new adapter over the already sorted list each time it is called. The list order set
     * in loadDataFromDB is the order shown.
     */
    private void setUpRecyclerView(List<PickupTask> mCompletedTaskListItemList) {
        CompletedPickupTaskListItemAdapter adapter = new CompletedPickupTaskListItemAdapter(getRiderActivity(), false,
                mCompletedTaskListItemList);

        LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(getRiderActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskList.setLayoutManager(mLayoutManager);
        rvTaskList.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fills the screen from the database on the calling thread between showing and removing the
     * loader. It assumes the bound TextViews and RecyclerView are already set.
     */
    private void loadDataFromDB() {
        try {
            // Without an attached activity there is nothing to show a loader on, so loading stops
            // before the loader appears.
            if (getActivity()==null)
                return;
            RiderUtils.showLoader(getRiderActivity());
            List<PickupTask> list = new ArrayList<>();
            ArrayList<PickupTaskDB> mEwayBillRetryList = RiderApplication.getDbHelper().getAllPickupTasks(
                    "where status =  'success' OR status =  'failed'");
            for (int i = 0; i < mEwayBillRetryList.size(); i++) {
                PickupTaskDB pickupTask = mEwayBillRetryList.get(i);
                // Each row's metadata is converted to a task, and the row's reference number is
                // then written onto that task.
                PickupTask consignmentListData = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTask.getMetaData());
                consignmentListData.setTask_reference_number(pickupTask.getReferenceNumber());
                // Duplicates are judged by PickupTask.equals through a linear scan of the list
                // built so far. With equal tasks, only the first row read is kept.
                if (!list.contains(consignmentListData))
                    list.add(consignmentListData);
            }

            // Orders by completion time, newest first: times 200 and 100 list the 200 task first.
            // A task with no completion time is listed after those that have one.
            Collections.sort(list, new Comparator<PickupTask>() {
                @Override
                public int compare(PickupTask consignmentOne, PickupTask consignmentTwo) {
                    Long consignmentOnetimeStamp = consignmentOne.getCompletion_time();
                    Long consignmentTwotimeStamp = consignmentTwo.getCompletion_time();

                    return consignmentOnetimeStamp == null ? (consignmentTwotimeStamp == null ? 0 : 1)
                            : consignmentTwotimeStamp == null ? -1
                            : consignmentTwotimeStamp.compareTo(consignmentOnetimeStamp);
                }
            });
            // The loader is removed here, or in the catch below after an exception.
            RiderUtils.removeLoader(getRiderActivity());
            // The count is taken after duplicates are dropped. For example, three rows of which
            // two are equal tasks show 2.
            tvCompletedPickupTaskCount.setText(String.valueOf(list.size()));
            tvCompletedPickupConsignmentTitle.setText(getResources().getString(R.string.completed_tasks_count));
            setUpRecyclerView(list);
        } catch (Exception e) {
             RiderUtils.removeLoader(getRiderActivity());
             e.printStackTrace();
             FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public void onDestroyView() {
        try {
            // The null check covers the case where onViewCreated failed before binding, so destroy
            // still reaches super.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
             e.printStackTrace();
             FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            String tag = "";
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                tag = getString(R.string.fragment_completed_task_item_tag);
            }
            return tag;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to the hosting activity only while one is attached.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(),
                    "Completed Pickup Task Detail", "CompletedPickupTaskFragment");
        }
    }
}
