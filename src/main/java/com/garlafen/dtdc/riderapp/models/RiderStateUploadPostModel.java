package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the server that the app-state dump of this rider has been uploaded.
 */
public class RiderStateUploadPostModel {
    @SerializedName("status")
    private String status;
    @SerializedName("workerCode")
    private String workerCode;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWorkerCode(String workerCode) {
        this.workerCode = workerCode;
    }
}
