/*
 * Shows kilometre reading entries, one row per entry, each with a date, a start reading and an end
 * reading. onBindViewHolder clears the recycled row and formats the start timestamp as the row
 * date, falling back to the end timestamp. It masks each non-zero reading through
 * manipulateReading and shows a placeholder string otherwise. refreshAdapter swaps in a new list
 * and redraws every row. Exceptions in construction, inflation, binding and clearing are caught,
 * printed and passed to FirebaseCrashlyticsManager.reportNonFatalExceptions instead of being
 * thrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.KMReadingDataObject;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KilometersLandingListAdapter extends RecyclerView.Adapter<KilometersLandingListAdapter.KilometersLandingListViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must be non-null.
     */
    private ArrayList<KMReadingDataObject> listItems;

    public KilometersLandingListAdapter(Context context, ArrayList<KMReadingDataObject> list) {
        try {
            this.listItems = list;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @NonNull
    @Override
    public KilometersLandingListAdapter.KilometersLandingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            // If inflation throws, itemView stays null and is still handed to the holder
            // constructor.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kilometers_list_element_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new KilometersLandingListAdapter.KilometersLandingListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull KilometersLandingListAdapter.KilometersLandingListViewHolder holder, final int position) {
        try {
            // Holders are reused, so the row is blanked first; any field not set below would
            // otherwise keep the previous entry's text.
            holder.clear();
            KMReadingDataObject kmReadingDataObject = listItems.get(position);
            // Uses the default locale and time zone; the timestamp is treated as epoch
            // milliseconds, as the Date constructor expects.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            String startDate = null;
            String endDate = null;
            if (kmReadingDataObject.getStart_reading() != null) {
                // A null timestamp would throw here while unboxing, and the catch below would
                // report it.
                Long startTime = kmReadingDataObject.getStart_reading().getTimestamp();
                startDate = sdf.format(new Date(startTime));
            }
            if (kmReadingDataObject.getEnd_reading() != null) {
                Long endTime = kmReadingDataObject.getEnd_reading().getTimestamp();
                endDate = sdf.format(new Date(endTime));
            }
            // The start date takes priority; the end date appears only when there is no start
            // reading. If neither exists, the text stays empty from clear().
            if (startDate != null && !startDate.equalsIgnoreCase("")) {
                holder.tvKilometersListDateTime.setText(startDate);
            } else if (endDate != null && !endDate.equalsIgnoreCase("")) {
                holder.tvKilometersListDateTime.setText(endDate);
            }
            KMReadingObject startReading = kmReadingDataObject.getStart_reading();
            KMReadingObject endReading = kmReadingDataObject.getEnd_reading();
            // A reading of exactly 0.0 is treated like a missing reading and shows the
            // placeholder.
            if (startReading != null && startReading.getValue() != 0.0) {
                String readingString = manipulateReading(startReading.getValue());
                holder.tvKilometersListStartReading.setText(readingString);
            } else {
                holder.tvKilometersListStartReading.setText(context.getString(R.string.km_reading_default_value_placeholder));
            }
            if (endReading != null && endReading.getValue() != 0.0) {
                String readingString = manipulateReading(endReading.getValue());
                holder.tvKilometersListEndReading.setText(readingString);
            } else {
                holder.tvKilometersListEndReading.setText(context.getString(R.string.km_reading_default_value_placeholder));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Replaces the list reference and redraws all rows without item-level change events.
     */
    public void refreshAdapter(ArrayList<KMReadingDataObject> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * Replaces all but the last three digits of the integer part with 'x' and keeps the fraction
     * exactly as String.valueOf writes it. Example: 12345.6 splits into "12345" and "6",
     * xingLength is 2, and the result is "xx345.6". 987.25 has only three integer digits, so it
     * comes back as "987.25".
     */
    public String manipulateReading(double reading) {
        String readingString = String.valueOf(reading);
        // From 10^7 upward, String.valueOf uses exponent form: 1.0E7 splits into "1" and "0E7" and
        // comes back as "1.0E7".
        String[] splitValue = readingString.split("\\.");
        char[] beforeDecimalString = splitValue[0].toCharArray();
        int xingLength = beforeDecimalString.length > 3 ? (beforeDecimalString.length - 3) : 0;
        char[] xingValue = new char[xingLength];
        char[] beforeDecimalTrimmedValue = new char[(beforeDecimalString.length - xingLength)];
        int i = 0, j = 0;
        // After this loop i equals xingLength, so the copy below starts at the first kept digit.
        for (; i < xingLength; i++) {
            xingValue[i] = 'x';
        }
        String xingChars = String.valueOf(xingValue);
        while (i < beforeDecimalString.length) {
            beforeDecimalTrimmedValue[j] = beforeDecimalString[i];
            i++;
            j++;
        }
        readingString = xingChars + String.valueOf(beforeDecimalTrimmedValue) + "." + splitValue[1];
        return readingString;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds one row; ButterKnife.bind fills its fields through the matching _ViewBinding class.
     */
    static class KilometersLandingListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_kilometers_list_date_time)
        TextView tvKilometersListDateTime;
        @BindView(R.id.tv_kilometers_list_start_reading)
        TextView tvKilometersListStartReading;
        @BindView(R.id.v_kilometers_list_ongoing_notification)
        View vKilometersListOngoingNotification;
        @BindView(R.id.tv_kilometers_list_end_reading)
        TextView tvKilometersListEndReading;

        public KilometersLandingListViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Blanks all three texts and hides the ongoing-notification view.
         */
        public void clear() {
            try {
                tvKilometersListDateTime.setText("");
                tvKilometersListStartReading.setText("");
                tvKilometersListEndReading.setText("");
                vKilometersListOngoingNotification.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
