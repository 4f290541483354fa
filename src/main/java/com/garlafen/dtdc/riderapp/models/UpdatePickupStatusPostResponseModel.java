/*
 * Extends ResponseStatus with a list of per-task pickup-status results, one element for each task
 * in the update.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class UpdatePickupStatusPostResponseModel extends ResponseStatus {

    public List<UpdatePickupStatusResponseData> getData() {
        return data;
    }

    public void setData(List<UpdatePickupStatusResponseData> updateStatusResponseData) {
        this.data = updateStatusResponseData;
    }

    List<UpdatePickupStatusResponseData> data;

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each element's own toString, so every
        // task's success flag, reason and task id appear.
        return "UpdatePickupStatusResponseData{" +
                "data=" + data +
                '}';
    }

}
