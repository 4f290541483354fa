package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * What the rider can add to the DRS: the Consignments already assigned to them and the open ones at
 * the hub.
 */
public class PrepareDRSModel extends ResponseStatus {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("preassigned")
        private ArrayList<Consignment> preassigned;
        @SerializedName("open")
        private ArrayList<Consignment> open;

        public ArrayList<Consignment> getPreassigned() {
            return preassigned;
        }

        public ArrayList<Consignment> getOpen() {
            return open;
        }
    }
}
