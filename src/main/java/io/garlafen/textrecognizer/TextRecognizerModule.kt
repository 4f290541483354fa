/*
 * Passes bitmap text-recognition requests through an unbuffered channel so that one consumer
 * coroutine handles them one after another. processImageData launches an IO coroutine that, while
 * holding this object's lock, starts the consumer if the flag shows none running. It then sends
 * the request, suspending until the consumer takes it. The consumer awaits each getImageTextData
 * before reading the next request, and clears the flag when its coroutine completes.
 * getImageTextData turns the callback API into a suspend call, invoking the request's own
 * callbacks and then resuming with the text or the exception.
 */
package io.garlafen.textrecognizer

import android.graphics.Bitmap

import com.google.mlkit.vision.text.Text

import io.garlafen.textrecognizer.textdetector.ImageProcessRequest
import io.garlafen.textrecognizer.textdetector.ImageProcessor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object TextRecognizerModule {

    /**
     * Volatile because the completion handler clears this flag on a different thread from the
     * callers that read it.
     */
    @Volatile
    private var isImageProcessing = false

    private val imageChannel = Channel<ImageProcessRequest>()

    fun processImageData(
        image: Bitmap,
        success: (Text) -> Unit,
        failure: (Exception) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Start the consumer before sending, the channel has no buffer
            synchronized(this@TextRecognizerModule) {
                if (!isImageProcessing) {
                    processImagePipeLine()
                }
            }
            imageChannel.send(ImageProcessRequest(image, success, failure))
        }
    }

    // Handles queued requests one at a time
    private fun processImagePipeLine() {
        // Set while the caller still holds the lock, so a concurrent caller sees it and does not
        // start a second consumer.
        isImageProcessing = true

        CoroutineScope(Dispatchers.IO).launch {
            for (request in imageChannel) {
                try {
                    getImageTextData(request)
                } catch (e: Exception) {
                    // Already reported through the request's failure callback
                }
            }
        }.invokeOnCompletion {
            isImageProcessing = false
        }
    }

    /**
     * A synchronous throw from getImageText goes to the same failure callback and resumes the
     * coroutine with that exception, just like an asynchronous failure.
     */
    suspend fun getImageTextData(request: ImageProcessRequest) : Text = suspendCoroutine { cont ->
        try {
            ImageProcessor.getImageText(
                request.image,
                { result ->
                    request.success.invoke(result)
                    cont.resume(result)
                },
                { exc ->
                    request.failure.invoke(exc)
                    cont.resumeWithException(exc)
                }
            )
        } catch (e: Exception) {
            request.failure.invoke(e)
            cont.resumeWithException(e)
        }
    }


}
