/*
 * Both values are plain strings sent as reference_number and task_id. A field never set stays null
 * and, under Gson's default settings, is left out of the JSON body rather than sent as null.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the delivery OTP of a consignment to be sent again.
 */
public class OtpPostModel {
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("task_id")
    private String task_id;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
