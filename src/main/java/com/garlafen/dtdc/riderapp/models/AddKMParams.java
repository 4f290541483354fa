/*
 * Body of the odometer request, written by Gson. Each field goes out under its SerializedName key.
 * accessToken is transient, so Gson skips it and it travels separately. localPhotoPath is not
 * transient, so it is sent under its own key and also kept when the object is serialised for the
 * queue. image_not_taken defaults to false until set. Setters fill the object before posting, and
 * toString serves for logging.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * An odometer reading the rider entered ("start" or "end"), queued and posted with its photo.
 */
public class AddKMParams {
    @SerializedName("worker_id")
    private String worker_id;
    @SerializedName("type")
    private String type;
    @SerializedName("reading")
    private String reading;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("transaction_id")
    private String transaction_id;
    /**
     * Path of the photo on the device. As a serialised field it goes into the JSON too, under
     * "localPhotoPath".
     */
    @SerializedName("localPhotoPath")
    private String localPhotoPath;
    /**
     * True marks a reading posted without a photo. A freshly built object reports false.
     */
    @SerializedName("image_not_taken")
    private boolean image_not_taken;
    /**
     * Taken from the queued transaction and sent as a request header, not in the body.
     */
    private transient String accessToken;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }

    public boolean isImage_not_taken() {
        return image_not_taken;
    }

    public void setImage_not_taken(boolean image_not_taken) {
        this.image_not_taken = image_not_taken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // Logs only worker, type, reading and timestamp. The transaction id, photo path, image
        // flag and token are left out.
        return "AddKMParams{" +
                "worker_id='" + worker_id + '\'' +
                ", type='" + type + '\'' +
                ", reading='" + reading + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
