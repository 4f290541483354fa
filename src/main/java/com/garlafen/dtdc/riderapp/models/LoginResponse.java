package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The login answer: the rider, hub, token and app settings in data.
 */
public class LoginResponse extends ResponseStatus {
    @SerializedName("data")
    private LoginResponseData data;

    public LoginResponseData getData() {
        return data;
    }
}
