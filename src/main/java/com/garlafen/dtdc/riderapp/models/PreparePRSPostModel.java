/*
 * Request body for RiderService.postAllSelectedPickupTasks: Gson writes the worker id and the
 * chosen PickupTask list under worker_id and tasks. getTasks returns the stored list itself, so a
 * list edited after setTasks is the one that gets serialised.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Pickup tasks accepted for the rider's pickup run sheet.
 */
public class PreparePRSPostModel {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("tasks")
    private ArrayList<PickupTask> tasks;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public ArrayList<PickupTask> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<PickupTask> tasks) {
        this.tasks = tasks;
    }
}
