/*
 * Write-only request body: the caller fills it through the two setters and Gson sends the values
 * under "worker_id" and "consignments"; there are no getters.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Consignment numbers the rider hands in at the hub.
 */
public class CnInscanPostModel {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("consignments")
    private List<String> consignments;

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    /**
     * Stores the caller's list itself, so changes made to that list before sending show in the
     * request.
     */
    public void setConsignments(List<String> consignments) {
        this.consignments = consignments;
    }
}
