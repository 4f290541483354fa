/*
 * Shows a two-section list of work that has not yet synced: section 0 holds pending transactions
 * and section 1 holds pending POD uploads. The sectioned base adapter asks for the section count,
 * then the row count of each section, and calls the header or item bind method for each position.
 * onCreateViewHolder picks a header or item holder from the view type. Each item bind first resets
 * its reused holder, then fills in a title, a type label and, for transactions only, a creation
 * date. Failures are caught, printed and reported as non-fatal, so a bad row is left blank instead
 * of crashing the list.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.PODTransaction;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Row data comes from two caller-owned lists kept by reference. After the caller changes them, it
 * must call refreshAdapter so the list redraws.
 */
public class SyncStatusRecyclerAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Rows of section 0, shown in list order; relativePosition indexes into this list.
     */
    private ArrayList<Transaction> pendingTransactions;
    /**
     * Rows of section 1, indexed by relativePosition in the same way.
     */
    private ArrayList<PODTransaction> podTransactions;
    private Context context;

    public SyncStatusRecyclerAdapter(Context context, ArrayList<Transaction> pendingTransactions, ArrayList<PODTransaction> podTransactions) {
        try {
            this.pendingTransactions = pendingTransactions;
            this.podTransactions = podTransactions;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount(int section) {
        try {
            switch (section) {
                case 0:
                    return pendingTransactions.size();
                case 1:
                    return podTransactions.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            String title = "";
            // The cast relies on onCreateViewHolder building a SectionViewHolder for the header
            // view type.
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            switch (section) {
                case 0:
                    title = context.getString(R.string.sync_status_section_pending_transactions_label);
                    break;
                case 1:
                    title = context.getString(R.string.sync_status_section_pending_poc_label);
                    break;
            }

            sectionViewHolder.tvSectionTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Holders are recycled, so views left visible or filled by an earlier row are hidden or
        // emptied before this row is bound. This runs outside the try block, so a wrong holder
        // type is not caught here.
        itemViewHolder.clear();
        try {
            String taskTitle = "";
            String taskType = "";
            Transaction transaction;
            PODTransaction podTransaction;

            switch (section) {
                case 0:
                    transaction = pendingTransactions.get(relativePosition);

                    // The label starts as the raw transaction type. Types not matched below keep
                    // an empty title.
                    taskType = transaction.getTransactionType();

                    switch (transaction.getTransactionType()) {
                        case "Acceptance_Scan":
                        case "Delivered":
                        case "Undelivered":
                        case "Acceptance_Task":
                            taskTitle = transaction.getReferenceNumber();
                            break;
                        case "km_reading":
                            try {
                                // A km_reading transaction stores its reading in metadata. The
                                // reading becomes the title, and the reading's own type is
                                // appended to the label with no separator, so a type of X gives
                                // "km_readingX".
                                AddKMParams addKMParams = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
                                taskTitle = addKMParams.getReading();
                                taskType = taskType + addKMParams.getType();
                            } catch (Exception e) {
                                // If the metadata cannot be converted, a fixed label is used as
                                // the title and the type label stays "km_reading". This is not
                                // reported to Crashlytics.
                                taskTitle = context.getString(R.string.sync_status_section_km_reading_label);
                                e.printStackTrace();
                            }
                            break;
                    }

                    // The date view is shown only when a creation time exists; otherwise it stays
                    // hidden, as clear() already left it.
                    if (transaction.getCreatedAt() != null) {
                        itemViewHolder.tvTaskDate.setVisibility(View.VISIBLE);
                        // The pattern is day/month/year, then 12-hour time with an AM/PM marker,
                        // separated by a padded bar. The device's default locale and time zone are
                        // used.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  |  hh:mm aa");
                        // Whatever getCreatedAt holds is turned into text and parsed as epoch
                        // milliseconds. A non-numeric value throws, which the outer catch reports,
                        // leaving the title and type unset for this row.
                        itemViewHolder.tvTaskDate.setText(sdf.format(new Date(Long.parseLong(String.valueOf(transaction.getCreatedAt())))));
                    } else {
                        itemViewHolder.tvTaskDate.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // A POD row uses its upload type as the label and its POD reference as the
                    // title. It never shows a date.
                    podTransaction = podTransactions.get(relativePosition);
                    taskType = podTransaction.getUploadType();
                    taskTitle = podTransaction.getPodReference();
                    itemViewHolder.tvTaskDate.setVisibility(View.GONE);
                    break;
            }

            // The label's background must be a GradientDrawable. Any other drawable throws
            // ClassCastException, which is caught before the texts are set.
            GradientDrawable bgTaskType = (GradientDrawable) itemViewHolder.tvTaskType.getBackground();
            int bgColor = RiderUtils.getColor(context, R.color.service_type_background_color);
            // A resolved color of 0 is treated as "no color", and the drawable keeps its existing
            // fill.
            if (bgColor != 0)
                bgTaskType.setColor(bgColor);

            itemViewHolder.tvTaskTitle.setText(taskTitle);
            itemViewHolder.tvTaskType.setText(taskType);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type -2 gets the header layout. Every other view type gets the task row layout.
        int layout;

        // -2 is the section header view type
        switch (viewType) {
            case -2:
                layout = R.layout.unsynched_section_layout;
                break;

            default:
                layout = R.layout.unsynched_task_list_item_index;
                break;
        }

        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // The holder class follows the same -2 test as the layout, so header binds can cast to
            // SectionViewHolder and item binds can cast to ItemViewHolder. If inflation fails,
            // null is returned.
            return viewType == -2 ? new SectionViewHolder(v) : new ItemViewHolder(v);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    /**
     * Holds the views of one task row. Many of them are only hidden here and never filled in by
     * this adapter.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_date)
        TextView tvTaskDate;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;
        @BindView(R.id.tv_task_time_slot)
        TextView tvTaskTimeSlot;
        @BindView(R.id.iv_task_list_more_option)
        ImageView taskMoreOption;
        @BindView(R.id.iv_cod)
        ImageView codImage;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.tv_task_retained_tag)
        TextView tvTaskRetainedTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Empties the title and hides the optional views. The type label is not reset because
         * every successful bind sets it again.
         */
        public void clear() {
            try {
                tvTaskTitle.setText("");
                tvTaskAddress.setVisibility(View.GONE);
                tvNoOfAttemptsCount.setVisibility(View.GONE);
                tvTaskDate.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                llNoOfAttempts.setVisibility(View.GONE);
                taskMoreOption.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Looks its views up by id without binding annotations. A missing id leaves the field null.
     * Only the title is used by this adapter.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        public SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
                llSelectAll = itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = itemView.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Redraws every row and header from the current contents of both lists.
     */
    public void refreshAdapter() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getSectionCount() {
        // The count comes from a shared constant. Only sections 0 and 1 have data and titles; any
        // further section would show an empty header with no rows.
        return Const.SYNC_STATUS_SCREEN_RECYCLER_SECTIONS;
    }
}
