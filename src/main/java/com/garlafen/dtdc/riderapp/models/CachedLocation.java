package com.garlafen.dtdc.riderapp.models;

/**
 * The last GPS fix kept by GPSTrackerService (also saved as JSON in preferences). timestamp is
 * the time of receipt in epoch milliseconds.
 */
public class CachedLocation {
    private double lat;
    private double lng;
    private float accuracy;
    private float speed;
    private long timestamp;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
