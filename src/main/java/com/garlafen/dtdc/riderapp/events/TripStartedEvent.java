package com.garlafen.dtdc.riderapp.events;

/**
 * Carries the label the trip button shows next (start or end trip).
 */
public class TripStartedEvent {
    private String tripType;

    public TripStartedEvent(String tripType) {
        this.tripType = tripType;
    }

    public String getTripType() {
        return tripType;
    }
}
