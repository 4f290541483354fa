/* Stand-in for com.github.PhilJay:MPAndroidChart (refused by the registry here): a highlighted
 * entry (by x index and data set). */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

}
