/*
 * Read-only record of one older release, filled by Gson from the old_version_* keys; there are no
 * setters, so every field stays null unless the JSON carries it.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A previous app version the rider can download.
 */
public class AppVersionData {
    @SerializedName("old_version_name")
    private String old_version_name;
    @SerializedName("old_version_number")
    private String old_version_number;
    /**
     * The release date and version number are kept as strings exactly as sent; nothing here parses
     * or orders them.
     */
    @SerializedName("old_version_release_date")
    private String old_version_release_date;
    @SerializedName("old_version_link")
    private String old_version_link;

    public String getOld_version_name() {
        return old_version_name;
    }

    public String getOld_version_number() {
        return old_version_number;
    }

    public String getOld_version_release_date() {
        return old_version_release_date;
    }

    public String getOld_version_link() {
        return old_version_link;
    }
}
