/*
 * Shows PickupConsignment rows, each with a checkbox, the reference number and a service type
 * badge whose color comes from the model. Each bind calls the holder's clear() first, then turns
 * on only the views the consignment needs. Tapping a row toggles its checkbox and copies the
 * checked state and two current timestamps into the PickupConsignment, which the caller owns
 * because the list is kept by reference. refreshAdapter swaps in a new list and redraws every row.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class GeneralPickupTaskAdapter extends RecyclerView.Adapter<GeneralPickupTaskAdapter.GeneralAdapterViewHolder> {
    /**
     * Kept by reference, so row clicks change the caller's objects directly.
     */
    private ArrayList<PickupConsignment> listItems;
    private Context context;
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralPickupTaskAdapter(Context context, ArrayList<PickupConsignment> listItems,
                                    boolean isMarkAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = isMarkAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    /**
     * Looks up the row's views once in generic_list_element_mark_layout and keeps them for reuse
     * on every bind.
     */
    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatCheckBox checkBox;
        protected TextView title;
        protected RelativeLayout parentLayout;
        TextView tvItemType = null;
        ImageView codImage;


        public GeneralAdapterViewHolder(View v) {
            super(v);
            try {
                checkBox = v.findViewById(R.id.cb_generic_element);
                title = (TextView) v.findViewById(R.id.tv_generic_element);
                tvItemType = v.findViewById(R.id.tv_task_type);
                parentLayout = v.findViewById(R.id.rl_generic_layout);
                codImage = v.findViewById(R.id.iv_cod_imageView);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets what the bind below sets only under conditions, so a recycled row drops the
         * previous item's text and badge.
         */
        public void clear() {
            try{
                title.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @NonNull
    @Override
    public GeneralAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = null;
        try {
            listItem = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.generic_list_element_mark_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new GeneralAdapterViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralAdapterViewHolder holder, int position) {
        try {
            holder.clear();

            // With isMarkAllowed false the checkbox is hidden and not shown again; this holds
            // because the flag never changes after construction.
            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            // The badge needs both a non-empty service type id and a non-empty name, and shows the
            // name; otherwise it stays hidden from clear().
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("")) {
                if (listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                    holder.tvItemType.setVisibility(View.VISIBLE);
                    holder.tvItemType.setText(listItems.get(position).getService_type_name());
                }
            }
            // mutate() gives this view its own drawable state, so the color set below tints only
            // this row and not others using the same background resource.
            GradientDrawable bgShape = (GradientDrawable)
                    holder.tvItemType.getBackground().mutate();
            if (listItems.get(position).getBg_color() != null) {
                // Color.parseColor throws on text it cannot read. The default color is used then.
                try {
                    bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
                } catch (Exception e) {
                    bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
                }
            } else {
                // With no model color the default resource color is used, the same one used for a
                // color that cannot be parsed.
                bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            //if the user presses the child layout, that particular task gets checked
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read once and checked against NO_POSITION, the value
                    // returned when the holder has no item at the moment, so the three writes
                    // below all go to the same item.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Toggle first, then copy the new state, so view and model agree after the
                    // click.
                    holder.checkBox.toggle();
                    listItems.get(pos).setTaskIsChecked(holder.checkBox.isChecked());
                    // Stamps the selection with the current time in both forms RiderUtils
                    // provides.
                    listItems.get(pos).setScan_time(com.garlafen.dtdc.riderapp.utils.RiderUtils.getCurrentTimestamp());
                    listItems.get(pos).setSelection_time(com.garlafen.dtdc.riderapp.utils.RiderUtils.getCurrentTimestampLong());
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and reported as non-fatal; the row keeps what was bound
            // before the failure.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Replaces the list reference and redraws every row; later clicks write into the new list's
     * objects.
     */
    public void refreshAdapter(ArrayList<PickupConsignment> listItems) {
        try {
            this.listItems = listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
