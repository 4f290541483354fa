/*
 * Feeds a list of strings into a Spinner. The closed spinner (getView) and its dropdown rows
 * (getDropDownView) both reuse a passed-in view or inflate the platform simple_list_item_1 layout,
 * then restyle its text1 view with the same size, centred-vertical gravity and font asset. The
 * closed view adds a dropdown arrow on the right and uses the blue text color with wider left
 * padding, while dropdown rows use the plain text color. Each text color is applied only when
 * RiderUtils.getColor returns nonzero.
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
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class RiderSummaryServiceTypeSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context mContext;
    /**
     * Held by reference; getCount and both view methods read it directly, so changes to the
     * caller's list show on the next redraw.
     */
    private ArrayList<String> arrayListData;

    public RiderSummaryServiceTypeSpinnerAdapter(Context context, ArrayList<String> data) {
        try {
            this.arrayListData = data;
            mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @Override
    public int getCount() {
        return arrayListData.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Each item's id is its position, so ids change when the list is reordered.
        return i;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        try {
            // A recycled view is reused as it is and only restyled below, so it keeps any setting
            // not overwritten here.
            if (view == null)
                view = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            TextView tv = view.findViewById(android.R.id.text1);
            tv.setPadding(20, 16, 10, 16);
            tv.setTextSize(16f);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(arrayListData.get(position));
            // The font is loaded from assets on each call rather than cached.
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"),
                    Typeface.NORMAL);
            int color = RiderUtils.getColor(mContext, R.color.text_color);
            if (color != 0) {
                tv.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        try {
            if (view == null)
                view = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            TextView tv = view.findViewById(android.R.id.text1);
            tv.setPadding(25, 16, 16, 16);
            tv.setTextSize(16f);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(arrayListData.get(i));
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"),
                    Typeface.NORMAL);
            // Only the closed spinner gets the arrow icon, placed in the right compound-drawable
            // slot.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_menu, 0);
            int color = RiderUtils.getColor(mContext, R.color.text_color_blue);
            if (color != 0) {
                tv.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }
}
