/*
 * Mutable bean for one entry of PrepareDRSPostModel.consignments. Gson writes transaction_id,
 * reference_number, scan_time and delivery_time_slot as JSON strings, and no format is checked
 * here. Any value never set stays null and is left out under Gson's default settings.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One accepted consignment. The rider id and access token go in the request headers, not the body.
 */
public class PrepareDRSPostData {
    @SerializedName("transaction_id")
    private String transaction_id;
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("scan_time")
    private String scan_time;
    @SerializedName("delivery_time_slot")
    private String delivery_time_slot;
    /**
     * Gson skips transient fields by default, so riderId never appears in the JSON body. It lives
     * only in memory with the entry and is read back through getRiderId().
     */
    private transient String riderId;
    /**
     * Also transient, so it is kept out of Gson output. Each entry holds its own accessToken
     * reference, set separately through setAccessToken().
     */
    private transient String accessToken;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public void setDelivery_time_slot(String delivery_time_slot) {
        this.delivery_time_slot = delivery_time_slot;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
