/*
 * Shows completed pickup tasks as rows, or one no-data placeholder row when the task list is
 * empty. getItemCount and getItemViewType agree on the placeholder through the list size,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills the row from
 * its PickupTask. The isFROB flag fixed at construction hides reference, address, tag,
 * first-consignment reference and status for all rows, leaving name, time and count. Tapping a row
 * opens the label printing fragment for that task inside the hosting RiderActivity; failures are
 * reported as non-fatal.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompletedPickupTaskListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder view type; distinct from 0, the base type used for task rows.
     */
    private static final int EMPTY_VIEW = 10;
    private Context context;
    /**
     * Set once in the constructor and read both while binding and, captured, inside each row's
     * click listener.
     */
    private boolean isFROB;
    private List<PickupTask> pickupTasks;

    /**
     * The list is stored by reference, so later changes to it are seen here, though they appear on
     * screen only after the adapter is notified.
     */
    public CompletedPickupTaskListItemAdapter(Context context, boolean isFROB, List<PickupTask> pickupTasks) {
        try {
            this.context = context;
            this.isFROB = isFROB;
            this.pickupTasks = pickupTasks;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list counts as one row so the placeholder appears; 5 tasks give 5 rows.
        return pickupTasks.size() == 0 ? 1 : pickupTasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (pickupTasks.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Non-empty lists get the base type 0, which onCreateViewHolder inflates as a task row.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        try {
            // Only the placeholder type returns early; every other type, including 0, falls
            // through to build a task row holder.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_task_list_item_index, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new CompletedTaskListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int i) {

        try {

            // The holder's own view type picks the branch, so the cast below matches the class
            // that onCreateViewHolder built for that type.
            if (h.getItemViewType() == EMPTY_VIEW) {
                ((EmptyViewHolder) h).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
            } else {

                CompletedTaskListItemViewHolder holder = (CompletedTaskListItemViewHolder) h;

                // Final because the click listener below captures it and passes this task to the
                // label fragment when the row is tapped.
                final PickupTask pickupTask = pickupTasks.get(i);
                // Reference number and its icon are shown together only when isFROB is false and
                // the reference is non-empty; visibility is set in both branches so recycled rows
                // don't keep an earlier state.
                if (!isFROB && pickupTask.getTask_reference_number() != null && !pickupTask.getTask_reference_number().equalsIgnoreCase("")) {
                    holder.tvTaskReferenceNumber.setVisibility(View.VISIBLE);
                    holder.ivTaskReferenceNumber.setVisibility(View.VISIBLE);
                    holder.tvTaskReferenceNumber.setText(pickupTask.getTask_reference_number());
                } else {
                    holder.tvTaskReferenceNumber.setVisibility(View.GONE);
                    holder.ivTaskReferenceNumber.setVisibility(View.GONE);
                }

                String address = "";
                if (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equalsIgnoreCase("")) {
                    address += pickupTask.getLocation_address_line_1();
                }
                address += " ";
                if (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equalsIgnoreCase("")) {
                    address += pickupTask.getLocation_address_line_2();
                }
                address += " ";
                if (pickupTask.getLocation_pincode() != null && !pickupTask.getLocation_pincode().equalsIgnoreCase("")) {
                    address += pickupTask.getLocation_pincode();
                }
                address = address.trim();
                if (!isFROB && !address.equalsIgnoreCase("")) {
                    holder.tvTaskAddress.setVisibility(View.VISIBLE);
                    holder.ivTaskAddress.setVisibility(View.VISIBLE);
                    holder.tvTaskAddress.setText(address);
                } else {
                    holder.tvTaskAddress.setVisibility(View.GONE);
                    holder.ivTaskAddress.setVisibility(View.GONE);
                }

                // The type label prefers the tag to show and falls back to the pickup type; with
                // neither, or when isFROB is true, it is hidden.
                if (!isFROB && pickupTask.getTagToShow() != null && !pickupTask.getTagToShow().isEmpty()) {
                    holder.tvTaskType.setVisibility(View.VISIBLE);
                    holder.tvTaskType.setText(pickupTask.getTagToShow());
                } else if (!isFROB && pickupTask.getPickup_type() != null && !pickupTask.getPickup_type().equalsIgnoreCase("")) {
                    holder.tvTaskType.setVisibility(View.VISIBLE);
                    holder.tvTaskType.setText(pickupTask.getPickup_type());
                } else
                    holder.tvTaskType.setVisibility(View.GONE);

                if (pickupTask.getCustomer_name() != null && !pickupTask.getCustomer_name().equalsIgnoreCase("")) {
                    holder.tvTaskClientName.setVisibility(View.VISIBLE);
                    holder.tvTaskClientName.setText(pickupTask.getCustomer_name());
                } else
                    holder.tvTaskClientName.setVisibility(View.GONE);

                // Completion time is read as epoch milliseconds and formatted as day/month/year, a
                // bar, then 12-hour time with an AM/PM marker, in the default locale and time
                // zone.
                if (pickupTask.getCompletion_time() != null) {
                    holder.tvTaskTimeSlot.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy | hh:mm aa");
                    holder.tvTaskTimeSlot.setText(sdf.format(new Date(pickupTask.getCompletion_time().longValue())));
                } else {
                    holder.taskTimeSlotparent.setVisibility(View.VISIBLE);
                }

                // The count text is the task's consignment count plus " Cgn.", so 3 gives "3
                // Cgn."; it is written only when the consignment list itself is non-null.
                if (pickupTask.getConsignments() != null) {
                    holder.tvTaskConsignmentCount.setVisibility(View.VISIBLE);
                    String s = pickupTask.getConsignmentCount()+" Cgn.";
                    holder.tvTaskConsignmentCount.setText(s);
                    // Only the first consignment's reference is shown, and only for non-FROB tasks
                    // with at least one consignment; an empty or missing reference hides that row.
                    if (!isFROB && pickupTask.getConsignments().size() > 0) {
                        PickupConsignment cgn = pickupTask.getConsignments().get(0);
                        String refNumber = cgn.getReference_number();
                        if(refNumber != null && !refNumber.isEmpty()) {
                            holder.llRefNo.setVisibility(View.VISIBLE);
                            holder.tvRefNo.setText(refNumber);
                        }
                        else {
                            holder.llRefNo.setVisibility(View.GONE);
                        }
                    }
                    else {
                        holder.llRefNo.setVisibility(View.GONE);
                    }
                } else {
                    holder.taskConsignmentCountParent.setVisibility(View.VISIBLE);
                }

                // Status text is shown as received; a case-insensitive match of "success" picks
                // the success icon, and any other non-null status gets the failed icon.
                if (!isFROB && pickupTask.getStatus() != null) {
                    holder.ivSuccessFailed.setVisibility(View.VISIBLE);
                    holder.tvSuccessFailed.setVisibility(View.VISIBLE);
                    holder.tvSuccessFailed.setText(pickupTask.getStatus());
                    if (pickupTask.getStatus().equalsIgnoreCase("success")) {
                        holder.ivSuccessFailed.setImageResource(R.drawable.success);
                    } else {
                        holder.ivSuccessFailed.setImageResource(R.drawable.failed);
                    }
                } else {
                    holder.ivSuccessFailed.setVisibility(View.GONE);
                    holder.tvSuccessFailed.setVisibility(View.GONE);
                }

                // mutate() gives this row its own copy of the tag background, so changing its
                // colour doesn't recolour other views sharing the same drawable; the background
                // must be a GradientDrawable, or the cast throws into the catch below.
                GradientDrawable gradientDrawable = (GradientDrawable) holder.tvTaskType.getBackground().mutate();
                if (pickupTask.getBg_color() != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB"; a string it cannot parse
                    // throws, which skips the rest of this bind, including the click listener.
                    gradientDrawable.setColor(Color.parseColor(pickupTask.getBg_color()));
                } else {
                    int color = RiderUtils.getColor(context, R.color.service_type_background_color);
                    // The code skips a result of 0, leaving the background's own colour unchanged.
                    if (color != 0) {
                        gradientDrawable.setColor(color);
                    }
                }

                // The listener is replaced on each bind, so a recycled row opens the task it
                // currently shows. It casts context to RiderActivity, so the adapter must be built
                // with that activity as its context.
                holder.itemParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BulkPickupArray bulkPickupArray = new BulkPickupArray();
                        ((RiderActivity) context).switchFragment(((RiderActivity) context).getSupportFragmentManager(), PrintConsignmentLabelFragment.newInstance(isFROB, pickupTask, true), context.getResources().getString(R.string.fragment_task_list_detail_tag), "REPLACE");

                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is logged and reported as non-fatal; the steps after the
            // failing one are not applied to this row.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Placeholder holder; only its title is filled, with the no-data string.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        EmptyViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holder for a task row; ButterKnife.bind fills all fifteen fields through the matching
     * binding class, and a bind failure is reported rather than thrown.
     */
    class CompletedTaskListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_client_name)
        TextView tvTaskClientName;
        @BindView(R.id.tv_pickup_id)
        TextView tvTaskReferenceNumber;
        @BindView(R.id.iv_pickup_id)
        ImageView ivTaskReferenceNumber;
        @BindView(R.id.tv_completed_pickup_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_time_slot)
        TextView tvTaskTimeSlot;
        @BindView(R.id.ll_time_slot)
        LinearLayout taskTimeSlotparent;
        @BindView(R.id.tv_conginment_count)
        TextView tvTaskConsignmentCount;
        @BindView(R.id.ll_consignent_count)
        LinearLayout taskConsignmentCountParent;
        @BindView(R.id.tv_pickup_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_success_failed)
        TextView tvSuccessFailed;
        @BindView(R.id.iv_pickup_address)
        ImageView ivTaskAddress;
        @BindView(R.id.iv_success_failed)
        ImageView ivSuccessFailed;
        @BindView(R.id.ll_item_parent)
        LinearLayout itemParent;
        @BindView(R.id.ll_reference_number)
        LinearLayout llRefNo;
        @BindView(R.id.tv_ref_no)

        TextView tvRefNo;

        CompletedTaskListItemViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
