/*
 * A payload object with no status, unlike the ResponseStatus subclasses, holding a trip and its
 * Consignment list. Gson sets both fields, nothing else writes them, and a missing key leaves
 * null.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The trip and its tasks, as in TripTaskListResponse.
 */
public class TaskListResponseData {
    @SerializedName("tripData")
    private TripDataModel tripData;
    @SerializedName("taskData")
    private ArrayList<Consignment> taskData;

    public TripDataModel getTripData() {
        return tripData;
    }

    public ArrayList<Consignment> getTaskData() {
        return taskData;
    }
}
