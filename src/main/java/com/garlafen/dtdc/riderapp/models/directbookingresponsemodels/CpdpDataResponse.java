/*
 * Gson model for a task result reply, holding the task id, a success flag, the completion time,
 * the consignments, a message and a retry flag. Only the first four fields carry @Expose, so a
 * Gson instance built to exclude fields without @Expose leaves message and shouldRetry at their
 * defaults.
 */
package com.garlafen.dtdc.riderapp.models.directbookingresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CpdpDataResponse {

    @Expose
    @SerializedName("task_id")
    private String taskId;
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("completion_time")
    private String completionTime;
    @Expose
    @SerializedName("consignments")
    private List<ConsignmentResponse> consignments = null;
    @SerializedName("message")
    private String message;
    @SerializedName("should_retry")
    private boolean shouldRetry;

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public List<ConsignmentResponse> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<ConsignmentResponse> consignments) {
        this.consignments = consignments;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
