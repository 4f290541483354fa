package com.garlafen.dtdc.riderapp.utils.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Puts a HintAdapter on a spinner so that it shows the hint until the user picks an item, and
 * reports each picked item (never the hint) with its position in the adapter's list.
 */
public class HintSpinner<T> {

    public interface Callback<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    /**
     * Same as Callback, under the name some screens use.
     */
    public interface OnItemSelectListener<T> extends Callback<T> {
    }

    private final Spinner spinner;
    private final HintAdapter<T> adapter;
    private final Callback<T> callback;

    public HintSpinner(Spinner spinner, HintAdapter<T> adapter, Callback<T> callback) {
        this.spinner = spinner;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * Sets the adapter, shows the hint and starts reporting picks.
     */
    public void init() {
        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getHintPosition(), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != adapter.getHintPosition()) {
                    callback.onItemSelected(position, adapter.getItem(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
