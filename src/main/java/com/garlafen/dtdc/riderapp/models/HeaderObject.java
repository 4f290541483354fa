/*
 * Write-only holder: the caller fills each header value through its setter, and Gson turns the
 * object into JSON under the snake_case keys shown. There are no getters, so the values are only
 * reachable through serialization. Every value, including the coordinates and the accuracy, is a
 * String, so the caller must format numbers before setting them.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The request headers of the rider's session, as written next to an app-state dump.
 */
public class HeaderObject {
    @SerializedName("user_id")
    private String user_id;
    /**
     * Holds the session's access token as given, so whatever JSON is written from this object
     * contains the token.
     */
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("organisation_id")
    private String organisation_id;
    @SerializedName("x_app_type")
    private String x_app_type;
    @SerializedName("x_app_flavor")
    private String x_app_flavor;
    @SerializedName("x_app_version")
    private String x_app_version;
    /**
     * With Gson's default settings a null field is left out of the JSON, so an unknown location
     * omits these keys entirely.
     */
    @SerializedName("x_location_lat")
    private String x_location_lat;
    @SerializedName("x_location_lng")
    private String x_location_lng;
    @SerializedName("x_location_accuracy")
    private String x_location_accuracy;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOrganisation_id(String organisation_id) {
        this.organisation_id = organisation_id;
    }

    public void setX_app_type(String x_app_type) {
        this.x_app_type = x_app_type;
    }

    public void setX_app_flavor(String x_app_flavor) {
        this.x_app_flavor = x_app_flavor;
    }

    public void setX_app_version(String x_app_version) {
        this.x_app_version = x_app_version;
    }

    public void setX_location_lat(String x_location_lat) {
        this.x_location_lat = x_location_lat;
    }

    public void setX_location_lng(String x_location_lng) {
        this.x_location_lng = x_location_lng;
    }

    public void setX_location_accuracy(String x_location_accuracy) {
        this.x_location_accuracy = x_location_accuracy;
    }
}
