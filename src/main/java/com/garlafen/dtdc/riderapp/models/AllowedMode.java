package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A payment mode: the name shown to the rider and the value sent with the booking.
 */
public class AllowedMode {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public AllowedMode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
