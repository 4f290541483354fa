/*
 * Reply of getTimeSlotForDate; Gson fills pickup_slots, which stays null, not empty, when the key
 * is missing.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Free pickup slots on the asked date.
 */
public class ReschedulingPickupSlotResponse extends ResponseStatus {
    @SerializedName("pickup_slots")
    private List<TimeSlot> pickup_slots;

    public List<TimeSlot> getPickup_slots() {
        return pickup_slots;
    }
}
