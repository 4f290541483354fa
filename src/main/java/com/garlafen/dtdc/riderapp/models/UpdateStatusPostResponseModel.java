/*
 * Reply shared by updateStatus, updateStatusThroughSMS and updateSinglePickupStatus, parsed by
 * Gson into the inherited status, a list of Data and, inside each Data, a list of
 * ConsignmentResult. Only getters exist. The text flags are compared as strings, and
 * "true".equals(getSuccess()) also copes with the null left when the key is absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One result per posted bulk entry. success and the per-consignment flags arrive as the text
 * "true" or "false".
 */
public class UpdateStatusPostResponseModel extends ResponseStatus {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Prints status unquoted and each Data through its own toString, e.g.
     * UpdateStatusPostResponseModel{status=OK, data=[Data{success='true', should_retry=false,
     * consignment_result=null}]}; a missing list prints data=null.
     */
    @Override
    public String toString() {
        return "UpdateStatusPostResponseModel{" +
                "status=" + getStatus() +
                ", data=" + data +
                '}';
    }

    public static class Data {
        @SerializedName("success")
        private String success;
        /**
         * A boolean, unlike the text flags around it; Gson reads a JSON string here with
         * Boolean.parseBoolean, so "TRUE" gives true and any other text false.
         */
        @SerializedName("should_retry")
        private boolean should_retry;
        @SerializedName("consignment_result")
        private List<ConsignmentResult> consignment_result;
        /**
         * Signed upload URLs for the proof images of this entry.
         */
        @SerializedName("image_url")
        private ImageURL image_url;

        public String getSuccess() {
            return success;
        }

        public boolean should_retry() {
            return should_retry;
        }

        public List<ConsignmentResult> getConsignment_result() {
            return consignment_result;
        }

        public ImageURL getImage_url() {
            return image_url;
        }

        /**
         * Leaves image_url out, so the printed form shows no upload URLs.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "success='" + success + '\'' +
                    ", should_retry=" + should_retry +
                    ", consignment_result=" + consignment_result +
                    '}';
        }
    }

    public static class ConsignmentResult {
        @SerializedName("reference_number")
        private String reference_number;
        @SerializedName("transaction_id")
        private String transaction_id;
        @SerializedName("success")
        private String success;
        @SerializedName("should_retry")
        private String should_retry;

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getSuccess() {
            return success;
        }

        public String getShould_retry() {
            return should_retry;
        }

        @Override
        public String toString() {
            return "ConsignmentResult{" +
                    "reference_number='" + reference_number + '\'' +
                    ", success='" + success + '\'' +
                    ", should_retry='" + should_retry + '\'' +
                    '}';
        }
    }
}
