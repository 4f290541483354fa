package com.garlafen.dtdc.riderapp.utils.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows a hint in the closed spinner until the user picks an item. The
 * hint sits at position getCount(), just past the items, so the drop-down lists only the items
 * and item positions are the positions in the list passed in (see HintSpinner).
 */
public class HintAdapter<T> extends ArrayAdapter<T> {

    private static final int DEFAULT_LAYOUT_RESOURCE = android.R.layout.simple_spinner_item;

    private final int layoutResource;
    private final String hint;

    public HintAdapter(Context context, String hint, List<T> data) {
        this(context, DEFAULT_LAYOUT_RESOURCE, hint, data);
    }

    public HintAdapter(Context context, int layoutResource, String hint, List<T> data) {
        super(context, layoutResource, new ArrayList<>(data));
        this.layoutResource = layoutResource;
        this.hint = hint;
    }

    /**
     * The position the spinner is set to while nothing is chosen.
     */
    public int getHintPosition() {
        return getCount();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (position == getHintPosition()) {
            TextView hintView = (TextView) LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
            hintView.setText("");
            hintView.setHint(hint);
            return hintView;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public T getItem(int position) {
        return position == getHintPosition() ? null : super.getItem(position);
    }
}
