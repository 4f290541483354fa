/*
 * Shows consignments as checkable rows built from a list the caller can swap out. Binding resets
 * each recycled row, then fills in the reference number, checked state, COD icon and a service
 * type label with a coloured background. Tapping a row toggles its checkbox and writes the checked
 * state and two timestamps directly into the Consignment. Nothing else is notified, so callers
 * read the selections back from their own list. refreshAdapter replaces the list and redraws every
 * row.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class GeneralConsignmentAdapterTwo extends RecyclerView.Adapter<GeneralConsignmentAdapterTwo.GeneralAdapterViewHolder> {
    /**
     * Held by reference, not copied. Taps write into these Consignment objects, and refreshAdapter
     * swaps in a whole new list.
     */
    private List<Consignment> listItems;
    /**
     * Supplies the default service type colour when a consignment has no bg_color.
     */
    private Context context;
    /**
     * Reassigned on every bind to the background of the row being bound, so the colour set below
     * always applies to that row.
     */
    private GradientDrawable bgShape;
    private boolean isMarkAllowed, areAllValuesMarked;


    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatCheckBox checkBox;
        protected TextView title;
        protected RelativeLayout parentLayout;
        ImageView codImage;
        TextView tvItemType = null;


        /**
         * Each child view is looked up once per holder, so binding only sets values on views
         * already found.
         */
        public GeneralAdapterViewHolder(View v) {
            super(v);
            try {
                this.checkBox = (AppCompatCheckBox) v.findViewById(R.id.cb_generic_element);
                this.title = (TextView) v.findViewById(R.id.tv_generic_element);
                this.tvItemType = (TextView) v.findViewById(R.id.tv_task_type);
                this.parentLayout = (RelativeLayout) v.findViewById(R.id.rl_generic_layout);
                this.codImage = (ImageView) v.findViewById(R.id.iv_cod_imageView);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets only the parts that binding sets under a condition, so a recycled row does not
         * keep the previous item's label or COD icon.
         */
        public void clear(){
            try {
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

    public GeneralConsignmentAdapterTwo(Context context, List<Consignment> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = isMarkAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    @Override
    public GeneralAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_layout, parent, false);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new GeneralAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GeneralAdapterViewHolder holder, int position) {
        try {
            // Clears the row before refilling it, because this holder may still show the item it
            // was last bound to.
            holder.clear();
            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }
            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }
            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            // Only COD consignments show the icon. For the rest it stays hidden from clear().
            if (listItems.get(position).getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            }

            // The label is shown only when both the service type id and its name are non-null and
            // non-empty.
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());

            }

            // mutate gives this row's background its own drawable state, so setColor does not
            // recolour other rows that share the resource. A bg_color that Color.parseColor cannot
            // read throws, and the error goes to the catch block below.
            bgShape = (GradientDrawable) holder.tvItemType.getBackground().mutate();
            if (listItems.get(position).getBg_color() != null) {
                bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            } else {
                bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            // The position is read when the row is clicked. The position given to this bind can be
            // stale after the list changes.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) means the row is no longer tied to an item, so there is no
                    // consignment to update.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The checkbox is toggled first, then its new value is copied into the model,
                    // so the view and the model agree. Both timestamps are set on every tap,
                    // including an uncheck.
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    // set time for task when checked
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list was passed last, by the constructor or by
        // refreshAdapter.
        return listItems.size();
    }

    /**
     * Replaces the list reference rather than copying into the old one, then redraws every row,
     * since any item may have changed.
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
