package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * What the rider can add to the PRS: the PickupTasks already assigned to them and the open ones at
 * the hub.
 */
public class PreparePRSModel extends ResponseStatus {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("preassigned")
        private ArrayList<PickupTask> preassigned;
        @SerializedName("open")
        private ArrayList<PickupTask> open;

        public ArrayList<PickupTask> getPreassigned() {
            return preassigned;
        }

        public ArrayList<PickupTask> getOpen() {
            return open;
        }
    }
}
