/*
 * One entry of StateResponse.data; Gson fills stateName from state_name, and nothing sets it
 * afterwards.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class StateModel {
    @SerializedName("state_name")
    private String stateName;

    public String getStateName() {
        return stateName;
    }
}
