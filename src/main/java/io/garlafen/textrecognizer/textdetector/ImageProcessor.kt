/*
 * Runs ML Kit Latin text recognition on a bitmap and reports the outcome to the caller's callbacks
 * through a ScopedExecutor wrapping the main-thread executor. The client is created lazily with
 * double-checked locking on TAG and used for one process call. Both the success listener and the
 * failure listener close and discard the client, so the next request builds a fresh one.
 */
package io.garlafen.textrecognizer.textdetector

import android.graphics.Bitmap
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object ImageProcessor {

    /**
     * Current client; null means the next textRecognizer access creates one.
     */
    private var recognizer: TextRecognizer? = null

    private val TAG = ImageProcessor.javaClass.name

    private val executor = ScopedExecutor(TaskExecutors.MAIN_THREAD)

    private val textRecognizer : TextRecognizer
        get() {
            if (recognizer == null) {
                synchronized(TAG) {
                    if (recognizer == null) {
                        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                    }
                }
            }
            return recognizer!!
        }

    private fun detectInImage(image: InputImage): Task<Text> {
        return textRecognizer.process(image)
    }

    fun getImageText(
        image: Bitmap,
        success: (Text) -> Unit,
        failure: (Exception) -> Unit
    ) : Task<Text> {
        // Rotation 0: the bitmap is treated as already upright.
        val inputImage = InputImage.fromBitmap(image, 0)

        return requestDetectInImage(
            detectInImage(inputImage),
            success, failure
        )
    }

    private fun requestDetectInImage(
        detectInImage: Task<Text>,
        success: (Text) -> Unit,
        failure: (Exception) -> Unit
    ) : Task<Text> {
        // Each listener resets the client before invoking the caller's callback, so the client is
        // closed even if that callback throws.
        return detectInImage
            .addOnSuccessListener(executor) { results ->
                resetTextRecognizer()
                success.invoke(results)
            }.addOnFailureListener(executor) { e ->
                val error = "Failed to process. Error: ${e.localizedMessage}"
                Log.d(TAG, error)
                e.printStackTrace()

                resetTextRecognizer()
                failure.invoke(e)
            }
    }

    private fun resetTextRecognizer() {
        textRecognizer.close()
        // Clearing the field makes the next textRecognizer access create a new client.
        recognizer = null
    }
}
