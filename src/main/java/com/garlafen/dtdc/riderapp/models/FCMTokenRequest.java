/*
 * Request body holding only the device's push token, sent under "fcm_token".
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class FCMTokenRequest {
    @SerializedName("fcm_token")
    private String fcm_token;

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
