/*
 * Keeps two lists: a full copy of the names that never changes, and a shown list that getCount,
 * getItem and getView read. Filtering runs on Filter's worker thread against the full copy. The
 * result then replaces the shown list on the UI thread, so the picker only sees matches after
 * publishResults has run.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * List of names for PickerWithSearchDialog. The filter keeps the names that start with the typed
 * text (ignoring case). The first rows up to the mark index (the customers mapped to the rider,
 * which come first in the list) are shown in bold; -1 marks none.
 */
public class PickerWithSearchAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Copied from the constructor's list, so later changes to the caller's list do not reach the
     * filter.
     */
    private final List<String> allItems;
    /**
     * Swapped for a new list by each published filter result rather than changed in place.
     */
    private List<String> shownItems;
    private int markIndex = -1;

    public PickerWithSearchAdapter(@NonNull Context context, List<String> items) {
        // No items are handed to ArrayAdapter itself, which is why getCount and getItem are
        // overridden to read shownItems.
        super(context, android.R.layout.simple_list_item_1);
        this.allItems = new ArrayList<>(items);
        this.shownItems = new ArrayList<>(items);
    }

    public void setMarkIndex(int markIndex) {
        this.markIndex = markIndex;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public String getItem(int position) {
        return shownItems.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Compares the row's position in the shown list with markIndex, inclusive. For example,
        // markIndex 2 makes rows 0, 1 and 2 bold, and the default -1 makes no row bold.
        view.setTypeface(null, position <= markIndex ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes an empty query, and every non-null name starts with
                // the empty string, so clearing the search shows all names again.
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                List<String> matches = new ArrayList<>();
                for (String item : allItems) {
                    if (item != null && item.toLowerCase().startsWith(query)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering only ever puts a List of String into
                // values.
                shownItems = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
