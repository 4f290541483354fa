package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The status every API response carries ("OK" on success); responses with a payload extend it.
 */
public class ResponseStatus {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Valid when status is "OK" in any letter case; a null status is not valid.
     */
    public boolean isValidResponse() {
        return status != null && status.equalsIgnoreCase("OK");
    }

    @Override
    public String toString() {
        return "ResponseStatus{" +
                "status='" + status + '\'' +
                '}';
    }
}
