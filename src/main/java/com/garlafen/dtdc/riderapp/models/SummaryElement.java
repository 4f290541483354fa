/*
 * A label and its value, both kept as text and only read back; Gson fills them from the same-named
 * keys, and a missing key leaves null.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class SummaryElement {
    @SerializedName("summaryElementText")
    private String summaryElementText;
    @SerializedName("summaryElementValue")
    private String summaryElementValue;

    public String getSummaryElementText() {
        return summaryElementText;
    }

    public String getSummaryElementValue() {
        return summaryElementValue;
    }
}
