package com.garlafen.dtdc.riderapp.events;

/**
 * Outcome of the camera screen: the saved photo's path and whether the capture succeeded.
 */
public class CameraResultEvent {
    private String photoPath;
    private boolean success;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
