/*
 * The server's outcome for one posted consignment in a DRS request. It says whether the
 * consignment succeeded and whether the client should send it again, echoes transaction_id and
 * reference_number to tie it back to the request, and may carry fresh consignment data. The fields
 * are read-only and filled by Gson.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class PostConsignmentResponseDRS {
    @SerializedName("success")
    private boolean success;
    /**
     * A missing success or should_retry key reads as false.
     */
    @SerializedName("should_retry")
    private boolean should_retry;
    @SerializedName("transaction_id")
    private String transaction_id;
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("consignment_data_present")
    private boolean consignment_data_present;
    /**
     * Null unless the server sends it; consignment_data_present is a separate flag.
     */
    @SerializedName("consignment_data")
    private Consignment consignment_data;

    public boolean getSuccess() {
        return success;
    }

    public boolean isShould_retry() {
        return should_retry;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getReference_number() {
        return reference_number;
    }

    public boolean isConsignment_data_present() {
        return consignment_data_present;
    }

    public Consignment getConsignment_data() {
        return consignment_data;
    }
}
