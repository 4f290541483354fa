/*
 * Shows a list of Consignment rows, each with a checkbox, the reference number, a COD icon, a
 * delivery time slot switch and a service type badge whose color comes from the model. Every bind
 * first calls the holder's clear() to reset what a recycled row may still show, then sets the
 * views from the Consignment at that position. Tapping a row toggles its checkbox and writes the
 * checked state and two timestamps back into that same Consignment object, so the caller that owns
 * the list reads the selection from its own items. refreshAdapter swaps in a new list and redraws
 * every row.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class GeneralConsignmentWithSlotSelectionAdapterTwo extends RecyclerView.Adapter<GeneralConsignmentWithSlotSelectionAdapterTwo.GeneralAdapterViewHolder> {
    /**
     * Held by reference, not copied: row clicks change the caller's Consignment objects, and
     * refreshAdapter replaces this reference.
     */
    private List<Consignment> listItems;
    private Context context;
    /**
     * Both flags are fixed for the adapter's life; with isMarkAllowed false every row's checkbox
     * is hidden.
     */
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralConsignmentWithSlotSelectionAdapterTwo(Context context, List<Consignment> listItems,
                                                         boolean isMarkAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = isMarkAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    /**
     * Caches the row's views once per inflated layout so each bind reuses them without looking
     * them up again.
     */
    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatCheckBox checkBox;
        protected TextView title;
        protected LinearLayout parentLayout;
        TextView tvItemType = null;
        ImageView codImage;
        SwitchCompat switchTimeSlot;


        public GeneralAdapterViewHolder(View v) {
            super(v);
            // Each view is looked up by id in generic_list_element_with_slot; an id missing from
            // that layout leaves its field null.
            try {
                checkBox = v.findViewById(R.id.cb_generic_element);
                title = (TextView) v.findViewById(R.id.tv_generic_element);
                tvItemType = v.findViewById(R.id.tv_task_type);
                parentLayout = v.findViewById(R.id.ll_generic_layout);
                codImage = v.findViewById(R.id.iv_cod_imageView);
                switchTimeSlot = v.findViewById(R.id.switch_time_slot);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets the text and the views that the bind only turns on under conditions, so a
         * recycled row does not show the previous consignment's badge or COD icon.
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
                    inflate(R.layout.generic_list_element_with_slot, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new GeneralAdapterViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralAdapterViewHolder holder, int position) {
        try {
            // Must run before the conditional steps below, since they only switch views on and
            // rely on clear() having switched them off.
            holder.clear();

            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            if(listItems.get(position).getIs_cod()){
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.ic_cod);
            }

            // A null or empty slot hides the switch, any other value shows it; clear() does not
            // reset the switch, so both branches set its visibility.
            if(listItems.get(holder.getAdapterPosition()).getDelivery_time_slot()!=null
                    && !listItems.get(holder.getAdapterPosition()).getDelivery_time_slot().isEmpty()){
                holder.switchTimeSlot.setVisibility(View.VISIBLE);

                // Case is ignored: "slot1" or "SLOT1" leaves the switch off, and any other
                // non-empty value, such as "slot2", turns it on.
                if(listItems.get(holder.getAdapterPosition()).getDelivery_time_slot().equalsIgnoreCase("slot1")){
                    holder.switchTimeSlot.setChecked(false);
                }else{
                    holder.switchTimeSlot.setChecked(true);
                }
            }else{
                holder.switchTimeSlot.setVisibility(View.GONE);
            }

            // The badge shows only when both the service type id and name are non-empty, and it
            // shows the name; otherwise it stays hidden from clear().
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("")) {
                if (listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                    holder.tvItemType.setVisibility(View.VISIBLE);
                    holder.tvItemType.setText(listItems.get(position).getService_type_name());
                }
            }
            GradientDrawable bgShape = (GradientDrawable)
                    holder.tvItemType.getBackground();
            // A color from the model is parsed as text by Color.parseColor; a null color falls
            // back to the app's service_type_background_color resource.
            if (listItems.get(position).getBg_color() != null) {
                bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            } else {
                bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            //if the user presses the child layout, that particular task gets checked
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is toggled first and its new state then copied into the model,
                    // so view and model agree after the click.
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    // These two setters stamp the selection with the current time, taken in the
                    // two forms RiderUtils provides.
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                }
            });
        } catch (Exception e) {
            // Any exception during binding is printed and reported as non-fatal, and the row keeps
            // whatever was set before it.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Points the adapter at the new list and redraws all rows; the old list is no longer read or
     * written.
     */
    public void refreshAdapter(List<Consignment> listItems) {
        try {
            this.listItems = listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


}
