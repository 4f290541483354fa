/*
 * Body of RiderService.updateVitalStats, filled through setters and read only by toString. battery
 * and location_accuracy are primitives, so Gson always writes them, as 0 and 0.0 when never set.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's battery level and last position, sent periodically while on duty.
 */
public class VitalStats {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("battery")
    private int battery;
    /**
     * setLocation keeps the caller's array itself, so later writes to that array change what is
     * sent; the element order is the caller's.
     */
    @SerializedName("location")
    private Double[] location;
    @SerializedName("location_accuracy")
    private float location_accuracy;
    @SerializedName("location_captured_at")
    private String location_captured_at;

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setLocation(Double[] location) {
        this.location = location;
    }

    public void setLocation_accuracy(float location_accuracy) {
        this.location_accuracy = location_accuracy;
    }

    public void setLocation_captured_at(String location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    /**
     * Arrays.toString lists the elements, e.g. [12.5, 77.25], or prints null, where concatenating
     * the array would print only its type and hash.
     */
    @Override
    public String toString() {
        return "VitalStats{" +
                "worker_id='" + worker_id + '\'' +
                ", battery=" + battery +
                ", location=" + java.util.Arrays.toString(location) +
                ", location_accuracy=" + location_accuracy +
                ", location_captured_at='" + location_captured_at + '\'' +
                '}';
    }
}
