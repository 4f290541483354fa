/*
 * Lists the consignments of the first booking task, lets the rider long-press to enter a
 * multi-select action mode and delete the selected items, and moves on to the add-consignment
 * screen or the next booking screen. The list of consignments and the list of selected items are
 * both handed to BookingAddConsignmentItemAdapter, and the adapter is rebuilt whenever either list
 * reference changes. An EventBus subscription refreshes the list after a consignment is added or
 * edited elsewhere. Registration happens in onViewCreated and is undone in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.BookingAddConsignmentItemAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.AddPickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookingListConsignmentFragment extends RiderFragment {

    @BindView(R.id.fab_add_pickup_consignment)
    ExtendedFloatingActionButton floatingActionButton;
    @BindView(R.id.rv_added_pickup_consigment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_total_consignments)
    LinearLayout totalConsignments;
    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.consignment_count)
    TextView pickupConsignmentCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rows shown in the list; taken from the task's consignments, or a new empty list when the
     * task has none.
     */
    List<BookingConsignment> pickupConsignments;
    /**
     * Items picked during multi-select. The adapter receives this reference, so whenever it is
     * replaced with a new list the adapter must be rebuilt too.
     */
    List<BookingConsignment> selectedPickupConsignments;
    /**
     * Reused buffer for debug log text; it is emptied after each use so messages do not pile up.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    private LinearLayoutManager layoutManager;
    private RiderActivity activity;
    private Unbinder unbinder;
    private BookingTask taskListData;
    private BookingAddConsignmentItemAdapter mAdapter;
    /**
     * Non-null only while the contextual delete menu is showing; multiSelect does nothing when it
     * is null.
     */
    private ActionMode mActionMode;
    /**
     * True from the first long-press until the action mode is destroyed; while true, plain taps
     * toggle selection instead of being ignored.
     */
    private boolean isMultiSelect = false;


    /**
     * Drives the contextual bar that appears during multi-select: it inflates the delete menu,
     * handles delete, and resets selection state when the bar closes.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mode.getMenuInflater().inflate(R.menu.pickup_contextual_action_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {


                case R.id.pickup_contextual_action_delete:
                    // Deleting also refreshes the count text, empties the selection and finishes
                    // the mode. Finishing runs onDestroyActionMode, which rebuilds the adapter.
                    pickupConsignments.removeAll(selectedPickupConsignments);
                    pickupConsignmentCount.setText(String.valueOf(pickupConsignments.size()));
                    selectedPickupConsignments.clear();
                    mAdapter.notifyDataSetChanged();
                    mActionMode.finish();
                    return false;

                default:
                    return false;
            }
        }

        // Runs whenever the mode ends, whether from delete, the bar's close action, the selection
        // becoming empty, or a FAB tap. It gives the adapter a fresh empty selection list so no
        // row stays highlighted.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionMode = null;
            isMultiSelect = false;
            selectedPickupConsignments = new ArrayList<>();
            mAdapter = new BookingAddConsignmentItemAdapter(getRiderActivity(),
                    pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);
        }
    };

    public static BookingListConsignmentFragment newInstance() {
        return new BookingListConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retains the fragment across configuration changes, so the view may be rebuilt while
            // the fields keep their values.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            return inflater.inflate(R.layout.fragment_add_pickup_consignment, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {

            super.onViewCreated(view, savedInstanceState);

            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            // The check avoids registering twice when a retained instance gets a new view;
            // unregistering happens in onDestroyView.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);


            // Only the first booking task of the bulk pickup is shown here.
            taskListData = getBulkPickupArray().getBookingTasks().get(0);
            logStringBuilder.append("consignment is: ").append(taskListData.getId());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // Binding must come before initializeToolbar and any use of the @BindView fields,
            // which are null until then.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();

            totalConsignments.setVisibility(View.VISIBLE);


            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            pickupConsignments = taskListData.getConsignments();
            if (pickupConsignments == null) {
                pickupConsignments = new ArrayList<>();
            }
            selectedPickupConsignments = new ArrayList<>();
            mAdapter = new BookingAddConsignmentItemAdapter(getRiderActivity(), pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);

            // Tap and long-press routing: a long-press starts multi-select and toggles the pressed
            // row, while a tap toggles a row only once multi-select is already on.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getRiderActivity(), recyclerView, new RecyclerClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    if (isMultiSelect) {
                        multiSelect(position);
                    }

                }

                @Override
                public void onLongClick(View view, int position) {
                    if (!isMultiSelect) {
                        // A fresh selection list is created here; multiSelect rebuilds the adapter
                        // so that it sees this new list.
                        selectedPickupConsignments = new ArrayList<>();
                        isMultiSelect = true;
                        if (mActionMode == null) {
                            mActionMode = getRiderActivity().startSupportActionMode(mActionModeCallback);
                        }
                    }
                    multiSelect(position);
                }
            }));
            clientName.setText(taskListData.getCustomer_name());
            pickupTaskReferenceNumber.setText(taskListData.getId());
            pickupConsignmentCount.setText(String.valueOf(pickupConsignments.size()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Toggles the row at position in the selection. If that leaves the selection empty, the action
     * mode is finished. Otherwise the mode title shows the count, for example "2" after two rows
     * are picked. The adapter is then rebuilt so the highlighting matches.
     */
    public void multiSelect(int position) {
        if (mActionMode != null) {
            if (selectedPickupConsignments.contains(pickupConsignments.get(position)))
                selectedPickupConsignments.remove(pickupConsignments.get(position));
            else
                selectedPickupConsignments.add(pickupConsignments.get(position));

            if (selectedPickupConsignments.size() == 0) {
                mActionMode.finish();
                return;
            }
            if (selectedPickupConsignments.size() > 0)
                mActionMode.setTitle(selectedPickupConsignments.size() + "");
            else
                mActionMode.setTitle("");
            mAdapter = new BookingAddConsignmentItemAdapter(getRiderActivity(), pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);
        }

    }

    /**
     * Fired after a consignment is added on another screen. It rereads the task's consignments,
     * updates the count and rebuilds the adapter while keeping the current selection.
     */
    @Subscribe
    public void onAddingConsignmentCompleted(AddPickupConsginmentEvent setCountEvent) {
        try {

            Log.d("hello", "geting event in add pickup consignment");
            pickupConsignmentCount.setText(String.valueOf(taskListData.getConsignments().size()));
            pickupConsignments = taskListData.getConsignments();
            mAdapter = new BookingAddConsignmentItemAdapter(getRiderActivity(), pickupConsignments, selectedPickupConsignments);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    /**
     * An edit changes items in place, so a notify on the existing adapter is enough here.
     */
    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent editPickupConsignmentEvent) {
        try {
            Log.d("hello", "geting event in scan pickup consignment");
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);

            // The toolbar's back control goes through onBackPressed, so the fragment removes
            // itself the same way as with the system back action.
            tvToolbarLabel.setText(R.string.fragment_list_booking_consignment_title);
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

    @Override
    public void onDestroyView() {
        try {

            if (unbinder != null) {
                unbinder.unbind();
            }
            // Paired with the registration in onViewCreated; without this, events would still
            // reach a fragment whose bound views have been cleared.
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * When visible, removes itself and returns this screen's tag string; otherwise it defers to
     * RiderFragment.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_list_booking_consignment);
        }
        return super.onBackPressed();
    }

    /**
     * Both buttons close any open action mode before navigating. The FAB always goes to the
     * add-consignment screen, while completion asks StateMachine for the next screen after this
     * one in the BOOKING flow.
     */
    @OnClick({R.id.fab_add_pickup_consignment, R.id.bt_complete_adding_pickup})
    public void onClick(View view) {
        try {

            Screens screens = null;
            switch (view.getId()) {


                case R.id.fab_add_pickup_consignment:
                    if (mActionMode != null)
                        mActionMode.finish();
                    screens = Screens.BOOKING_ADD_CONSIGNMENT_SCREEN;
                    break;
                case R.id.bt_complete_adding_pickup:
                    if (mActionMode != null)
                        mActionMode.finish();
                    screens = StateMachine.nextScreenToLoad(Screens.BOOKING_LIST_CONSIGNMENT_SCREEN, Status.BOOKING, getDeliveryProcessValues(), false, null);
                    break;


            }
            loadNextScreen(screens);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).
                    setCurrentScreen(getActivity(), "Booking List Consignment", "BookingListConsignmentFragment");
        }
    }
}
