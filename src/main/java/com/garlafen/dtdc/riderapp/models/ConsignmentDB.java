/*
 * Plain mutable holder for one stored delivery consignment row, with no Gson keys, filled only
 * through its setters. A fresh instance has an empty reference number, an empty metadata object
 * and a createdAt of 0, while status, priorityPos and selection_time stay null until set.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

/**
 * Row-shaped holder for a stored delivery consignment (the consignments table of DBHelper).
 */
public class ConsignmentDB {
    private String referenceNumber = "";
    private String status;
    /**
     * Starts as an empty JsonObject, so getMetaData is non-null unless setMetaData is given null;
     * the getter hands out this same object, so edits to it change the holder.
     */
    private JsonObject metaData = new JsonObject();
    private int defaultPos;
    /**
     * Boxed, so null can mean no priority was set, unlike defaultPos, which is an int and reads 0
     * when unset.
     */
    private Integer priorityPos;
    private Long selection_time;
    private Long createdAt = 0L;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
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

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
