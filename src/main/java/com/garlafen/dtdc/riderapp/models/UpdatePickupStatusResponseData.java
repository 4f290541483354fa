/*
 * Result of a pickup status update for one task. It reports success, whether to retry, messages
 * and error text, and a transaction id. It also carries the uploaded POC and premise image values
 * and, keyed by string, lists of proof mappings for images and videos. Gson binds the four
 * annotated fields to snake_case keys; the rest match by their own names.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class UpdatePickupStatusResponseData {

    /**
     * success and should_retry are separate primitives, both false when absent, so a failed result
     * does not by itself mean a retry is wanted.
     */
    private boolean success;
    private boolean should_retry;
    private String task_id;
    private String message;
    private String reason;
    /**
     * Error details from the response, kept as plain text for logging or display.
     */
    private String errorStack;
    private String transaction_id;

    @SerializedName("poc_image")
    private String pocImage;

    @SerializedName("premise_image")
    private String premiseImage;

    @SerializedName("image_proof_mapping")
    private Map<String, ArrayList<AttemptProofMappingResponse>> imageAttemptProofMapping;
    @SerializedName("video_proof_mapping")
    private Map<String, ArrayList<AttemptProofMappingResponse>> videoAttemptProofMapping;

    public String getTask_id() {
        return task_id;
    }

    /**
     * Returns the same field as isShould_retry, so either accessor can be used.
     */
    public boolean should_retry() {
        return should_retry;
    }

    public void setShould_retry(boolean should_retry) {
        this.should_retry = should_retry;
    }

    @Override
    public String toString() {
        return "UpdatePickupStatusResponseData{" +
                "success=" + success +
                " should_retry=" + should_retry +
                " message=" + message +
                " reason=" + reason +
                " errorStack=" + errorStack +
                " transaction_id=" + transaction_id +
                ", task_id='" + task_id + '\'' +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPocImage() {
        return pocImage;
    }

    public void setPocImage(String pocImage) {
        this.pocImage = pocImage;

    }

    public Map<String, ArrayList<AttemptProofMappingResponse>> getImageAttemptProofMapping() {
        return imageAttemptProofMapping;
    }

    public void setImageAttemptProofMapping(Map<String, ArrayList<AttemptProofMappingResponse>> imageAttemptProofMapping) {
        this.imageAttemptProofMapping = imageAttemptProofMapping;
    }

    public Map<String, ArrayList<AttemptProofMappingResponse>> getVideoAttemptProofMapping() {
        return videoAttemptProofMapping;
    }

    public void setVideoAttemptProofMapping(Map<String, ArrayList<AttemptProofMappingResponse>> videoAttemptProofMapping) {
        this.videoAttemptProofMapping = videoAttemptProofMapping;
    }

    public String getPremiseImage() {
        return premiseImage;
    }

    public void setPremiseImage(String premiseImage) {
        this.premiseImage = premiseImage;
    }
}
