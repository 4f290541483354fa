/*
 * Pairs a consignment number with the reason it was not accepted, mapped from "reference_number"
 * and "reason". Both stay null when missing, and the setters let callers build one locally.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A consignment the hub did not accept at in-scan, and why.
 */
public class InscanFailedConsignment {
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("reason")
    private String reason;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
