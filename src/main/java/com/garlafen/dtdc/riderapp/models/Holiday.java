package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A holiday of the rider's organisation. It only travels with the app settings (stored as JSON in
 * the preferences), so it has no accessors.
 */
public class Holiday {
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String name;
}
