/*
 * Plain request body of five strings, each sent under the snake_case key on its field. The getters
 * and setters do no checking, and fields never set stay null.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reports a proof file that could not be uploaded and is deleted from the device.
 */
public class LogS3ErrorDeleteRequest {
    @SerializedName("file_path")
    private String file_path;
    @SerializedName("file_url")
    private String file_url;
    @SerializedName("pod_reference")
    private String pod_reference;
    @SerializedName("transaction_type")
    private String transaction_type;
    /**
     * Free text set by the caller; nothing here limits it to a fixed set of reasons.
     */
    @SerializedName("reason")
    private String reason;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getPod_reference() {
        return pod_reference;
    }

    public void setPod_reference(String pod_reference) {
        this.pod_reference = pod_reference;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
