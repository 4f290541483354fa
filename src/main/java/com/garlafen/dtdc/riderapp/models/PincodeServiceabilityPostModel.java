/*
 * Sent under the camelCase keys taskId and consignmentList. The setter keeps the caller's list as
 * it is, and the results in PincodeServiceabilityResponseData are read back by position in this
 * list's order.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The consignments of a booking task whose destination pincodes are checked for serviceability.
 */
public class PincodeServiceabilityPostModel {
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("consignmentList")
    private List<ConsignmentArray> consignmentList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<ConsignmentArray> getConsignmentList() {
        return consignmentList;
    }

    public void setConsignmentList(List<ConsignmentArray> consignmentList) {
        this.consignmentList = consignmentList;
    }
}
