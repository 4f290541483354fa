package com.garlafen.dtdc.riderapp.events;

/**
 * Posted by the scan screen when it is left, with the reference or C-note number scanned there
 * (null when none was scanned).
 */
public class ScanReferenceNumberEvent {
    private String scannedNumber;

    public ScanReferenceNumberEvent(String scannedNumber) {
        this.scannedNumber = scannedNumber;
    }

    public String getScannedNumber() {
        return scannedNumber;
    }
}
