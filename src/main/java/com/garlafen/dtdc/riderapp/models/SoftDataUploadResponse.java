/*
 * Wraps a status string and a list of per-reference serviceability results returned for an upload.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class SoftDataUploadResponse {

    /**
     * Package-private with a capital S, so under Gson's default naming it binds to the key Status.
     */
    String Status;
    List<ServiceabilityResponseData> data;

    public String getStatus() {
        return Status;
    }

    public List<ServiceabilityResponseData> getData() {
        return data;
    }

    public void setStatus(String status){
        Status = status;
    }

    public void setData(List<ServiceabilityResponseData> data) {
        this.data = data;
    }

}
