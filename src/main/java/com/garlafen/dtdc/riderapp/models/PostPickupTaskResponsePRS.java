/*
 * The result for one pickup task: success and should_retry, the echoed transaction_id and task_id,
 * and optional updated task data flagged by task_data_present. Missing boolean keys read as false.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class PostPickupTaskResponsePRS {
    @SerializedName("success")
    private boolean success;
    @SerializedName("should_retry")
    private boolean should_retry;
    @SerializedName("transaction_id")
    private String transaction_id;
    @SerializedName("task_id")
    private String task_id;
    @SerializedName("task_data_present")
    private boolean task_data_present;
    /**
     * Despite the plural key, tasks holds a single PickupTask, and it is null when absent.
     */
    @SerializedName("tasks")
    private PickupTask tasks;

    public boolean getSuccess() {
        return success;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public boolean isTask_data_present() {
        return task_data_present;
    }

    public PickupTask getTasks() {
        return tasks;
    }
}
