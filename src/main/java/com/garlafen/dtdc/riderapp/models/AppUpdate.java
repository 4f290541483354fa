/*
 * Gson-mapped app update descriptor with a message, download links, the latest and minimum
 * supported version codes, an update type, days left and an S3 update flag. Snake-case fields map
 * to JSON keys of the same name.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class AppUpdate {
    /**
     * When the JSON lacks these keys, they stay null.
     */
    private String message, app_link_side_load,update_type;
    /**
     * A primitive int, so a missing key leaves it 0 rather than null.
     */
    private int days_left;

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public int getDays_left() {
        return days_left;
    }

    public void setDays_left(int days_left) {
        this.days_left = days_left;
    }

    /**
     * Read from the JSON key app_link, not from the field name link.
     */
    @SerializedName("app_link")
    private String link;
    /**
     * A boxed Integer, so callers must allow for null when the key is missing.
     */
    private Integer latest_version_code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(Integer latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public String getApp_link_side_load() {
        return app_link_side_load;
    }

    public void setApp_link_side_load(String app_link_side_load) {
        this.app_link_side_load = app_link_side_load;
    }
    public Integer getMin_supported_version_code() {
        return min_supported_version_code;
    }
    public void setMin_supported_version_code(Integer min_supported_version_code) {
        this.min_supported_version_code = min_supported_version_code;
    }
    /**
     * Also boxed and null when absent, unlike days_left.
     */
    private Integer min_supported_version_code;
    /**
     * Defaults to false when the key is missing.
     */
    private boolean allow_s3_update;

    public boolean isAllow_s3_update() {
        return allow_s3_update;
    }

    public void setAllow_s3_update(boolean allow_s3_update) {
        this.allow_s3_update = allow_s3_update;
    }

}
