/*
 * Shows the details of the first consignment in the current bulk delivery array and lets the rider
 * mark the whole array delivered, undelivered, or undelivered and retained. onViewCreated reads
 * the array and the list title, binds views, builds the toolbar, then fills in the number, service
 * type, consignee name and address, the COD amount and mode, and, for self-added consignments, a
 * COD checkbox. The toolbar's right icon becomes a call button; its numbers come from the
 * location's phone fields, and CALL_PHONE is requested through REQUEST_CALL before dialing. Footer
 * taps rewrite the status of the array and of each consignment, store the array back, and ask
 * StateMachine which screen follows. fragmentBulkArray is state shared by setup, the checkbox
 * listener, the footer handler and back navigation.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@Deprecated
public class TaskDetailFragment extends RiderFragment {

    /**
     * Scratch buffer for debug log text; it is cleared with setLength(0) after each use so the
     * next append starts empty.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.ll_cod_checkbox_layout)
    LinearLayout llCodCheckboxLayout;
    /**
     * Title of the list the rider came from, read from the "task_list_item_title" argument; it
     * decides which status text and footer state onViewCreated shows.
     */
    private String preTitle;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.tv_task_detail_consignment_number)
    TextView tvTaskDetailConsignmentNumber;
    @BindView(R.id.tv_task_detail_consignment_type)
    TextView tvTaskDetailConsignmentType;
    @BindView(R.id.tv_task_detail_consignment_status_dynamic_text)
    TextView tvTaskDetailConsignmentStatusDynamicText;
    @BindView(R.id.tv_task_detail_consignment_status_static_text)
    TextView tvTaskDetailConsignmentStatusStaticText;
    @BindView(R.id.tv_task_detail_consignment_status_date_time)
    TextView tvTaskDetailConsignmentStatusDateTime;
    @BindView(R.id.tv_task_detail_consignment_amount)
    TextView tvTaskDetailConsignmentAmount;
    @BindView(R.id.tv_task_detail_consignment_amount_type)
    TextView tvTaskDetailConsignmentAmountType;
    @BindView(R.id.tv_task_detail_consumer_name)
    TextView tvTaskDetailConsumerName;
    @BindView(R.id.tv_task_detail_consumer_address)
    TextView tvTaskDetailConsumerAddress;
    @BindView(R.id.ll_task_detail_consignment_detail)
    LinearLayout llTaskDetailConsignmentDetail;
    @BindView(R.id.v_task_detail_consignment_detail_divider)
    View vTaskDetailConsignmentDetailDivider;
    @BindView(R.id.ll_task_detail_consumer_personal_detail)
    LinearLayout llTaskDetailConsumerPersonalDetail;
    @BindView(R.id.v_task_detail_consumer_personal_detail_divider)
    View vTaskDetailConsumerPersonalDetailDivider;
    @BindView(R.id.cb_is_cod_details)
    AppCompatCheckBox cbIsCod;
    @BindView(R.id.task_detail_parent)
    RelativeLayout taskDetailParentLayout;
    @BindView(R.id.ll_task_detail_consignment_status)
    LinearLayout llTaskDetailConsignmentStatus;
    @BindView(R.id.ll_task_detail_consignment_amount)
    LinearLayout llTaskDetailConsignmentAmount;
    @BindView(R.id.v_task_detail_consignment_amount_divider)
    View vTaskDetailConsignmentAmountDivider;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;
    @BindView(R.id.rl_task_detail_scrollview_child)
    LinearLayout rlTaskDetailScrollviewChild;
    @BindView(R.id.iv_map_navigation)
    ImageView mapNavigation;
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult; if the two differ, the result falls through to the superclass
     * and no call is placed.
     */
    private static final int REQUEST_CALL = 1100;
    /**
     * Holds one entry per consignment in array order; duplicates and null ids are kept as they
     * are.
     */
    private ArrayList<String> serviceTypeList;
    /**
     * The toolbar's refresh icon, reused as the call button; it is assigned in initializeToolbar
     * and is null until that runs.
     */
    private ImageView ivRefreshView;
    /**
     * Numbers offered for calling: the phone first, then the alternate phone, each added only when
     * non-empty; built only when the consignment has a location.
     */
    private List<String> phoneNumberList;
    private RiderActivity activity;
    /**
     * Bulk array whose first consignment this screen shows; onClick replaces it with the result of
     * RiderUtils.setConsignmentsState.
     */
    private BulkArray fragmentBulkArray;

    public static TaskDetailFragment newInstance() {
        return new TaskDetailFragment();
    }

    /**
     * Retaining the instance keeps fields such as fragmentBulkArray and preTitle across
     * configuration changes, while the views are still recreated and rebound in onViewCreated; any
     * failure is only reported as non-fatal.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment framework adds the view
     * itself; if inflation fails null is returned, the fragment has no view, and onViewCreated is
     * not called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_task_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The whole setup runs inside one try, so an exception at any step skips every later step
        // and is only reported; views configured before that point keep their state.
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            fragmentBulkArray = getBulkDeliveryArray();
            serviceTypeList = new ArrayList<>();
            // Collects service types from every consignment, while everything displayed below uses
            // only index 0; an empty consignment list throws at get(0) and ends setup.
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }
            // The arguments must carry the title; a missing bundle throws here and ends setup
            // through the outer catch.
            Bundle bundle = getArguments();
            String taskListTitle = bundle.getString("task_list_item_title");
            Consignment taskListData = fragmentBulkArray.getConsignments().get(0);
            Log.d("hello", taskListTitle);

            logStringBuilder.append("consignment is: ").append(taskListData.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // Defaulting null to false lets the Undelivered branch unbox getIs_retained() without
            // a NullPointerException.
            if (taskListData.getIs_retained() == null) {
                taskListData.setIs_retained(false);
            }
            if (taskListTitle != null) {
                preTitle = taskListTitle;
            }
            // Binding must come before initializeToolbar and every view access below, and the
            // toolbar setup must come before the phone block, which sets ivRefreshView's
            // visibility.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            SharedPreferences sharedPrefs = RiderUtils.getSharedPrefs(RiderApplication.context);
            // The preference defaults to false, so the retained option is hidden only when the
            // flag was stored as true.
            if (sharedPrefs.getBoolean("hide_undelivered_retained", false)){
                tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }

            // The map icon is made visible only when a location exists; otherwise it keeps the
            // visibility set in the layout.
            if(taskListData.getLocation()!=null){
                mapNavigation.setVisibility(View.VISIBLE);
            }

            // Pending Tasks leaves the footer and the status section as the layout defines them.
            // Any other title shows the status row; Delivered and Undelivered then hide the
            // footer, so among titles other than Pending Tasks only the rest keep the action
            // buttons. Titles are compared ignoring case.
            if (!preTitle.equalsIgnoreCase("Pending Tasks"))
            {
                llTaskDetailFooter.setVisibility(View.VISIBLE);
                dividerTaskDetailFooter.setVisibility(View.GONE);
                vTaskDetailConsignmentAmountDivider.setVisibility(View.VISIBLE);
                llTaskDetailConsignmentStatus.setVisibility(View.VISIBLE);
                try {
                    if (preTitle.equalsIgnoreCase("Delivered")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.fragment_delivered_tag));
                    } else if (preTitle.equalsIgnoreCase("Undelivered") && taskListData != null && taskListData.getIs_retained()) {
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.type_undeliver_retain));
                        llTaskDetailFooter.setVisibility(View.GONE);
                    } else if (preTitle.equalsIgnoreCase("Undelivered")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.fragment_undelivered_tag));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while setting the status text hides the footer, so no action is
                    // offered for a task whose status could not be shown.
                    llTaskDetailFooter.setVisibility(View.GONE);
                }
                // The completion time is read as epoch milliseconds. The pattern prints
                // day/month/four-digit year, then the hour on a 12-hour clock, the minutes and an
                // AM/PM marker, in the default locale and time zone.
                if (taskListData.getCompletion_time() != null) {
                    tvTaskDetailConsignmentStatusDateTime.setVisibility(View.VISIBLE);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                    String actualDate = dateFormat.format(new Date(taskListData.getCompletion_time()));
                    tvTaskDetailConsignmentStatusDateTime.setText(actualDate);
                } else {
                    tvTaskDetailConsignmentStatusDateTime.setVisibility(View.GONE);
                }
            }

            // A null or empty reference hides the number view instead of leaving a blank line.
            if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
                tvTaskDetailConsignmentNumber.setText(taskListData.getReference_number());
            } else {
                tvTaskDetailConsignmentNumber.setVisibility(View.GONE);
            }

            // The type label shows only when both the id and the display name are non-empty; only
            // the name is displayed.
            if (taskListData.getService_type_id() != null
                    && !taskListData.getService_type_id().equalsIgnoreCase("")
                    && taskListData.getService_type_name() != null
                    && !taskListData.getService_type_name().equalsIgnoreCase("")) {
                tvTaskDetailConsignmentType.setText(taskListData.getService_type_name());
            } else {
                tvTaskDetailConsignmentType.setVisibility(View.GONE);
            }

            // Starting from "" means a missing location and a missing field both count as absent
            // in the display rules below.
            String name = "";
            String addr1 = "";
            String addr2 = "";
            String pincode = "";

            if (taskListData.getLocation() != null) {
                if (taskListData.getLocation().getName() != null && !taskListData.getLocation().getName().equalsIgnoreCase("")) {
                    name = taskListData.getLocation().getName();
                } else {
                    name = "";
                }
                if (taskListData.getLocation().getAddress_line_1() != null && !taskListData.getLocation().getAddress_line_1().equalsIgnoreCase("")) {
                    addr1 = taskListData.getLocation().getAddress_line_1();
                } else {
                    addr1 = "";
                }
                if (taskListData.getLocation().getAddress_line_2() != null && !taskListData.getLocation().getAddress_line_2().equalsIgnoreCase("")) {
                    addr2 = taskListData.getLocation().getAddress_line_2();
                } else {
                    addr2 = "";
                }
                if (taskListData.getLocation().getPincode() != null && !taskListData.getLocation().getPincode().equalsIgnoreCase("")) {
                    pincode = taskListData.getLocation().getPincode();
                } else {
                    pincode = "";
                }
                // The list is rebuilt on each setup that has a location; when the location is null
                // this block is skipped and the list is not reassigned.
                phoneNumberList = new ArrayList<>();
                if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                    // The call icon is shown when either number exists. The alternate-phone check
                    // only turns it on, never off, so a lone alternate number still shows the
                    // icon.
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
            if (!name.equalsIgnoreCase("")) {
                tvTaskDetailConsumerName.setText(name);
            } else {
                tvTaskDetailConsumerName.setVisibility(View.GONE);
            }

            // The address joins the non-empty parts with ", ". For example, addr1 "A", addr2 ""
            // and pincode "P" give "A, P". When addr1 and addr2 are both set but pincode is empty,
            // the first branch fails and the addr1 branch shows "A" alone, so addr2 is not shown.
            if (!addr1.equalsIgnoreCase("") && !addr2.equalsIgnoreCase("") && !pincode.equalsIgnoreCase("")) {
                tvTaskDetailConsumerAddress.setText(addr1 + ", " + addr2 + ", " + pincode);
            } else if (!addr1.equalsIgnoreCase("")) {
                if (pincode.equals("")) {
                    tvTaskDetailConsumerAddress.setText(addr1);
                } else {
                    tvTaskDetailConsumerAddress.setText(addr1 + ", " + pincode);
                }
            } else if (!addr2.equalsIgnoreCase("")) {
                if (pincode.equals("")) {
                    tvTaskDetailConsumerAddress.setText(addr2);
                } else {
                    tvTaskDetailConsumerAddress.setText(addr2 + ", " + pincode);
                }
            } else if (!pincode.equals("")) {
                tvTaskDetailConsumerAddress.setText(pincode);
            } else {
                tvTaskDetailConsumerAddress.setVisibility(View.GONE);
            }

            // The whole consignee block and its divider are hidden only when the name and every
            // address part are empty.
            if (addr1.equalsIgnoreCase("") && addr2.equalsIgnoreCase("") && pincode.equals("") && name.equalsIgnoreCase("")) {
                llTaskDetailConsumerPersonalDetail.setVisibility(View.GONE);
                vTaskDetailConsumerPersonalDetailDivider.setVisibility(View.GONE);
            }

            try {
                // The type label's background must be a GradientDrawable for this cast; otherwise
                // the ClassCastException is caught and the existing background stays.
                GradientDrawable bgShape = (GradientDrawable) tvTaskDetailConsignmentType.getBackground();
                if (taskListData.getBg_color() != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for other text, which the catch below reports.
                    bgShape.setColor(Color.parseColor(taskListData.getBg_color()));
                } else {
                    // The resource color is applied only when the lookup returns nonzero; a zero
                    // result leaves the drawable's current color.
                    if (RiderUtils.getColor(getRiderActivity(), R.color.service_type_background_color) != 0) {
                        bgShape.setColor(RiderUtils.getColor(getRiderActivity(), R.color.service_type_background_color));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            // Repeats the location check at tap time, so onMapClick only ever receives a
            // consignment that has a location.
            mapNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(taskListData.getLocation()!=null){
                        onMapClick(taskListData);
                    }
                }
            });

            // Self-added consignments always start with COD off, so the amount section below stays
            // hidden for them and only the checkbox can turn COD on.
            if (taskListData.getSelfAdded()) {
                taskListData.setIs_cod(false);
            }

            if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {
                llTaskDetailConsignmentAmount.setVisibility(View.VISIBLE);
                String codCollectionMode;
                if (taskListData.getCod_collection_mode() != null) {
                    // The mode is matched in lower case, so "Cash" and "CASH" both pick the cash
                    // label. An unknown value also shows the cash label, and when
                    // "allow_cash_edit" is stored as false it is also rewritten to "cash" on the
                    // consignment.
                    switch (taskListData.getCod_collection_mode().toLowerCase()) {
                        case "cheque":
                            codCollectionMode = getString(R.string.payment_mode_cheque);
                            break;
                        case "cash":
                            codCollectionMode = getString(R.string.payment_mode_cash);
                            break;
                        case "dd":
                            codCollectionMode = getString(R.string.payment_mode_dd);
                            break;
                        default:
                            codCollectionMode = getString(R.string.payment_mode_cash);
                            if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                                taskListData.setCod_collection_mode("cash");
                            }
                    }
                } else {
                    // A null mode follows the same rule as an unknown one: the cash label, plus
                    // the rewrite to "cash" when cash editing is disallowed.
                    codCollectionMode = getString(R.string.payment_mode_cash);
                    if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true)) {
                        taskListData.setCod_collection_mode("cash");
                    }
                }
                tvTaskDetailConsignmentAmountType.setText(codCollectionMode);
                // Zero prints as "0" rather than "0.0"; other amounts use Double's string form, so
                // 150 is shown as " 150.0 /-".
                double cod_amt = taskListData.getCod_amount();
                String cost = "";
                if(cod_amt == 0.0) {
                    cost = "0";
                }else{
                    cost = String.valueOf(cod_amt);
                }
                tvTaskDetailConsignmentAmount.setText(" " + cost + " /-");
                vTaskDetailConsignmentAmountDivider.setVisibility(View.VISIBLE);
            } else {
                llTaskDetailConsignmentAmount.setVisibility(View.GONE);
                vTaskDetailConsignmentAmountDivider.setVisibility(View.GONE);
            }

            try {
                DBHelper dbHelper = RiderApplication.getDbHelper();
                // The checkbox appears only for self-added consignments that have an
                // "Acceptance_Scan" transaction recorded under their reference number; without
                // such a record its layout keeps the visibility set in the layout.
                if (taskListData.getSelfAdded()) {
                    String consignment_number = taskListData.getReference_number();
                    boolean payment_collected = dbHelper.transactionExists(consignment_number, "Acceptance_Scan");
                    if (payment_collected) {
                        llCodCheckboxLayout.setVisibility(View.VISIBLE);

                        cbIsCod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean is_cod) {
                                // The toggle writes to the first consignment of the current
                                // fragmentBulkArray and copies the choice into the
                                // "payment_is_self" preference; onBackPressed clears the
                                // consignment's flag again for self-added items.
                                fragmentBulkArray.getConsignments().get(0).setIs_cod(is_cod);
                                RiderUtils.getSharedPrefEditor(getRiderActivity()).putBoolean("payment_is_self", is_cod).apply();
                            }
                        });
                    }
                } else {
                    llCodCheckboxLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Reuses the toolbar's refresh slot as a call button with a call icon and label; a call tap
     * goes through checkCallPermission and a back tap through onBackPressed. It must run after
     * ButterKnife binds toolbar, which is null before that.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarTextView = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout toolbarImageView = toolbar.findViewById(R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(R.id.iv_toolbar_refresh);
            toolbarTextView.setText(R.string.fragment_task_detail_title);
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ((TextView) toolbar.findViewById(R.id.tv_toolbar_refresh)).setText(R.string.call_text);
            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCallPermission();
                }
            });

            toolbarImageView.setOnClickListener(new View.OnClickListener() {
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
     * Without CALL_PHONE, it requests the permission and lets onRequestPermissionsResult place the
     * call once it is granted. With the permission, one number is dialed directly, two open a
     * chooser dialog, and an empty list does nothing.
     */
    private void checkCallPermission() {
        try {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            if (ContextCompat.checkSelfPermission(getRiderActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CALL);
            } else {
                if (phoneNumberList.size() == 1) {
                    RiderUtils.call(getRiderActivity(), phoneNumberList.get(0));
                } else if (phoneNumberList.size() > 1) {
                    RiderUtils.showCallDialog(getRiderActivity(), phoneNumberList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Passes both the stored location and the OCR location to the map helper; callers check
     * beforehand that the location is non-null.
     */
    public void onMapClick(Consignment consignment) {
        ContextExtentionsKt.showLocationOnGoogleMaps(this.getContext(), consignment.getLocation(), consignment.getOcr_location());
    }

    /**
     * Every footer button runs the same steps: rebuild fragmentBulkArray through
     * RiderUtils.setConsignmentsState, load the process values for the first consignment's
     * customer, product type and service type, set statuses, store the array, then ask
     * StateMachine for the screen that follows the details screen.
     */
    @OnClick({R.id.tv_footer_undelivered, R.id.tv_footer_delivered, R.id.tv_footer_undelivered_retained})
    public void onClick(View view) {
        Screens nextScreen = null;
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            boolean showEditCod;
            // This replaces the array that setup and the checkbox listener used, so every later
            // read of fragmentBulkArray sees this result.
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), getBulkDeliveryArray());
            createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(), fragmentBulkArray.getConsignments().get(0).getProduct_type_id(), fragmentBulkArray.getConsignments().get(0).getService_type_id()));
            switch (view.getId()) {
                case R.id.tv_footer_undelivered:
                    try {
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(false);
                        // The status and retained flag are written on the array and on every
                        // consignment, so all bulk items leave in the same state.
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                        }
                        setBulkDeliveryArray(fragmentBulkArray);
                        // Undelivered passes false for the COD-edit flag; only the delivered path
                        // computes it.
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false,null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    // The analytics event is sent even if the status update above failed, as long
                    // as the fragment is still attached.
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getActivity()).eventLog("task_undelivered", bundle);
                    }
                    break;

                // Same as undelivered except that the retained flag is true on the array and every
                // consignment; both paths navigate with Status.UNDELIVERED.
                case R.id.tv_footer_undelivered_retained:
                    try {
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(true);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(true);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                        }
                        setBulkDeliveryArray(fragmentBulkArray);
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false,null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_undeliveredRetained", "task undelivered retained");
                        ((RiderActivity) getActivity()).eventLog("task_undeliveredRetained", bundle);
                    }
                    break;

                case R.id.tv_footer_delivered:
                    try {
                        fragmentBulkArray.setStatus("delivered");
                        // The delivered path leaves the retained flags as they were.
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                        }
                        setBulkDeliveryArray(fragmentBulkArray);
                        // The next step offers COD editing when RiderUtils.isCodPresent finds COD
                        // among the consignments.
                        showEditCod = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), showEditCod, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_delivered", "task delivered");
                        ((RiderActivity) getActivity()).eventLog("task_delivered", bundle);
                    }
                    break;
            }
            // A new random id is created on every tap, so repeating an action gives the array a
            // different bulk id each time.
            String bulk_id = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulk_id);
            loadNextScreen(nextScreen);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                try {
                    // Only the first result is read, since exactly one permission was requested;
                    // an empty array means the request was interrupted and is treated as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        if (phoneNumberList.size() == 1) {
                            RiderUtils.call(getRiderActivity(), phoneNumberList.get(0));
                        } else if (phoneNumberList.size() > 1) {
                            RiderUtils.showCallDialog(getRiderActivity(), phoneNumberList);
                        }
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial is not requested again here; tapping the call icon asks
                        // for the permission again.
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // After a failure while calling, the permission check runs again;
                    // checkCallPermission catches its own errors, so this does not recurse.
                    checkCallPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when binding never ran, such as when setup failed before
        // ButterKnife.bind.
        if (unbinder != null) {
            // Unbinding clears the bound view fields, so the retained instance keeps no views from
            // the destroyed layout.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        if(isVisible()){
            if(fragmentBulkArray.getConsignments().get(0).getSelfAdded()){
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            }
            removeSelf((RiderActivity) getActivity(),this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Once the activity exists, reports this screen as "Task Detail" with the class's simple
        // name; a detached fragment skips the report.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Detail", TaskDetailFragment.class.getSimpleName());
        }
    }
}
