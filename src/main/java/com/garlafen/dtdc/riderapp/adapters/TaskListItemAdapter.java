/*
 * Shows a rider's consignments as rows in a RecyclerView, with a bulk mode that adds checkboxes, a
 * substring search over reference numbers, and drag-to-reorder. onBindViewHolder reads one
 * Consignment and many shared-preference flags to decide which row sections show. It then wires
 * taps to the owning TaskListItemFragment, which handles detail hand-off, calls, navigation,
 * location changes and WhatsApp. taskListData is the live list drawn on screen, and
 * searchTaskListData is the snapshot that filter() draws from; refreshWithData replaces both.
 * Reordering goes through onItemMove, which reports the new order to the list-changed listener,
 * and while the static isInDragDropMode flag is true, a row tap does not open details.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RetailTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperAdapter;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperViewHolder;
import com.garlafen.dtdc.riderapp.utils.ListExtensions;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements ItemTouchHelperAdapter so drag callbacks reach onItemMove. The row holder implements
 * ItemTouchHelperViewHolder for the highlight and drag-mode flag when a drag starts.
 */
public class TaskListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private Context                     context;
    /**
     * The list actually displayed and counted. filter() clears and refills it in place, so any
     * caller holding the same reference sees the change.
     */
    private ArrayList<Consignment>      taskListData;
    /**
     * Boxed flag unboxed in onBindViewHolder, so it must be non-null by then. When true, each row
     * shows its checkbox and a row tap toggles the check instead of opening details.
     */
    private Boolean                     isBulk;
    /**
     * The owning fragment. Bound rows call into it for the checked count, the detail hand-off,
     * phone number, location, modify-location and WhatsApp actions.
     */
    private TaskListItemFragment        taskListItemFragment;
    private OnStartDragListener         mDragStartListener;
    /**
     * Used only as the anchor view for the snackbar shown when a row is tapped in drag mode.
     */
    private RecyclerView                rvTaskList;
    private ArrayList<Consignment>      searchTaskListData;
    /**
     * Given the whole reordered list after each move in onItemMove.
     */
    private OnConsignmentListChangedListener mListChangedListener;
    /**
     * Passed to both detail screens as task_list_item_title.
     */
    private String mTitle;
    private AppSharedPrefManager appSharedPrefManager;
    private String currentSortingMode = "";
    /**
     * When true, a row tap skips the trip-started check and always opens PendingTaskDetailFragment
     * with IS_PUDO_SELF_PICKUP set. It also hides the modify-location and geocoded-address
     * sections.
     */
    boolean mShowSelfPickupSection;

    /**
     * Static, so it is shared by every adapter instance. onItemSelected sets it to true, and while
     * it is true a row tap shows a snackbar instead of opening details.
     */
    public static boolean isInDragDropMode = false;
    /**
     * View type returned by getItemViewType for an empty list. Otherwise the superclass's default
     * type is used, which gives a task row.
     */
    private static final int EMPTY_VIEW = 10;

    /**
     * Every assignment sits inside one try. An exception partway through, such as a null list
     * reaching addAll, leaves the later fields unset instead of failing construction.
     */
    public TaskListItemAdapter(TaskListItemFragment taskListItemFragment, Context context, String title, ArrayList<Consignment> taskListData, Boolean isBulk, OnStartDragListener dragLlistener, OnConsignmentListChangedListener listChangedListener, RecyclerView rvTaskList, String currentSorting, boolean showSelfPickupSection) {
        try {
            this.context = context;
            this.mTitle = title;
            this.taskListData = taskListData;
            this.isBulk = isBulk;

            // This is a snapshot of the list at construction and is the only source filter()
            // searches. refreshWithData replaces it with the new data.
            this.searchTaskListData = new ArrayList<>();
            this.searchTaskListData.addAll(this.taskListData);

            this.mDragStartListener = dragLlistener;
            this.mListChangedListener = listChangedListener;
            this.rvTaskList = rvTaskList;
            this.currentSortingMode = currentSorting;
            this.taskListItemFragment = taskListItemFragment;
            this.appSharedPrefManager = new AppSharedPrefManager(RiderUtils.getSharedPrefs(context));
            this.mShowSelfPickupSection = showSelfPickupSection;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = null;
        try {
            if (viewType == EMPTY_VIEW) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);

                return new EmptyViewHolder(v);

            }

             // Inflated with attachToRoot false because the RecyclerView attaches the row view
             // itself.
             layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item_index, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new TaskListItemViewHolder(context, layoutView, mDragStartListener);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            try {
                // The empty holder only gets the no-data text. Nothing else is bound for it.
                if (holder.getItemViewType() == EMPTY_VIEW) {

                    ((TaskListItemAdapter.EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));

                } else {
                    TaskListItemViewHolder vh = (TaskListItemViewHolder) holder;
                    // Must run first. Several later branches set a view only when a condition
                    // holds, so this reset keeps a recycled row from showing a previous
                    // consignment's title, task type, RTO tag, collection mode, delivery tag or
                    // time-slot colour.
                    vh.clear();

                    // position indexes taskListData directly, so the list must not have shrunk
                    // since the adapter was last notified.
                    final Consignment listData = taskListData.get(position);
                    // The preference is read on every bind, so a change shows on rows the next
                    // time they are bound.
                    if (RiderUtils.getSharedPrefs(context).getBoolean("show_whatsapp_icon", false)) {
                        vh.llWhatsapp.setVisibility(View.VISIBLE);
                    } else {
                        vh.llWhatsapp.setVisibility(View.GONE);
                    }

                    if (listData.getReference_number() != null && !listData.getReference_number().equalsIgnoreCase("")) {
                        vh.tvTaskTitle.setVisibility(View.VISIBLE);
                        vh.tvTaskTitle.setText(listData.getReference_number());
                        vh.tvTaskTitle.setTypeface(null, Typeface.BOLD);
                        // RiderUtils.showCallingOption decides from the reference number whether
                        // the call button shows. With no reference number, the button's visibility
                        // is not touched here.
                        if (RiderUtils.showCallingOption(listData.getReference_number())) {
                            vh.llCall.setVisibility(View.VISIBLE);
                        } else {
                            vh.llCall.setVisibility(View.GONE);
                        }
                    }


                    if (listData.getDelivery_time_slot() != null && !listData.getDelivery_time_slot().equalsIgnoreCase("")) {

                        vh.llTimeSlot.setVisibility(View.VISIBLE);

                        // Only the codes slot1, slot2 and not_today are matched. Any other
                        // non-empty code keeps the time-slot row visible with the empty text left
                        // by clear(). For example, not_today shows Not Today in ErrorDark, and
                        // clear() restores the default colour on the next bind.
                        switch (listData.getDelivery_time_slot()) {
                            case "slot1":
                                vh.tvTimeSlot.setText("Before 2:00 PM");
                                vh.ivTimeSlot.setImageResource(R.drawable.ic_sun);

                                // The rescheduled label's background follows the slot:
                                // PrimaryLight for either daytime slot and ErrorDark for
                                // not_today.
                                vh.tvRescheduled.setBackgroundColor(RiderUtils.getColor(context, R.color.PrimaryLight));
                                break;
                            case "slot2":
                                vh.tvTimeSlot.setText("After 2:00 PM");
                                vh.ivTimeSlot.setImageResource(R.drawable.ic_ic_time);
                                vh.tvRescheduled.setBackgroundColor(RiderUtils.getColor(context, R.color.PrimaryLight));
                                break;
                            case "not_today":
                                vh.ivTimeSlot.setImageResource(R.drawable.ic_ic_time);
                                vh.tvTimeSlot.setTextColor(RiderUtils.getColor(context, R.color.ErrorDark));
                                vh.tvTimeSlot.setText("Not Today");
                                vh.tvRescheduled.setBackgroundColor(ContextCompat.getColor(context, R.color.ErrorDark));
                                break;
                        }

                    } else {
                        // INVISIBLE rather than GONE keeps the time-slot row's space in the
                        // layout.
                        vh.llTimeSlot.setVisibility(View.INVISIBLE);
                    }

                    if (listData.getIs_rescheduled()) {

                        vh.llRescheduled.setVisibility(View.VISIBLE);
                        vh.tvRescheduled.setVisibility(View.VISIBLE);
                        vh.tvRescheduled.setText("Rescheduled");
                    } else {
                        vh.llRescheduled.setVisibility(View.GONE);
                        vh.tvRescheduled.setVisibility(View.GONE);
                    }

                    // The parent time-slot area hides only when there is no slot code and the
                    // consignment is not rescheduled. Either one alone keeps it visible.
                    if ((listData.getDelivery_time_slot() == null || listData.getDelivery_time_slot().equalsIgnoreCase("")) && !listData.getIs_rescheduled()) {
                        vh.llParentTimeSlot.setVisibility(View.GONE);
                    } else {
                        vh.llParentTimeSlot.setVisibility(View.VISIBLE);
                    }
                    // Stays false when there is no two-factor config, so the mandatory-NDC tag is
                    // hidden.
                    boolean mandatoryNDC = false;
                    if (listData.getTwoFactorConfig() != null) {
                        mandatoryNDC = listData.getTwoFactorConfig().isScdMandatoryUndelivered();
                    }
                    ViewExtentionsKt.toggleVisibleGone(vh.tvMandatoryNDC, mandatoryNDC);
                    // These three rows follow their preference flags alone. Their texts are set
                    // below either way, with an empty string when the value is null.
                    vh.llConsignmentCustRef.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_CUSTOMER_REF_NUMBER", false) ? View.VISIBLE : View.GONE);
                    vh.llConsignmentCustDesc.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_DESCRIPTION", false) ? View.VISIBLE : View.GONE);
                    vh.llConsignmentCustPiece.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_NO_OF_PIECES", false) ? View.VISIBLE : View.GONE);
                    vh.llSenderName.setVisibility(RiderUtils.shouldShowSenderName() ? View.VISIBLE : View.GONE);
                    // A null or empty sender name gives empty text, so a sender row that is shown
                    // then has no label.
                    if(listData.getSrcSenderName() != null && !listData.getSrcSenderName().isEmpty()){
                        vh.tvConsignmentSenderName.setText(listData.getSrcSenderName() != null ? "Sender Name: " + listData.getSrcSenderName() : "");
                    } else {
                        vh.tvConsignmentSenderName.setText("");
                    }
                    vh.tvConsignmentCustRef.setText(listData.getCustomerReferenceNumber() != null ? "Customer Ref No: " + listData.getCustomerReferenceNumber() : "");
                    vh.tvConsignmentCustRef.setText(listData.getCustomerReferenceNumber() != null ? "Customer Ref No: " + listData.getCustomerReferenceNumber() : "");
                    vh.tvConsignmentCustDesc.setText(listData.getDescription() != null ? "Description: " + listData.getDescription() : "");
                    vh.tvConsignmentCustPiece.setText(listData.getNumPieces() != null ? "No Of Pieces: " + listData.getNumPieces() : "");

                    // Runs before the route-optimisation check further down, which can hide the
                    // geocoded section again after this shows it.
                    setGeocodeAddress(vh, listData);
                    // Runs after the rescheduled block so a missed slot replaces the Rescheduled
                    // text and background with Slot Missed on Pumpkin.
                    if (RiderUtils.isSlotMissed(listData.getDelivery_time_slot())) {
                        vh.tvRescheduled.setVisibility(View.VISIBLE);
                        vh.tvRescheduled.setText("Slot Missed");
                        vh.tvRescheduled.setBackgroundColor(ContextCompat.getColor(context, R.color.Pumpkin));
                    }

                    // A null location and an address that trims to empty both hide the address
                    // row.
                    final Location consignmentLocation = ConsignmentExtentionKt.getConsignmentLocation(listData);

                    if (consignmentLocation != null) {
                        vh.llAddress.setVisibility(View.VISIBLE);
                        String address = extractTaskAddress(consignmentLocation);
                        if (!address.equalsIgnoreCase("")) {
                            vh.tvTaskAddress.setText(address);
                        } else {
                            vh.llAddress.setVisibility(View.GONE);
                        }
                    } else {
                        vh.llAddress.setVisibility(View.GONE);
                    }

                    // With no movement type the RTO tag keeps the GONE set by clear(). Otherwise
                    // the tag needs both the preference and a movement type of rto, in any letter
                    // case.
                    if (listData.getMovementType() != null) {
                        vh.tvTypeRTO.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_RTO_CONSIGNMENT_TAG", false) && listData.getMovementType().equalsIgnoreCase("rto") ? View.VISIBLE : View.GONE);
                    }

                    // All four must hold: a delivery task, a non-null address-updated flag, that
                    // flag true, and the preference. The null check comes before the unboxing, so
                    // a null flag gives false.
                    boolean showAddressUpdatedFlag = listData.isDeliveryTask()
                            && listData.getIsAddressUpdated() != null
                            && listData.getIsAddressUpdated()
                            && RiderUtils.getSharedPrefs(context).getBoolean("show_updated_flag_against_address", false);
                    ViewExtentionsKt.toggleVisibleGone(vh.tvAddressUpdatedFlag, showAddressUpdatedFlag);


                    //RETAIL CUSTOMER
                    if (RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false)) {
                        // Retail mode always shows the task-type tag, but only reverse-type
                        // consignments get text. Other types keep the empty text from clear().
                        vh.tvTaskType.setVisibility(View.VISIBLE);
                        if (listData.getConsignment_type() != null && listData.getConsignment_type().equalsIgnoreCase(context.getResources().getString(R.string.reverse_type))) {
                            vh.tvTaskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title).toUpperCase());
                        }
                    } else if (ConsignmentExtentionKt.isBookingTypeLTL(listData)) {
                        // LTL bookings show the booking type as the tag. The tag colour and the
                        // notes row are handled only in the final branch below.
                        vh.tvTaskType.setVisibility(View.VISIBLE);
                        vh.tvTaskType.setText(listData.getBookingType());
                    } else {
                        // Both the service type id and the service type name must be non-empty for
                        // the tag to show the name.
                        if (listData.getService_type_id() != null && !listData.getService_type_id().equalsIgnoreCase("") && listData.getService_type_name() != null && !listData.getService_type_name().equalsIgnoreCase("")) {
                            vh.tvTaskType.setVisibility(View.VISIBLE);
                            vh.tvTaskType.setText(listData.getService_type_name());
                        } else {
                            vh.tvTaskType.setVisibility(View.GONE);
                        }

                        // The tag's background must be a GradientDrawable, or the cast throws and
                        // binding stops here. Color.parseColor accepts forms such as #RRGGBB and
                        // #AARRGGBB and throws on other text. With no bg_color, the
                        // service_type_background_color resource is used unless it comes back as
                        // 0.
                        GradientDrawable drawable = (GradientDrawable) vh.tvTaskType.getBackground();
                        if (listData.getBg_color() != null) {
                            drawable.setColor(Color.parseColor(listData.getBg_color()));
                        } else {
                            int serviceTypeBackgroundColor = RiderUtils.getColor(context, R.color.service_type_background_color);
                            if (serviceTypeBackgroundColor != 0) {
                                drawable.setColor(serviceTypeBackgroundColor);
                            }

                        }

                        if (listData.getNotes() != null && !listData.getNotes().isEmpty()) {
                            vh.llConsignmentNotes.setVisibility(View.VISIBLE);
                            vh.tvConsignmentNotes.setText(listData.getNotes());
                        } else {
                            vh.llConsignmentNotes.setVisibility(View.GONE);
                        }
                    }

                    // Checked after the three branches above, so a HYPERLOCAL consignment always
                    // shows that tag and replaces any text set earlier.
                    if (listData.getConsignment_type() != null && listData.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                        vh.tvTaskType.setVisibility(View.VISIBLE);
                        vh.tvTaskType.setText("HYPERLOCAL");
                    }

                    // A zero colour leaves the title with its current text colour.
                    int buttonTextColor = RiderUtils.getColor(context, R.color.text_color);
                    if (buttonTextColor != 0) {
                        vh.tvTaskTitle.setTextColor(buttonTextColor);
                    }

                    // The count must be a base-ten integer string, or parseInt throws and binding
                    // stops for this row. Parsing drops leading zeros, so 03 is shown as a space
                    // followed by 3.
                    if (listData.getAttempt_count() != null) {
                        int attemptCount = Integer.parseInt(listData.getAttempt_count());
                        String attemptCountText = " " + String.valueOf(attemptCount);
                        vh.attemptCount.setText(attemptCountText);
                    }

                    // The same duty and VAT settings go to both the show check and the total, so
                    // the decision and the amount use the same charges.
                    Boolean isShowDutyCharges = RiderUtils.isShowDutyCharges();
                    Boolean isShowVATCharges = RiderUtils.isShowVATCharges();

                    if (ConsignmentExtentionKt.shouldShowCodValue(listData, isShowDutyCharges, isShowVATCharges)) {
                        vh.llCodAmount.setVisibility(View.VISIBLE);
                        vh.codAmount.setText(String.valueOf(ConsignmentExtentionKt.getTotalCodAmount(listData, isShowDutyCharges.booleanValue(), isShowVATCharges.booleanValue())));

                        // The collection mode shows only when three things hold: the bulk
                        // payment-check preference is on, the consignment is COD, and the mode is
                        // non-null. Otherwise it keeps the GONE from clear().
                        if (RiderUtils.getSharedPrefs(context).getBoolean("shared_pref_enable_bulk_delivery_payment_checks", false)) {
                            if (listData.getIs_cod() && listData.getCod_collection_mode() != null) {
                                vh.tvCollectionMode.setVisibility(View.VISIBLE);
                                vh.tvCollectionMode.setText(listData.getCod_collection_mode());
                            }
                        }
                    } else {
                        vh.llCodAmount.setVisibility(View.GONE);
                    }

                    //task address tag
                    if (listData.getTypeOfDelivery() != null) {
                        // Only HOME_DELIVERY and OFFICE_DELIVERY, in any letter case, get a tag,
                        // each with its own text and colour, and other values hide it. A null type
                        // or a disabled feature leaves the GONE from clear().
                        if (RiderUtils.isEnableTaskAddressTag()) {
                            if (listData.getTypeOfDelivery().equalsIgnoreCase("HOME_DELIVERY")) {
                                vh.tvTypeOfDelivery.setText(R.string.home_address_type_of_delivery);
                                vh.tvTypeOfDelivery.setBackgroundColor(ContextCompat.getColor(context, R.color.green_address_type_tag));
                                vh.tvTypeOfDelivery.setVisibility(View.VISIBLE);
                            } else if (listData.getTypeOfDelivery().equalsIgnoreCase("OFFICE_DELIVERY")) {
                                vh.tvTypeOfDelivery.setText(R.string.office_address_type_of_delivery);
                                vh.tvTypeOfDelivery.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_address_type_tag));
                                vh.tvTypeOfDelivery.setVisibility(View.VISIBLE);
                            } else {
                                vh.tvTypeOfDelivery.setVisibility(View.GONE);
                            }
                        }
                    }

                    // In bulk mode a tap anywhere on the row toggles the checkbox and copies its
                    // state into the consignment. It then passes the whole list to the fragment to
                    // recount.
                    if (isBulk) {
                        vh.cbTaskList.setVisibility(View.VISIBLE);
                        // The checked state is taken from the consignment, because the checkbox
                        // belongs to a recycled view that may have shown another item.
                        vh.cbTaskList.setChecked(taskListData.get(holder.getAdapterPosition()).getTaskIsChecked());
                        vh.rlTaskListParent.setOnClickListener(v -> {
                            vh.cbTaskList.toggle();
                            listData.setTaskIsChecked(vh.cbTaskList.isChecked());
                            taskListItemFragment.setCount(taskListData);
                        });
                    } else {
                        vh.cbTaskList.setVisibility(View.GONE);
                        vh.cbTaskList.setChecked(false);
                        // Outside bulk mode a tap opens a detail screen. When not in self-pickup,
                        // the trip check comes first, and a trip still waiting to start only gives
                        // a toast.
                        vh.rlTaskListParent.setOnClickListener(v -> {
                            if (!mShowSelfPickupSection) {
                                if (isTripNotStarted()) {
                                    ContextExtentionsKt.showToast(context, R.string.start_trip_message);
                                    return;
                                }
                            }
                            if (!isInDragDropMode) {
                                // The tapped consignment is wrapped in a one-item BulkArray and
                                // handed to the fragment before switching screens. The detail
                                // fragment's arguments carry only the title and, for the pending
                                // screen, the self-pickup flag.
                                BulkArray bulkTaskListData = new BulkArray();

                                // The context must be a RiderActivity. This cast runs when the row
                                // is tapped, outside the try around binding.
                                RiderActivity mActivity = (RiderActivity) context;

                                ArrayList<Consignment> bulkTaskList = new ArrayList<>();
                                bulkTaskList.add(listData);
                                bulkTaskListData.setConsignments(bulkTaskList);
                                taskListItemFragment.setBulkDeliveryArray(bulkTaskListData);
                                FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.DELIVERY);
                                RiderUtils.hideSoftKeyboard(context, vh.tvTaskTitle);
                                // Retail options without self-pickup open
                                // RetailTaskDetailFragment, and every other case opens
                                // PendingTaskDetailFragment. Both are switched in with the same
                                // fragment tag and the ADD mode.
                                if (!mShowSelfPickupSection && (RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false))) {
                                    RetailTaskDetailFragment retailTaskDetailFragment = RetailTaskDetailFragment.newInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("task_list_item_title", mTitle);
                                    retailTaskDetailFragment.setArguments(bundle);
                                    mActivity.switchFragment(mActivity.getSupportFragmentManager(), retailTaskDetailFragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                                } else {
                                    PendingTaskDetailFragment pendingTaskDetailFragment = PendingTaskDetailFragment.newInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("task_list_item_title", mTitle);
                                    bundle.putBoolean("IS_PUDO_SELF_PICKUP", mShowSelfPickupSection);
                                    pendingTaskDetailFragment.setArguments(bundle);
                                    mActivity.switchFragment(mActivity.getSupportFragmentManager(), pendingTaskDetailFragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                                }
                            } else {
                                RiderUtils.showSnackbar(rvTaskList, context.getString(R.string.task_detail_pending_exit_drag_drop_mode), Snackbar.LENGTH_LONG);
                            }
                        });
                    }

                    // Call and navigate pass the shown title text, which is the reference number,
                    // instead of the consignment. With no reference number that text is empty.
                    vh.llCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String lastConsText = vh.tvTaskTitle.getText().toString();
                            taskListItemFragment.getSelectedItemPhoneNumber(lastConsText);
                        }
                    });

                    vh.llNavigate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String lastConsText = vh.tvTaskTitle.getText().toString();
                            taskListItemFragment.getSelectedItemLocation(lastConsText);
                        }
                    });

                    // Runs after setGeocodeAddress, so for self-pickup or with route optimisation
                    // off both location sections end up hidden whatever the address.
                    if (mShowSelfPickupSection || !RiderUtils.isRouteOptimizationEnabled()) {
                        vh.btnModifyLocation.setVisibility(View.GONE);
                        vh.ll_geocodeAddress.setVisibility(View.GONE);
                    }

                    // Passes the position this row had when it was bound, together with the
                    // consignment.
                    vh.btnModifyLocation.setOnClickListener((view) -> {
                        taskListItemFragment.openModifyLocationActivity(listData, position);
                    });

                    vh.llWhatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The WhatsApp config is requested only when WhatsApp is installed.
                            // Otherwise a toast is shown.
                            if (RiderUtils.isWhatsAppInstalled()) {
                                taskListItemFragment.getWhatsAppConfig(listData, "whatsapp_config");
                            } else {
                                ContextExtentionsKt.showToast(context, R.string.whatsapp_not_installed);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * True only when all three hold: the rider can take trip actions, a trip_id is stored, and
     * is_trip_started is false. For example, a stored trip_id with is_trip_started true gives
     * false, so the tap goes on to the detail screen.
     */
    private boolean isTripNotStarted() {
        boolean availableForTripAction = RiderUtils.getSharedPrefs(context).getBoolean("AVAILABLE_FOR_TRIP_ACTION", false);
        boolean hasActiveTrip = RiderUtils.getSharedPrefs(context).getString("trip_id", null) != null;
        boolean shouldStartTrip = !RiderUtils.getSharedPrefs(context).getBoolean("is_trip_started", false);
        return availableForTripAction && hasActiveTrip && shouldStartTrip;
    }

    protected String extractTaskAddress(final Location location) {
        String task_location_name = "";
        String country = "";
        String city = "";
        String address_line_2 = "";

        if (ListExtensions.doesExist(location.getCountry()))
            country = location.getCountry() + " ";

        if (ListExtensions.doesExist(location.getCity()))
            city = location.getCity() + " ";

        if (ListExtensions.doesExist(location.getAddress_line_2()))
            address_line_2 = location.getAddress_line_2();

        if (ListExtensions.doesExist(location.getName()))
            task_location_name = location.getName();

        String taskAddress = (task_location_name + "\n" +
                (ListExtensions.doesExist(location.getAddress_line_1()) ? location.getAddress_line_1() : "") + " " + address_line_2 +
                " " + city + country +
                (ListExtensions.doesExist(location.getPincode()) ? location.getPincode() : "")).trim();
        return taskAddress;
    }

    /**
     * An empty address hides the section. A non-empty address sets the text and shows the
     * section.
     */
    private void setGeocodeAddress(TaskListItemViewHolder vh, Consignment listData) {
        String geoCodedAddress = ListExtensions.getGeoCodedAddress(listData);
        if (geoCodedAddress == null || geoCodedAddress.isEmpty()) {
            vh.ll_geocodeAddress.setVisibility(View.GONE);
        } else {
            vh.tvGeocodedAddress.setText(geoCodedAddress);
            vh.ll_geocodeAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one task row's views, filled by ButterKnife through the generated binding. It is
     * static, so the only adapter state it reaches is the static isInDragDropMode flag.
     */
    static class TaskListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private OnStartDragListener mDragStartListener;

        /**
         * The time-slot text colours as inflated, kept so clear() can undo the ErrorDark colour
         * set for not_today.
         */
        private ColorStateList defaultTimeSlotColors;

        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;

        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;

        @BindView(R.id.tv_collection_mode)
        TextView tvCollectionMode;

        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;

        @BindView(R.id.tv_geocoded_address)
        TextView tvGeocodedAddress;

        @BindView(R.id.ll_modify_location)
        LinearLayout btnModifyLocation;

        @BindView(R.id.ll_sender_name)
        LinearLayout llSenderName;

        @BindView(R.id.tv_consignment_sender_name)
        TextView tvConsignmentSenderName;

        @BindView(R.id.tv_task_type)
        TextView tvTaskType;

        @BindView(R.id.ll_geocoded_address)
        LinearLayout ll_geocodeAddress;

        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;

        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;

        @BindView(R.id.tv_cod_amount)
        TextView codAmount;

        @BindView(R.id.tv_no_of_attempts_count)
        TextView attemptCount;

        @BindView(R.id.ll_time_slot)
        LinearLayout llTimeSlot;

        @BindView(R.id.ll_address)
        LinearLayout llAddress;

        @BindView(R.id.ll_cod_amount)
        LinearLayout llCodAmount;

        @BindView(R.id.ll_call)
        LinearLayout llCall;

        @BindView(R.id.ll_Whatsapp)
        LinearLayout llWhatsapp;

        @BindView(R.id.tv_time_slot)
        TextView tvTimeSlot;

        @BindView(R.id.img_time_slot)
        ImageView ivTimeSlot;

        @BindView(R.id.ll_rescheduled)
        LinearLayout llRescheduled;

        @BindView(R.id.tv_rescheduled)
        TextView tvRescheduled;

        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;

        @BindView(R.id.tv_consignment_notes)
        TextView tvConsignmentNotes;

        @BindView(R.id.ll_consignment_notes)
        LinearLayout llConsignmentNotes;

        @BindView(R.id.ll_parent_time_slot)
        LinearLayout llParentTimeSlot;

        @BindView(R.id.tv_type_rto)
        TextView tvTypeRTO;
        @BindView(R.id.ll_consignment_cust_ref)
        LinearLayout llConsignmentCustRef;
        @BindView(R.id.tv_consignment_cust_ref)
        TextView tvConsignmentCustRef;
        @BindView(R.id.ll_consignment_cust_desc)
        LinearLayout llConsignmentCustDesc;
        @BindView(R.id.tv_consignment_cust_desc)
        TextView tvConsignmentCustDesc;
        @BindView(R.id.ll_consignment_cust_piece)
        LinearLayout llConsignmentCustPiece;
        @BindView(R.id.tv_consignment_cust_piece)
        TextView tvConsignmentCustPiece;

        @BindView(R.id.tv_mandatory_ndc)
        TextView tvMandatoryNDC;

        @BindView(R.id.tv_type_of_delivery)
        TextView tvTypeOfDelivery;

        @BindView(R.id.tv_address_updated_flag)
        TextView tvAddressUpdatedFlag;

        /**
         * Binding must come before reading tvTimeSlot's colours, because the field stays null
         * until ButterKnife.bind fills it.
         */
        TaskListItemViewHolder(Context context, View itemView, OnStartDragListener dragLlistener) {
            super(itemView);
            try {

                ButterKnife.bind(this, itemView);
                defaultTimeSlotColors = tvTimeSlot.getTextColors();

                mDragStartListener = dragLlistener;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets what onBindViewHolder changes only under some conditions. The checkbox is
         * unchecked here, and bulk mode then sets it again from the consignment.
         */
        public void clear() {
            try {
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                tvTaskAddress.setText("");
                codAmount.setText("");
                tvTaskType.setVisibility(View.GONE);
                tvTaskType.setText("");
                tvTaskTitle.setVisibility(View.GONE);
                tvTypeRTO.setVisibility(View.GONE);
                tvTimeSlot.setText("");
                tvTimeSlot.setTextColor(defaultTimeSlotColors);
                tvCollectionMode.setVisibility(View.GONE);
                tvConsignmentNotes.setText("");
                tvGeocodedAddress.setText("");
                tvTypeOfDelivery.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Runs when a drag starts. It tints the row, tells the drag listener, then sets the shared
         * drag-mode flag. If the listener throws, the flag is left unchanged.
         */
        @Override
        public void onItemSelected() {
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Restores a transparent background when the drag ends. The two getColor calls differ only
         * by API level, with the form that takes a theme used from Android M on.
         */
        @Override
        public void onItemClear() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the adapter. It carries
     * only the empty-state title.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }


    @Override
    public int getItemCount() {
        return taskListData.size() > 0 ? taskListData.size() : 0;
    }

    /**
     * Returns EMPTY_VIEW for an empty list. Every row of a non-empty list gets the superclass's
     * default type, so onCreateViewHolder builds task rows for them.
     */
    @Override
    public int getItemViewType(int position) {

        try {
            if (taskListData.size() == 0)
                return EMPTY_VIEW;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.getItemViewType(position);
    }

    /**
     * Clears taskListData in place and refills it from the latest snapshot. The match is a
     * case-insensitive substring search on the reference number in the default locale. An empty
     * query restores the whole snapshot. A null reference number throws partway through, leaving
     * the list partly filled.
     */
    public void filter(final String text) {
        try {
            // A null query throws here, before the list is cleared, so the displayed list stays
            // unchanged.
            final String searchData = text.toLowerCase(Locale.getDefault());
            taskListData.clear();

            if (searchData.length() == 0) {
                taskListData.addAll(searchTaskListData);
            } else {
                for (Consignment postDetail : searchTaskListData) {
                    if (postDetail.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(searchData)) {
                        taskListData.add(postDetail);
                    }
                }
            }

            // The redraw is requested right away, since the list has already changed by the time
            // this line runs.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Measures how many leading characters of address fit in the view's current width, then logs
     * the count. Before layout the width is 0.
     */
    private void findMaxCharsAddressCanFill(TextView textView, String address) {
        int maxNumOfCharactersAddressCanFill = textView.getPaint().breakText(address, 0, address.length(), true, textView.getWidth(), null);
        Log.d("hello", "max chars that can fit in address: " + maxNumOfCharactersAddressCanFill);
    }

    /**
     * Returns the live, possibly filtered list, not a copy. Changes the caller makes to it change
     * what the adapter shows.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return taskListData;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Moves an item by removing it and then inserting it, so toPosition is an index in the list
     * after removal. For example, [A, B, C] moved from 0 to 2 becomes [B, C, A]. The RecyclerView
     * is told of the move before the listener gets the whole reordered list. An index out of range
     * throws, and the catch logs it.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        try {
            Consignment note = taskListData.get(fromPosition);
            taskListData.remove(fromPosition);
            taskListData.add(toPosition, note);
            notifyItemMoved(fromPosition, toPosition);
            mListChangedListener.onNoteListChanged(taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Replaces the list reference and searchTaskListData, so a later filter() draws from the new
     * data.
     */
    public void refreshWithData(ArrayList<Consignment> listData, String currentSorting) {
        try {
            // Keeps the caller's list itself, so filter() and onItemMove change that list too. The
            // search snapshot below is a copy and does not follow later changes.
            taskListData = listData;
            searchTaskListData = new ArrayList<>(listData);
            currentSortingMode = currentSorting;
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Writes every consignment back to the database as JSON with status incomplete and its current
     * index. The stored order then follows the list as it stands now.
     */
    private void saveConsignmentSorting() {
        for (int i = 0; i < taskListData.size(); i++) {
            Consignment taskListItem = taskListData.get(i);

            JsonObject object = RiderUtils.convertToJSONObject(taskListItem);
            RiderApplication.getDbHelper().updateConsignment(taskListItem.getReference_number(), "incomplete", object, null, i, taskListItem.getPriority(), null);
        }
    }

    /**
     * Switches bulk mode and redraws. Turning bulk mode off clears the COD flag of the first
     * consignment when it was self-added. An empty list makes get(0) throw, and the catch skips
     * the redraw.
     */
    public void updateScreenMode(boolean isBulk) {
        try {
            this.isBulk = isBulk;
            if (taskListData.get(0).getSelfAdded() && !isBulk) taskListData.get(0).setIs_cod(false);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
