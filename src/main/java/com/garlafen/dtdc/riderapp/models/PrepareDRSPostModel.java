/*
 * Request body that pairs worker_id with a list of PrepareDRSPostData entries, each serialized
 * without its transient rider id and token. The setter keeps the caller's list reference, so
 * changes made to that list before sending show up in the body.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Consignments accepted for the rider's delivery run sheet.
 */
public class PrepareDRSPostModel {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("consignments")
    private ArrayList<PrepareDRSPostData> consignments;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public ArrayList<PrepareDRSPostData> getConsignments() {
        return consignments;
    }

    public void setConsignments(ArrayList<PrepareDRSPostData> consignments) {
        this.consignments = consignments;
    }
}
