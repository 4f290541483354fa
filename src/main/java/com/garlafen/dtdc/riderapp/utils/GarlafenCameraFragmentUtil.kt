/*
 * Runs ML Kit text recognition on a bitmap through TextRecognizerModule, trying each ImageRotation
 * in turn on an IO coroutine until one attempt finds text. Each attempt has Glide produce a
 * rotated copy and is wrapped in suspendCancellableCoroutine, so the loop waits for a true or
 * false result before it tries the next rotation. A successful attempt passes the text and the
 * rotated bitmap to successCallback. If no rotation succeeds, failureCallback receives an
 * exception with an empty message.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.text.Text
import io.garlafen.textrecognizer.TextRecognizerModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object GarlafenCameraFragmentUtil {
    val scope = CoroutineScope(Dispatchers.IO)

    fun buildImageRequest(
        context: Context,
        bitmap: Bitmap,
        successCallback: (Text, Bitmap) -> Unit,
        failureCallback: (Throwable) -> Unit
    ) {

        // Rotations are tried in the declaration order of ImageRotation, and the first attempt
        // that returns true ends the coroutine.
        scope.launch {
            // try every rotation until text is recognized
            ImageManager.ImageRotation.values().forEach { rotations ->
                if (runTextRecognitionFor(
                        context,
                        rotations,
                        bitmap,
                        successCallback,
                        failureCallback
                    )
                ) return@launch
            }
            // This runs only after every rotation returned false, and it runs on the IO
            // dispatcher.
            failureCallback(Exception(""))
        }
    }

    /**
     * Returns true only after successCallback has been called. It returns false for a null result,
     * a recognizer error, or a failed or cleared load.
     */
    private suspend fun runTextRecognitionFor(
        context: Context,
        rotations: ImageManager.ImageRotation,
        bitmap: Bitmap,
        successCallback: (Text, Bitmap) -> Unit,
        failureCallback: (Throwable) -> Unit
    ): Boolean = suspendCancellableCoroutine { continuation ->
        Glide.with(context)
            .asBitmap()
            //load image
            .load(bitmap)
            //rotate image
            .transform(ImageManager.ImageRotationTransformation(rotations))
            .into(object : CustomTarget<Bitmap>() {

                //rotated image ready
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The target is kept here so the recognizer lambdas can release it after they
                    // resume.
                    val target = this
                    TextRecognizerModule.processImageData(
                        image = resource,
                        success = {
                            if (it == null) {
                                // Resuming false lets the caller try the next rotation. The target
                                // is then cleared so Glide can release this rotated copy.
                                continuation.resume(false)
                                releaseTarget(context, target)
                            } else {
                                // The target is not cleared on success, so Glide keeps the bitmap
                                // handed to successCallback.
                                successCallback(it, resource)
                                continuation.resume(true)
                            }
                        },
                        failure = { exception ->
                            exception.printStackTrace()
                            continuation.resume(false)
                            releaseTarget(context, target)
                        })
                }

                //load failed
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The isActive check stops a second resume, which would throw, if the
                    // continuation has already completed.
                    if (continuation.isActive) continuation.resume(false)
                }


                //load cleared
                override fun onLoadCleared(placeholder: Drawable?) {
                    // releaseTarget triggers this after the continuation has already resumed
                    // false, so the guard matters here.
                    if (continuation.isActive) continuation.resume(false)
                }
            })
    }

    private fun releaseTarget(context: Context, target: CustomTarget<Bitmap>) {
        // The clear is posted to the main looper because Glide expects targets to be cleared on
        // the main thread.
        Handler(Looper.getMainLooper()).post { Glide.with(context.applicationContext).clear(target) }
    }

}
