/*
 * Gson fills the inherited ResponseStatus fields and a nested Data object. Data holds a success
 * flag and a list of Failure entries, each pairing a reference number with a message.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Result of handing consignments in at the hub: success, or the consignments that failed and why.
 */
public class CnInScanResponseModel extends ResponseStatus {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("success")
        private boolean success;
        @SerializedName("failures")
        private ArrayList<Failure> failures;

        public boolean isSuccess() {
            return success;
        }

        public ArrayList<Failure> getFailures() {
            return failures;
        }
    }

    /**
     * Declared beside Data rather than inside it, yet Data.getFailures() is the way to reach its
     * instances here.
     */
    public static class Failure {
        @SerializedName("reference_number")
        private String reference_number;
        @SerializedName("message")
        private String message;

        public String getReference_number() {
            return reference_number;
        }

        public String getMessage() {
            return message;
        }
    }
}
