/*
 * Supplies a spinner with the names from a list of GenericIdName items. getView draws the closed
 * spinner as blue text with a dropdown arrow, and getDropDownView draws each option in the open
 * list with the normal text color. Both reuse a passed-in view when there is one and inflate the
 * platform's single-line list item layout otherwise.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

/**
 * Items are read from the caller's list by reference, so a change to that list shows up on the
 * next draw.
 */
public class TaskDeliveredToAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context mContext;
    private ArrayList<GenericIdName> arrayListData;


    public TaskDeliveredToAdapter(Context context, ArrayList<GenericIdName> arrayListData) {
        try {
            this.arrayListData = arrayListData;
            this.mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getCount() {
        // A null list throws here, because this method has no catch block.
        return arrayListData.size();
    }

    @Override
    public GenericIdName getItem(int position) {
        return arrayListData.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Returns the position itself as the id, since the items are not mapped to their own ids
        // here.
        return id;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null)
                convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setPadding(20, 16, 10, 16);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(arrayListData.get(position).getName());
            // The typeface is loaded from assets on every call. A missing font file throws, the
            // exception is caught, and the view is returned without the remaining styling.
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"), Typeface.NORMAL);
            tv.setTextColor(RiderUtils.getColor(mContext, R.color.text_color));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null)
                convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setPadding(16, 16, 16, 16);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(arrayListData.get(position).getName());
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"), Typeface.NORMAL);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_menu, 0);
            tv.setTextColor(RiderUtils.getColor(mContext, R.color.text_color_blue));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return convertView;
    }
}
