package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Consignments the rider can mark as reached at the outstation hub.
 */
public class OutstationDRSModel extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<Consignment> data;

    public ArrayList<Consignment> getData() {
        return data;
    }

    public void setData(ArrayList<Consignment> data) {
        this.data = data;
    }
}
