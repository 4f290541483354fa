/*
 * Wraps the rider's pickup tasks as an ArrayList under data; data is null if the key is absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class PickupTaskListResponse extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<PickupTask> data;

    public ArrayList<PickupTask> getData() {
        return data;
    }
}
