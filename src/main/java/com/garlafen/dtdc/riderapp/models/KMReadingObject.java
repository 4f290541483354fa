package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One odometer reading: the value and when it was taken; is_present says the rider entered it.
 */
public class KMReadingObject {
    @SerializedName("value")
    private double value;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("is_present")
    private boolean is_present;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean is_present() {
        return is_present;
    }
}
