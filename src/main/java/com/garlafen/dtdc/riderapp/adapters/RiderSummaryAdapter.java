/*
 * Shows one row per SummaryElement, putting its text and value into the two TextViews of the
 * summary_element layout. onCreateViewHolder inflates the row and looks up both views once, and
 * onBindViewHolder copies the element at the given position into them. The row count is the list
 * size, and the list is held by reference, so changes made by the caller appear only after a
 * notify call on this adapter.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.SummaryElement;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class RiderSummaryAdapter extends RecyclerView.Adapter<RiderSummaryAdapter.RiderSummaryViewHolder> {

    private ArrayList<SummaryElement> listOfSummaryElements;
    
    public RiderSummaryAdapter(ArrayList<SummaryElement> listOfSummaryElements) {
        this.listOfSummaryElements = listOfSummaryElements;
    }

    public class RiderSummaryViewHolder extends RecyclerView.ViewHolder {
        protected TextView summaryElementText;
        protected TextView summaryElementValue;

        public RiderSummaryViewHolder(View v) {
            super(v);
            try {
                summaryElementText = (TextView) v.findViewById(R.id.tv_summary_element_text);
                summaryElementValue = (TextView) v.findViewById(R.id.tv_summary_element_value);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public RiderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RiderSummaryViewHolder holder = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_element, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            view = null;
        }
        // When inflation throws, the failure is reported and the holder is built with a null view.
        holder = new RiderSummaryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RiderSummaryViewHolder holder, int position) {
        // Both values are read from the same element at the given position, so the text and value
        // in a row always come from one entry.
        holder.summaryElementText.setText(listOfSummaryElements.get(position).getSummaryElementText());
        holder.summaryElementValue.setText(listOfSummaryElements.get(position).getSummaryElementValue());
    }

    @Override
    public int getItemCount() {
        return listOfSummaryElements.size();
    }
}
