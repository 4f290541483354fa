/* Stand-in for com.github.PhilJay:MPAndroidChart (refused by the registry here): what a PieChart
 * shows: one data set, and how its values are written on the slices. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieData {
    private final PieDataSet mDataSet;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = 17f;
    private List<Integer> mValueTextColors = new ArrayList<>(Collections.singletonList(Color.BLACK));

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
    }

    public int getValueTextColor(int index) {
        return mValueTextColors.isEmpty() ? Color.BLACK
                : mValueTextColors.get(index % mValueTextColors.size());
    }

    /** The sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : mDataSet.getEntries()) {
            sum += Math.abs(entry.getValue());
        }
        return sum;
    }
}
