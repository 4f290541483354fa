package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Written next to an app-state dump: when it was taken and for which rider.
 */
public class AppStateMetadata {
    @SerializedName("timestamp")
    private final long timestamp;
    @SerializedName("rider_id")
    private final String rider_id;

    public AppStateMetadata(long timestamp, String rider_id) {
        this.timestamp = timestamp;
        this.rider_id = rider_id;
    }
}
