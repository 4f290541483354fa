package com.garlafen.dtdc.riderapp.events;

/**
 * Carries the path of the photo the camera has just saved.
 */
public class BookingPhotoTakenEvent {
    private String photoPath;

    public BookingPhotoTakenEvent(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
