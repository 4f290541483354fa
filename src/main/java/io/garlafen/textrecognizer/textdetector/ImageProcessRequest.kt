/*
 * Bundles a bitmap with the callbacks that receive its recognized text or error.
 */
package io.garlafen.textrecognizer.textdetector

import android.graphics.Bitmap

import com.google.mlkit.vision.text.Text

data class ImageProcessRequest(
    val image: Bitmap,
    val success: (Text) -> Unit,
    val failure: (Exception) -> Unit
)
