/*
 * Reply of getStateList: the inherited status and a StateModel list that is null when data is
 * absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StateResponse extends ResponseStatus {
    @SerializedName("data")
    private List<StateModel> data;

    public List<StateModel> getData() {
        return data;
    }
}
