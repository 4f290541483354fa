package com.garlafen.dtdc.riderapp.events;

/**
 * Posted when the server's x-duty-status header disagrees with the stored duty state. Carries
 * the duty state the server reports.
 */
public class DutyStatusChangeEvent {
    private boolean onDuty;

    public DutyStatusChangeEvent(boolean onDuty) {
        this.onDuty = onDuty;
    }

    public boolean isOnDuty() {
        return onDuty;
    }
}
