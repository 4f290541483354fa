/*
 * Response wrapper: Gson puts the "data" object into the nested EventFileURLData, which holds only
 * the signed upload URL, and getEventFileURLData returns null when "data" is absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed URL an events file is uploaded to.
 */
public class EventFileModel extends ResponseStatus {
    @SerializedName("data")
    private EventFileURLData eventFileURLData;

    public EventFileURLData getEventFileURLData() {
        return eventFileURLData;
    }

    public static class EventFileURLData {
        @SerializedName("eventsUploadSignedURL")
        private String eventsUploadSignedURL;

        public String getEventsUploadSignedURL() {
            return eventsUploadSignedURL;
        }
    }
}
