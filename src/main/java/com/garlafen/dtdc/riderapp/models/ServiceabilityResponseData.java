/*
 * Carries one serviceability result for a reference number. It has two pairs of flags: success and
 * should_Retry describe the call, while serviceable and reason describe the outcome for that
 * reference.
 */
package com.garlafen.dtdc.riderapp.models;

public class ServiceabilityResponseData {

    private boolean success;
    /**
     * The capital R is part of the field name, so under Gson's default naming the JSON key must be
     * should_Retry.
     */
    private boolean should_Retry;
    private String message;
    private String referenceNumber;
    /**
     * Primitive booleans, so serviceable, success and should_Retry all read false when their keys
     * are absent.
     */
    private boolean serviceable;
    private String reason;


    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public String getReason() {

        return reason;
    }

    @Override
    public String toString() {
        // The parts are joined without separators; for reference R1, serviceable true and reason x
        // the output is
        // PincodeServiceabilityResponseData{referenceNumber=R1serviceable=true'reason=x'}.
        return "PincodeServiceabilityResponseData{" +
                "referenceNumber=" + referenceNumber +
                "serviceable=" + serviceable +
                "'reason=" + reason + '\'' +
                '}';
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isShould_Retry() {
        return should_Retry;
    }

    public void setShould_Retry(boolean should_Retry) {
        this.should_Retry = should_Retry;
    }

}
