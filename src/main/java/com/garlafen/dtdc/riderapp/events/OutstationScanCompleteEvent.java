/*
 * Immutable event carrying one count of scanned consignments, set once in the constructor and read
 * through its getter.
 */
package com.garlafen.dtdc.riderapp.events;

public class OutstationScanCompleteEvent {
    private int outstationConsignmentsScannedCount;
    public OutstationScanCompleteEvent(int outstationConsignmentsScannedCount) {
        this.outstationConsignmentsScannedCount = outstationConsignmentsScannedCount;
    }

    public int getOutstationConsignmentsScannedCount() {
        return outstationConsignmentsScannedCount;
    }
}
