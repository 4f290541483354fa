/*
 * Collects the day of the next attempt, an optional time slot and, for deliveries, a failure
 * reason, then writes them into the shared bulk delivery or pickup array and moves the flow on.
 * onViewCreated picks the flow from the first consignment of the bulk delivery array and sets up
 * the matching header, the time-slot spinner and a date picker that starts at today. The picker,
 * the spinner and the reason view each store their choice in a field, and onAddProofClick reads
 * those fields. For a pickup it posts a PickupActionEvent; for a delivery it checks whether a
 * reason is mandatory and asks the state machine for the next screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.TimeSlotsModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a failed attempt together with when to try again: the day (and, where the organisation
 * has delivery time slots, the slot) of the next attempt. Opened for a delivery marked
 * undelivered, where the failure reason is chosen here too, and for a failed pickup whose reason
 * is already chosen and whose task allows rescheduling. A delivery then goes on to the next screen
 * of the undelivered flow; a pickup ends its flow.
 */
public class UndeliveredRescheduleFragment extends RiderFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    @BindView(R.id.tv_ref_num)
    TextView consignmentRefNum;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.failureReasonView)
    FailureReasonView failureReasonView;
    @BindView(R.id.spinner_undeliverd_reason)
    Spinner spinnerUndeliveredReason;
    @BindView(R.id.ll_undelivered_reason)
    LinearLayout llUndeliveredReason;
    @BindView(R.id.spinner_time_slot)
    Spinner spinnerTimeSlot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_time_slot)
    LinearLayout llTimeSlot;
    @BindView(R.id.ll_reschedule)
    LinearLayout llReschedule;

    private Unbinder unbinder;
    /**
     * True unless the bulk delivery array holds an undelivered "attempted" consignment without a
     * reason; decided once in onViewCreated.
     */
    private boolean isPickupFlow;
    private BulkArray fragmentBulkArray;
    private BulkPickupArray fragmentBulkPickupArray;
    /**
     * Null until the rider picks a reason in the reason view; onAddProofClick writes only the
     * choices that are non-null.
     */
    private FailureReason selectedReason;
    private Date rescheduleDate;
    /**
     * Null while the spinner shows its prompt item at position 0.
     */
    private TimeSlotsModel selectedTimeSlot;
    private DatePickerDialog datePickerDialog;

    public static UndeliveredRescheduleFragment newInstance() {
        return new UndeliveredRescheduleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.undeliverd_rescheduled_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            unbinder = ButterKnife.bind(this, view);
            // Both arrays are read up front, but only the one that matches isPickupFlow is used.
            fragmentBulkArray = getBulkDeliveryArray();
            fragmentBulkPickupArray = getBulkPickupArray();
            // A missing or empty delivery array counts as the pickup flow, and setUpPickup then
            // reads the first pickup task, so a missing task ends set-up in the catch below.
            isPickupFlow = !isDeliveryAwaitingReason(fragmentBulkArray);
            initializeToolbar();
            // The old reason spinner is replaced by the reason view.
            llUndeliveredReason.setVisibility(View.GONE);
            if (isPickupFlow) {
                setUpPickup();
            } else {
                setUpDelivery();
            }
            setUpTimeSlots();

            // Built once here; onDdDateClick shows this same instance, and the picked date comes
            // back to this fragment's onDateSet.
            datePickerDialog = RiderUtils.getDatePickerDialog(getRiderActivity(), this);
            // Today and later days only.
            datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 10000);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A delivery comes here marked undelivered ("attempted") with no failure reason yet, which
     * this screen asks for; a failed pickup comes with its reason already set.
     */
    private boolean isDeliveryAwaitingReason(BulkArray bulkArray) {
        // Null, missing or empty consignments mean no delivery is waiting, which sends the screen
        // into the pickup flow.
        if (bulkArray == null || bulkArray.getConsignments() == null || bulkArray.getConsignments().isEmpty()) {
            return false;
        }
        // Only the first consignment decides the flow for the whole bulk array.
        Consignment consignment = bulkArray.getConsignments().get(0);
        // All three conditions must hold: undelivered, a status of "attempted" in any letter case,
        // and no reason id. For example, status "ATTEMPTED" with a null reason id gives the
        // delivery flow, while the same status with a reason id set gives the pickup flow.
        return consignment.isUndelivered() && "attempted".equalsIgnoreCase(consignment.getStatus()) && consignment.getReason_id() == null;
    }

    private void initializeToolbar() {
        // The label and back views are looked up inside the bound toolbar, not in the fragment's
        // root view.
        TextView label = toolbar.findViewById(R.id.tv_toolbar_label);
        LinearLayout back = toolbar.findViewById(R.id.iv_toolbar_back);
        label.setText(isPickupFlow ? R.string.pickup_failed : R.string.undelivered_select_reason_title);
        back.setOnClickListener(v -> onBackPressed());
    }

    private void setUpPickup() {
        // Shows the first task's reference. Service type and the reason view are hidden in this
        // flow, so selectedReason stays null.
        PickupTask pickupTask = fragmentBulkPickupArray.getPickupTasks().get(0);
        consignmentRefNum.setText(pickupTask.getTask_reference_number());
        tvServiceType.setVisibility(View.GONE);
        failureReasonView.setVisibility(View.GONE);
    }

    private void setUpDelivery() {
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        consignmentRefNum.setText(consignment.getReference_number());
        if (consignment.getService_type_name() != null && !consignment.getService_type_name().isEmpty()) {
            tvServiceType.setText(consignment.getService_type_name());
            tvServiceType.setVisibility(View.VISIBLE);
        } else {
            tvServiceType.setVisibility(View.GONE);
        }

        // Reasons are filtered by whether the consignment is reverse and by its customer, product
        // type and service type.
        FailureReasonRepository failureReasonRepository = FailureReasonRepository.getInstance(requireContext(), RiderApplication.getDbHelper());
        List<FailureReason> reasons = failureReasonRepository.getDeliveryFailureReasons(
                ConsignmentExtentionKt.isConsignmentTypeReverse(consignment),
                consignment.getCustomer_id(),
                consignment.getProduct_type_id(),
                consignment.getService_type_id());
        if (reasons != null && !reasons.isEmpty()) {
            // The first reason's name is passed as the starting label. The callback stores each
            // picked reason for onAddProofClick.
            failureReasonView.init(reasons, reasons.get(0).getName(), (reason, index) -> {
                selectedReason = reason;
                return null;
            });
        } else {
            // With no reasons, the view is left without reasons and only a toast is shown; if a
            // reason is mandatory, onAddProofClick then refuses to continue.
            showToast(getString(R.string.select_failure_reason_message));
        }
    }

    /**
     * Lists the organisation's delivery time slots after a "select time slot" prompt; without
     * configured slots only the day is asked for.
     */
    private void setUpTimeSlots() {
        // Slots are stored as a JSON string in shared preferences; an empty string skips parsing
        // and hides the slot row.
        String storedSlots = RiderUtils.getSharedPrefs(getRiderActivity()).getString("delivery_timeslots", "");
        final List<TimeSlotsModel> timeSlots = storedSlots.isEmpty() ? null : RiderUtils.getDeliveryTimeSlotListFromJson(storedSlots);
        if (timeSlots == null || timeSlots.isEmpty()) {
            llTimeSlot.setVisibility(View.GONE);
            return;
        }
        List<String> labels = new ArrayList<>();
        // Position 0 is the prompt, so spinner position p maps to slot index p - 1. For example,
        // with slots A and B, position 2 selects B and position 0 clears the choice.
        labels.add(getString(R.string.reschedule_pickup_select_time_slot));
        for (TimeSlotsModel timeSlot : timeSlots) {
            labels.add(timeSlot.getTimeslot());
        }
        spinnerTimeSlot.setAdapter(new ArrayAdapter<>(getRiderActivity(), R.layout.spinner_bank_list_item, labels));
        spinnerTimeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTimeSlot = position > 0 ? timeSlots.get(position - 1) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        llTimeSlot.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_date)
    public void onDdDateClick() {
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker and GregorianCalendar both count months from zero, so month passes straight
        // through and the result is local midnight of the chosen day. Only the text adds 1, so
        // month 0, day 5 shows as 5/1/ followed by the year.
        rescheduleDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
        tvDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
        try {
            if (isPickupFlow) {
                // The pickup gets the date as yyyy-MM-dd and the slot's code, start and end; any
                // unset choice leaves the array's existing value in place.
                if (rescheduleDate != null) {
                    fragmentBulkPickupArray.setRescheduled_date(RiderUtils.formatDate(rescheduleDate, "yyyy-MM-dd"));
                }
                if (selectedTimeSlot != null) {
                    fragmentBulkPickupArray.setTime_slot(selectedTimeSlot.getCode());
                    fragmentBulkPickupArray.setPickup_timeslot_start(selectedTimeSlot.getStart());
                    fragmentBulkPickupArray.setPickup_timeslot_end(selectedTimeSlot.getEnd());
                }
                // The array is stored back before the event is posted; the event itself carries no
                // data.
                setBulkPickupArray(fragmentBulkPickupArray);
                FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT);
                EventBus.getDefault().post(new PickupActionEvent());
                return;
            }

            // The delivery process setting "failure_non_delivery_reason" decides whether a reason
            // is required; when it is not required and none was picked, the delivery goes on with
            // no reason written.
            boolean isReasonMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "failure_non_delivery_reason");
            if (selectedReason == null && isReasonMandatory) {
                showToast(getString(R.string.reason_missing));
                return;
            }
            if (selectedReason != null) {
                fragmentBulkArray.setReason(selectedReason.getName());
                fragmentBulkArray.setReason_id(selectedReason.getId());
            }
            // The reason, the reschedule date as epoch milliseconds and the slot code are copied
            // onto every consignment, not only the first one checked in onViewCreated.
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                if (selectedReason != null) {
                    consignment.setDelivery_failure_reason(selectedReason.getName());
                    consignment.setReason_id(selectedReason.getId());
                }
                if (rescheduleDate != null) {
                    consignment.setIs_rescheduled(true);
                    consignment.setExpectedDeliveryDate(rescheduleDate.getTime());
                }
                if (selectedTimeSlot != null) {
                    consignment.setDelivery_time_slot(selectedTimeSlot.getCode());
                }
            }
            setBulkDeliveryArray(fragmentBulkArray);
            // The state machine chooses the screen that follows the undelivered-reasons step for
            // an UNDELIVERED status, based on the process values.
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_REASONS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, null);
            loadNextScreen(nextScreen);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        // Returns this screen's name only when it removed itself; otherwise it returns the empty
        // string.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_undelivered_rescheduled);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
