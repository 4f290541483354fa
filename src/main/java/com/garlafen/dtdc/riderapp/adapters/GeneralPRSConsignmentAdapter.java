/*
 * Lists pickup tasks for a PreparePRSFragment, each row with a checkbox, the task reference
 * number, a reverse or forward badge, a bulk pickup label, a type badge and a future tag. Tapping
 * a row toggles the task's checked state in the model, stamps its acceptance time and then calls
 * the fragment's setCount. Two lists are kept: listItems, the caller's list that is shown and
 * cleared in place by filter, and searchListItems, a copy taken at construction that filter
 * rebuilds from. Both hold the same PickupTask objects, so a task checked while a filter is on
 * stays checked when the filter changes.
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
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class GeneralPRSConsignmentAdapter extends RecyclerView.Adapter<GeneralPRSConsignmentAdapter.PreparePRSViewHolder> {
    /**
     * The caller's own list, shown as is and emptied and refilled by filter, so the caller sees
     * the filtered rows in it too.
     */
    private ArrayList<PickupTask> listItems;
    /**
     * Filled once in the constructor and not changed afterwards, so every filter starts from the
     * same full set; a task added to listItems after construction is not in it, and the next
     * filter drops it.
     */
    private ArrayList<PickupTask> searchListItems; // search list
    private boolean isMarkAllowed, areAllValuesMarked;
    private Context context;
    private PreparePRSFragment preparePRSFragment;

    public GeneralPRSConsignmentAdapter(PreparePRSFragment preparePRSFragment, ArrayList<PickupTask> listItems,
                                        boolean isMarkAllowed, boolean areAllValuesMarked){
        // If listItems is null, addAll throws, the exception is reported, and searchListItems
        // stays empty.
        try{
            this.listItems = listItems;
            this.preparePRSFragment = preparePRSFragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            // search
            this.searchListItems=new ArrayList<PickupTask>();
            searchListItems.addAll(listItems);
        }catch(Exception e){
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Holds the row's views from prs_list_element_mark_layout, looked up once per inflated view.
     */
    public class PreparePRSViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected RelativeLayout parentLayout;
        TextView tvItemType, tvPickupType, tvReverse, tvForward, tagFuture;
        ImageView codImage = null;
        AppCompatCheckBox checkBox;

        PreparePRSViewHolder(View v){
            super(v);
            try{
                checkBox = (AppCompatCheckBox) v.findViewById(R.id.cb_generic_element);
                title = (TextView) v.findViewById(R.id.tv_generic_element);
                parentLayout = (RelativeLayout) v.findViewById(R.id.rl_generic_layout);
                tvItemType = v.findViewById(R.id.tv_task_type);
                tvPickupType = v.findViewById(R.id.tv_pickup_type);
                codImage = v.findViewById(R.id.iv_cod_imageView);
                tvReverse = v.findViewById(R.id.tv_reverse_type);
                tvForward = v.findViewById(R.id.tv_forward_type);
                tagFuture=v.findViewById(R.id.tagFuture);
                tagFuture=v.findViewById(R.id.tagFuture);

            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets the title, type badge, COD icon and both direction badges; the bulk label and
         * future tag are instead set both ways on every bind.
         */
        public void clear() {
            try{
                title.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                tvReverse.setVisibility(View.GONE);
                tvForward.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @NonNull
    @Override
    public PreparePRSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem=null;
        try{
            listItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.prs_list_element_mark_layout, parent, false);
        }catch (Exception e){
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new PreparePRSViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final PreparePRSViewHolder holder, int position) {
        try{
            // clear() has hidden both direction badges, so the reverse check below leaves exactly
            // one of them visible.
            holder.clear();
            GradientDrawable bgShape_reverse = (GradientDrawable) holder.tvReverse.getBackground();
            GradientDrawable bgShape_forward = (GradientDrawable) holder.tvForward.getBackground();

            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            holder.title.setText(listItems.get(position).getTask_reference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());
            // Reverse tasks show the reverse badge and all others the forward badge, each tinted
            // with its own fixed color.
            if (listItems.get(position).isIs_reverse()) {
                holder.tvReverse.setVisibility(View.VISIBLE);
                bgShape_reverse.setColor(Color.parseColor("#D0021B"));
            } else {
                holder.tvForward.setVisibility(View.VISIBLE);
                bgShape_forward.setColor(Color.parseColor("#065492"));
            }
            // Bulk tasks show the fixed text "BULK PICKUP"; others hide the label here because
            // clear() does not.
            if (listItems.get(position).isBulkPickupTask()) {
                holder.tvPickupType.setVisibility(View.VISIBLE);
                holder.tvPickupType.setText("BULK PICKUP");
            } else {
                holder.tvPickupType.setVisibility(View.GONE);
            }
            // Chooses the type badge text: a tag equal to "ecom" in any case shows the tag itself,
            // any other non-empty tag shows the pickup type when that is non-empty, and a null or
            // empty tag leaves the badge hidden.
            String tag = listItems.get(position).getTagToShow();
            if (tag != null) {
                if (!tag.isEmpty()) {
                    if (tag.equalsIgnoreCase("ecom")) {
                        holder.tvItemType.setVisibility(View.VISIBLE);
                        holder.tvItemType.setText(tag);
                    } else {
                        if (listItems.get(position).getPickup_type() != null && !listItems.get(position).getPickup_type().equalsIgnoreCase("")) {
                            holder.tvItemType.setVisibility(View.VISIBLE);
                            holder.tvItemType.setText(listItems.get(position).getPickup_type());
                        }
                    }
                }
            }

            // mutate() gives this view its own drawable state, so setting the color tints only
            // this row and not other views drawn from the same background resource.
            GradientDrawable bgShape = (GradientDrawable) holder.tvItemType.getBackground().mutate();
            // A null model color falls back to the app's default service type color, read through
            // the fragment's context.
            if (listItems.get(position).getBg_color() != null)
                bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            else {
                bgShape.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
            }
             //Pickup Tagging
            if(listItems.get(position).isFuture()){
                holder.tagFuture.setVisibility(View.VISIBLE);
            }else{
                holder.tagFuture.setVisibility(View.GONE);
            }
            //if the user presses the child layout, that particular task gets checked
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is not tied to a list item at the moment of the
                    // click, for example while its item is being removed; the click is then
                    // ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    listItems.get(holder.getAdapterPosition()).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                    // Called after the model is updated, so whatever the fragment reads from the
                    // tasks already reflects this click.
                    preparePRSFragment.setCount();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }



   // Filters the list by task reference number
    public void filter(String charText) {
        try{
            // A null query throws here, before the list is cleared, so the rows shown stay as they
            // were.
            charText = charText.toLowerCase(Locale.getDefault());
            listItems.clear();
            // An empty query restores every task from the snapshot; otherwise a task is kept when
            // its lowercased reference number contains the query, so "ab" matches "XAB12", and a
            // task with no reference number never matches.
            if (charText.length() == 0) {
                listItems.addAll(searchListItems);
            } else {
                for (PickupTask wp : searchListItems) {
                    if (wp.getTask_reference_number() != null && wp.getTask_reference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText)) {
                        listItems.add(wp);
                    }
                }
            }
            // Redraws all rows after the list has been rebuilt in place.
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Returns the live list itself, so it holds the rows left by the last filter and any change
     * the caller makes to it reaches the adapter.
     */
    public ArrayList<PickupTask> returnSearchedList(){
        return listItems;
    }


}
