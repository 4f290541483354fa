/*
 * Reply model shared by getTaskList, getRtoTaskList, getPUDOConsignmentForSelfPickup and
 * optimizeRoutes in RiderService; data is null when absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The rider's current delivery tasks.
 */
public class TaskListResponse extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<Consignment> data;

    public ArrayList<Consignment> getData() {
        return data;
    }
}
