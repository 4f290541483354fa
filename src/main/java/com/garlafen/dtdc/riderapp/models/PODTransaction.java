/*
 * Plain holder for one pending proof upload, filled and read only through its setters and getters.
 * It has no serialization annotations and no logic, and any field left unset stays null.
 */
package com.garlafen.dtdc.riderapp.models;

/**
 * A local file waiting to be uploaded to its signed URL (the pod_transactions table of DBHelper).
 */
public class PODTransaction {
    private String filePath;
    private String fileURL;
    /**
     * uploadType and podReference are free strings; nothing here limits their values or checks
     * them against each other.
     */
    private String uploadType;
    private String podReference;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getPodReference() {
        return podReference;
    }

    public void setPodReference(String podReference) {
        this.podReference = podReference;
    }
}
