/*
 * Runs ML Kit barcode detection on each CameraX frame and reports the first barcode's raw value,
 * or a failure reason, through resultListener. analyze turns the frame into an InputImage. The
 * scan runs asynchronously, and its success and failure callbacks, like the null-image path, all
 * go through debounceResultListener. lastResult and lastAnalysisTime are shared by every frame, so
 * results are passed on at most once per delayTimer window. The one exception is a success that
 * follows a failure that was passed on.
 */
package io.garlafen.scanninglib

import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class QrImageAnalyser(
    private val resultListener: (ScanResult) -> Unit,
    private val delayTimer: Long
) :
    ImageAnalysis.Analyzer {
    private var lastResult: ScanResult? = null

    private val options = BarcodeScannerOptions.Builder()
        .enableAllPotentialBarcodes()
        .build()

    /**
     * -1 marks that no result has been passed on yet, so the first result always goes through.
     */
    private val INVALID_TIME = -1
    private var lastAnalysisTime = INVALID_TIME.toLong()

    private val barcodeScanner = BarcodeScanning.getClient(options)

    override fun analyze(imageProxy: ImageProxy) {
        if (imageProxy.image == null) {
            debounceResultListener(ScanResult.Failure("NULL IMAGE PROXY"))
            imageProxy.close()
            return
        }
        val inputImage = InputImage.fromMediaImage(
            imageProxy.image!!,
            imageProxy.imageInfo.rotationDegrees
        )
        barcodeScanner.process(inputImage)
            .addOnSuccessListener {
                val rawValue = it?.getOrNull(0)?.rawValue
                if (rawValue.isNullOrEmpty()) {
                    debounceResultListener(ScanResult.Failure("BARCODE NULL"))
                } else {
                    debounceResultListener(ScanResult.Success(rawValue))
                }

            }.addOnFailureListener {
                debounceResultListener(ScanResult.Failure(it.message.toString()))
            }.addOnCompleteListener {
                // Closing in the completion callback keeps the frame open until ML Kit has
                // finished with it; CameraX delivers no further frames to the analyser until it is
                // closed.
                imageProxy.close()
            }
    }

    /**
     * Passes a result on once the delay has passed, or earlier when a new
     * success follows a failure.
     */
    private fun debounceResultListener(result: ScanResult) {
        val currentTime = SystemClock.uptimeMillis()
        // Example with delayTimer 1000: a failure passed at t=0 lets a success at t=300 through at
        // once, but a second failure at t=300 is dropped; dropped results leave both fields
        // unchanged.
        if (
            lastAnalysisTime == INVALID_TIME.toLong()
            || currentTime - lastAnalysisTime > delayTimer
            || result is ScanResult.Success
            && (
                    lastResult?.toString() != result.toString()
                            && lastResult is ScanResult.Failure
                            )
        ) {
            lastAnalysisTime = currentTime
            lastResult = result
            Log.d(TAG, result.toString())
            resultListener(result)
        }
    }

    companion object {
        private const val TAG = "QR_IMAGE_ANALYSER_TAG"
    }

}
