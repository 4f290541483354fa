/*
 * Glide bitmap transformation that rotates an image by one of four fixed orientations. The enum
 * value is mapped to a code and passed, with the BitmapPool, to Glide's rotateImageExif, which
 * returns the rotated bitmap.
 */
package com.garlafen.dtdc.riderapp.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

object ImageManager {

    enum class ImageRotation {
        NORMAL,
        UPSIDE_DOWN,
        LEFT,
        RIGHT
    }

    class ImageRotationTransformation(private val imageRotation: ImageRotation) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            return TransformationUtils.rotateImageExif(pool, toTransform, getExifOrientationDegrees(imageRotation))
        }

        /**
         * Values are EXIF orientation tag codes, not degrees; rotateImageExif reads them the same
         * way as an image's own EXIF orientation.
         */
        fun getExifOrientationDegrees(imageRotation: ImageRotation) =
            when (imageRotation) {
                ImageRotation.NORMAL -> 1
                ImageRotation.LEFT -> 6
                ImageRotation.UPSIDE_DOWN -> 3
                ImageRotation.RIGHT -> 8
            }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) { }
    }
}
