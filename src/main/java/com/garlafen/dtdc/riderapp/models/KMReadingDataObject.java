/*
 * Groups two KMReadingObject values under "start_reading" and "end_reading". Either one is null
 * when its key is absent, so check it before reading its value or timestamp.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A day's start and end odometer readings.
 */
public class KMReadingDataObject {
    @SerializedName("start_reading")
    private KMReadingObject start_reading;
    @SerializedName("end_reading")
    private KMReadingObject end_reading;

    public KMReadingObject getStart_reading() {
        return start_reading;
    }

    public void setStart_reading(KMReadingObject start_reading) {
        this.start_reading = start_reading;
    }

    public KMReadingObject getEnd_reading() {
        return end_reading;
    }

    public void setEnd_reading(KMReadingObject end_reading) {
        this.end_reading = end_reading;
    }
}
