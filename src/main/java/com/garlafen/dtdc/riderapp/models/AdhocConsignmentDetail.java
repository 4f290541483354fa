/*
 * Gson-mapped holder that pairs a client id with the PickupConsignment list read from the JSON key
 * consignments.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdhocConsignmentDetail {
    @SerializedName("consignments")
    private List<PickupConsignment> consignments;
    /**
     * Has no annotation, so its JSON key is the field name clientId.
     */
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public List<PickupConsignment> getConsignments() {
        return consignments;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConsignments(List<PickupConsignment> consignments) {
        this.consignments = consignments;
    }
}
