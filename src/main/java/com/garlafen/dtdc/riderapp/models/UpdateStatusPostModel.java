/*
 * Body posted by updateStatus, updateStatusThroughSMS and updateSinglePickupStatus in
 * RiderService, built through setters. getBulk_array returns the stored list, so entries added
 * after setBulk_array are serialised too; with Gson's default settings a null trip_id is left out.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivery status updates: one bulk entry per delivered or failed group of consignments.
 */
public class UpdateStatusPostModel {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("trip_id")
    private String trip_id;
    @SerializedName("bulk_array")
    private ArrayList<BulkArray> bulk_array;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public ArrayList<BulkArray> getBulk_array() {
        return bulk_array;
    }

    public void setBulk_array(ArrayList<BulkArray> bulk_array) {
        this.bulk_array = bulk_array;
    }
}
