/* Stand-in for com.github.PhilJay:MPAndroidChart (refused by the registry here): one slice of a
 * pie (its value and label). */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
