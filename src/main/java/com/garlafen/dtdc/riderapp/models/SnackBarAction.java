package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Posted after the fragment stack is cleared, so the landing screen shows mssg.
 */
public class SnackBarAction {
    @SerializedName("mssg")
    private String mssg;

    public void setMssg(String mssg) {
        this.mssg = mssg;
    }
}
