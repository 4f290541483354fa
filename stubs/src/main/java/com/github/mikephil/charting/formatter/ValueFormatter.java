/* Stand-in for com.github.PhilJay:MPAndroidChart (refused by the registry here): turns a value into
 * the text drawn on the chart. */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
