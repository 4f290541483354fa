/*
 * Login body for RiderService.login, built through setters. isUnified is a primitive, so Gson
 * always writes it, false unless set, while unset strings stay null. Of these values only imei can
 * be read back, through getImei.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Login request body.
 */
public class User {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("mobileTime")
    private String mobileTime;
    @SerializedName("isUnified")
    private boolean isUnified;
    @SerializedName("imei")
    private String imei;
    @SerializedName("ads_id")
    private String ads_id;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileTime(String mobileTime) {
        this.mobileTime = mobileTime;
    }

    public void setIsUnified(boolean isUnified) {
        this.isUnified = isUnified;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }
}
