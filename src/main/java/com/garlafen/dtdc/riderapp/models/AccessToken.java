package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The session token issued at login; id is the token sent back in the request headers.
 */
public class AccessToken {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
