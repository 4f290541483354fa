/*
 * Shows pickup tasks in a RecyclerView with two sections: section 0 lists forward tasks and
 * section 1 lists reverse tasks. taskListData holds every task in its current order; filter splits
 * it by isIs_reverse into private forward and reverse lists, then fills the two shown lists that
 * getItemCount and onBindViewHolder read. onBindViewHolder fills each row from its PickupTask,
 * using shared preferences, feature toggles and database lookups for the WhatsApp, ongoing and
 * sync marks. It also attaches tap handlers that open the task flow, request navigation, reorder
 * the task through a popup menu, or start a WhatsApp chat. Reordering changes taskListData, and
 * the popup path also writes the new order to the database through saveConsignmentSorting.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.listeners.OnPickupItemClickListener;
import com.garlafen.dtdc.riderapp.listeners.OnPickupListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.RunningTaskModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperAdapter;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperViewHolder;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager.reportNonFatalExceptions;

public class PickupTaskListItemAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Compared with a holder's getItemViewType in onBindViewHolder to choose the empty-state text;
     * onCreateViewHolder inflates the empty layout for every type other than -2 and -1.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Static, so every adapter instance and holder shares it;
     * TaskListItemViewHolder.onItemSelected sets it to true, and while it is true a row tap shows
     * a snackbar instead of opening the task.
     */
    public static boolean isInDragDropMode;
    /**
     * The full task list, in display order. filter re-splits it into the two sections, the popup
     * menu and onItemMove reorder it, and saveConsignmentSorting writes each task's index to the
     * database.
     */
    private ArrayList<PickupTask> taskListData;
    /**
     * Used for strings, colors, preferences and starting activities; a row tap casts it to
     * RiderActivity, so it must be one when rows are tapped.
     */
    private Context context;
    /**
     * Compared case-insensitively with "Pending Tasks" to hide the date and to allow the reorder
     * menu, and passed in the bundle when a task is opened.
     */
    private String mTitle;
    private OnStartDragListener mDragStartListener;
    private OnPickupListChangedListener mListChangedListener;
    private DBHelper dbHelper;
    private ArrayList<PickupTask> searchTaskListData;
    /**
     * Holds the last result of isAnyADMTaskOngoing, replaced on each row bind while the ADM toggle
     * is on.
     */
    private RunningTaskModel runningTaskModel;
    private RecyclerView rvTaskList;
    /**
     * With "pending_custom_sort" in a "Pending Tasks" list, rows show the more-options menu for
     * moving a task to the top or the end.
     */
    private String currentSortingMode = "";
    private PickupTaskListItemFragment taskListItemFragment;
    /**
     * Owned by the adapter: the constructor copies the caller's lists into these, and filter
     * clears them and rebuilds them from taskListData.
     */
    private List<PickupTask> forwardPickupTaskList = new ArrayList<>();
    /**
     * The same list object the caller passed as forwardPickupTaskList, not a copy, so filter's
     * clear and add change the caller's list too; section 0 counts and rows come from here.
     */
    private List<PickupTask> searchForwardPickupTaskList;
    private List<PickupTask> reversePickupTaskList = new ArrayList<>();
    /**
     * The caller's reversePickupTaskList object itself; section 1 counts and rows come from here,
     * and filter rewrites it in place.
     */
    private List<PickupTask> searchReversePickupTaskList;
    private OnPickupItemClickListener onPickupItemClickListener;

    /**
     * Takes the full list by reference. The forward and reverse lists are copied into the
     * adapter's own lists and also kept as the shown lists, so at first both pairs hold the same
     * tasks. If forwardPickupTaskList or reversePickupTaskList is null, addAll throws; the catch
     * reports it, and the fields assigned after that point stay unset.
     */
    public PickupTaskListItemAdapter(PickupTaskListItemFragment taskListItemFragment, Context context, String mTitle, ArrayList<PickupTask> taskListData, List<PickupTask> forwardPickupTaskList, List<PickupTask> reversePickupTaskList, OnStartDragListener dragLlistener, OnPickupListChangedListener listChangedListener, RecyclerView rvTaskList, String currentSortingMode, OnPickupItemClickListener onPickupItemClickListener) {
        try {
            this.context = context;
            this.mTitle = mTitle;
            this.taskListData = taskListData;
            this.forwardPickupTaskList.addAll(forwardPickupTaskList);
            this.reversePickupTaskList.addAll(reversePickupTaskList);
            this.searchForwardPickupTaskList = forwardPickupTaskList;
            this.searchReversePickupTaskList = reversePickupTaskList;
            // This helper is used only by isAnyADMTaskOngoing; the sync check and
            // saveConsignmentSorting use RiderApplication.getDbHelper() instead.
            dbHelper = new DBHelper(context);
            searchTaskListData = new ArrayList<>();
            // Filled from a snapshot of taskListData taken at construction; later changes to
            // taskListData are not mirrored here.
            searchTaskListData.addAll(taskListData);
            mDragStartListener = dragLlistener;
            mListChangedListener = listChangedListener;
            this.rvTaskList = rvTaskList;
            this.currentSortingMode = currentSortingMode;
            this.taskListItemFragment = taskListItemFragment;
            this.onPickupItemClickListener = onPickupItemClickListener;
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layout = 0;

        // -2: section header, -1: task item
        switch (viewType) {
            case -2:
                layout = R.layout.pickup_task_section_layout;
                break;
            case -1:
                layout = R.layout.tasks_list_item_index;
                break;
            default:
                layout = R.layout.empty_recycler_view;
        }
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // Only type -2 gets a SectionViewHolder; every other type, including the one that
            // inflates the empty layout, is wrapped as a TaskListItemViewHolder.
            if (viewType == -2) {
                return new SectionViewHolder(view);
            } else {
                return new TaskListItemViewHolder(context, view, mDragStartListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
            // If inflation fails, the error is reported and null is returned to the RecyclerView.
            return null;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // Section 0 gets the forward title and section 1 the reverse title, matching the lists
        // getItemCount uses; any other index leaves the title empty. A holder that is not a
        // SectionViewHolder makes the cast throw, and the catch reports it.
        try {
            String title = "";
            SectionViewHolder vh = (SectionViewHolder) holder;
            switch (section) {
                case 0:
                    title = context.getString(R.string.pickup_section_forward_title);
                    break;
                case 1:
                    title = context.getString(R.string.pickup_section_reverse_title);
                    break;
            }
            vh.tvSectionTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        try {
            // The cast is outside the inner try, so a holder of another type ends in the outer
            // catch, which prints the error but does not report it.
            TaskListItemViewHolder taskListItemViewHolder = (TaskListItemViewHolder) holder;
            try {
                // relativePosition indexes the section's shown list. If the section is neither 0
                // nor 1, or the lookup fails, this stays null. The first use of listData further
                // down then throws into the inner catch, so the row keeps only what clear() and
                // the WhatsApp toggle set.
                PickupTask listData = null;
                switch (section) {
                    case 0:
                        try {
                            listData = searchForwardPickupTaskList.get(relativePosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                            reportNonFatalExceptions(e);
                        }
                        break;
                    case 1:
                        try {
                            listData = searchReversePickupTaskList.get(relativePosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                            reportNonFatalExceptions(e);
                        }
                        break;
                }

                if (holder != null) {
                    if (holder.getItemViewType() == EMPTY_VIEW) {
                        ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                    } else {
                        // Rows are recycled, so clear() first blanks the texts and hides the
                        // optional views. The checks below then only turn on what this task has.
                        // The title, client name, time slot and type chip rely on this reset to
                        // avoid showing a previous task's values.
                        taskListItemViewHolder.clear();
                        // Checking for WhatsApp toggle
                        if (RiderUtils.getSharedPrefs(context).getBoolean("show_whatsapp_icon", false)) {
                            taskListItemViewHolder.llWhatsapp.setVisibility(View.VISIBLE);
                        } else {
                            taskListItemViewHolder.llWhatsapp.setVisibility(View.GONE);
                        }

                        if (listData.getConsignments() != null) {
                            // Records the task's current consignments as its original list on
                            // every bind; a row tap later replaces this with a fresh copy.
                            listData.setOriginalConsignmentList(listData.getConsignments());
                        }
                        if (listData.getTask_reference_number() != null && !listData.getTask_reference_number().equalsIgnoreCase("")) {
                            taskListItemViewHolder.tvTaskTitle.setVisibility(View.VISIBLE);
                            taskListItemViewHolder.tvTaskTitle.setText(listData.getTask_reference_number());
                        }
                        if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_ADM_PICKUP)) {
                            // isAnyADMTaskOngoing loads every pickup task from the database, and
                            // it does so once per bound row while this toggle is on.
                            runningTaskModel = isAnyADMTaskOngoing();
                            // Checking if any ADM Task is already ongoing then only show 'Ongoing Task' tag to that running ADM Task
                            if (listData.getId().equalsIgnoreCase(runningTaskModel.getTaskID()) && runningTaskModel.isRunning()) {
                                taskListItemViewHolder.tvOngoingTask.setVisibility(View.VISIBLE);
                            } else {
                                taskListItemViewHolder.tvOngoingTask.setVisibility(View.GONE);
                            }
                        }
                        if ((listData.getTime_slot_start() != null && listData.getTime_slot_end() != null)) {
                            taskListItemViewHolder.tvTaskTimeSlot.setVisibility(View.VISIBLE);
                            // Both slot ends are required; each is formatted by
                            // RiderUtils.epochToIST and the two are joined with " - ".
                            String timeSlot = RiderUtils.epochToIST(listData.getTime_slot_start()) + " - " + RiderUtils.epochToIST(listData.getTime_slot_end());
                            taskListItemViewHolder.tvTaskTimeSlot.setText(timeSlot);
                        }

                        if (listData.getWeight() != null) {
                            taskListItemViewHolder.llWeight.setVisibility(View.VISIBLE);
                            taskListItemViewHolder.tvConsignmentWeight.setVisibility(View.VISIBLE);
                            // The unit is appended with no space, so a weight of 2.5 shows as
                            // "2.5kgs".
                            String weight = listData.getWeight() + "kgs";
                            taskListItemViewHolder.tvConsignmentWeight.setText(weight);
                        } else {
                            taskListItemViewHolder.llWeight.setVisibility(View.GONE);
                        }

                        if (listData.getCustomer_name() != null && !listData.getCustomer_name().equalsIgnoreCase("")) {
                            taskListItemViewHolder.tvClientName.setVisibility(View.VISIBLE);
                            taskListItemViewHolder.tvClientName.setText(listData.getCustomer_name());
                        }
                        StringBuilder pickupAddr = new StringBuilder();
                        String line1 = ((listData.getLocation_address_line_1() != null && !listData.getLocation_address_line_1().equalsIgnoreCase("")) ? listData.getLocation_address_line_1() : "");
                        String line2 = ((listData.getLocation_address_line_2() != null && !listData.getLocation_address_line_2().equalsIgnoreCase("")) ? listData.getLocation_address_line_2() : "");
                        String pincode = ((listData.getLocation_pincode() != null && !listData.getLocation_pincode().equalsIgnoreCase("")) ? listData.getLocation_pincode() : "");

                        pickupAddr.append(line1 + " " + line2 + " " + pincode);
                        String address = pickupAddr.toString().trim();

                        // When all three parts are missing, the address keeps the empty text set
                        // by clear().
                        if (!address.equalsIgnoreCase("")) {
                            taskListItemViewHolder.tvTaskAddress.setText(address);
                        }
                        if (listData.isBulkPickupTask()) {
                            taskListItemViewHolder.tvPickupType.setVisibility(View.VISIBLE);
                            taskListItemViewHolder.tvPickupType.setText("BULK PICKUP");
                        } else {
                            taskListItemViewHolder.tvPickupType.setVisibility(View.GONE);
                        }

                        String tagToShow = listData.getTagToShow();

                        // A tag of "ecom" or "b2c" in any case is shown as given. Any other
                        // non-empty tag shows pickup_type instead, if that is set; for example,
                        // tag "express" with pickup type "HUB_CUSTOMER" shows "HUB_CUSTOMER". A
                        // null or empty tag leaves the chip hidden even when pickup_type is set.
                        if (tagToShow != null && !tagToShow.isEmpty()) {
                            if (tagToShow.equalsIgnoreCase("ecom") || tagToShow.equalsIgnoreCase("b2c")) {
                                taskListItemViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                                taskListItemViewHolder.tvTaskType.setText(tagToShow);
                            } else {
                                if (listData.getPickup_type() != null && !listData.getPickup_type().equalsIgnoreCase("")) {
                                    taskListItemViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                                    taskListItemViewHolder.tvTaskType.setText(listData.getPickup_type());
                                }
                            }
                        }

                        // Showing the customer reference number of hyperlocal pickups
                        if (listData.getPickup_type() != null && listData.getPickup_type().equalsIgnoreCase("HYPERLOCAL") && listData.getConsignments() != null && !listData.getConsignments().isEmpty()) {
                            // Only the first consignment's customer reference number is shown, and
                            // only for pickup type "HYPERLOCAL" in any case.
                            if (listData.getConsignments().get(0).getCustomerReferenceNumber() != null && !(listData.getConsignments().get(0).getCustomerReferenceNumber().isEmpty())) {
                                taskListItemViewHolder.llCustRefNo.setVisibility(View.VISIBLE);
                                taskListItemViewHolder.tvCustRefNo.setText(listData.getConsignments().get(0).getCustomerReferenceNumber());
                            } else {
                                taskListItemViewHolder.llCustRefNo.setVisibility(View.GONE);
                            }
                        } else {
                            taskListItemViewHolder.llCustRefNo.setVisibility(View.GONE);
                        }
                        int titleColor = RiderUtils.getColor(context, R.color.text_color);
                        // A result of 0 is skipped, leaving the title's existing text color.
                        if (titleColor != 0) {
                            taskListItemViewHolder.tvTaskTitle.setTextColor(titleColor);
                        }
                        // The tvTaskType background must be a GradientDrawable for this cast.
                        // Color.parseColor throws on a malformed bg_color string, which ends the
                        // bind in the inner catch before any click handler below is attached.
                        GradientDrawable drawable = (GradientDrawable) taskListItemViewHolder.tvTaskType.getBackground();
                        if (listData.getBg_color() != null) {
                            drawable.setColor(Color.parseColor(listData.getBg_color()));
                        } else {
                            int backgroundColor = RiderUtils.getColor(context, R.color.service_type_background_color);
                            if (backgroundColor != 0) {
                                drawable.setColor(backgroundColor);
                            }
                        }

                        if (mTitle.equalsIgnoreCase("Pending Tasks")) {
                            taskListItemViewHolder.tvTaskDate.setVisibility(View.GONE);
                        }
                        // The checkbox is hidden and unchecked on every bind, so a full rebind
                        // through updateScreenMode leaves every row unchecked.
                        taskListItemViewHolder.cbTaskList.setVisibility(View.GONE);
                        taskListItemViewHolder.cbTaskList.setChecked(false);

                        // A final reference is needed so the click lambdas below capture the task
                        // bound to this row.
                        PickupTask finalListData = listData;
                        taskListItemViewHolder.rlTaskListParent.setOnClickListener(view -> {
                            // Checks run in order: a trip that has not started blocks first, then
                            // drag mode shows a snackbar, and only otherwise is the task opened.
                            if (isTripNotStarted()) {
                            /*
                              The trip flow is active but the trip has not been started yet.
                            */
                                ContextExtentionsKt.showToast(context, "Please START TRIP to proceed");
                            } else {
                                if (!isInDragDropMode) {
                                    BulkPickupArray bulkPickupArray = new BulkPickupArray();
                                    ArrayList<PickupTask> pickupTaskList = new ArrayList<>();
                                    RiderActivity activity = ((RiderActivity) context);
                                    // Mapped and original lists get two separate copies, so later
                                    // edits to one do not change the other or the task's own
                                    // consignments list.
                                    if (finalListData.getConsignments() != null) {
                                        finalListData.setMappedConsignmentList(new ArrayList<>(finalListData.getConsignments()));
                                        finalListData.setOriginalConsignmentList(new ArrayList<>(finalListData.getConsignments()));
                                    }
                                    // With this toggle on, every task whose pickup type is not
                                    // "HUB_CUSTOMER" in any case is opened with an empty
                                    // consignments list; a null pickup type counts as not
                                    // matching. The copies made above still hold the consignments.
                                    if (PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.HIDE_RVP_GENERIC_FEATURE) && !"HUB_CUSTOMER".equalsIgnoreCase(finalListData.getPickup_type())) {
                                        finalListData.setConsignments(new ArrayList<>());
                                    }
                                    pickupTaskList.add(finalListData);

                                    // Both flags are written before the listener runs and before
                                    // the screen changes.
                                    RiderUtils.getSharedPrefEditor(context).putBoolean("is_new_item_selected", true).apply();
                                    RiderUtils.getSharedPrefEditor(context).putBoolean("is_back_presssed", false).apply();
                                    bulkPickupArray.setPickupTaskList(pickupTaskList);
                                    // The listener receives a BulkPickupArray that wraps a list
                                    // holding just this one task.
                                    onPickupItemClickListener.onPickupItemClickListner(bulkPickupArray);
                                    RiderUtils.hideSoftKeyboard(context, taskListItemViewHolder.tvTaskTitle);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("task_list_item_title", mTitle);
                                    // Moves on from the task list screen in the initial pickup
                                    // flow, with mTitle under "task_list_item_title" in the
                                    // bundle.
                                    PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_INITIAL_FLOW, PickupScreenTags.PICKUP_TASK_LIST, activity, bundle);
                                } else {
                                    RiderUtils.showSnackbar(
                                            rvTaskList,
                                            context.getString(R.string.task_detail_pending_exit_drag_drop_mode),
                                            0);
                                }
                            }
                        });
                        // Navigate passes the row's task to the fragment's
                        // getSelectedItemLocation.
                        taskListItemViewHolder.llNavigate.setOnClickListener(view -> taskListItemFragment.getSelectedItemLocation(finalListData));
                        try {
                            // The sync icon shows when the database has a transaction of type
                            // "Acceptance_Task" for this task id. If the lookup throws, the error
                            // is reported and the icon keeps its earlier visibility.
                            boolean isAnySyncedPendingTransaction = RiderApplication.getDbHelper().transactionExists(listData.getId(), "Acceptance_Task");
                            if (isAnySyncedPendingTransaction) {
                                taskListItemViewHolder.ivIsSynced.setVisibility(View.VISIBLE);
                            } else {
                                taskListItemViewHolder.ivIsSynced.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            reportNonFatalExceptions(e);
                        }

                        // The title check ignores case, but the sorting mode must equal
                        // "pending_custom_sort" exactly.
                        if (mTitle.equalsIgnoreCase("Pending Tasks") && this.currentSortingMode.equals("pending_custom_sort")) {
                            taskListItemViewHolder.taskMoreOption.setVisibility(View.VISIBLE);
                            taskListItemViewHolder.taskMoreOption.setOnClickListener(view -> {
                                PopupMenu popup = new PopupMenu(context, view);
                                MenuInflater inflater = popup.getMenuInflater();
                                inflater.inflate(R.menu.tasklist_popup_menu_list, popup.getMenu());
                                popup.setOnMenuItemClickListener(item -> {
                                    // The row's task is found as onBindViewHolder finds it: by
                                    // section and position inside the section. Move-last removes
                                    // it and appends it; move-top removes it and inserts it at
                                    // index 0, both in taskListData and in the section's shown
                                    // list. saveConsignmentSorting then writes the new order to
                                    // the database before the list is rebound.
                                    List<PickupTask> rows = section == 0 ? searchForwardPickupTaskList : searchReversePickupTaskList;
                                    PickupTask task = rows.get(relativePosition);
                                    // Menu items other than move_last and move_top change nothing,
                                    // but they still rebind every row and count as handled.
                                    switch (item.getItemId()) {
                                        case R.id.move_last:
                                            taskListData.remove(task);
                                            // Adding at index size() is the same as appending, so
                                            // move_last puts the task at the end of both lists.
                                            taskListData.add(taskListData.size(), task);
                                            rows.remove(task);
                                            rows.add(task);
                                            saveConsignmentSorting();
                                            break;

                                        case R.id.move_top:
                                            taskListData.remove(task);
                                            taskListData.add(0, task);
                                            rows.remove(task);
                                            rows.add(0, task);
                                            saveConsignmentSorting();
                                            break;

                                    }
                                    notifyDataSetChanged();
                                    return true;
                                });
                                popup.show();
                            });
                        } else {
                            taskListItemViewHolder.taskMoreOption.setVisibility(View.GONE);
                        }

                        taskListItemViewHolder.llWhatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // WhatsApp must be installed first. An invalid number, or any
                                // exception while the link is built, shows the same invalid-number
                                // toast.
                                if (RiderUtils.isWhatsAppInstalled()) {
                                    try {
                                        String selectedCountryCode = RiderUtils.getSharedPrefs(context).getString("show_whatsapp_country_code", "");
                                        String defaultMessage = RiderUtils.getSharedPrefs(context).getString("show_whatsapp_default_msg", "");
                                        String phoneNum = (finalListData.getLocation_phone() != null) ? finalListData.getLocation_phone() : "";
                                        // The country code comes from preferences and defaults to
                                        // ""; a task with no phone is checked as an empty number.
                                        if (RiderUtils.isPhoneNumberValid(phoneNum, selectedCountryCode, context)) {
                                            String phoneNumberValidated = RiderUtils.validatedPhoneNumber(phoneNum, selectedCountryCode, context);
                                            String riderName = RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "");
                                            String consignmentNumber = (finalListData.getTask_reference_number() != null) ? finalListData.getTask_reference_number() : "";
                                            String customerNameFromFetchedData = (finalListData.getCustomer_name() != null) ? finalListData.getCustomer_name() : "";
                                            String addressLine1 = "";
                                            String city = "";
                                            if (finalListData.getLocation_address_line_1() != null) {
                                                addressLine1 = (finalListData.getLocation_address_line_1() != null) ? finalListData.getLocation_address_line_1() : "";
                                                city = (finalListData.getLocation_city() != null) ? finalListData.getLocation_city() : "";
                                            }
                                            // Each placeholder is replaced with its value, and
                                            // placeholders missing from the template are simply
                                            // skipped. Example: "Hi _customer_name_, _driver_name_
                                            // is on the way" with customer "C" and rider "R"
                                            // becomes "Hi C, R is on the way". An empty stored
                                            // template sends empty text.
                                            String msgWithDynamicField = defaultMessage
                                                    .replace("_driver_name_", riderName)
                                                    .replace("_consignment_number_", consignmentNumber)
                                                    .replace("_customer_name_", customerNameFromFetchedData)
                                                    .replace("_address_line1_", addressLine1)
                                                    .replace("_city_", city);

                                            // The message is encoded with Uri.encode before it
                                            // goes into the text parameter, and the validated
                                            // number fills the phone parameter; ACTION_VIEW opens
                                            // the link.
                                            context.startActivity(new Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", phoneNumberValidated, Uri.encode(msgWithDynamicField)))
                                            ));
                                        } else {
                                            ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
                                    }
                                } else {
                                    ContextExtentionsKt.showToast(context, R.string.whatsapp_not_installed);
                                }
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every task in taskListData back to the database, so each move costs one update per
     * task. Each call passes the literal "incomplete", the task's JSON form, the task's current
     * index i and its existing sorting priority. Example: after move_top on the third of three
     * tasks, that task is written with 0 and the two others with 1 and 2.
     */
    private void saveConsignmentSorting() {
        for (int i = 0; i < taskListData.size(); i++) {
            PickupTask task = taskListData.get(i);
            JsonObject updatedTaskObject = RiderUtils.convertPickupToJSONObject(task);

            RiderApplication.getDbHelper().updatePickupTask(task.getId(),
                    "incomplete",
                    updatedTaskObject,
                    null,
                    i,
                    task.getSorting_priority(),
                    null,
                    null,
                    null);
        }
    }

    private void findMaxCharsAddressCanFill(TextView tvTaskAddress, String address) {
        final TextPaint textPaint = tvTaskAddress.getPaint();
        int viewWidth = tvTaskAddress.getWidth();
        // breakText counts how many characters of address fit in the view's current width; before
        // layout the width is 0, so the count is 0. The result is only logged.
        int numChars = textPaint.breakText(address, 0, address.length(), true, viewWidth, null);
        Log.d("hello", "max chars that can fit in address: " + numChars);
    }

    @Override
    public int getSectionCount() {
        // Fixed at two: section 0 for forward tasks and section 1 for reverse tasks.
        return 2;
    }

    @Override
    public int getItemCount(int section) {
        // Counts come from the shown lists, so after filter only the matching tasks are counted;
        // an unknown section, or a list that throws, gives 0.
        switch (section) {
            case 0:
                try {
                    return searchForwardPickupTaskList.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportNonFatalExceptions(e);
                }
                break;
            case 1:
                try {
                    return searchReversePickupTaskList.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportNonFatalExceptions(e);
                }
                break;
        }
        return 0;
    }

    public void filter(String charactersTyped) {
        try {
            // Example: typing "AB" gives "ab", which matches task reference "XAB12" because the
            // reference is lowercased too. Consignment references keep their own case, so "AB9"
            // does not match but "ab9" does. Null input throws here, before any list is changed,
            // and is reported.
            String charText = charactersTyped.toLowerCase(Locale.getDefault());
            // The shown lists are the caller's own list objects, so clearing them empties the
            // caller's lists too.
            searchForwardPickupTaskList.clear();
            searchReversePickupTaskList.clear();
            reversePickupTaskList.clear();
            forwardPickupTaskList.clear();
            // the whole list is split again from taskListData, then filtered into the shown lists
            for (PickupTask task : taskListData) {
                if (task.isIs_reverse()) {
                    reversePickupTaskList.add(task);
                } else {
                    forwardPickupTaskList.add(task);
                }
            }

            // Empty text shows every task of both sections.
            if (charText.length() == 0) {
                searchReversePickupTaskList.addAll(reversePickupTaskList);
                searchForwardPickupTaskList.addAll(forwardPickupTaskList);
            } else {
                for (PickupTask pickupTask : forwardPickupTaskList) {
                    if ((pickupTask.getTask_reference_number() != null && pickupTask.getTask_reference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText)) || isConsignmentWithMatchingReferenceNumberInList(charText, pickupTask.getConsignments()))
                        searchForwardPickupTaskList.add(pickupTask);
                }
                for (PickupTask pickupTask : reversePickupTaskList) {
                    if ((pickupTask.getTask_reference_number() != null && pickupTask.getTask_reference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText)) || isConsignmentWithMatchingReferenceNumberInList(charText, pickupTask.getConsignments()))
                        searchReversePickupTaskList.add(pickupTask);
                }
            }

            // A full rebind, since either section may have grown or shrunk.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }


    }

    private boolean isTripNotStarted() {
        // True only when AVAILABLE_FOR_TRIP_ACTION_PICKUP is true, a trip_id is stored, and
        // is_trip_started is false or absent. Example: flag true, trip id stored, no
        // is_trip_started entry gives true, so a tap shows the start-trip toast.
        boolean isDNDEnable = RiderUtils.getSharedPrefs(context).getBoolean("AVAILABLE_FOR_TRIP_ACTION_PICKUP", false);
        boolean isTripIdPresent = RiderUtils.getSharedPrefs(context).getString("trip_id", null) != null;
        boolean isTripNotStarted = !RiderUtils.getSharedPrefs(context).getBoolean("is_trip_started", false);

        return isDNDEnable && isTripIdPresent && isTripNotStarted;
    }

    /**
     * A case-sensitive substring test that stops at the first matching consignment. A null list,
     * or consignments with null reference numbers, never match.
     */
    private boolean isConsignmentWithMatchingReferenceNumberInList(String charactersTyped, List<PickupConsignment> pickupConsignments) {
        boolean isConsignmentMatchingCharacters = false;
        if (pickupConsignments != null) {
            for (PickupConsignment pickupConsignment : pickupConsignments) {
                if (pickupConsignment.getReference_number() != null && pickupConsignment.getReference_number().contains(charactersTyped)) {
                    isConsignmentMatchingCharacters = true;
                    break;
                }
            }
        }
        return isConsignmentMatchingCharacters;
    }

    /**
     * Returns taskListData itself, the full unfiltered list in its current order, so changes the
     * caller makes also change the adapter's data.
     */
    public ArrayList<PickupTask> returnSearchedList() {
        return taskListData;
    }

    /**
     * Swipe-to-dismiss has no effect on the data.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Moves the task by removing it and inserting it at the target index. Example: [A,B,C] moved
     * from 0 to 2 becomes [B,C] after removal, then [B,C,A]. The shown section lists are not
     * changed here. An index outside taskListData throws, and the error is reported before the
     * listener is told.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            PickupTask task = taskListData.get(fromPosition);
            taskListData.remove(fromPosition);
            taskListData.add(toPosition, task);
            // notifyItemMoved lets the RecyclerView animate the single move instead of rebinding
            // every row.
            notifyItemMoved(fromPosition, toPosition);
            // The listener receives the whole reordered list, the same object the adapter holds.
            mListChangedListener.onNoteListChanged(taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    /**
     * Holds one task row's views and reacts to drag selection through ItemTouchHelperViewHolder.
     */
    static class TaskListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_consignment_weight)
        TextView tvConsignmentWeight;
        @BindView(R.id.tv_client_name)
        TextView tvClientName;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_task_date)
        TextView tvTaskDate;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_pickup_type)
        TextView tvPickupType;
        @BindView(R.id.tv_task_time_slot)
        TextView tvTaskTimeSlot;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.iv_is_synced)
        ImageView ivIsSynced;
        @BindView(R.id.tv_task_retained_tag)
        TextView tvTaskRetainedTag;
        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;
        @BindView(R.id.iv_cod)
        ImageView codImage;
        @BindView(R.id.tv_ongoing_task)
        TextView tvOngoingTask;
        @BindView(R.id.ll_weight)
        LinearLayout llWeight;
        @BindView(R.id.ll_cust_ref_no)
        LinearLayout llCustRefNo;
        @BindView(R.id.tv_cust_ref_no)
        TextView tvCustRefNo;
        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;
        @BindView(R.id.ll_Whatsapp)
        LinearLayout llWhatsapp;
        ImageView taskMoreOption;
        private OnStartDragListener mDragStartListener;

        TaskListItemViewHolder(Context context, View itemView, OnStartDragListener mDragStartListener) {
            super(itemView);
            try {

                // Binding runs first, so the annotated fields are set even if the menu icon lookup
                // or tint below throws.
                ButterKnife.bind(this, itemView);
                this.mDragStartListener = mDragStartListener;
                taskMoreOption = itemView.findViewById(R.id.iv_task_list_more_option);
                // getColor(int, Theme) exists from API 23 onward; older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    taskMoreOption.setColorFilter(context.getResources().getColor(R.color.text_color_blue, null));
                } else {
                    taskMoreOption.setColorFilter(context.getResources().getColor(R.color.text_color_blue));
                }
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets only the texts and views listed here. The sync icon, ongoing tag, customer
         * reference, WhatsApp and menu icon are left for onBindViewHolder to set.
         */
        public void clear() {
            try {
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                tvClientName.setText("");
                tvConsignmentWeight.setText("");
                tvTaskAddress.setText("");
                tvTaskTimeSlot.setText("");
                tvTaskDate.setText("");
                tvTaskType.setText("");

                tvTaskType.setVisibility(View.GONE);
                tvConsignmentWeight.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvTaskTimeSlot.setVisibility(View.GONE);
                tvClientName.setVisibility(View.GONE);
                llNoOfAttempts.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                llWeight.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        }

        @Override
        public void onItemSelected() {
            try {
                // The row is highlighted with a fixed translucent color before the drag starts.
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                // If the drag listener is null this throws after the highlight, so
                // isInDragDropMode is not set.
                mDragStartListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        }

        @Override
        public void onItemClear() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Restores a transparent background after a drag, using the same API 23 split
                    // as the constructor.
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                // If the header layout lacks tv_section_title, this is null, and the setText in
                // onBindHeaderViewHolder throws and is reported.
                tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holder for the view shown when there is no data
     **/
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind through PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding
         * and cleared by its unbind.
         */
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            try {

                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
            }
        }
    }


    /*** Rebinds all items, which also resets their checkboxes **/
    public void updateScreenMode(boolean selectionEnabled) {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    /**
     * Replaces the task list and the current sorting mode, then refreshes the list and the count.
     */
    public void refreshWithData(ArrayList<PickupTask> data, String sortingOrder) {
        try {
            // Only taskListData and the sorting mode are replaced. The shown section lists that
            // counts and rows read stay as they were until filter rebuilds them from the new data.
            taskListData = data;
            currentSortingMode = sortingOrder;
            notifyDataSetChanged();
            // The fragment's count is given the full new list, not the shown section lists.
            taskListItemFragment.setCount(taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    private RunningTaskModel isAnyADMTaskOngoing() {
        // Passes null to getAllPickupTasks and scans the result in the order returned. The first
        // task whose status is not exactly "success" (a case-sensitive check) and whose arrival
        // time is set and non-zero wins. A task with a null status throws here. When none match, a
        // fresh RunningTaskModel is returned.
        ArrayList<PickupTaskDB> pickupTaskDBList = dbHelper.getAllPickupTasks(null);

        for (int i = 0; i < pickupTaskDBList.size(); i++) {
            PickupTaskDB taskDB = pickupTaskDBList.get(i);
            // A task that is not yet successful but has an arrival time is considered running
            if (!taskDB.getStatus().equals("success") && taskDB.getArrival_time() != null && taskDB.getArrival_time() != 0) {
                RunningTaskModel runningTaskModel = new RunningTaskModel();
                runningTaskModel.setRunning(true);
                runningTaskModel.setTaskID(taskDB.getTaskId());
                return runningTaskModel;
            }
        }
        return new RunningTaskModel();
    }
}
