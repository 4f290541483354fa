/*
 * Runs one camera frame through the object detector and decides whether the capture is good enough
 * for the given proof type. The invoke operator crops the bitmap to a centred square, resizes and
 * rotates it into the caller's reusable TensorImage, and takes the highest-scoring detection. It
 * records that detection's score and a pass flag in the shared ObjectDetectionProcessingData. The
 * returned state tells the caller what to do next: OnSuccess(false) while the flag is unset and
 * retries remain, OnSuccess(true) otherwise, and OnError when anything throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.objectdetection

import android.graphics.Bitmap
import android.util.Log
import android.util.Size

import com.garlafen.dtdc.riderapp.ui.fragments.objectdetection.ObjectDetectionCameraFragment.ObjectDetectionState
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.camera.ObjectDetectionHelper

import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.image.ops.Rot90Op

class PredictImageUseCase {

    suspend operator fun invoke(
        bitmap: Bitmap,
        tfInputSize: Size,
        proofType: Int,
        objectDetectionProcessingData: ObjectDetectionProcessingData,
        imageRotationDegrees: Int,
        tensorImage: TensorImage,
        efficacyThreshold: Float,
        objectDetector: ObjectDetectionHelper,
        lowEfficacyCaptureCount: Int,
        imageRetryCountOnLowEfficacy: Int,
    ): ObjectDetectionState {
        return try {
            // ResizeWithCropOrPadOp to min×min centre-crops the frame to a square, so a 1920×1080
            // frame becomes 1080×1080 before it is resized to the model's input size.
            val minDimenForCrop = Math.min(bitmap.width, bitmap.height)
            // Integer division turns the rotation into a quarter-turn count for Rot90Op. For
            // example, 90 degrees gives -1 and 270 gives -3. The sign is negated so the image
            // turns opposite to a positive count.
            val numRotation = -imageRotationDegrees / 90
            // The ops run in the order they are added: crop, resize, rotate, then NormalizeOp(0,
            // 1). That last op subtracts 0 and divides by 1, so pixel values stay as they are
            // while the data becomes float.
            val imageProcessor = ImageProcessor.Builder()
                .add(ResizeWithCropOrPadOp(minDimenForCrop, minDimenForCrop))
                .add(
                    ResizeOp(
                        tfInputSize.height,
                        tfInputSize.width,
                        ResizeOp.ResizeMethod.NEAREST_NEIGHBOR
                    )
                )
                .add(Rot90Op(numRotation))
                .add(
                    NormalizeOp(
                        0.0f, 1.0f
                    )
                )
                .build()
            // The caller's TensorImage is reused, and load replaces whatever it held with this
            // bitmap.
            tensorImage.load(bitmap)
            val finalImage = imageProcessor.process(tensorImage)

            // Only the highest-scoring detection is considered. An empty result list gives null.
            val results =
                objectDetector.predict(finalImage).maxByOrNull { it.score }
            results?.apply {
                val currentClassLabel = label.lowercase()

                if (isPredictionMatchesLabel(currentClassLabel, proofType)) {
                    // A matching label below the threshold changes nothing, so the flag and rate
                    // keep their values from earlier frames.
                    if (score >= efficacyThreshold) {
                        objectDetectionProcessingData.apply {
                            efficacyRateFlag = true
                            efficacyRate = score
                        }
                    }
                } else {
                    // A label that does not match always clears the flag but still records its
                    // score.
                    objectDetectionProcessingData.apply {
                        efficacyRate = score
                        efficacyRateFlag = false
                    }
                }
            } ?: objectDetectionProcessingData.apply {
                efficacyRate = results?.score ?: efficacyRate
                efficacyRateFlag = false
            }
            Log.d(
                "EFFICACY RATE FLAG",
                " " + objectDetectionProcessingData.efficacyRateFlag
            )
            Log.d(
                "EFFICACY RATE",
                " " + objectDetectionProcessingData.efficacyRate
            )
            // The bitmap is recycled here, so callers must not draw or reuse it after a normal
            // return.
            bitmap.recycle()
            // Example: with imageRetryCountOnLowEfficacy 3, a failing frame at count 2 returns
            // OnSuccess(false), while at count 3 it returns OnSuccess(true), the same as a passing
            // frame.
            when {
                !objectDetectionProcessingData.efficacyRateFlag && lowEfficacyCaptureCount < imageRetryCountOnLowEfficacy -> ObjectDetectionState.OnSuccess(
                    false
                )

                else -> ObjectDetectionState.OnSuccess(true)
            }
        } catch (e: Throwable) {
            // Any Throwable from the image ops or the detector is reported as non-fatal and turned
            // into OnError instead of propagating.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            e.printStackTrace()
            ObjectDetectionState.OnError("Error in object detection. Please try again")

        }
    }

    // Proof type 1 expects a package with address block, proof type 2 a DRS with or without barcode
    private fun isPredictionMatchesLabel(label: String, proofType: Int): Boolean {
        // The label arrives lowercased, and any proof type other than 1 or 2 never matches, so the
        // flag is cleared for it.
        return if (proofType == 1) {
            label == "package_with_address_block"
        } else if (proofType == 2) {
            label == "drs_with_barcode" || label == "drs_without_barcode"
        } else {
            false
        }
    }
}
