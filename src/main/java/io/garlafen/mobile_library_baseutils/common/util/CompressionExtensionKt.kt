/*
 * Resizes and recompresses an image file in place. The String extension decodes the file to learn
 * its size and asks getCompressedMeasurements for dimensions that fit the max box while keeping
 * the aspect ratio. Glide then loads the file scaled to those dimensions, and the result is
 * written back to the same path as JPEG. The Uri overload only forwards its path, and the optional
 * callback runs after the write.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File
import java.io.FileOutputStream

fun Bitmap?.getCompressedMeasurements(
    maxWidth: Int,
    maxHeight: Int
): Measurements {
    // A null bitmap, such as a file that could not be decoded, yields the max box itself.
    if (this == null) return Measurements(maxWidth, maxHeight)

    val width = width
    val height = height

    return if (height <= maxHeight && width <= maxWidth) {
        // if the image dimensions are not larger than required, return the same dimensions
        Measurements(width, height)
    } else {
        var finalWidth = maxWidth
        var finalHeight = maxHeight
        val ratioBitmap = width.toFloat() / height.toFloat()
        val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()
        // Worked example: 4000x3000 into a 1000x1000 box gives ratioBitmap 1.33, which is above
        // ratioMax 1.0, so the height becomes 1000/4000*3000 = 750 and the result is 1000x750;
        // equal ratios keep the max box unchanged.
        if (ratioBitmap < ratioMax) {
            finalWidth = (maxHeight.toFloat() / height.toFloat() * width.toFloat()).toInt()
        } else if (ratioBitmap > ratioMax) {
            finalHeight = (maxWidth.toFloat() / width.toFloat() * height.toFloat()).toInt()
        }
        Measurements(finalWidth, finalHeight)
    }
}

fun Uri.scaleCompressAndStoreImage(
    context: Context,
    maxHeight: Int,
    maxWidth: Int,
    compressionQuality: Int,
    onCompressionComplete: (() -> Unit)? = null,
) {
    (path ?: "").scaleCompressAndStoreImage(
        context,
        maxHeight,
        maxWidth,
        compressionQuality,
        onCompressionComplete
    )
}

fun String.scaleCompressAndStoreImage(
    context: Context,
    maxHeight: Int,
    maxWidth: Int,
    compressionQuality: Int,
    onCompressionComplete: (() -> Unit)? = null,
) {

    // This decode only supplies the width and height for the target size; Glide does the actual
    // scaled load.
    val measurements = BitmapFactory
        .decodeFile(this)
        .getCompressedMeasurements(maxWidth, maxHeight)

    Glide
        .with(context)
        .asBitmap()
        .load(Uri.fromFile(File(this)))
        .override(measurements.width, measurements.height)
        .fitCenter()
        .into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // Invoked only when Glide delivers the resized bitmap; a failed load never calls
                // it. The resized bitmap replaces the file at this path.
                FileOutputStream(this@scaleCompressAndStoreImage).use {
                    // Quality goes straight to JPEG compression, which accepts values from 0 to
                    // 100.
                    resource.compress(Bitmap.CompressFormat.JPEG, compressionQuality, it)
                }
                onCompressionComplete?.invoke()
            }
        })
}
