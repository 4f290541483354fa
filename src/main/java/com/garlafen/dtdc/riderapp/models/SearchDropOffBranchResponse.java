package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Drop-off branches matching the rider's search text.
 */
public class SearchDropOffBranchResponse extends ResponseStatus {
    @SerializedName("data")
    private List<DropOffBranch> data;

    public List<DropOffBranch> getData() {
        return data;
    }
}
