/*
 * Shows consignments as checkable rows for a delivery run sheet fragment and filters them by
 * reference number. The adapter keeps two lists. listItems is the caller's own list and is what
 * the RecyclerView shows. searchListItems is a separate list, filled at construction, that filter
 * rebuilds listItems from. Tapping a row toggles its checkbox, writes the checked state and two
 * timestamps into that Consignment, then calls setCount on the fragment. Both lists hold the same
 * Consignment objects, so checks made while a filter is active are still there after the filter is
 * cleared.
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
import com.garlafen.dtdc.riderapp.ui.fragments.PrepareDRSFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class GeneralConsignmentAdapter extends RecyclerView.Adapter<GeneralConsignmentAdapter.PrepareDRSViewHolder> {
    /**
     * Consignments as they were at construction. filter reads this list but never changes it, so
     * it is the source for restoring the full list.
     */
    private ArrayList<Consignment> searchListItems;
    /**
     * This is the list passed to the constructor, not a copy. The clear and add calls in filter
     * therefore change the caller's list as well.
     */
    private ArrayList<Consignment> listItems;
    private Context context;
    private PrepareDRSFragment prepareDRSFragment;
    /**
     * isMarkAllowed decides whether the checkbox is hidden on bind. areAllValuesMarked asks for it
     * to be checked.
     */
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralConsignmentAdapter(PrepareDRSFragment prepareDRSFragment, ArrayList<Consignment> list, boolean isMarkAllowed, boolean areAllValuesMarked) {
        try {
            this.listItems = list;
            this.prepareDRSFragment = prepareDRSFragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            // A new list holding the same Consignment references. Field changes on a consignment
            // show through both lists, but removals from listItems leave this one whole.
            searchListItems = new ArrayList<>();
            searchListItems.addAll(listItems);
        } catch (Exception exc) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exc);
        }
    }
    public void initializeSearchList(){
        searchListItems.addAll(listItems);
    }
    @Override
    public PrepareDRSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_element_mark_layout, parent, false);
        } catch (Exception exc) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exc);
        }
        return new PrepareDRSViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PrepareDRSViewHolder holder, int position) {
        try {
            // Rows are recycled, so the title, service type label and COD icon left by an earlier
            // item are reset before the parts below are shown again for this item.
            holder.clear();
            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }
            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }
            holder.title.setText(listItems.get(position).getReference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            // The service type label is shown only when both the service type id and its name are
            // non-null and non-empty. Otherwise it stays hidden from clear().
            if(listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")){
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }

            // mutate gives this row's background its own drawable state, so setColor does not
            // recolour other rows that use the same background resource. A bg_color string that
            // Color.parseColor cannot read throws, and the error goes to the catch block below.
            GradientDrawable bgShape = (GradientDrawable) holder.tvItemType.getBackground().mutate();
            if(listItems.get(position).getBg_color() != null) {
                bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            } else {
                bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
            }

            // Only COD consignments show the icon. For the rest it stays hidden from clear().
            if (listItems.get(position).getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            }

            // The position is read when the row is clicked, not when it is bound. The position
            // passed to this method can be stale after items move or after the list is filtered.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) means the row is no longer tied to an item, for example
                    // after removal or while layout is pending, so there is no consignment to
                    // update.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The checkbox is toggled first and its new value is then copied into the
                    // model, so the view and the model agree. Both timestamps are set on every
                    // tap, including an uncheck.
                    holder.checkBox.toggle();
                    // set time for task when checked
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                    // Called only after the model is updated, so the fragment sees the new checked
                    // state.
                    prepareDRSFragment.setCount();
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(exc);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows listItems, which filter shrinks down to the matches.
        return listItems.size();
    }

    /**
     * Rebuilds listItems from searchListItems. An empty query restores every consignment. Any
     * other query keeps those whose reference number contains it, ignoring case in the default
     * locale. For example, "AB12" becomes "ab12" and keeps the reference "x1AB123".
     */
    public void filter(String text) {
        try {
            // A null query throws here, before listItems is cleared. The displayed list is left as
            // it was and the error is reported.
            text = text.toLowerCase(Locale.getDefault());
            listItems.clear();
            if (text.length() == 0) {
                listItems.addAll(searchListItems);
            } else {
                for (Consignment consignment : searchListItems) {
                    // A consignment without reference number never matches.
                    if (consignment.getReference_number() != null && consignment.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(text)) {
                        listItems.add(consignment);
                    }
                }
            }

            // listItems has already changed at this point, so the view is told now.
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the displayed list itself, not a copy. After filter it holds only the matching
     * consignments.
     */
    public ArrayList<Consignment> returnSearchedList(){
        return listItems;
    }
    public class PrepareDRSViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatCheckBox checkBox;
        protected TextView title;
        protected RelativeLayout parentLayout;
        ImageView codImage = null;

        TextView tvItemType;

        /**
         * Each child view is looked up once per holder, so binding only sets values on views
         * already found.
         */
        public PrepareDRSViewHolder(View itemView) {
            super(itemView);
            try {
                this.checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                this.title = (TextView) itemView.findViewById(R.id.tv_generic_element);
                this.parentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_generic_layout);
                this.tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                this.codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets only the parts that binding sets under a condition, so a recycled row does not
         * keep the previous item's label or icon.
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
}
