package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The slot the pickup was moved to.
 */
public class ReschedulePickupResponse extends ResponseStatus {
    @SerializedName("data")
    private TimeSlot data;

    public TimeSlot getData() {
        return data;
    }
}
