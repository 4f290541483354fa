/*
 * Holds one pickup task as kept in local storage: row id, task id, list positions, reference
 * number, selection and arrival times, JSON metadata, timestamps, status and is_adm. Several
 * fields start with non-null defaults, so a new instance can be read before every setter has run.
 * The boxed fields have no default and stay null until set.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

public class PickupTaskDB {
    /**
     * Starts at -1, and taskId and referenceNumber start empty, so a fresh object has placeholder
     * values rather than nulls.
     */
    private int dbId = -1;
    private String taskId = "";
    private int defaultPos;
    /**
     * Boxed and null by default, as are selection_time, arrival_time, status and is_adm; unboxing
     * one of these into an int or long before it is set throws NullPointerException.
     */
    private Integer priorityPos;
    private String referenceNumber = "";
    private Long selection_time;
    private Long arrival_time;
    /**
     * Starts as an empty JsonObject, while createdAt and updatedAt start at 0.
     */
    private JsonObject metaData = new JsonObject();
    private Long createdAt = 0L;
    private Long updatedAt = 0L;
    private String status;
    private Integer is_adm;
    private boolean isConsignmentUpdated = false;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }


    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Returns the held JsonObject itself, so changes a caller makes to it change this record's
     * metadata.
     */
    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDefaultPos() {
        return defaultPos;
    }

    public void setDefaultPos(int defaultPos) {
        this.defaultPos = defaultPos;
    }

    public Integer getPriorityPos() {
        return priorityPos;
    }

    public void setPriorityPos(Integer priorityPos) {
        this.priorityPos = priorityPos;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    public Long getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(Long arrival_time) {
        this.arrival_time = arrival_time;
    }

    public Integer getIs_adm() {
        return is_adm;
    }

    public void setIs_adm(Integer is_adm) {
        this.is_adm = is_adm;
    }

}
