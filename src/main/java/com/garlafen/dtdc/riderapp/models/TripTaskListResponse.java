/*
 * Wraps a task-list response: a status string and a data object. isValidResponse tells callers
 * whether to use the data.
 */
package com.garlafen.dtdc.riderapp.models;

public class TripTaskListResponse {

    private String status;
    private TaskListResponseData data;

    public String getStatus() {
        return status;
    }

    public TaskListResponseData getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(TaskListResponseData data) {
        this.data = data;
    }

    /**
     * True only for a non-null status equal to "OK" in any case: "ok" gives true, "FAIL" or null
     * gives false.
     */
    public boolean isValidResponse() {
        return status != null && status.equalsIgnoreCase("OK");
    }

}
