/*
 * Gson fills status through ResponseStatus, plus data and should_retry. Absent keys leave data
 * null and shouldRetry false, so callers should check data before reading the signed URL.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a posted odometer reading: where to upload its photo, or whether to retry it.
 */
public class AddKMResponse extends ResponseStatus {
    @SerializedName("data")
    private Data data;
    @SerializedName("should_retry")
    private boolean shouldRetry;

    public Data getData() {
        return data;
    }

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    @Override
    public String toString() {
        return "AddKMResponse{" +
                "status='" + getStatus() + '\'' +
                ", data=" + data +
                ", shouldRetry=" + shouldRetry +
                '}';
    }

    /**
     * The server's transaction id for the reading and the signed URL its photo is uploaded to.
     */
    public static class Data {
        @SerializedName("transaction_id")
        private String transaction_id;
        @SerializedName("image_signed_url")
        private String image_signed_url;

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getImage_signed_url() {
            return image_signed_url;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "transaction_id='" + transaction_id + '\'' +
                    ", image_signed_url='" + image_signed_url + '\'' +
                    '}';
        }
    }
}
