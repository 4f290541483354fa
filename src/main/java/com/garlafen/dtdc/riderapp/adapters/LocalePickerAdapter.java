/*
 * Lists locale names as plain text rows for picking. Each bind clears the recycled row and then
 * sets the name at that position; a null entry leaves the row blank. refreshAdapter swaps in a new
 * list and redraws all rows. Exceptions in construction, inflation, binding and clearing are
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
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class LocalePickerAdapter extends RecyclerView
        .Adapter<LocalePickerAdapter.LocalePickerHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount needs it to be non-null.
     */
    private ArrayList<String> listItems;

    public LocalePickerAdapter(Context context, ArrayList<String> list) {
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
    public LocalePickerAdapter.LocalePickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            // On failure itemView stays null and is still passed to the holder.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_locale, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new LocalePickerAdapter.LocalePickerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalePickerAdapter.LocalePickerHolder holder, final int position) {
        try {
            // Clearing first stops a recycled row from showing the previous name when this entry
            // is null.
            holder.clear();
            String locale = listItems.get(position);
            if (locale != null)
                holder.tvLocaleName.setText(locale);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Takes the whole new list and redraws everything; the new list is not diffed against the old
     * one.
     */
    public void refreshAdapter(ArrayList<String> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * Holds one row; ButterKnife.bind fills tvLocaleName through the matching _ViewBinding class.
     */
    static class LocalePickerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_row_locale_name)
        TextView tvLocaleName;


        public LocalePickerHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        public void clear() {
            try {
                tvLocaleName.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

            }

        }
    }
}
