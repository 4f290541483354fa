package com.garlafen.dtdc.riderapp.models;

/**
 * An events CSV file known to DBHelper. fileUploadReady is 0 while the file is still being
 * written and 1 once it is closed; timestamp is the creation time in epoch milliseconds.
 */
public class EventFileObject {
    private String filePath;
    private long timestamp;
    private int fileUploadReady;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFileUploadReady() {
        return fileUploadReady;
    }

    public void setFileUploadReady(int fileUploadReady) {
        this.fileUploadReady = fileUploadReady;
    }
}
