/*
 * Lists the consignments of every locally stored pickup task whose status is success, newest
 * completion first, under a count header. onViewCreated binds the views, sets up the toolbar and
 * then runs loadDataFromDB. loadDataFromDB queries DBHelper through the reused whereClause buffer,
 * parses each task's metadata into a PickupTask, merges its consignments while skipping any
 * already present, sorts them and hands them to a vertical RecyclerView adapter. Each lifecycle
 * step catches its own exceptions, prints them and reports them as non-fatal, so a failure leaves
 * the screen partly filled instead of crashing the app. Back navigation removes the fragment from
 * its RiderActivity and returns a tag string to the caller.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompletedPickupConsignmentListFragment extends RiderFragment {
    private static final String TAG = "CompletedPickupTaskFragment";
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_completed_pickup_task_count)
    TextView tvCompletedPickupTaskCount;

    @BindView(R.id.tv_completed_pickup_title)
    TextView tvCompletedPickupConsignmentTitle;

    @BindView(R.id.rv_completed_task_list_item)
    RecyclerView rvTaskList;

    private RiderActivity activity;

    /**
     * Shared buffer for the SQL where clause; loadDataFromDB clears it with setLength(0) before
     * appending, so a second load does not append onto the previous clause.
     */
    private final StringBuffer whereClause = new StringBuffer();

    private ItemTouchHelper mItemTouchHelper;


    /**
     * Takes no arguments because the screen reads all of its data from the local database, not
     * from a Bundle.
     */
    public static CompletedPickupConsignmentListFragment newInstance() {
        return new CompletedPickupConsignmentListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_completed_pickup_tasks, container, false);
        try {
            ButterKnife.bind(this, view);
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
            // The activity field is filled only when getRiderActivity() returns null; the other
            // methods go through getRiderActivity().
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            // initializeToolbar catches its own exceptions, so a missing toolbar child view does
            // not stop loadDataFromDB from running.
            initializeToolbar();
            loadDataFromDB();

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
            // The toolbar back button goes through the same onBackPressed as system back, so
            // removal and the returned tag follow one path.
            ivBack.setOnClickListener(new View.OnClickListener() {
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
     * Builds a new adapter on each call and shows the list in the order loadDataFromDB gives it,
     * which is newest completion first.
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

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadDataFromDB() {
        try {
            // Returns early when the fragment is detached, before the loader is shown, so no
            // loader is left on screen.
            if (getActivity() == null) return;
            // The loader shown here is removed on both the success path and in the catch block.
            RiderUtils.showLoader(getRiderActivity());
            List<PickupConsignment> pickupConsignmentList = new ArrayList<>();
           DBHelper dbHelper= RiderApplication.getDbHelper();
            whereClause.setLength(0);
            // Produces the literal clause where status =  'success' with only constant text, which
            // getAllPickupTasks receives as its filter.
            whereClause.append("where ").append("status").append(" =  '").append("success").append("'");
            ArrayList<PickupTaskDB> pickupTaskDBList = dbHelper.getAllPickupTasks(whereClause.toString());
            for (int i = 0; i < pickupTaskDBList.size(); i++) {

                PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDBList.get(i).getMetaData());
                List<PickupConsignment> consignmentList = pickupTask.getConsignments();
                // Tasks whose metadata carries no consignment list add nothing and are skipped.
                if (consignmentList != null) {
                    for (PickupConsignment pickupConsignment : consignmentList) {
                        // contains relies on PickupConsignment.equals, so a consignment listed
                        // under two successful tasks appears once; each check scans the whole
                        // list, so the merge grows quadratically with the count.
                        if (!pickupConsignmentList.contains(pickupConsignment)) {
                            pickupConsignmentList.add(pickupConsignment);
                        }
                    }
                }
            }

            //sorting based on completion time
            Collections.sort(pickupConsignmentList, new Comparator<PickupConsignment>() {
                @Override
                public int compare(PickupConsignment o1, PickupConsignment o2) {
                    Long val1 = o1.getCompletion_time();
                    Long val2 = o2.getCompletion_time();
                    // A consignment without a completion time sorts after every consignment that
                    // has one.
                    if (val1 == null) return val2 == null ? 0 : 1;
                    if (val2 == null) return -1;
                    // Comparing val2 to val1 reverses the natural order, giving newest first:
                    // times 100, 300 and null sort as 300, 100, null.
                    return val2.compareTo(val1);
                }
            });


            RiderUtils.removeLoader(getRiderActivity());
            // The count is taken after deduplication, so it always matches the number of rows the
            // adapter shows.
            tvCompletedPickupTaskCount.setText(String.valueOf(pickupConsignmentList.size()));
            tvCompletedPickupConsignmentTitle.setText(getResources().getString(R.string.pickup_consignments_count));
            setUpRecyclerView(pickupConsignmentList);

        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public void onDestroyView() {
        try {
            // unbinder stays null when onViewCreated failed before binding, so the check avoids
            // calling unbind on nothing.
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            // When the fragment is not visible, it stays in place and an empty string is returned,
            // which the caller can tell apart from the tag.
            if (isVisible()) {
                RiderActivity rootActivity = (RiderActivity) getActivity();
                removeSelf(rootActivity, this);
                // The returned tag tells the caller which screen was closed by this back press.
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
        // Records this screen's name with the activity for tracking, only when the fragment is
        // still attached.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Completed Pickup Consignments", "CompletedPickupConsignmentListFragment");
    }
}
