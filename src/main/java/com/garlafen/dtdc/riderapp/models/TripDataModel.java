/*
 * Describes a trip: id, status, odometer start reading and image, hub id, plus several deprecated
 * fields that Gson still fills. The three status helpers compare the status string
 * case-insensitively.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class TripDataModel {

    String id;
    String status;
    @Deprecated
    String start_reading_image;
    /**
     * A primitive double, so it reads 0.0 when the key is absent.
     */
    double start_km_reading;
    @Deprecated
    private String worker_credits;
    @Deprecated
    private String trip_type;
    @Deprecated
    private String hub_code;
    private String hub_id;
    @Deprecated
    private String hub_name;
    @Deprecated
    private int total_task_count;

    @Deprecated
    @SerializedName("pending_loading_consignments_count")
    private int pendingLoadingConsignments;

    public void setStart_km_reading(double start_km_reading) {
        this.start_km_reading = start_km_reading;
    }

    public double getStart_km_reading() {
        return start_km_reading;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getStart_reading_image() {
        return start_reading_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes start_reading_image, which getStart_reading_image returns.
     */
    public void setStart_readirng_image(String start_reading_image) {
        this.start_reading_image = start_reading_image;
    }

    /**
     * The constant is the receiver of equalsIgnoreCase, so a null status returns false, and
     * "ASSIGNED" or "Assigned" returns true; the same holds for the started and completed checks.
     */
    public boolean isTripStatusAssigned() {
        return "assigned".equalsIgnoreCase(getStatus());
    }

    public boolean isTripStatusStarted() {
        return "started".equalsIgnoreCase(getStatus());
    }

    public boolean isTripStatusCompleted() {
        return "completed".equalsIgnoreCase(getStatus());
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

}
