/*
 * Adds a list of PostConsignmentResponseDRS results under data to the ResponseStatus fields; data
 * is null if the server leaves it out.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One result per posted consignment, in request order.
 */
public class PrepareDRSPostResponseModel extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<PostConsignmentResponseDRS> data;

    public ArrayList<PostConsignmentResponseDRS> getData() {
        return data;
    }
}
