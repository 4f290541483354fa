package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the telephony provider to connect the rider with the consignment's customer.
 */
public class MakeBridgeCall {
    @SerializedName("reference_number")
    private String reference_number;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }
}
