/*
 * Read-only mapping of the login hub: the code plus boxed coordinates, which stay null when
 * absent, so unboxing them without a null check throws.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's hub as returned at login.
 */
public class Hub {
    @SerializedName("code")
    private String code;
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lng")
    private Double lng;

    public String getCode() {
        return code;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
