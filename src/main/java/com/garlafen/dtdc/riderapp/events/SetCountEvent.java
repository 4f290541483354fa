package com.garlafen.dtdc.riderapp.events;

/**
 * Posted by the scan screen when it is left, with the number of consignments scanned there.
 * Subscribers reload their lists from the scan screen's results.
 */
public class SetCountEvent {
    private int count;

    public SetCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
