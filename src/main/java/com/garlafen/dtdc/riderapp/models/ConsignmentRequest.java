/*
 * Holds a customer id and a list of reference numbers. The Gson names put them under customer_id
 * and reference_numbers in JSON, whatever the differently spelled accessors are called.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsignmentRequest {

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("reference_numbers")
    private List<String> referenceNumbers;

    public List<String> getReference_number() {
        return referenceNumbers;
    }

    public String getCustomer_id() {
        return customerId;
    }

    public void setReferenceNumber(List<String> referenceNumber) {
        this.referenceNumbers = referenceNumber;
    }

    public void setCustomerId(String customer_id) {
        this.customerId = customer_id;
    }
}
