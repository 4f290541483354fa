/*
 * Gson maps a push message's task fields onto this class, and the getters expose them to callers.
 * MESSAGE_TYPE and MAX_VERSION have only setters and are filled locally. Coordinates arrive as
 * strings, so callers must parse lat and lng themselves.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of a task push message (added, removed or changed task).
 */
public class FCMPayLoadRequest {
    @SerializedName("id")
    private String id;
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("message")
    private String message;
    @SerializedName("upload_url")
    private String upload_url;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("delivery_time_slot")
    private String delivery_time_slot;
    /**
     * Nested AlternateContact object; it is null when the payload carries no
     * "alternate_receiver_details".
     */
    @SerializedName("alternate_receiver_details")
    private AlternateContact alternate_receiver_details;
    @SerializedName("MESSAGE_TYPE")
    private String MESSAGE_TYPE;
    /**
     * Boxed, so it stays null until setMAX_VERSION is called, and it has no getter.
     */
    @SerializedName("MAX_VERSION")
    private Integer MAX_VERSION;

    public String getId() {
        return id;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getMessage() {
        return message;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public AlternateContact getAlternate_receiver_details() {
        return alternate_receiver_details;
    }

    public void setMESSAGE_TYPE(String MESSAGE_TYPE) {
        this.MESSAGE_TYPE = MESSAGE_TYPE;
    }

    public void setMAX_VERSION(Integer MAX_VERSION) {
        this.MAX_VERSION = MAX_VERSION;
    }
}
