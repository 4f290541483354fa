/*
 * Shows the detail screen for the first consignment in the bulk array returned by
 * getBulkDeliveryArray, and lets the rider call the customer, open a map, check in at the address,
 * pick pieces, or mark the task delivered or undelivered. onViewCreated loads the bulk array, then
 * runs initializeToolbar, setUpView and setUpRecyclerView in that order, and seeds a per-piece
 * status list. Check-in compares the cached GPS fix with the consignment's coordinates against a
 * distance limit from shared preferences, stamps the arrival time and saves the consignment
 * through DBHelper. The delivered and undelivered actions may first pass a geofence check, gated
 * by preferences and a reference-number regex. They then set a status on every consignment and ask
 * StateMachine for the next screen. EventBus delivers call-log results, detail refreshes and
 * trip-start events while the view exists.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.TaskPiecesAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialDeliveryFragmentKotlin;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.CallLog;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GeoFenceConfig;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subscribed to EventBus from onCreateView until onDestroyView; the subscriber methods write to
 * bound views, so they rely on that registration window matching the view's lifetime.
 */
public class RetailTaskDetailFragment extends RiderFragment {

    /**
     * Request code passed to requestPermissions in checkCallPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL = 1100;
    private static final String TAG = "PendingTaskDetailFrag";
    private RiderApplication application;
    @BindView(R.id.tv_consignment_name)
    TextView tvConsignmentName;
    @BindView(R.id.ll_consignment_ref_parent)
    LinearLayout llConsignmentRefParent;
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;
    @BindView(R.id.ll_address)
    LinearLayout llAddressParent;
    @BindView(R.id.ll_pieces)
    LinearLayout llPieces;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_time_slot_parent)
    LinearLayout llTimeSlotParent;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;

    @BindView(R.id.tv_rescheduled_tag)
    TextView tvRescheduledTag;
    @BindView(R.id.rv_pieces)
    RecyclerView rvPieces;
    @BindView(R.id.tv_pieces)
    TextView tvPieces;
    @BindView(R.id.ll_cod_parent)
    LinearLayout llCodParent;
    @BindView(R.id.ll_attempt_count_parent)
    LinearLayout llAttemptCountParent;
    @BindView(R.id.ll_phone_parent)
    LinearLayout llPhoneParent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;
    @BindView(R.id.iv_consignment_ref_number)
    ImageView ivRefNumber;
    @BindView(R.id.btn_check_in)
    Button btCheckIn;
    @BindView(R.id.btn_next)
    Button btNext;
    @BindView(R.id.tv_cod)
    TextView tvCod;
    @BindView(R.id.tv_attempt_count)
    TextView tvAttemptCount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.tv_task_type)
    TextView tvServiceType;
    @BindView(R.id.tv_type_of_delivery)
    TextView tvTypeOfDelivery;
    @BindView(R.id.tv_navigate_action)
    TextView tvNavigate;
    /**
     * Working copy of the bulk delivery. It is set in onViewCreated and replaced again on every
     * onClick through RiderUtils.setConsignmentsState. Index 0 is the consignment this screen
     * shows and edits.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Shared scratch buffer for log messages; it is cleared with setLength(0) after each use so
     * text does not pile up between logs.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * First consignment, captured once in onViewCreated; setUpView, the geofence checks and the
     * call logging read this reference.
     */
    private Consignment taskListData;
    private TaskPiecesAdapter taskPiecesAdapter;
    /**
     * Call targets built by setUpView: the primary phone first, then the alternate phone. call()
     * dials the only entry, offers a chooser for two, and does nothing when the list is empty.
     */
    private List<String> phoneNumberList = new ArrayList<>();
    /**
     * Service type id of each consignment, in the same order as the bulk array's consignment list,
     * built in onViewCreated.
     */
    private ArrayList<String> serviceTypeList;
    /**
     * Toolbar refresh icon reused as the call button. initializeToolbar assigns it, and setUpView
     * then shows or hides it, so initializeToolbar must run first.
     */
    private ImageView ivRefreshView;
    private boolean proceed = false;
    private String maxTime;
    private RiderActivity activity;
    private String currentTime;
    /**
     * ButterKnife binding created in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_checkdIn)
    TextView tvCheckedIn;

    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;

    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;

    /**
     * Takes no arguments; the fragment reads its data from getBulkDeliveryArray instead of an
     * argument Bundle.
     */
    public static RetailTaskDetailFragment newInstance() {
        return new RetailTaskDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance keeps its fields, such as fragmentBulkArray, across
            // configuration changes, while the view is still rebuilt. That means onCreateView and
            // onViewCreated can run again on the same object.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {


            // EventBus throws if the same subscriber registers twice, and a retained fragment can
            // create its view more than once, so registration is checked first.
            if (EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG, "already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
            // When inflation throws, the method falls through and returns null, so the fragment
            // has no view and onViewCreated does not run.
            return inflater.inflate(R.layout.retail_fragment_task_details, container, false);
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
            // Must run before any @BindView field is touched; every view access below depends on
            // it.
            unbinder = ButterKnife.bind(this, view);
            RiderUtils.removeSimpleProgressDialog();
            if (application == null)
                application = (RiderApplication) getActivity().getApplication();

            // The whole setup below sits in one try, so any exception, such as an empty
            // consignment list at get(0), stops the remaining setup and is only reported.
            fragmentBulkArray = getBulkDeliveryArray();

            serviceTypeList = new ArrayList<>();
            for (Consignment consignment1 : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment1.getService_type_id());
            }
            // Only the first consignment drives the screen, even when the bulk array holds
            // several.
            taskListData = fragmentBulkArray.getConsignments().get(0);
            logStringBuilder.append("consignment is: ").append(taskListData.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // A null retained flag is normalised to false, so later code can read it as a plain
            // boolean.
            if (taskListData.getIs_retained() == null) {
                taskListData.setIs_retained(false);
            }
            // Order matters: the toolbar sets ivRefreshView, which setUpView then toggles based on
            // the phone numbers; setUpView and setUpRecyclerView both read the same first
            // consignment.
            initializeToolbar();

            setUpView(taskListData);
            setUpRecyclerView(taskListData);

            // updating btCheckIn to enable,if trip started
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("is_trip_started", false)) {
                btCheckIn.setBackground(getResources().getDrawable(R.drawable.ripple));
                btCheckIn.setEnabled(true);
                btCheckIn.setClickable(true);
            }
            // check already check in performed or not. if arrival time is set. don't allow to perform check in operation
            if (taskListData.getArrival_time() != null && Long.valueOf(taskListData.getArrival_time()) != 0) {
                btCheckIn.setVisibility(View.GONE);
                tvCheckedIn.setVisibility(View.VISIBLE);
                if (taskListData.getPieces_detail() != null && !taskListData.getPieces_detail().isEmpty()) {
                    btNext.setVisibility(View.VISIBLE);
                } else {
                    dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                }
            }
            // Builds one fresh PieceObject per piece with a default outcome: pickup completed for
            // reverse consignments, delivered otherwise. For example, three pieces on a forward
            // consignment give three objects marked delivered. The list replaces any existing one
            // on consignment 0.
            if (taskListData.getPieces_detail() != null && !taskListData.getPieces_detail().isEmpty()
            ) {
                llPieces.setVisibility(View.VISIBLE);
                llTaskDetail.setVisibility(View.VISIBLE);
                rvPieces.setVisibility(View.VISIBLE);
                tvPieces.setText("Number of Pieces: " + taskListData.getPieces_detail().size());
                ArrayList<PieceObject> pieceObjectArrayList = new ArrayList<>();
                for (int i = 0; i < taskListData.getPieces_detail().size(); i++) {
                    PieceObject pieceObject = new PieceObject();
                    if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type)))
                        pieceObject.setPickup_completed(true);
                    else
                        pieceObject.setDelivered(true);  // Default status
                    pieceObjectArrayList.add(pieceObject);
                }
                fragmentBulkArray
                        .getConsignments()
                        .get(0)
                        .setPiece_status_list(pieceObjectArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Fills every detail view from one consignment; onDeliveryDetailsChanged also calls it to
     * refresh. It writes back to the consignment: self-added ones lose is_cod, and the COD mode
     * can be forced to cash. Views not covered by a branch keep their layout or earlier state.
     */
    private void setUpView(Consignment taskListData) throws ParseException {

        // An empty reference hides only the reference text; the name view keeps whatever text it
        // already had.
        if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
            tvRefNumber.setText(taskListData.getReference_number());
            tvConsignmentName.setText(taskListData.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }

        // The address-type tag is touched only when a value exists and RiderUtils enables the
        // feature. Matching ignores case, and any other value hides the tag.
        if (taskListData.getTypeOfDelivery() != null && RiderUtils.isEnableTaskAddressTag()) {
            if (taskListData.getTypeOfDelivery().equalsIgnoreCase("HOME_DELIVERY")) {
                tvTypeOfDelivery.setText(R.string.home_address_type_of_delivery);
                tvTypeOfDelivery.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.green_address_type_tag));
                tvTypeOfDelivery.setVisibility(View.VISIBLE);
            } else if (taskListData.getTypeOfDelivery().equalsIgnoreCase("OFFICE_DELIVERY")) {
                tvTypeOfDelivery.setText(R.string.office_address_type_of_delivery);
                tvTypeOfDelivery.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.purple_address_type_tag));
                tvTypeOfDelivery.setVisibility(View.VISIBLE);
            } else {
                tvTypeOfDelivery.setVisibility(View.GONE);
            }

        }

        // Reverse consignments get the pickup title; for other types the label keeps its layout
        // text.
        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase(getRiderActivity().getResources().getString(R.string.reverse_type)))
            tvServiceType.setText(getRiderActivity().getResources().getString(R.string.fragment_add_pickup_consignment_title));

        // A priority task, matched ignoring case, swaps in the important icon and the priority
        // background colour on the reference row.
        if (taskListData.getTask_priority() != null && taskListData.getTask_priority().equalsIgnoreCase("priority")) {
            ivRefNumber.setImageResource(R.drawable.ic_important);
            llConsignmentRefParent.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.priorityConsignment));
        }


        // The slot key is lowercased and trimmed, so " SLOT2 " matches "slot2". An unknown key
        // shows the row but leaves its text and icon unchanged. A missing slot uses INVISIBLE
        // rather than GONE, so the row keeps its space.
        if (taskListData.getDelivery_time_slot() != null && !taskListData.getDelivery_time_slot().equalsIgnoreCase("")) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            switch (taskListData.getDelivery_time_slot().toLowerCase().trim()) {
                case "slot1":
                    tvTimeSlot.setText("Before 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_day);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));

                    break;

                case "slot2":
                    tvTimeSlot.setText("After 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_eve);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));

                    break;

                case "not_today":
                    ivTimeSlot.setImageResource(R.drawable.ic_rescheduled_otherday);
                    tvTimeSlot.setTextColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    tvTimeSlot.setText("Not Today");
                    tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.rescheduleNotToday));

                    break;

                default:
                    break;
            }
        } else {
            ivTimeSlot.setVisibility(View.INVISIBLE);
            tvTimeSlot.setVisibility(View.INVISIBLE);
        }

        // A rescheduled task forces the slot row visible even when no slot was set, so that the
        // tag can appear.
        if (taskListData.getIs_rescheduled()) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Rescheduled");
        } else {
            tvRescheduledTag.setVisibility(View.GONE);
        }

        // Runs after the rescheduled check, so a missed slot overrides the tag's text and colour
        // when both apply.
        if (RiderUtils.isSlotMissed(taskListData.getDelivery_time_slot())) {
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Slot Missed");
            tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.slotMissed));
        }
        // Each part defaults to "", so the join below needs only empty checks, and an absent
        // location leads to the address row being hidden.
        String addressLine1 = "";
        String addressLine2 = "";
        String pincode = "";

        if (taskListData.getLocation() != null) {
            addressLine1 = taskListData.getLocation().getAddress_line_1() != null && !taskListData.getLocation().getAddress_line_1().equalsIgnoreCase("") ? taskListData.getLocation().getAddress_line_1() : "";
            addressLine2 = taskListData.getLocation().getAddress_line_2() != null && !taskListData.getLocation().getAddress_line_2().equalsIgnoreCase("") ? taskListData.getLocation().getAddress_line_2() : "";
            pincode = taskListData.getLocation().getPincode() != null && !taskListData.getLocation().getPincode().equalsIgnoreCase("") ? taskListData.getLocation().getPincode() : "";

            // added on tap on navigate label to open gmaps
            tvNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMapClick(taskListData.getLocation());
                }
            });

            // Recreated on each call so that a refresh through onDeliveryDetailsChanged does not
            // add the same numbers twice. The call icon shows if either number exists, which
            // overrides what initializeToolbar decided from showCallingOption.
            phoneNumberList = new ArrayList<>();
            if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                ivRefreshView.setVisibility(View.VISIBLE);
                phoneNumberList.add(taskListData.getLocation().getPhone());
            } else {
                ivRefreshView.setVisibility(View.GONE);
            }
            if (taskListData.getLocation().getAlternate_phone() != null && !taskListData.getLocation().getAlternate_phone().equals("")) {

                ivRefreshView.setVisibility(View.VISIBLE);
                phoneNumberList.add(taskListData.getLocation().getAlternate_phone());

            }
        }
        StringBuilder addressBuilder = new StringBuilder();


        if (!addressLine1.equalsIgnoreCase("")) {
            addressBuilder.append(addressLine1);
        }
        if (!addressLine2.equalsIgnoreCase("")) {
            if (!addressLine1.equalsIgnoreCase(""))
                addressBuilder.append(",");
            addressBuilder.append(addressLine2);
        }
        if (!pincode.equalsIgnoreCase("")) {
            if (!addressLine1.equalsIgnoreCase("") || !addressLine2.equalsIgnoreCase(""))
                addressBuilder.append(",");
            addressBuilder.append(pincode);
        }

        tvAddress.setText(addressBuilder.toString());
        // The address row is hidden only when all three parts are empty, which also covers a
        // missing location.
        if (addressLine1.equalsIgnoreCase("") && addressLine2.equalsIgnoreCase("") && pincode.equals("")) {
            llAddressParent.setVisibility(View.GONE);
        }

        // Self-added consignments never show COD, and the flag is cleared on the consignment
        // object itself, not just in the view.
        if (taskListData.getSelfAdded()) {
            taskListData.setIs_cod(false);
        }
        if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {
            llCodParent.setVisibility(View.VISIBLE);

            String codType;
            // A null or unknown mode is shown as cash. If the allow_cash_edit preference is false
            // (it defaults to true), the consignment's mode is also rewritten to "cash".
            if (taskListData.getCod_collection_mode() != null) {
                switch (taskListData.getCod_collection_mode().toLowerCase()) {
                    case "cash":
                        codType = getString(R.string.payment_mode_cash);
                        break;
                    case "dd":
                        codType = getString(R.string.payment_mode_dd);
                        break;
                    case "cheque":
                        codType = getString(R.string.payment_mode_cheque);
                        break;
                    default:
                        codType = getString(R.string.payment_mode_cash);
                        if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                            taskListData.setCod_collection_mode("cash");
                        }
                        break;
                }
            } else {
                codType = getString(R.string.payment_mode_cash);
                if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                    taskListData.setCod_collection_mode("cash");
                }
            }
            String currencyString = taskListData.getCurrency_string();
            double amount = taskListData.getCod_amount();

            // A zero amount prints "0"; any other amount uses Double's text form, so 1500.0 prints
            // "1500.0". A null currency, or the literal string "null", becomes empty, giving "
            // 1500.0 /-" with a leading space.
            String value = amount == 0.0 ? "0" : String.valueOf(amount);

            if (currencyString == null || currencyString.equalsIgnoreCase("null")) {
                currencyString = "";
            }

            tvCod.setText(currencyString + " " + value + " /-");

        } else {
            llCodParent.setVisibility(View.GONE);
        }
        // set attempts count
        if (taskListData.getAttempt_count() != null) {
            // The count arrives as a string; a non-numeric value makes parseInt throw out of
            // setUpView. A count of 1 or more shows "Attempts: n", and 0 or less hides the whole
            // row.
            int attemptsCount = Integer.parseInt(taskListData.getAttempt_count());
            if (attemptsCount >= 1) {
                tvAttemptCount.setVisibility(View.VISIBLE);
                tvAttemptCount.setText("Attempts: " + attemptsCount);
            } else {
                llAttemptCountParent.setVisibility(View.GONE);
            }
        } else {
            llAttemptCountParent.setVisibility(View.GONE);
        }
        // Only the primary phone is shown; the alternate phone is reachable only through the call
        // chooser.
        if (taskListData.getLocation() != null && taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equalsIgnoreCase(""))
            tvPhone.setText(taskListData.getLocation().getPhone());
        else {
            llPhoneParent.setVisibility(View.GONE);
        }
    }


    /**
     * Needs fragmentBulkArray to be set already, because it reads consignment 0 for both the call
     * option and the title.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarlabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ibLeft = toolbar.findViewById(R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(R.id.iv_toolbar_refresh);
            // Whether calling is offered is decided from the reference number. setUpView later
            // overrides this visibility based on the phone numbers when a location exists.
            if (RiderUtils.showCallingOption(fragmentBulkArray.getConsignments().get(0).getReference_number())) {
                ivRefreshView.setVisibility(View.VISIBLE);
            } else {
                ivRefreshView.setVisibility(View.GONE);
            }
            // With retail options on, the title depends on whether the consignment type equals
            // "reverse", ignoring case; otherwise a generic task-detail title is used.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
                if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase("reverse")) {
                    tvToolbarlabel.setText(R.string.pickup_detail_title);
                } else {
                    tvToolbarlabel.setText(R.string.delivery_detail_title);
                }
            } else {
                tvToolbarlabel.setText(R.string.fragment_task_detail_title);
            }

            // Turns the refresh slot into a call button by changing its icon and label text.
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ((TextView) toolbar.findViewById(R.id.tv_toolbar_refresh)).setText(R.string.call_text);
            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCallPermission();
                }
            });


            // The back arrow goes through onBackPressed, so the self-added COD reset there also
            // applies to toolbar navigation.
            ibLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Without the permission, it only requests it, and onRequestPermissionsResult later dials
     * without the LOG_CALL logging. With the permission, it logs the call if enabled and then
     * dials.
     */
    private void checkCallPermission() {
        try {

            String[] permissions = {Manifest.permission.CALL_PHONE};
            if (ContextCompat.checkSelfPermission(getRiderActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CALL);
            } else {
                // Permission has already been granted
                if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("LOG_CALL", false)) {
                    logCall(taskListData.getReference_number());
                }
                call();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds a request holding a single entry: the current time in epoch milliseconds, the
     * reference, a fixed status text and the in-app call type.
     */
    private void logCall(String refNumber) {
        CallLogRequest callLogRequest = new CallLogRequest();

        CallLog callLog = new CallLog();
        callLog.setEvent_time(Calendar.getInstance().getTimeInMillis());
        callLog.setReference_number(refNumber);
        callLog.setStatus("Rider clicked on in-app call button");
        callLog.setCall_type("RIDER_IN_APP");

        List<CallLog> callLogList = new ArrayList<>();
        callLogList.add(callLog);
        callLogRequest.setCall_logs(callLogList);

        updateCallLog(callLogRequest);
    }

    /**
     * The request is tagged "LOG_CALL_TAG" so the EventBus handlers below can pick out its
     * outcome. When offline, a toast is shown and the log is not sent.
     */
    private void updateCallLog(CallLogRequest callLogRequest) {

        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService.logCall(HeaderGenerator.createHeaderMap(getRiderActivity()), callLogRequest), "LOG_CALL_TAG", null, null);

        } else {
            showToast(getRiderActivity().getResources().getString(R.string.no_internet));
        }
    }


    /**
     * Receives every Retrofit success posted on the bus, so it acts only on this screen's call-log
     * tag.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        String tag = retrofitSuccessEvent.getTag();
        if ("LOG_CALL_TAG".equals(tag)) {
            showToast(R.string.call_log_success);
        }
    }

    /**
     * Shows the server's message when it is non-empty, otherwise a generic error. A null tag or
     * error throws inside the try and is only reported.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
        String tag = retrofitErrorEvent.getTag();
        try {
            switch (tag) {
                case "LOG_CALL_TAG":
                    if (error.getMessage() != null && !error.getMessage().equals(""))
                        showToast(error.getMessage());
                    else
                        showToast(getString(R.string.generic_error_msg));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Dials directly when there is one number and shows a chooser for two. An empty list, for
     * example when the location has no phones, does nothing.
     */
    private void call() {

        if (phoneNumberList.size() == 1) {
            RiderUtils.call(getRiderActivity(), phoneNumberList.get(0));
        } else if (phoneNumberList.size() > 1) {
            RiderUtils.showCallDialog(getRiderActivity(), phoneNumberList);
        }

    }

    /**
     * Builds parallel lists of 1-based labels and piece descriptions; for example, two pieces give
     * ["1","2"] and their two descriptions. The adapter takes consignment 0's type and piece
     * status list as they are at the moment of this call.
     */
    private void setUpRecyclerView(Consignment taskListData) {
        List<String> entries = new ArrayList<>();
        List<String> entryValues = new ArrayList<>();
        if (taskListData.getPieces_detail() != null && !taskListData.getPieces_detail().isEmpty()) {
            for (int i = 0; i < taskListData.getPieces_detail().size(); i++) {
                entries.add(String.valueOf(i + 1));
                entryValues.add(taskListData.getPieces_detail().get(i).getDescription());
            }
        }

        taskPiecesAdapter = new TaskPiecesAdapter(requireContext(), fragmentBulkArray.getConsignments().get(0).getConsignment_type(), fragmentBulkArray.getConsignments().get(0).getPiece_status_list(), entries, entryValues, false, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPieces.setLayoutManager(linearLayoutManager);
        rvPieces.setAdapter(taskPiecesAdapter);
    }

    public void onMapClick(Location location) {

        String addressQuery = "";
        if (location.getLat() != null && location.getLng() != null) {
            addressQuery = "\"" + location.getLat().toString() + "," + location.getLng().toString() + "\"";
            Log.d("Got lat long ", addressQuery);
        } else { //send address, otherwise.

            if (location.getAddress_line_1() != null && !location.getAddress_line_1().equals("")) {
                addressQuery = addressQuery + location.getAddress_line_1() + " ";
            }

            if (location.getAddress_line_2() != null && !location.getAddress_line_2().equals("")) {
                addressQuery = addressQuery + location.getAddress_line_2() + " ";
            }

            if (location.getPincode() != null && !location.getPincode().equals("")) {
                addressQuery = addressQuery + location.getPincode();
            }
        }

        String uri = "geo:0,0?q=" + Uri.encode(addressQuery);
        Uri gmmIntentUri = Uri.parse(uri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getRiderActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            showToast(R.string.maps_not_found_error);
        }

    }

    /**
     * Shared prelude for all four buttons: re-fetch the bulk array through setConsignmentsState,
     * load the delivery process values for consignment 0, and read the geofence switches. Java
     * evaluates arguments left to right, so the product and service ids come from the newly
     * assigned array.
     */
    @OnClick({R.id.btn_next, R.id.btn_check_in, R.id.tv_footer_delivered, R.id.tv_footer_undelivered})
    public void onClick(View view) {

        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            createDeliveryProcessValues(dbHelper.getDeliveryProcessValues
                    (
                            (fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), getBulkDeliveryArray())).getConsignments()
                                    .get(0)
                                    .getCustomer_id(),
                            fragmentBulkArray.getConsignments().get(0).getProduct_type_id(),
                            fragmentBulkArray.getConsignments().get(0).getService_type_id()
                    ));

            // The geofence check applies only when this preference is on and the reference number
            // also matches a configured regex.
            boolean allowGeofenceInRiderApp = RiderUtils.getSharedPrefs(RiderApplication.context)
                    .getBoolean("ALLOW_GEOFENCE_IN_RIDER_APP", false);
            boolean isMatchesRegex = isConsignmentMatchesGeofenceRegex(fragmentBulkArray.getConsignments().get(0));
            switch (view.getId()) {

                case R.id.btn_check_in:

                    try {
                        // The distance stays 0.0 when the consignment has no coordinates or there
                        // is no cached fix, so check-in then passes any positive limit. For
                        // example, with a 500 m limit a rider 320 m away checks in directly, while
                        // one 800 m away gets the confirmation popup.
                        double distance = 0.0;
                        CachedLocation lastLocation = GPSTrackerService.getCurrentCachedLocation(getRiderActivity());
                        long statusSendLimit = RiderUtils.getSharedPrefs(getRiderActivity()).getLong("status_send_distance", Const.STATUS_SEND_DISTANCE_FALLBACK);

                        if (fragmentBulkArray.getConsignments().get(0).getLocation() != null && fragmentBulkArray.getConsignments().get(0).getLocation().getLat() != null && fragmentBulkArray.getConsignments().get(0).getLocation().getLng() != null) {
                            // The platform Location object only carries the destination
                            // coordinates into the distance helper.
                            android.location.Location currentLocation = new android.location.Location("");//provider name is unecessary
                            currentLocation.setLongitude(fragmentBulkArray.getConsignments().get(0).getLocation().getLng());
                            currentLocation.setLatitude(fragmentBulkArray.getConsignments().get(0).getLocation().getLat());
                            if (lastLocation != null) {
                                distance = RiderUtils.getDistanceBetweenLocationsInMeters(lastLocation.getLat(), lastLocation.getLng(), currentLocation);
                            }
                        }
                        if (distance < statusSendLimit) {
                            // Check-in stores the arrival time as epoch milliseconds in a string
                            // and uses 0.0 coordinates when no fix is cached. The array is then
                            // handed back through setBulkDeliveryArray and the consignment is
                            // saved to the database by reference number. Finally the footer is
                            // switched in the same way onViewCreated does for an earlier check-in.
                            fragmentBulkArray.getConsignments().get(0).setArrival_time(String.valueOf(System.currentTimeMillis()));
                            if (lastLocation != null) {
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(lastLocation.getLat());
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(lastLocation.getLng());
                            } else {
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(0.0);
                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(0.0);
                            }
                            setBulkDeliveryArray(fragmentBulkArray);
                            dbHelper.updateConsignment(fragmentBulkArray.getConsignments().get(0).getReference_number(), null, RiderUtils.convertToJSONObject(fragmentBulkArray.getConsignments().get(0)), null, null, null, null);
                            btCheckIn.setVisibility(View.GONE);
                            tvCheckedIn.setVisibility(View.VISIBLE);
                            if (fragmentBulkArray.getConsignments().get(0).getPieces_detail() != null && !fragmentBulkArray.getConsignments().get(0).getPieces_detail().isEmpty()) {
                                btNext.setVisibility(View.VISIBLE);
                            } else {
                                dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                                llTaskDetailFooter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Outside the limit, the rider must confirm. The positive button
                            // repeats the check-in steps above, and the negative button only
                            // closes the dialog.
                            RiderUtils.showSimplePopup(getRiderActivity(), getRiderActivity().getString(R.string.alert_popup_title), getRiderActivity().getString(R.string.checkin_alert),
                                    getRiderActivity().getString(R.string.alert_button_pos), getRiderActivity().getString(R.string.alert_button_neg), true,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            fragmentBulkArray.getConsignments().get(0).setArrival_time(String.valueOf(System.currentTimeMillis()));
                                            if (lastLocation != null) {
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(lastLocation.getLat());
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(lastLocation.getLng());
                                            } else {
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lat(0.0);
                                                fragmentBulkArray.getConsignments().get(0).setCheck_in_lng(0.0);
                                            }
                                            setBulkDeliveryArray(fragmentBulkArray);
                                            dbHelper.updateConsignment(fragmentBulkArray.getConsignments().get(0).getReference_number(), null, RiderUtils.convertToJSONObject(fragmentBulkArray.getConsignments().get(0)), null, null, null, null);
                                            dialog.dismiss();
                                            btCheckIn.setVisibility(View.GONE);
                                            tvCheckedIn.setVisibility(View.VISIBLE);
                                            if (fragmentBulkArray.getConsignments().get(0).getPieces_detail() != null && !fragmentBulkArray.getConsignments().get(0).getPieces_detail().isEmpty()) {
                                                btNext.setVisibility(View.VISIBLE);
                                            } else {
                                                dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                                                llTaskDetailFooter.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, true
                            );
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

                // Next is shown only after check-in and only for consignments with pieces; it
                // opens the piece-selection screen.
                case R.id.btn_next:
                    try {
                        openSelectItemFragment();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The delivered and undelivered paths are the same apart from the outcome, and
                // both go through the geofence check only when the switch and the regex agree.
                case R.id.tv_footer_delivered:
                    if (allowGeofenceInRiderApp && isMatchesRegex) {
                        checkGeofenceApplicableForSuccessfulDelivery();
                    } else {
                        onDeliveredClicked();
                    }
                    break;
                case R.id.tv_footer_undelivered:
                    if (allowGeofenceInRiderApp && isMatchesRegex) {
                        checkIfGeofenceApplicableForUnsuccessfulDelivery();
                    } else {
                        onUndeliveredClicked();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Pattern.matches needs the whole reference to match, so "ABC\\d+" matches "ABC123" but not
     * "XABC123". Any single matching regex is enough, and a missing regex set means no match.
     */
    private boolean isConsignmentMatchesGeofenceRegex(Consignment consignment) {
        Set<String> regexSet = RiderUtils.getSharedPrefs(RiderApplication.context)
                .getStringSet("GEOFENCE_IN_RIDER_APP_REGEX", null);
        if (regexSet != null) {
            for (String regex : regexSet) {
                if (Pattern.matches(regex, consignment.getReference_number())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the skipped flag first so an earlier skip does not carry into this attempt. The
     * geofence is enforced only when the delivered config exists and enables it; inside the radius
     * the delivery proceeds, and outside it the skip dialog is shown.
     */
    private void checkGeofenceApplicableForSuccessfulDelivery() {
        GeoFenceConfig geoFenceConfig = taskListData.getGeoFenceConfig();
        fragmentBulkArray.setGeoFenceSkipped(false);
        if (geoFenceConfig != null
                && geoFenceConfig.getDelivered() != null
                && geoFenceConfig.getDelivered().getGeofence()) {
            long geofenceDistance = geoFenceConfig.getDelivered().getGeofenceDistance();
            if (RiderUtils.isCurrentLocationInGeofence(geofenceDistance, taskListData)) {
                onDeliveredClicked();
            } else {
                showSkipGeoFenceDialog(true, geofenceDistance);
            }
        } else {
            onDeliveredClicked();
        }
    }

    /**
     * Same flow as the delivered check, but reads the undelivered config and continues to
     * onUndeliveredClicked.
     */
    private void checkIfGeofenceApplicableForUnsuccessfulDelivery() {
        fragmentBulkArray.setGeoFenceSkipped(false);
        GeoFenceConfig geoFenceConfig = taskListData.getGeoFenceConfig();
        if (geoFenceConfig != null
                && geoFenceConfig.getUndelivered() != null
                && geoFenceConfig.getUndelivered().getGeofence()) {
            long geofenceDistance = geoFenceConfig.getUndelivered().getGeofenceDistance();
            if (RiderUtils.isCurrentLocationInGeofence(geofenceDistance, taskListData)) {
                onUndeliveredClicked();
            } else {
                showSkipGeoFenceDialog(false, geofenceDistance);
            }
        } else {
            onUndeliveredClicked();
        }
    }

    /**
     * When skipping is allowed, a confirmation dialog is shown; only its positive button has a
     * listener, which marks the geofence as skipped and continues the chosen path. When skipping
     * is not allowed, a toast shows the radius, for example "... 200 m".
     */
    private void showSkipGeoFenceDialog(boolean isSuccess, long geofenceDistance) {
        boolean allowGeofenceSkip = RiderUtils.getSharedPrefs(RiderApplication.context)
                .getBoolean("ALLOW_GEOFENCE_SKIP", false);
        if (allowGeofenceSkip) {
            GenericAlertDialog genericAlertDialog = GenericAlertDialog
                    .newInstance("Confirmation"
                            , getString(R.string.skip_geofence_dialog_message)
                            , "Continue"
                            , "Cancel"
                            , false);
            genericAlertDialog.show(getRiderActivity().getSupportFragmentManager(), "skip_geofence_dialog");
            genericAlertDialog.setOnPositiveButtonClickListener(() -> {
                fragmentBulkArray.setGeoFenceSkipped(true);
                if (isSuccess) {
                    onDeliveredClicked();
                } else {
                    onUndeliveredClicked();
                }

                // Returns null to satisfy the listener's return type; the value is not used here.
                return null;
            });
        } else {
            String message = getString(R.string.geofence_error_consignment_delivery) + " " + geofenceDistance + " m";
            showToast(message);
        }
    }

    /**
     * Marks the bulk record and every consignment as attempted and not retained. It then assigns a
     * new random bulk id and asks StateMachine for the next screen, passing no COD flag. The
     * analytics event sits outside the try, so it is logged even when these steps fail.
     */
    private void onUndeliveredClicked() {
        try {
            fragmentBulkArray.setStatus("attempted");
            fragmentBulkArray.setIs_retained(false);

            for (int j = 0; j < fragmentBulkArray.getConsignments().size(); j++) {
                fragmentBulkArray.getConsignments().get(j).setIs_retained(false);
                fragmentBulkArray.getConsignments().get(j).setStatus("attempted");
            }
            setBulkDeliveryArray(fragmentBulkArray);
            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);
            loadNextScreen(StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, null));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("task_undelivered", "task undelivered");
        ((RiderActivity) getActivity()).eventLog("task_undelivered", bundle);
    }

    /**
     * Marks the bulk record and every consignment as delivered, and tells StateMachine whether any
     * consignment carries COD. Each attempt gets a new random bulk id before the next screen
     * loads. The analytics event is logged outside the try.
     */
    private void onDeliveredClicked() {
        try {
            fragmentBulkArray.setStatus("delivered");

            for (int j = 0; j < fragmentBulkArray.getConsignments().size(); j++) {
                fragmentBulkArray.getConsignments().get(j).setStatus("delivered");
            }
            setBulkDeliveryArray(fragmentBulkArray);
            boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
            Screens screenToLoad = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCodPresent, null);
            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);
            loadNextScreen(screenToLoad);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("task_delivered", "task delivered");
        ((RiderActivity) getActivity()).eventLog("task_delivered", bundle);

    }

    /**
     * Re-renders from fragmentBulkArray's first consignment, which after an onClick re-fetch may
     * be a different object from taskListData.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent deliveryDetailsChangedEvent) {
        try {
            setUpView(fragmentBulkArray.getConsignments().get(0));
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Opens the partial-delivery piece-selection fragment under the retail select-item tag,
     * passing "ADD" to switchFragment.
     */
    private void openSelectItemFragment() {
            try {
                getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), new PartialDeliveryFragmentKotlin(), getRiderActivity().getString(R.string.fragment_retail_select_item_tag), "ADD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    /**
     * Only the call request is handled here. When granted, it dials right away without the
     * LOG_CALL logging; when denied, it only logs. If an exception occurs, it retries through
     * checkCallPermission, which asks again if the permission is still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL: {
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        call();

                    } else {
                        Log.d("hello", "permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkCallPermission();
                }
                return;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Unbinds the views and unregisters from EventBus before the view goes away, so later events
     * do not reach released view fields; onCreateView registers again.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            Log.e(TAG, "unregistering event bus for " + this);

            EventBus.getDefault().unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    /**
     * When visible, it clears COD on a self-added first consignment, removes this fragment and
     * returns the task-list-detail tag to the caller; otherwise it defers to the base class.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            if (fragmentBulkArray != null && fragmentBulkArray.getConsignments().get(0).getSelfAdded()) {
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            }
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Reports this screen's name to the activity's screen tracking once the activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Detail", "RetailTaskDetailFragment");
        }
    }

    /**
     * Enables check-in for a trip started while this screen is open, matching the startup check in
     * onViewCreated.
     */
    @Subscribe
    public void onTripStartedEvent(TripStartedEvent tripStartedEvent) {
        btCheckIn.setBackground(getResources().getDrawable(R.drawable.ripple));
        btCheckIn.setEnabled(true);
        btCheckIn.setClickable(true);
    }
}
