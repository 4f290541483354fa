/*
 * Posts the worker id with full Consignment objects, the same type OutstationDRSModel returns.
 * Items received there can therefore be posted back unchanged.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class OutstationDRSPostModel {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("consignments")
    private ArrayList<Consignment> consignments;

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }
}
