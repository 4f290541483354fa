/*
 * Shows the first consignment of the bulk array held by RiderApplication and lets the rider mark
 * it delivered (fully or partly) or not delivered, then opens the next screen. onAttach caches the
 * hosting activity and application. onViewCreated binds views, reads the bulk array and two
 * shared-preference flags, and builds one of two piece adapters. With partial delivery on,
 * PieceSelectionAdapter reports status and quantity back through setQtyAndToggleButtons, which
 * sets the footer buttons and the isPartialDelivery flag. onClick reads that flag, writes statuses
 * into the bulk array, stores it back on the application and asks StateMachine which screen to
 * load next.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.PieceSelectionAdapter;
import com.garlafen.dtdc.riderapp.adapters.PieceSelectionAdapter.DeliveryStatus;
import com.garlafen.dtdc.riderapp.adapters.TaskPiecesAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.ItemCheckedEvent;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PartialDeliveryReasonDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

public class PartialDeliveryFragment extends RiderFragment {

    /**
     * Log tag, used only by the unregister message in onDestroyView.
     */
    private static final String TAG = "RetailSelectItemFrag";
    @BindView(R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    private RiderActivity activity;
    private RiderApplication application;
    @BindView(R.id.tv_footer_undelivered)
    TextView tvFooterUnDelivered;
    @BindView(io.garlafen.fieldops.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;
    @BindView(R.id.tv_pieces)
    TextView tvPieces;
    @BindView(R.id.rv_pieces)
    RecyclerView rvPieces;
    @BindView(R.id.tv_qty_detail_val)
    TextView tvQtyRetailVal;
    @BindView(R.id.groupQtyDetail)
    LinearLayout groupQtyDetail;
    @BindView(R.id.ll_number_of_piece_row)
    LinearLayout llNumberOfPieceRow;
    @BindView(R.id.ll_old_header_row)
    LinearLayout llOldHeaderRow;
    @BindView(R.id.ll_qty_detail_row)
    LinearLayout llQtyDetailRow;
    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;
    @BindView(R.id.tv_consignment_reference_number_partial)
    TextView tvConsignmentReferenceNumberPartial;
    private Unbinder unbinder;
    /**
     * Read from the application in onViewCreated and replaced in onClick by the result of
     * RiderUtils.setConsignmentsState; every use reads index 0, so at least one consignment is
     * assumed.
     */
    private BulkArray fragmentBulkArray;
    private TaskPiecesAdapter taskPiecesAdapter;
    private PieceSelectionAdapter mPieceSelectionAdapter;
    /**
     * The first consignment of the bulk array; setQtyAndToggleButtons writes the partial-delivery
     * flag onto this object.
     */
    Consignment consignment;
    /**
     * Reused buffer for the debug log in onViewCreated, emptied right after each use.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Overwritten from shared preferences in onViewCreated; true selects PieceSelectionAdapter and
     * the quantity header rows, false selects TaskPiecesAdapter.
     */
    private boolean allowPartialDelivery = true;
    /**
     * When true the quantity group is hidden and the total quantity text is never set.
     */
    private boolean useHusForDelivery = false;
    /**
     * Set by the adapter callback or by onItemCheckedEvent; when true, a Delivered tap opens the
     * reason dialog instead of writing statuses.
     */
    private boolean isPartialDelivery = false;

    public PartialDeliveryFragment() {
        // Required empty public constructor
    }

    public static PartialDeliveryFragment newInstance() {
        return new PartialDeliveryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so the fields above survive a
            // rotation; any failure is only reported.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The activity reference is replaced only when a different RiderActivity attaches.
                if (activity != context) {
                    activity = (RiderActivity) context;
                }

                // Set only for a RiderActivity host; if it stays null, onViewCreated resolves it
                // again from the lifecycle activity.
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.retail_fragment_select_piece, container, false);
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // On an inflation error the fragment has no view, and Android then skips onViewCreated for
        // it.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // Dismisses any progress dialog left open by the screen that opened this fragment.
            RiderUtils.removeSimpleProgressDialog();
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
            fragmentBulkArray = application.getBulkArray();
            // An empty consignment list throws here; the catch below reports it and skips the rest
            // of the setup, so no views are filled in.
            consignment = fragmentBulkArray.getConsignments().get(0);
            allowPartialDelivery = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_PARTIAL_DELIVERY", true);
            useHusForDelivery = RiderUtils.getSharedPrefs(getContext()).getBoolean("shared_pref_use_hus_for_delivery", false);

            logStringBuilder.append("consignment is: ").append(consignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            // Clears the shared builder so the next message does not carry this text along.
            logStringBuilder.setLength(0);
            // A missing retained flag is stored as false on the consignment.
            if (consignment.getIs_retained() == null) {
                consignment.setIs_retained(false);
            }
            // Order matters: setUpRecyclerView must run before the partial-delivery block below,
            // because that block reads mPieceSelectionAdapter, which is created there.
            initializeToolbar();
            setUpView(consignment);
            setUpRecyclerView(consignment);

            // The piece list and its count are shown only for a non-empty list; with three pieces
            // the label reads "Number of Pieces: 3".
            if (consignment.getPieces_detail() != null && !consignment.getPieces_detail().isEmpty()) {
                llTaskDetail.setVisibility(View.VISIBLE);
                rvPieces.setVisibility(View.VISIBLE);
                tvPieces.setText("Number of Pieces: " + String.valueOf(consignment.getPieces_detail().size()));
            }

            // In partial-delivery mode the old header rows are hidden again, overriding the
            // visibility set just above, and the reference number moves to the quantity row.
            if(allowPartialDelivery) {
                llTaskDetail.setVisibility(View.GONE);
                llNumberOfPieceRow.setVisibility(View.GONE);
                llOldHeaderRow.setVisibility(View.GONE);
                llQtyDetailRow.setVisibility(View.VISIBLE);
                tvConsignmentReferenceNumberPartial.setText(consignment.getReference_number());
                // Total of the updated quantities across all pieces, shown only when HUs are not
                // used, matching the quantity group hidden in setUpRecyclerView.
                int totalUpdatedQuantity = mPieceSelectionAdapter.getSumOfUpdatedQtyForAllPieces();
                if (!useHusForDelivery) {
                    tvQtyRetailVal.setText(String.valueOf(totalUpdatedQuantity));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Hides the reference field when the number is null or empty, ignoring case.
     */
    private void setUpView(Consignment consignment) throws ParseException {
        if (consignment.getReference_number() != null && !consignment.getReference_number().equalsIgnoreCase("")) {
            tvRefNumber.setText(consignment.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }
    }

    private void initializeToolbar() {
        try {
            TextView tvToolbarText = toolbar.findViewById(io.garlafen.fieldops.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(io.garlafen.fieldops.R.id.iv_toolbar_back);
            // With the retail-options preference on, a first consignment of type "reverse" gets
            // the pickup title and any other type gets the delivery title; with it off, the
            // generic task title is used.
            if(RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)){
                if(fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase("reverse")){
                    tvToolbarText.setText(R.string.pickup_detail_title);
                }else {
                    tvToolbarText.setText(R.string.delivery_detail_title);
                }
            }else {
                tvToolbarText.setText(R.string.fragment_task_detail_title);
            }
            // The toolbar back icon takes the same path as the system back button.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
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

    private void setUpRecyclerView(Consignment consignment) {
        // Piece labels are 1-based, so three pieces give "1", "2", "3"; both lists are used only
        // by TaskPiecesAdapter in the else branch.
        List<String> mPiecesNumber = new ArrayList<>();
        List<String> mPiecesDescription = new ArrayList<>();
        if (consignment.getPieces_detail() != null) {
            for (int i = 0; i < consignment.getPieces_detail().size(); i++) {
                mPiecesNumber.add(String.valueOf(i + 1));
                mPiecesDescription.add(consignment.getPieces_detail().get(i).getDescription());
            }
        }

        if (allowPartialDelivery) {
            // The quantity group is visible only when HUs are not used for delivery.
            ViewExtentionsKt.toggleVisibleGone(groupQtyDetail, !useHusForDelivery);
            // The adapter calls back with the new delivery status and quantity each time the
            // rider's selection changes.
            mPieceSelectionAdapter = new PieceSelectionAdapter(consignment,  useHusForDelivery, new Function2<DeliveryStatus, Integer, Unit>() {
                @Override
                public Unit invoke(DeliveryStatus deliveryStatus, Integer qty) {
                    setQtyAndToggleButtons(deliveryStatus, qty);
                    return null;
                }
            });
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
            rvPieces.setLayoutManager(mLayoutManager);
            rvPieces.setAdapter(mPieceSelectionAdapter);
        } else {
            // The older adapter gets the piece labels and descriptions, the first consignment and
            // this fragment.
            taskPiecesAdapter = new TaskPiecesAdapter(activity, mPiecesNumber, mPiecesDescription, fragmentBulkArray.getConsignments().get(0), true, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
            rvPieces.setLayoutManager(mLayoutManager);
            rvPieces.setAdapter(taskPiecesAdapter);
        }
    }

    @OnClick({R.id.tv_footer_delivered, R.id.tv_footer_undelivered})
    public void onClick(View view) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Both buttons first refresh the consignment states and replace the local bulk array,
            // so later steps work on the refreshed object.
            fragmentBulkArray = RiderUtils.setConsignmentsState(getLifecycleActivity(), application.getBulkArray());
            // Loads delivery process values keyed by the first consignment's customer, product
            // type and service type; the activity keeps them in mDeliveryProcessValues, which
            // StateMachine reads below.
            activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(), fragmentBulkArray.getConsignments().get(0).getProduct_type_id(), fragmentBulkArray.getConsignments().get(0).getService_type_id()));
            switch (view.getId()) {
                case R.id.tv_footer_delivered:
                    try {
                        // A partial delivery leaves the statuses unchanged here and opens the
                        // reason dialog instead.
                        if (isPartialDelivery) {
                            PartialDeliveryReasonDialog.newInstance().show(getChildFragmentManager());
                        } else {
                            // The bulk status follows the first consignment's type; the loop below
                            // then sets each consignment from its own type, so a mixed list can
                            // differ from the bulk status.
                            if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                fragmentBulkArray.setStatus("pickup_completed");
                            } else {
                                fragmentBulkArray.setStatus("delivered");
                            }
                            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                                if (fragmentBulkArray.getConsignments().get(i).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(i).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                    fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
                                } else {
                                    fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                                }
                            }
                            // Stored back on the application before navigating, so the next screen
                            // reads these statuses.
                            application.setBulkArray(fragmentBulkArray);
                            // Whether any consignment carries cash on delivery changes the screen
                            // StateMachine returns for a delivered task.
                            boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, isCodPresent, null);
                            // A fresh random bulk id is set on every tap; the object was already
                            // stored on the application, so the id appears there too.
                            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString());
                            ScreenLoader.loadNextScreen(activity, nextScreen);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    // Analytics runs in its own try so a logging failure cannot undo navigation;
                    // it also fires when the reason dialog was shown.
                    try {
                        Bundle eventParams = new Bundle();
                        eventParams.putString("task_delivered", "task delivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_delivered", eventParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_footer_undelivered:
                    try {
                        // Reverse consignments become "not_picked_up" and all others "attempted";
                        // the retained flag is cleared on the bulk array and on each consignment.
                        if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                            fragmentBulkArray.setStatus("not_picked_up");
                        } else {
                            fragmentBulkArray.setStatus("attempted");
                        }
                        fragmentBulkArray.setIs_retained(false);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            if (fragmentBulkArray.getConsignments().get(i).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(i).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                                fragmentBulkArray.getConsignments().get(i).setStatus("not_picked_up");
                            } else {
                                fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                            }
                        }
                        application.setBulkArray(fragmentBulkArray);
                        fragmentBulkArray.setBulk_id(UUID.randomUUID().toString());
                        // Cash on delivery is passed as absent for an undelivered task, unlike the
                        // delivered branch.
                        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
                        ScreenLoader.loadNextScreen(activity, nextScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    try {
                        Bundle eventParams = new Bundle();
                        eventParams.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getLifecycleActivity()).eventLog("task_undelivered", eventParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            // Errors from the refresh or the delivery-values lookup are only printed, not
            // reported.
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the footer buttons from the first consignment's piece list. A piece counts as
     * pending when pickup_completed is false for reverse consignments, or delivered is false
     * otherwise. Three of three pending shows only Undelivered; one of three pending marks the
     * delivery partial and shows only Delivered; none pending shows both. An empty list gives
     * count 0 equal to size 0, so it is treated as all unchecked.
     */
    public void onItemCheckedEvent(ItemCheckedEvent event) {
        try {
            boolean isAllItemUnchecked = false;
            int count = 0;
            ArrayList<PieceObject> pieceObjects = fragmentBulkArray.getConsignments().get(0).getPiece_status_list();

            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            for (PieceObject object : pieceObjects) {
                if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                    if (!object.getPickup_completed()) {
                        count++;
                    }
                } else {
                    if (!object.getDelivered()) {
                        count++;
                    }
                }

            }
            if (count == pieceObjects.size()) {
                isAllItemUnchecked = true;
            }
            if (isAllItemUnchecked)
            {
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
                tvFooterDelivered.setVisibility(View.GONE);
            } else {
                // Partial when at least one piece is still not completed
                isPartialDelivery = false;
                for (PieceObject object : pieceObjects) {
                    if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        if (!object.getPickup_completed()) {
                            isPartialDelivery = true;
                            break;
                        }
                    } else {
                        if (!object.getDelivered()) {
                            isPartialDelivery = true;
                            break;
                        }
                    }
                }
                if (isPartialDelivery) {
                    tvFooterUnDelivered.setVisibility(View.GONE);
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                } else {
                    // When every piece is complete, any earlier failure reason and partial flag
                    // are cleared from the bulk array and its first consignment.
                    fragmentBulkArray.setReason_id(null);
                    fragmentBulkArray.setReason(null);
                    fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(null);
                    fragmentBulkArray.getConsignments().get(0).setIs_partial_delivery(false);
                    tvFooterUnDelivered.setVisibility(View.VISIBLE);
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Errors are reported without a printed stack trace.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Called from the PieceSelectionAdapter callback; it writes the partial flag to both the
     * field, read by onClick, and the consignment, stored in the application's bulk array.
     */
    private void setQtyAndToggleButtons(DeliveryStatus deliveryStatus, int qty) {
        toggleButtons(deliveryStatus);
        tvQtyRetailVal.setText(String.valueOf(qty));
        isPartialDelivery = deliveryStatus == DeliveryStatus.PARTIALLY_DELIVERED;
        consignment.setIs_partial_delivery(isPartialDelivery);
    }

    /**
     * DELIVERED passes true for both footers, PARTIALLY_DELIVERED only for Delivered, and
     * UNDELIVERED only for Undelivered; any other value leaves the buttons unchanged.
     */
    private void toggleButtons(DeliveryStatus deliveryStatus) {
        switch (deliveryStatus) {
            case DELIVERED:
                ViewExtentionsKt.toggleVisibleGone(tvFooterUnDelivered, true);
                ViewExtentionsKt.toggleVisibleGone(tvFooterDelivered, true);
                break;
            case PARTIALLY_DELIVERED:
                ViewExtentionsKt.toggleVisibleGone(tvFooterUnDelivered, false);
                ViewExtentionsKt.toggleVisibleGone(tvFooterDelivered, true);
                break;
            case UNDELIVERED:
                ViewExtentionsKt.toggleVisibleGone(tvFooterUnDelivered, true);
                ViewExtentionsKt.toggleVisibleGone(tvFooterDelivered, false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // The null check covers the case where onViewCreated failed before binding.
            if (unbinder != null) unbinder.unbind();
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // The parent is called after the local cleanup, so a failing cleanup step does not stop
        // the normal view teardown.
        super.onDestroyView();

    }

    @Override
    public String onBackPressed() {
        // Back is handled here only while this fragment is visible; otherwise the parent class
        // decides.
        if (isVisible()) {
            // A self-added consignment loses its cash-on-delivery flag when the rider backs out of
            // this screen.
            if (fragmentBulkArray != null && fragmentBulkArray.getConsignments().get(0).getSelfAdded()) {
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            }
            removeSelf((RiderActivity) getLifecycleActivity(), this);
            // Returns this fragment's tag string after removing it from the activity.
            return getString(R.string.fragment_retail_select_item_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name for analytics only when the fragment is attached to an activity.
        if (getLifecycleActivity() != null)
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Task Detail", "RetailSelectItemFragment");
    }

}
