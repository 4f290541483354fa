/*
 * Holds one queued action as it is stored and read back; every field is set through a setter, with
 * no checks and no JSON annotations. Each record keeps the worker id, access token and org id it
 * was stored with beside its payload, so those travel with the action.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.JsonObject;

/**
 * One queued offline action (the transactions table of DBHelper). transactionType selects the
 * UploadDataService handler, metaData holds the serialised payload and createdAt is epoch
 * milliseconds as text.
 */
public class Transaction {
    private String transactionId;
    private String referenceNumber;
    private String transactionType;
    /**
     * getMetaData hands out this same JsonObject, so edits made through it change the queued
     * payload.
     */
    private JsonObject metaData;
    /**
     * Being text, using it as a time needs Long.parseLong, which throws NumberFormatException on
     * null or non-digit text.
     */
    private String createdAt;
    private String workerId;
    private String accessToken;
    private String orgId;
    /**
     * A plain int, 0 until setIsSmsSynced runs; the setter enforces no range.
     */
    private int isSmsSynced;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getIsSmsSynced() {
        return isSmsSynced;
    }

    public void setIsSmsSynced(int isSmsSynced) {
        this.isSmsSynced = isSmsSynced;
    }
}
