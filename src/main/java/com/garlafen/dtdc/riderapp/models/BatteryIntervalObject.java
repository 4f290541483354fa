/*
 * One battery band of tracking settings, filled from JSON and read through getters only. The
 * fields carry no annotations, so the JSON keys must match the field names exactly.
 */
package com.garlafen.dtdc.riderapp.models;

/**
 * Tracking intervals that apply from battery_threshold percent upwards (app settings
 * battery_based_intervals). A 0 interval means the general setting is kept.
 */
public class BatteryIntervalObject {
    private int battery_threshold;
    /**
     * The intervals are longs that stay 0 when the JSON leaves them out, which by the class
     * comment keeps the general setting; nothing here states their unit.
     */
    private long gps_sampling_interval;
    private long event_file_interval;
    private long status_send_interval_min;
    private long status_send_interval_max;
    private long get_settings_interval;
    /**
     * A distance, not a time, though it sits with the intervals; it also defaults to 0.
     */
    private long status_send_distance;

    public int getBattery_threshold() {
        return battery_threshold;
    }

    public long getGps_sampling_interval() {
        return gps_sampling_interval;
    }

    public long getEvent_file_interval() {
        return event_file_interval;
    }

    public long getStatus_send_interval_min() {
        return status_send_interval_min;
    }

    public long getStatus_send_interval_max() {
        return status_send_interval_max;
    }

    public long getGet_settings_interval() {
        return get_settings_interval;
    }

    public long getStatus_send_distance() {
        return status_send_distance;
    }
}
