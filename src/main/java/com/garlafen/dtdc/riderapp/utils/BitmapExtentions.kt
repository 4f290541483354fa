package com.garlafen.dtdc.riderapp.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.garlafen.mobile_library_baseutils.common.util.Measurements

fun Bitmap?.getCompressedMeasurements(maxWidth: Int, maxHeight: Int): Measurements {
  // A null bitmap gets the full bounds back unchanged.
  if (this == null) {
    return Measurements(maxWidth, maxHeight)
  }
  val width = width
  val height = height
  var outputWidth = maxWidth
  var outputHeight = maxHeight

  // Scaling applies only when a side exceeds its bound, and it keeps the aspect ratio. For
  // example, 2000x1000 into 1000x1000 gives ratio 2 > 1, so the result is 1000x500.
  if (width > maxWidth || height > maxHeight) {
    val widthRatio: Float = width.toFloat() / height
    val maxRatio: Float = maxWidth.toFloat() / maxHeight

    if (widthRatio < maxRatio) {
      outputWidth = ((maxHeight.toFloat() / height) * width).toInt()
    } else if (widthRatio > maxRatio) {
      outputHeight = ((maxWidth.toFloat() / width) * height).toInt()
    }
  } else {
    outputWidth = width
    outputHeight = height
  }
  return Measurements(outputWidth, outputHeight)
}

/**
 * The image at the path, decoded so that getCompressedMeasurements can size it; null when the file
 * is missing or is not an image.
 */
fun getImageDimensions(imagePath: String): Bitmap? = BitmapFactory.decodeFile(imagePath)
