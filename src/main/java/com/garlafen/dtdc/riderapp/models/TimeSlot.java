package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A pickup slot the task can be rescheduled to.
 */
public class TimeSlot {
    @SerializedName("time_slot_start")
    private Long time_slot_start;
    @SerializedName("time_slot_end")
    private Long time_slot_end;

    public Long getTime_slot_start() {
        return time_slot_start;
    }

    public Long getTime_slot_end() {
        return time_slot_end;
    }
}
