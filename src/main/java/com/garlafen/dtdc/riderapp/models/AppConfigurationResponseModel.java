/*
 * Adds the settings payload, read from JSON "data", to the inherited ResponseStatus fields; it is
 * null when the response has no data.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's app settings.
 */
public class AppConfigurationResponseModel extends ResponseStatus {
    @SerializedName("data")
    private AppConfigurationData data;

    public AppConfigurationData getAppConfigurationData() {
        return data;
    }
}
