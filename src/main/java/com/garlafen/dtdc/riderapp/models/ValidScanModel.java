package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * Posted when scanned pickup consignments have been validated; carries the valid ones.
 */
public class ValidScanModel {
    private final List<ScannedConsignment> scannedConsignmentList;

    public ValidScanModel(List<ScannedConsignment> scannedConsignmentList) {
        this.scannedConsignmentList = scannedConsignmentList;
    }

    public List<ScannedConsignment> getScannedConsignmentList() {
        return scannedConsignmentList;
    }
}
