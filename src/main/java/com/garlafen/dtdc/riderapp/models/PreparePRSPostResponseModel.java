/*
 * Reply of postAllSelectedPickupTasks, parsed by Gson with the inherited status; data stays null
 * when the reply has no data key, whatever status says.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One result per posted task.
 */
public class PreparePRSPostResponseModel extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<PostPickupTaskResponsePRS> data;

    public ArrayList<PostPickupTaskResponsePRS> getData() {
        return data;
    }
}
