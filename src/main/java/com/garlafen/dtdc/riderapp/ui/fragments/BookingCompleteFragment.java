/*
 * Shows the screen that completes a direct booking. It displays the first booking task from the
 * bulk pickup data and lets the rider choose a drop-off branch in an autocomplete field. The
 * debounced complete button then updates the task, saves the direct booking state, posts an event
 * and moves on to label printing. onViewCreated registers observeStates before anything can emit,
 * and needs the bulk pickup data to hold at least one booking task. The view model carries two UI
 * states: one toggles the progress bar while the branch adapter loads, the other triggers the
 * switch to PrintConsignmentLabelFragment with a PickupTask built from the booking.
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
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.BookingDropOffBranchAutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.base.UIState;
import com.garlafen.dtdc.riderapp.databinding.FragmentCompleteBookingTaskBinding;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DirectBookingActionEvent;
import com.garlafen.dtdc.riderapp.features.editbooking.BookingCompleteState;
import com.garlafen.dtdc.riderapp.features.editbooking.BookingCompleteViewModel;
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.DropOffBranch;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.koin.android.compat.ViewModelCompat;

public class BookingCompleteFragment extends RiderFragment {

    /**
     * Inflated in onCreateView and read by every method that touches views, so those may run only
     * after the view exists.
     */
    private FragmentCompleteBookingTaskBinding binding;
    private DBHelper dbHelper;
    private List<DropOffBranch> listOfPickupCustomerObject;
    /**
     * The booking being completed; taken in onViewCreated as the first booking task of the bulk
     * pickup and changed in place by handleCompleteBookingTask.
     */
    private BookingTask taskListData;

    private RiderActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private BookingDropOffBranchAutoCompleteArrayAdapter autoCompleteArrayAdapter;
    private BookingCompleteViewModel viewModel;
    /**
     * Consignments of taskListData captured in onViewCreated; their count seeds the consignment
     * count field.
     */
    List<BookingConsignment> bookingConsignments;

    public static BookingCompleteFragment newInstance() {
        return new BookingCompleteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained here, before onViewCreated, because observeStates and the
        // adapter loader callbacks both call into it.
        viewModel = ViewModelCompat.getViewModel(this, BookingCompleteViewModel.class);
        try {
            // Retaining the instance keeps fields such as taskListData and viewModel across
            // configuration changes; a failure here is only printed and reported, not rethrown.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public BaseVM getBaseViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        try {
            // Portrait is forced before inflating; any exception is reported and null is returned,
            // leaving the fragment without a view.
            switchToPortrait(getRiderActivity());
            binding = FragmentCompleteBookingTaskBinding.inflate(inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observation starts first so that states emitted by the adapter callbacks or the complete
        // button are received.
        observeStates();
        dbHelper = RiderApplication.getDbHelper();
        initializeToolbar();
        initOfflineOnlineView();
        initOnClicks();
        // get(0) throws if the bulk pickup holds no booking tasks; only the first task is handled
        // on this screen.
        this.taskListData = this.getBulkPickupArray().getBookingTasks().get(0);
        bookingConsignments = taskListData.getConsignments();
        dbHelper = RiderApplication.getDbHelper();
        binding.tvPickupClientName.setText(taskListData.getCustomer_name());
        // The branch name is prefilled only when a branch code is set; otherwise the search field
        // starts empty and getSelectedPickupCustomer returns null until the rider types.
        if (taskListData.getBranch_code() != null) {
            binding.actvSearchCustomer.setText(taskListData.getBranch_name());
        }
        binding.consignmentCount.setText(String.valueOf(bookingConsignments.size()));
    }

    private void observeStates(){
        viewModel.getUiStateListener().observe(getViewLifecycleOwner(), new Observer<UIState>() {
            @Override
            public void onChanged(UIState uiState) {
                // The two checks are independent ifs; a state matching neither is ignored.
                if(uiState instanceof BookingCompleteState.MoveToPrintLabelConsignmentFragment){
                    moveToPrintLabelConsignmentFragment();
                }
                if(uiState instanceof BookingCompleteState.AddTaskButton){
                    // isShow true makes the progress bar visible, false sets it to GONE so it
                    // takes no layout space.
                    if(((BookingCompleteState.AddTaskButton)uiState).isShow()){
                        binding.pbAddBookingTask.setVisibility(View.VISIBLE);
                    }else{
                        binding.pbAddBookingTask.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void initOfflineOnlineView() {
        // The search row is shown and the select-customer row hidden, although the hidden row
        // still receives click listeners in initOnClicks.
        binding.llSearchCustomer.setVisibility(View.VISIBLE);
        binding.llSelectCustomer.setVisibility(View.GONE);
        autoCompleteArrayAdapter = new BookingDropOffBranchAutoCompleteArrayAdapter(
                getRiderActivity(), android.R.layout.simple_dropdown_item_1line,new BookingDropOffBranchAutoCompleteArrayAdapter.BookingCompleteLoaderShowHideListener(){
            @Override
            public void show() {
                // Both callbacks return early when the fragment has no rider activity, so loader
                // updates after detaching never reach the view model.
                if (getRiderActivity() == null) {
                    return;
                }
                viewModel.showAddBookingTaskButton(true);
            }

            @Override
            public void hide() {
                if (getRiderActivity() == null) {
                    return;
                }
                viewModel.showAddBookingTaskButton(false);
            }
        } );
        binding.actvSearchCustomer.setAdapter(autoCompleteArrayAdapter);
    }

    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = binding.appToolbar.tvToolbarLabel;
            LinearLayout ivToolbarBack = binding.appToolbar.ivToolbarBack;
            tvToolbarLabel.setText(getResources().getString(R.string.fragment_list_booking_consignment_title));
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

    private void initOnClicks() {
        binding.llSelectCustomer.setOnClickListener( view -> handleSelectCustomer());
        binding.ivSelectCustomer.setOnClickListener( view -> handleSelectCustomer());
        // The debounce window passed is 2000 ms, guarding the complete action against repeated
        // taps; the lambda returns null as its callback result.
        ViewExtentionsKt.setOnclickListenerWithDebounce(binding.btCompleteBookingTask, 2000L, () -> {
            handleCompleteBookingTask();
            return null;
        });
    }

    private void handleSelectCustomer() {
        Bundle bundle = new Bundle();
        bundle.putString("select_customer", "select a customer");
    }


    /**
     * Marks the task successful and fills in its consignment count, hub id and label-print flag.
     * Only then does it save the direct booking state and post the event, so those values are set
     * first. Last, it asks the view model to navigate.
     */
    private void handleCompleteBookingTask() {
        taskListData.setStatus("success");
        String count = binding.consignmentCount.getText().toString();
        // A blank count field falls back to the consignment list size, or 0 with no list; e.g.
        // four consignments and a blank field give "4".
        if (count.equals("")) {
            if (taskListData.getConsignments() != null) {
                count = String.valueOf(taskListData.getConsignments().size());
            } else {
                count = String.valueOf(0);
            }
        }
        // A null consignment list is replaced with an empty one so createPickupTaskFromBookingTask
        // can iterate it later.
        if (taskListData.getConsignments() == null) {
            taskListData.setConsignments(new ArrayList<>());
        }
        // parseInt throws NumberFormatException if the field holds non-numeric text; onViewCreated
        // fills it from a list size.
        taskListData.setConsignmentCount(Integer.parseInt(count));
        // The hub id is left unchanged when the search text is empty or the adapter finds no
        // branch for it.
        if (getSelectedPickupCustomer() != null) {
            taskListData.setBookingHubId(getSelectedPickupCustomer().getBranchId());
        }

        RiderUtils.hideSoftKeyboard(getRiderActivity(), binding.llSelectCustomer);
        taskListData.setAllowRoutingLabelPrint(true);
        createTransactionForBooking();
        // This only emits a state; the actual fragment switch runs in the observer registered by
        // observeStates.
        viewModel.moveToPrintLabelConsignmentFragment();
    }

    private void postDirectBookingCompleteEvent() {
        DirectBookingActionEvent event = new DirectBookingActionEvent();
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.DIRECT_BOOKING_ACTION_SENT);
        EventBus.getDefault().post(event);
    }

    private void createTransactionForBooking() {
        // Saves the bulk pickup data through RiderUtils, then posts a DirectBookingActionEvent on
        // the default EventBus for its subscribers.
        RiderUtils.setDirectBookingState(this.getActivity(), getBulkPickupArray());
        postDirectBookingCompleteEvent();
    }

    private void moveToPrintLabelConsignmentFragment() {
        PickupTask pickupTask = createPickupTaskFromBookingTask();
        // The PickupTask is built at navigation time, so it reflects taskListData after
        // handleCompleteBookingTask changed it.
        getRiderActivity().switchFragment(PrintConsignmentLabelFragment.newInstance(true, pickupTask, false), R.string.fragment_print_consignment_label, "REPLACE");
    }

    /**
     * Copies only the load type and reference number of each booking consignment, in order, into
     * an unselected, non-selectable PickupConsignment; e.g. two booking consignments give a
     * two-element list. Customer code, name, id and the task timestamp as completion time carry
     * over, while category and load type are set to null.
     */
    private PickupTask createPickupTaskFromBookingTask() {

        ArrayList<PickupConsignment> pickupConsignments = new ArrayList<>();
        PickupTask pickupTask = new PickupTask();
        for (int i = 0; i < taskListData.getConsignments().size(); i++) {
            BookingConsignment bookingConsignment = taskListData.getConsignments().get(i);
            PickupConsignment pickupConsignment = new PickupConsignment();
            pickupConsignment.setLoad_type(bookingConsignment.getLoad_type());
            pickupConsignment.setReference_number(bookingConsignment.getReference_number());
            pickupConsignment.setSelectable(false);
            pickupConsignment.setSelected(false);
            pickupConsignments.add(pickupConsignment);
        }

        pickupTask.setConsignments(pickupConsignments);
        pickupTask.setCustomer_code(taskListData.getCustomer_code());
        pickupTask.setCustomer_name(taskListData.getCustomer_name());
        pickupTask.setCompletion_time(taskListData.getTimestamp());
        pickupTask.setSelfAdded(false);
        pickupTask.setCustomerCategory(null);
        pickupTask.setLoad_type(null);
        pickupTask.setId(taskListData.getId());

        return pickupTask;
    }


    @Override
    public String onBackPressed() {
        // When visible, the fragment removes itself and returns the completed-task tag; otherwise
        // the base class decides what to return.
        if (isVisible()) {
            RiderActivity riderActivity = (RiderActivity) getActivity();
            removeSelf(riderActivity, this);
            return getString(R.string.fragment_completed_task_item_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity under the given names; skipped when the fragment is
        // detached.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Complete Pickup", "CompleteBusinessPickupFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public DropOffBranch getSelectedPickupCustomer() {

        // Empty search text gives null; otherwise the adapter looks up the whole typed text, and
        // its result may itself be null when nothing matches.
        return (!binding.actvSearchCustomer.getText().toString().equalsIgnoreCase("")) ? autoCompleteArrayAdapter.getPickupCustomerForCode(binding.actvSearchCustomer.getText().toString()) : null;

    }
}
