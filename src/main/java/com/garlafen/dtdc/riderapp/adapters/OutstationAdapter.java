/*
 * Shows outstation consignments as checkable rows and keeps their checked state, and the
 * fragment's checked count, in step. Rows come from searchedOutstationConsignments, which starts
 * as a copy of the full list. Tapping a row does four things: it toggles the checkbox, stamps the
 * consignment with the current time, copies that state onto every full-list consignment with the
 * same reference number, and adjusts the fragment's count before asking it to update.
 * refreshAdapter replaces only the displayed list, so taps keep writing to the full list given at
 * construction.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.ui.fragments.OutstationDRSFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class OutstationAdapter extends RecyclerView.Adapter<OutstationAdapter.OutstationDRSViewHolder> {
    private Context context;

    /**
     * The full list passed in at construction; row taps write to its entries, matched by reference
     * number.
     */
    private OutstationDRSModel outstationConsignments;
    /**
     * The list rows are drawn from. The constructor's ArrayList clone copies the list but not the
     * Consignment objects, so a toggled entry here is the same object as in the full list.
     */
    private OutstationDRSModel searchedOutstationConsignments;
    private OutstationDRSFragment outstationDRSFragment;
    /**
     * When false, every row's checkbox is hidden, though tapping the row still toggles it.
     */
    private boolean isMarkAllowed;
    private boolean areAllValuesMarked;

    public OutstationAdapter(OutstationDRSFragment outstationDRSFragment, OutstationDRSModel outstationDRSModel, boolean isMarkAllowed, boolean areAllValuesMarked) {
        try {
            this.outstationConsignments = outstationDRSModel;
            this.outstationDRSFragment = outstationDRSFragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            searchedOutstationConsignments = new OutstationDRSModel();
            searchedOutstationConsignments.setData((ArrayList<Consignment>) outstationDRSModel.getData().clone());
        } catch(Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public OutstationDRSViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.generic_list_element_mark_layout, viewGroup, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new OutstationDRSViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OutstationDRSViewHolder holder, int position) {
        try {
            // isMarkAllowed is set only in the constructor, so every bound row gets the same
            // visibility treatment.
            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            final Consignment outstationConsignment = searchedOutstationConsignments.getData().get(position);
            holder.title.setText(outstationConsignment.getReference_number());
            // The consignment's own flag sets the checked state the row finally shows.
            holder.checkBox.setChecked(outstationConsignment.getTaskIsChecked());

            if (outstationConsignment.getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            } else {
                holder.codImage.setVisibility(View.GONE);
            }
            // The service type label appears only when both its id and its name are present.
            if (outstationConsignment.getService_type_id() != null && outstationConsignment.getService_type_name() != null) {
                holder.taskType.setVisibility(View.VISIBLE);
                holder.taskType.setText(outstationConsignment.getService_type_name());
            } else {
                holder.taskType.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind, so it captures this position's consignment;
            // holder is final so the listener can reach its checkbox.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.toggle();
                    outstationConsignment.setTaskIsChecked(holder.checkBox.isChecked());
                    outstationConsignment.setScan_time(RiderUtils.getCurrentTimestamp());
                    // Matches by reference number, ignoring case, so every full-list entry with
                    // that number is updated, not only the same object. The tapped item's
                    // reference number must be non-null.
                    for (int i = 0; i < outstationConsignments.getData().size(); i++) {
                        Consignment consignment = outstationConsignments.getData().get(i);
                        if (outstationConsignment.getReference_number().equalsIgnoreCase(consignment.getReference_number())) {
                            consignment.setTaskIsChecked(holder.checkBox.isChecked());
                            consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        }
                    }
                    // Each tap changes the fragment's count by one: +1 when it checks the box, -1
                    // when it unchecks it. Example: count 3, then a tap on an unchecked row makes
                    // it 4.
                    if (holder.checkBox.isChecked()) {
                        outstationDRSFragment.count++;
                    } else {
                        outstationDRSFragment.count--;
                    }
                    outstationDRSFragment.setCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so the row total follows whatever refreshAdapter last
        // supplied.
        return searchedOutstationConsignments.getData().size();
    }

    /**
     * Swaps only the displayed list. The full list from the constructor is kept and still receives
     * updates from taps.
     */
    public void refreshAdapter(OutstationDRSModel outstationConsignments) {
        try {
            this.searchedOutstationConsignments = outstationConsignments;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public class OutstationDRSViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView taskType;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        protected ImageView codImage;

        /**
         * Looks up each row view by id in the inflated layout; no binding library is used for this
         * holder.
         */
        public OutstationDRSViewHolder(View itemView) {
            super(itemView);
            try {
                checkBox = itemView.findViewById(R.id.cb_generic_element);
                title = itemView.findViewById(R.id.tv_generic_element);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
                taskType = itemView.findViewById(R.id.tv_task_type);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Blanks the title and task type, disables the checkbox and hides the cod image.
         */
        public void clear() {
            try {
                title.setText("");
                taskType.setText("");
                checkBox.setEnabled(false);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
