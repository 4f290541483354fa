/*
 * Writes the picture bytes the camera hands over to a new file, at the path of the Uri from
 * ImageUtility.generateNewImageUri. It then posts a BookingPhotoTakenEvent with that path on the
 * default EventBus so subscribers can use the photo. If writing fails, no event is posted and the
 * exception is reported to Crashlytics as non-fatal.
 */
package com.garlafen.dtdc.riderapp.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import com.garlafen.dtdc.riderapp.events.BookingPhotoTakenEvent;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

public class CameraPictureCallback implements Camera.PictureCallback {
    private final Context context;

    public CameraPictureCallback(Context context) {
        this.context = context;
    }


    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Uri imageUri = ImageUtility.generateNewImageUri(context);
        File imageFile = new File(imageUri.getPath());
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            // Posted only after the stream has been closed, so the file is fully written when
            // subscribers read it.
            BookingPhotoTakenEvent bookingPhotoTakenEvent = new BookingPhotoTakenEvent(imageUri.getPath());
            EventBus.getDefault().post(bookingPhotoTakenEvent);
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

}
