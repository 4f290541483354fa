package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.TimeSlot;

/**
 * Carries the time slot a pickup was rescheduled to, as the server returned it.
 */
public class ReschedulePickupEvent {
    private TimeSlot timeSlot;

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }
}
