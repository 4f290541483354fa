/* Stand-in for com.google.mlkit:vision-common (refused by the registry here): an image handed to
 * an ML Kit detector, from a bitmap or a camera frame. */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
    private final Bitmap mBitmap;
    private final Image mMediaImage;
    private final int mRotationDegrees;

    private InputImage(Bitmap bitmap, Image mediaImage, int rotationDegrees) {
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees > 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported.");
        }
        mBitmap = bitmap;
        mMediaImage = mediaImage;
        mRotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, rotationDegrees);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image, rotationDegrees);
    }

    /** The bitmap this image was made from, or null for a camera frame. */
    public Bitmap getBitmapInternal() {
        return mBitmap;
    }

    /** The camera frame this image was made from, or null for a bitmap. */
    public Image getMediaImage() {
        return mMediaImage;
    }

    public int getRotationDegrees() {
        return mRotationDegrees;
    }
}
