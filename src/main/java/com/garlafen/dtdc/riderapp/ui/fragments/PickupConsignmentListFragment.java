/*
 * Shows the consignments of a pickup task in two groups, picked up and pending, and moves them
 * between the groups as scan and add events arrive on the default EventBus. onViewCreated
 * registers for events and reads the first task of the bulk pickup array. Depending on two
 * shared-preference flags, it either rebuilds the lists from the task's original consignment list
 * or reuses the lists already stored on the task. Each event handler removes duplicates by
 * reference number, builds a new sectioned adapter and switches the main button between scanning
 * and completing. onClick reads that button's label to pick the next screen, and onBackPressed
 * sets the flags that the next onViewCreated reads.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.PickupConsignmentListSectionedAdapter;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.models.PickedUpChildConsignment;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.models.ValidScanModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PickupConsignmentListFragment extends RiderFragment {

    /**
     * Each path in onViewCreated makes these lists the same objects the first pickup task holds,
     * so adding to them in place also changes the task. Passing a non-empty list through
     * removeDuplicates replaces the field with a new list and ends that sharing.
     */
    List<PickupConsignment> pickedUpConsignments;
    List<PickupConsignment> pendingConsignments;
    private PickupConsignmentListSectionedAdapter mAdapter;
    /**
     * Passed to the adapter only when the view is created. It is true when the task already had
     * picked-up consignments; every event handler passes false instead.
     */
    private boolean isConsignmentScanned;
    @BindView(R.id.rv_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.fab_add_pickup_consignment)
    ExtendedFloatingActionButton floatingActionButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;
    @BindView(R.id.bt_scan_consignment)
    Button btnScanConsignment;
    private Unbinder unbinder;
    /**
     * Read from the argument "from_pickup_task_detail" and false when there are no arguments; it
     * is one of the three conditions for rebuilding the lists from scratch.
     */
    private boolean isFromTaskDetail;
    /**
     * True when the task's pickup type equals "HYPERLOCAL", ignoring case; a null type gives
     * false. Every adapter this fragment builds receives it.
     */
    private boolean isHyperLocal;

    public static PickupConsignmentListFragment newInstance() {
        return new PickupConsignmentListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeping the instance keeps the lists and flags across configuration changes while
            // the view is rebuilt. A failure here is reported, not rethrown.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_consignment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // onDestroyView unregisters, but a retained instance can come back through here; the
            // check avoids the exception EventBus throws on a second registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (getArguments() != null) {
                isFromTaskDetail = getArguments().getBoolean("from_pickup_task_detail", false);
            }
            // Only the first task is used here and in every handler. An empty task list throws,
            // and the catch leaves the screen unpopulated.
            PickupTask pickupTask = getBulkPickupArray().getPickupTasks().get(0);
            isHyperLocal = pickupTask.getPickup_type() != null && pickupTask.getPickup_type().equalsIgnoreCase("HYPERLOCAL");
            // Binding must come before initializeToolbar and the recycler view setup, because the
            // bound views are null until then.
            unbinder = ButterKnife.bind(this, view);
            // Set up the toolbar
            initializeToolbar();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // onBackPressed sets is_back_presssed to true and is_new_item_selected to false, and
            // this method clears is_back_presssed at its end.
            boolean is_back_pressed = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_back_presssed", false);
            boolean isNewItemSelected = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_new_item_selected", false);
            // Fresh start: the screen was opened from task detail, not by coming back, and a new
            // item was selected. Example: original [A, B] gives pending [A, B] as a copy and
            // picked []. Edits to pending then leave the original list unchanged. A null original
            // makes pending null.
            if (isFromTaskDetail && !is_back_pressed && isNewItemSelected) {
                pickedUpConsignments = new ArrayList<>();
                pendingConsignments = new ArrayList<>();
                // The assignment inside the call stores the same copy in the field and on the
                // task.
                pickupTask.setPendingConsignmentList(pendingConsignments = pickupTask.getOriginalConsignmentList() != null ? new ArrayList<>(pickupTask.getOriginalConsignmentList()) : null);
                pickupTask.setConsignments(pickedUpConsignments);
                floatingActionButton.setVisibility(View.GONE);
                isConsignmentScanned = false;
            } else {
                // Reuses the lists stored on the task. The picked list must not be null here, or
                // size() throws and the catch stops the setup.
                pendingConsignments = pickupTask.getPendingConsignmentList();
                pickedUpConsignments = pickupTask.getConsignments();
                // If anything is already picked, the button shows the complete-pickup label, which
                // onClick treats as the signal to finish. Otherwise the add button is hidden until
                // a handler shows it.
                if (pickedUpConsignments.size() > 0) {
                    btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                    isConsignmentScanned = true;
                } else {
                    floatingActionButton.setVisibility(View.GONE);
                }
            }
            mAdapter = new PickupConsignmentListSectionedAdapter(getRiderActivity(), pickedUpConsignments, pendingConsignments, isConsignmentScanned, isHyperLocal);
            recyclerView.setAdapter(mAdapter);
            clientName.setText(pickupTask.getCustomer_name());
            pickupTaskReferenceNumber.setText(pickupTask.getId());
            // Clearing the flag lets a later entry that is not a back navigation take the
            // fresh-start branch again.
            RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("is_back_presssed", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onAddingConsignmentCompleted(AddPickupConsginmentEvent addPickupConsginmentEvent) {
        try {
            pickedUpConsignments = removeDuplicates(pickedUpConsignments);
            pendingConsignments = removeDuplicates(pendingConsignments);
            mAdapter = new PickupConsignmentListSectionedAdapter(getRiderActivity(), pickedUpConsignments, pendingConsignments, false, isHyperLocal);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            } else {
                btnScanConsignment.setText(getString(R.string.lbl_bt_scan_consignment));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Keeps the first item with each reference number, in order, so [A, B, A] becomes [A, B]. A
     * non-empty input always produces a new list. An empty input is returned as the same object.
     */
    private List<PickupConsignment> removeDuplicates(List<PickupConsignment> pickupConsignmentList) {
        if (pickupConsignmentList.size() > 0) {
            List<PickupConsignment> newPickupConsignmentList = new ArrayList<>();
            List<String> consignmentReferenceNumberList = new ArrayList<>();
            for (int i = 0; i < pickupConsignmentList.size(); i++) {
                if (!consignmentReferenceNumberList.contains(pickupConsignmentList.get(i).getReference_number())) {
                    newPickupConsignmentList.add(pickupConsignmentList.get(i));
                    consignmentReferenceNumberList.add(pickupConsignmentList.get(i).getReference_number());
                }
            }
            return newPickupConsignmentList;
        } else {
            return pickupConsignmentList;
        }

    }

    /**
     * Compares case-sensitively. An element whose reference number is null makes the equals call
     * throw.
     */
    boolean containsConsignmentByReferenceNumber(List<PickupConsignment> list, String refNo) {
        for (PickupConsignment pc : list) {
            if (pc.getReference_number().equals(refNo)) {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void onPickConsignmentCompleted(PickupConsginmentEvent pickupConsginmentEvent) {
        try {
            List<PickupConsignment> consignmentList = getBulkPickupArray().getPickupTasks().get(0).getConsignments();
            // If the picked list is empty, the first task consignment is added without being
            // removed from pending. The later cross-check handles that. An empty task list throws
            // here.
            if (pickedUpConsignments.size() == 0) {
                pickedUpConsignments.add(consignmentList.get(0));
            }
            for (int i = 0; i < consignmentList.size(); i++) {
                if (!containsConsignmentByReferenceNumber(pickedUpConsignments, consignmentList.get(i).getReference_number())) {
                    pickedUpConsignments.add(consignmentList.get(i));
                    // Removes each newly added consignment from pending right away. Consignments
                    // that were already picked are left to the loop below.
                    removeConsignmentByReferenceNumber(pendingConsignments, consignmentList.get(i).getReference_number());
                }
            }
            // Drop pending consignments that are already in the picked up list
            pickedUpConsignments = removeDuplicates(pickedUpConsignments);
            pendingConsignments = removeDuplicates(pendingConsignments);
            // Matched items are collected first and removed afterwards, because removing from
            // pendingConsignments while iterating it would throw ConcurrentModificationException.
            List<PickupConsignment> consignmentstoremove = new ArrayList<>();
            for (PickupConsignment pendingConsignment : pendingConsignments) {
                for (PickupConsignment pickupedConsignment : pickedUpConsignments) {
                    if (pendingConsignment.getReference_number().equals(pickupedConsignment.getReference_number()))
                        consignmentstoremove.add(pendingConsignment);
                }

            }
            pendingConsignments.removeAll(consignmentstoremove);
            mAdapter = new PickupConsignmentListSectionedAdapter(getRiderActivity(), pickedUpConsignments, pendingConsignments, false, isHyperLocal);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Matches ignoring case and removes only the last matching item. The parameter shares the
     * field's name, and both callers pass the field.
     */
    private void removeConsignmentByReferenceNumber(List<PickupConsignment> pendingConsignments, String referenceNumber) {
        PickupConsignment pc = null;
        for (PickupConsignment pickupConsignment : pendingConsignments) {
            if (pickupConsignment.getReference_number().equalsIgnoreCase(referenceNumber)) {
                pc = pickupConsignment;
            }
        }
        if (pc != null)
            pendingConsignments.remove(pc);
    }

    @Subscribe
    public void onAddingValidScan(ValidScanModel scannedConsignmentList) {
        try {
            PickupConsignment pickupConsignment;
            PickupConsignment parentPickupConsignment;
            // Child and parent references share one list, so each reference is handled once,
            // whether it shows up as a child or as a parent.
            List<String> processedRefNumberList = new ArrayList<>();
            List<PickupConsignment> scannedParentConsignments = new ArrayList<>();
            List<PickedUpChildConsignment> pickedUpChildConsignments = new ArrayList<>();
            List<ScannedConsignment> scannedConsignments = scannedConsignmentList.getScannedConsignmentList();
            for (int i = 0; i < scannedConsignments.size(); i++) {
                ScannedConsignment scannedConsignment = scannedConsignments.get(i);
                if (!processedRefNumberList.contains(scannedConsignment.getChildReferenceNumber())) {
                    pickupConsignment = new PickupConsignment();
                    pickupConsignment.setReference_number(scannedConsignment.getChildReferenceNumber());
                    pickupConsignment.setScan_time(new Date().toString());
                    pickedUpConsignments.add(pickupConsignment);
                    if (RiderUtils.isAllowPartialPickup())
                        pickedUpChildConsignments.add(new PickedUpChildConsignment(scannedConsignment.getParentReferenceNumber() + "", scannedConsignment.getChildReferenceNumber() + ""));
                    processedRefNumberList.add(scannedConsignment.getChildReferenceNumber());
                    // Parent references are collected separately. They replace the task's
                    // consignments below, while the picked list shown on screen holds the child
                    // entries.
                    if (!processedRefNumberList.contains(scannedConsignment.getParentReferenceNumber())) {
                        parentPickupConsignment = new PickupConsignment();
                        parentPickupConsignment.setReference_number(scannedConsignment.getParentReferenceNumber());
                        parentPickupConsignment.setScan_time(new Date().toString());
                        scannedParentConsignments.add(parentPickupConsignment);
                        processedRefNumberList.add(scannedConsignment.getParentReferenceNumber());
                    }
                }
            }
            // This replaces the task's child list on every valid scan. It becomes empty when
            // partial pickup is not allowed.
            getBulkPickupArray().getPickupTasks().get(0).setPickedUpChildConsignments(pickedUpChildConsignments);
            pickedUpConsignments = removeDuplicates(pickedUpConsignments);
            // Unlike onPickConsignmentCompleted, this handler does not remove pending items that
            // match picked ones.
            pendingConsignments = removeDuplicates(pendingConsignments);
            // The parent list becomes the task's consignment list, which
            // onPickConsignmentCompleted reads on its next event.
            getBulkPickupArray().getPickupTasks().get(0).setConsignments(scannedParentConsignments);
            mAdapter = new PickupConsignmentListSectionedAdapter(getRiderActivity(), pickedUpConsignments, pendingConsignments, false, isHyperLocal);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }


    /**
     * Sets the title and sends the toolbar's back area through the same onBackPressed as the
     * system back key.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout linearLayout = toolbar.findViewById(R.id.iv_toolbar_back);
            toolbarLabel.setText(R.string.fragment_add_pickup_consignment_title);


            linearLayout.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }

            EventBus.getDefault().unregister(this);
            //inflate default menu
            getRiderActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("is_new_item_selected", false).apply();
            RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("is_back_presssed", true).apply();
            removeSelf(getRiderActivity(), this);
            return getString(R.string.fragment_pickup_consignment_list_tag);
        }

        return super.onBackPressed();
    }


    @OnClick({R.id.bt_scan_consignment, R.id.fab_add_pickup_consignment})
    public void onClick(View view) {
        try {
            boolean isSingleCN = getBulkPickupArray().getPickupTasks().get(0).isSingleCNPickup();
            Screens screenToLaunch = null;
            switch (view.getId()) {
                case R.id.bt_scan_consignment:
                    // The action depends on the button's current label. The scan screen opens only
                    // while the label equals the scan-consignment text. Any other label leads to
                    // completing the pickup.
                    if (btnScanConsignment.getText().toString().equalsIgnoreCase(getString(R.string.lbl_bt_scan_consignment))) {
                        screenToLaunch = Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;
                    } else {
                        if (!isSingleCN) {
                            screenToLaunch = Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IS_SINGLE_CN", true);
                            PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_SUCCESS_FLOW, PickupScreenTags.PICKUP_CONSIGNMENT_LIST, getRiderActivity(), bundle);
                        }

                    }
                    break;
                case R.id.fab_add_pickup_consignment:
                    // The add button always opens the scan screen. Before that it logs an
                    // analytics event and gives the current picked list to the task as valid
                    // scans.
                    screenToLaunch = Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("add_pickup_consignment", "add new pickup consignment");
                        ((RiderActivity) getActivity()).eventLog("add_pickup_consignment", bundle);
                    }
                    getBulkPickupArray().getPickupTasks().get(0).setValidScansConsigments(pickedUpConsignments);
                    break;
            }
            this.loadNextScreen(screenToLaunch);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen under a fixed display name and class label once the activity exists.
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Pickup Consignment List ", "PickupConsignmentListFragment");
    }

}
