/*
 * Body of reschedulePickup, filled through setters only. The bounds are boxed Longs under the same
 * JSON keys as TimeSlot, so a slot from getTimeSlotForDate can be copied straight in; unset bounds
 * stay null.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class ReschedulePickupPostModel {
    @SerializedName("id")
    private String id;
    @SerializedName("time_slot_start")
    private Long time_slot_start;
    @SerializedName("time_slot_end")
    private Long time_slot_end;

    public void setId(String id) {
        this.id = id;
    }

    public void setTime_slot_start(Long time_slot_start) {
        this.time_slot_start = time_slot_start;
    }

    public void setTime_slot_end(Long time_slot_end) {
        this.time_slot_end = time_slot_end;
    }
}
