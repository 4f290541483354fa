package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The upload URL of a direct booking's image, kept as JSON in the preferences.
 */
public class DirectBookingImageUrl {
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("image_url")
    private String image_url;
}
