/*
 * Holds one key and one on/off flag for each of six monitoring tools, paired by name and filled by
 * Gson from the JSON keys in the annotations. There are no setters, so values come only from
 * deserialisation and are read through getters. A caller reads a tool's flag and its key together;
 * the getter names keep the underscores and the is_ prefix, so a flag reads as
 * isIs_sentry_enabled().
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Monitoring keys and switches of the organisation; all empty and off by default.
 */
public class AnalyticToolsModel {
    /**
     * Each key is returned exactly as received; nothing here checks it for emptiness, so a flag
     * can be true while its key is null.
     */
    @SerializedName("newrelic_key")
    private String newrelic_key;
    @SerializedName("appdynamics_key")
    private String appdynamics_key;
    @SerializedName("logentries_key")
    private String logentries_key;
    @SerializedName("testfairy_key")
    private String testfairy_key;
    @SerializedName("taplytics_key")
    private String taplytics_key;
    @SerializedName("sentry_key")
    private String sentry_key;
    /**
     * Primitive booleans, so a flag missing from the JSON reads as false and never as null.
     */
    @SerializedName("is_newrelic_enabled")
    private boolean is_newrelic_enabled;
    @SerializedName("is_appdynamics_enabled")
    private boolean is_appdynamics_enabled;
    @SerializedName("is_logentries_enabled")
    private boolean is_logentries_enabled;
    @SerializedName("is_testfairy_enabled")
    private boolean is_testfairy_enabled;
    @SerializedName("is_sentry_enabled")
    private boolean is_sentry_enabled;
    @SerializedName("is_taplytics_enabled")
    private boolean is_taplytics_enabled;

    public String getNewrelic_key() {
        return newrelic_key;
    }

    public String getAppdynamics_key() {
        return appdynamics_key;
    }

    public String getLogentries_key() {
        return logentries_key;
    }

    public String getTestfairy_key() {
        return testfairy_key;
    }

    public String getTaplytics_key() {
        return taplytics_key;
    }

    public String getSentry_key() {
        return sentry_key;
    }

    public boolean isIs_newrelic_enabled() {
        return is_newrelic_enabled;
    }

    public boolean isIs_appdynamics_enabled() {
        return is_appdynamics_enabled;
    }

    public boolean isIs_logentries_enabled() {
        return is_logentries_enabled;
    }

    public boolean isIs_testfairy_enabled() {
        return is_testfairy_enabled;
    }

    public boolean isIs_sentry_enabled() {
        return is_sentry_enabled;
    }

    public boolean isIs_taplytics_enabled() {
        return is_taplytics_enabled;
    }
}
