/*
 * Write-only record of one call against a consignment. It has setters and no getters, so its
 * values leave the object only through Gson serialisation under the snake_case keys.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A call the rider made or logged against a consignment.
 */
public class CallLog {
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("call_type")
    private String call_type;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * A primitive long, so an unset time is written as 0 rather than left out.
     */
    @SerializedName("event_time")
    private long event_time;

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }
}
