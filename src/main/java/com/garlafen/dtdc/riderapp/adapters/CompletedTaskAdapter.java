/*
 * Lists a rider's completed consignments in a RecyclerView, with a single placeholder row when the
 * list is empty. onCreateViewHolder picks the placeholder or task-row layout from getItemViewType.
 * onBindViewHolder first resets the recycled row with clear(), then shows the reference number,
 * COD amount, address, attempt count and a type label, choosing labels by the
 * "show_retail_options" shared preference. filter() and refreshWithData() both rewrite
 * taskListData, which binding and clicks read, and keep searchTaskListData as the full copy to
 * match against. Tapping a row outside retail mode hands its consignment to the RiderFragment and
 * opens PendingTaskDetailFragment.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class CompletedTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list the rows show and that clicks index into. It starts as the caller's own list
     * object, so filter() clearing and refilling it changes that caller's list as well.
     */
    private ArrayList<Consignment> taskListData;
    /**
     * Snapshot copied in the constructor and again by refreshWithData(). filter() matches against
     * it and restores from it on an empty query.
     */
    private ArrayList<Consignment> searchTaskListData;
    private Activity context;
    /**
     * View type of the placeholder row. It only needs to differ from the 0 that
     * super.getItemViewType() returns for task rows.
     */
    private final static int EMPTY_VIEW = 10;
    /**
     * Passed on to the detail screen under "task_list_item_title" when a row is tapped.
     */
    private String tag;
    /**
     * Receives the tapped consignment, wrapped in a BulkArray, before the detail fragment opens.
     */
    private RiderFragment riderFragment;

    public CompletedTaskAdapter(RiderFragment riderFragment, Activity context, ArrayList<Consignment> list, String tag) {
        try {
            this.riderFragment = riderFragment;
            this.context = context;
            this.taskListData = list;
            searchTaskListData = new ArrayList<>();
            // The snapshot is a separate list, so filter() editing taskListData in place does not
            // shrink the set it searches. A null list throws at addAll and is caught, leaving an
            // empty snapshot and a null taskListData.
            searchTaskListData.addAll(taskListData);
            this.tag = tag;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        try {
            // viewType comes from getItemViewType(), so EMPTY_VIEW arrives only when taskListData
            // is empty.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                holder = new EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item_index, parent, false);
                holder = new CompletedTaskListViewHolder(context, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            holder = new CompletedTaskListViewHolder(context, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder != null) {
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.completed_task_adapter_no_data_text));
                } else {
                    final CompletedTaskListViewHolder pendingTaskListViewHolder = (CompletedTaskListViewHolder) holder;
                    // Rows are recycled, and the steps below set the title, COD, attempts, failure
                    // reason and labels only under some condition. clear() hides them first;
                    // without it, a row could keep the previous consignment's values.
                    pendingTaskListViewHolder.clear();
                    final Consignment consignment = taskListData.get(position);
                    if (consignment.getReference_number() != null && !consignment.getReference_number().equalsIgnoreCase("")) {
                        pendingTaskListViewHolder.tvTaskTitle.setVisibility(View.VISIBLE);
                        pendingTaskListViewHolder.tvTaskTitle.setText(consignment.getReference_number());
                        pendingTaskListViewHolder.tvTaskTitle.setTypeface(null, Typeface.BOLD);
                    }
                    if (consignment.getIs_cod()) {
                     pendingTaskListViewHolder.tvCodAmount.setVisibility(View.VISIBLE);
                     pendingTaskListViewHolder.tvCodAmount.setText(String.valueOf(consignment.getCod_amount()));
                 }
                    if (consignment.getLocation() != null) {
                        // Each part falls back to "" when it is null or empty, so a missing piece
                        // never prints as "null".
                        String address1 = (consignment.getLocation().getAddress_line_1() != null && !consignment.getLocation().getAddress_line_1().equalsIgnoreCase("")) ? consignment.getLocation().getAddress_line_1() : "";
                        String address2 = (consignment.getLocation().getAddress_line_2() != null && !consignment.getLocation().getAddress_line_2().equalsIgnoreCase("")) ? consignment.getLocation().getAddress_line_2() : "";
                        String pincode = (consignment.getLocation().getPincode() != null && !consignment.getLocation().getPincode().equalsIgnoreCase("")) ? consignment.getLocation().getPincode() : "";
                        String address = address1 + " " + address2 + " " + pincode;
                        address = address.trim();

                        if (!address.equalsIgnoreCase("")) {
                            pendingTaskListViewHolder.llAddress.setVisibility(View.VISIBLE);
                            pendingTaskListViewHolder.tvTaskAddress.setText(address);
                        } else {
                            pendingTaskListViewHolder.llAddress.setVisibility(View.GONE);
                        }
                    } else {
                        pendingTaskListViewHolder.llAddress.setVisibility(View.GONE);
                    }

                    // A result of 0 from RiderUtils.getColor is treated as no color, and the title
                    // keeps its current color.
                    int color = RiderUtils.getColor(context, R.color.text_color);
                    if (color != 0) {
                        pendingTaskListViewHolder.tvTaskTitle.setTextColor(color);
                    }
                    if (consignment.getAttempt_count()!= null) {
                        // The count arrives as a string. A non-numeric value throws here, the
                        // outer catch logs it, and every later step for this row is skipped,
                        // including the click listener. For "0" the attempts block stays hidden;
                        // for "2" it shows "2".
                        int count = Integer.parseInt(consignment.getAttempt_count());
                        if (count >= 1) {
                            pendingTaskListViewHolder.llNoOfAttempts.setVisibility(View.VISIBLE);
                            pendingTaskListViewHolder.tvNoOfAttemptsCount.setText("" + count);
                        }
                    }

                    // Retail mode is read from shared preferences on every bind, so a full rebind
                    // such as updateScreenMode() picks up a changed setting.
                    if (RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false)) {
                        pendingTaskListViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                        if (consignment.getDelivery_failure_reason() != null && !consignment.getDelivery_failure_reason().equals("")) {
                            pendingTaskListViewHolder.tvFailureReason.setText(consignment.getDelivery_failure_reason());
                            pendingTaskListViewHolder.llFailureReason.setVisibility(View.VISIBLE);
                        }

                        // In retail mode a partial delivery shows the delivered-type label. Its
                        // text is set to the partial-pickup string only when the consignment type
                        // matches R.string.reverse_type, ignoring case.
                        if(consignment.isIs_partial_delivery()){
                            pendingTaskListViewHolder.tvDeliveredType.setVisibility(View.VISIBLE);
                            if(consignment.getConsignment_type()!=null && consignment.getConsignment_type().equalsIgnoreCase(context.getResources().getString(R.string.reverse_type))){
                                pendingTaskListViewHolder.tvDeliveredType.setText(context.getResources().getString(R.string.partial_pickedup));
                            }
                        }
                        if(consignment.getConsignment_type()!=null && consignment.getConsignment_type().equalsIgnoreCase(context.getResources().getString(R.string.reverse_type))){
                            pendingTaskListViewHolder.tvTaskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title));
                        }
                    } else {
                        // Outside retail mode, the label needs both a non-empty service type id
                        // and a non-empty name, and it shows the name.
                        if (consignment.getService_type_id() != null && !consignment.getService_type_id().equalsIgnoreCase("") && consignment.getService_type_name() != null && !consignment.getService_type_name().equals("")) {
                            pendingTaskListViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                            pendingTaskListViewHolder.tvTaskType.setText(consignment.getService_type_name());
                            // mutate() gives this view its own drawable state, so coloring it does
                            // not recolor other views sharing the resource. The cast requires the
                            // label's background to be a GradientDrawable; anything else throws
                            // into the outer catch.
                            GradientDrawable bgShape = (GradientDrawable) pendingTaskListViewHolder.tvTaskType.getBackground().mutate();
                            if (consignment.getBg_color() != null) {
                                // bg_color must be a string Color.parseColor accepts, such as
                                // "#FF8800". An unparseable value throws and ends this row's
                                // binding in the outer catch.
                                bgShape.setColor(Color.parseColor(consignment.getBg_color()));
                            } else {
                                int serviceTypeBackgroundColor = RiderUtils.getColor(context, R.color.service_type_background_color);
                                if (serviceTypeBackgroundColor != 0) {
                                    bgShape.setColor(serviceTypeBackgroundColor);
                                }
                            }
                        }
                    }

                    // This check runs after both branches, so a HYPERLOCAL consignment shows that
                    // label whatever the retail setting or service type.
                    if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                        pendingTaskListViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                        pendingTaskListViewHolder.tvTaskType.setText("HYPERLOCAL");
                    }

                    pendingTaskListViewHolder.cbTaskList.setVisibility(View.GONE);
                    pendingTaskListViewHolder.cbTaskList.setChecked(false);

                    // Completed tasks open their detail screen only outside retail mode
                    pendingTaskListViewHolder.rlTaskListParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time rather than captured at bind time,
                            // because rows may have moved since binding. NO_POSITION means the row
                            // has no current place in the data, for example right after
                            // notifyDataSetChanged(), so the tap is ignored.
                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // The setting is checked again at tap time, so a row bound before
                            // retail mode was switched on still ignores taps.
                            if (!RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false)) {
                                BulkArray bulkArray = new BulkArray();
                                // The adapter must be given a RiderActivity as its context, since
                                // this cast runs inside onClick with no try block around it.
                                RiderActivity riderActivity = (RiderActivity) context;
                                ArrayList<Consignment> list = new ArrayList<>();
                                list.add(taskListData.get(holder.getAdapterPosition()));
                                // The detail screen gets the consignment as a one-item BulkArray
                                // through riderFragment; the Bundle carries only the list title
                                // and the from_completed_task flag.
                                bulkArray.setConsignments(list);
                                riderFragment.setBulkDeliveryArray(bulkArray);
                                PendingTaskDetailFragment fragment = PendingTaskDetailFragment.newInstance();
                                Bundle data = new Bundle();
                                data.putString("task_list_item_title", tag);
                                data.putBoolean("from_completed_task",true);
                                fragment.setArguments(data);
                                riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row can be shown: 0 consignments
        // give 1 row, and 3 consignments give 3 rows.
        return (taskListData.size() > 0) ? taskListData.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Every position gets EMPTY_VIEW when the list is empty; otherwise the default type 0
            // selects the task-row layout.
            if (taskListData.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.getItemViewType(position);
    }

    public void filter(String charText) {
        try {
            // The query and reference numbers are both lowercased, so matching ignores case: "ab"
            // matches "XAB12". Consignments without a reference number never match a non-empty
            // query. A null query throws here, before anything is cleared, and is caught.
            charText = charText.toLowerCase(Locale.getDefault());
            // Works in place on taskListData and refills it from searchTaskListData. This relies
            // on the two being different list objects, which the constructor and refreshWithData()
            // ensure; otherwise clear() would empty the source too.
            taskListData.clear();
            if (charText.length() == 0) {
                taskListData.addAll(searchTaskListData);
            } else {
                for (Consignment consignment : searchTaskListData) {
                    if (consignment.getReference_number() != null && consignment.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText)) {
                        taskListData.add(consignment);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the live displayed list, which reflects the current filter, not a copy.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return taskListData;
    }

    /**
     * Replaces the displayed list reference and the filter snapshot, so a later filter() draws from
     * the new data.
     */
    public void refreshWithData(ArrayList<Consignment> list, String sortType) {
        try {
            // taskListData now refers to the caller's list, so a later filter() modifies that list
            // in place.
            taskListData = list;
            searchTaskListData = new ArrayList<>(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Rebinds every row without changing the data, so settings read during binding, such as retail
     * mode, take effect.
     */
    public void updateScreenMode() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Static, so it holds no reference to the adapter. ButterKnife.bind assigns its views through
     * the matching _ViewBinding class.
     */
    static class CompletedTaskListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;
        @BindView(R.id.tv_cod_amount)
        TextView tvCodAmount;
        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;
        @BindView(R.id.ll_call)
        LinearLayout llCall;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.ll_parent_time_slot)
        LinearLayout llParentTimeSlot;
        @BindView(R.id.ll_time_slot)
        LinearLayout llTimeSlot;
        @BindView(R.id.tv_failure_reason)
        TextView tvFailureReason;
        @BindView(R.id.ll_failure_reason)
        LinearLayout llFailureReason;
        @BindView(R.id.ll_modify_location)
        LinearLayout llModifyLocation;
        @BindView(R.id.ll_geocoded_address)
        LinearLayout llGeocodedAddress;
        @BindView(R.id.tv_delivered_type)
        TextView tvDeliveredType;


        CompletedTaskListViewHolder(Context context, View view) {
            super(view);
            try {
                // If binding fails, the exception is only logged. The fields then stay null,
                // making clear() and onBindViewHolder() fail into their own catch blocks.
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets to a blank, hidden state every view that onBindViewHolder shows conditionally or
         * that completed rows never use.
         */
        public void clear() {
            try {
                llNavigate.setVisibility(View.GONE);
                llCall.setVisibility(View.GONE);
                llGeocodedAddress.setVisibility(View.GONE);
                llModifyLocation.setVisibility(View.GONE);
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                llNoOfAttempts.setVisibility(View.GONE);
                tvTaskAddress.setText("");
                tvFailureReason.setText("");
                tvTaskType.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvCodAmount.setVisibility(View.GONE);
                llTimeSlot.setVisibility(View.GONE);
                llParentTimeSlot.setVisibility(View.GONE);
                llFailureReason.setVisibility(View.GONE);
                tvDeliveredType.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Placeholder row for an empty list, whose title text is set in onBindViewHolder. Unlike the
     * task holder, it is an inner class and so keeps a reference to the adapter.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
