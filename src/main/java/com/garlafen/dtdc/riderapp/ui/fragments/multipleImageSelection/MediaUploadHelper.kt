/*
 * Uploads the media items not yet marked uploaded to their signed URLs on a background thread,
 * picking the video or image upload per item. Each upload sets isUploaded from the response code.
 * Items are changed in place, so calling again with the same list resends only the failures.
 * Start, success and failure are reported through UploadMediaListener on the UI thread, and
 * success means every item in the whole list is uploaded.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection

import android.app.Activity
import android.net.Uri
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import java.io.File
import java.net.URL

object MediaUploadHelper {

    @JvmStatic
    fun isAllMediaUploaded(mediaList: ArrayList<ClickedImagesModal>): Boolean {
        // An empty list returns true, so it counts as fully uploaded.
        return mediaList.all { it.isUploaded == true }
    }

    @JvmStatic
    fun extractToBeUploadedMediaList(mediaList: ArrayList<ClickedImagesModal>): ArrayList<ClickedImagesModal> {
        // A null isUploaded counts as not uploaded, so such items are sent.
        return mediaList.filter { it.isUploaded != true }.toArrayList()
    }

    @JvmStatic
    fun uploadMedia(mediaList: ArrayList<ClickedImagesModal>? , activity : Activity, uploadMediaListener: UploadMediaListener) {
        // A null list returns without calling any listener method, not even onUploadStart.
        mediaList ?: return

        activity.runOnUiThread {
            uploadMediaListener.onUploadStart()
        }
        // Uploads run on a plain thread; every listener callback is posted back with
        // runOnUiThread.
        Thread {
            try {
                extractToBeUploadedMediaList(mediaList).forEach {
                    // A null signed URL, file or Uri throws here; the catch reports the whole
                    // batch failed and skips the remaining items.
                    val signedURL = it.signedURL!!
                    val uri = if (it.isVideo) {
                        Uri.parse(it.videoFile!!.file.absolutePath)
                    } else {
                        Uri.parse(it.clickedURI!!.toString())
                    }
                    val url = URL(signedURL)
                    val file = File(uri.path!!)
                    // Missing files and directories are skipped with their flag unchanged, so the
                    // final check reports failure.
                    if (file.exists() && !file.isDirectory) {
                        val responseCode =
                            if (it.isVideo) {
                                RiderUtils.uploadVideoToS3(
                                    uri.path!!,
                                    signedURL
                                )
                            } else {
                                RiderUtils.uploadImageToS3(
                                    activity,
                                    "quality_check",
                                    uri.path!!,
                                    url
                                )
                            }
                        // Only 200 counts; for example, 201 or 204 leaves the item marked not
                        // uploaded.
                        it.isUploaded = responseCode == 200
                    }
                }
                activity.runOnUiThread {
                    // Checks the full original list, including items uploaded in earlier calls.
                    if (isAllMediaUploaded(mediaList)) {
                        uploadMediaListener.onUploadSuccess(mediaList)
                    } else {
                        uploadMediaListener.onUploadFailed(mediaList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                activity.runOnUiThread {
                    // The list passed here keeps the flags set before the exception.
                    uploadMediaListener.onUploadFailed(mediaList)
                }
            }
        }.start()

    }

    /**
     * All three callbacks are invoked on the UI thread.
     */
    interface UploadMediaListener {
        fun onUploadStart()
        fun onUploadSuccess(modalList: ArrayList<ClickedImagesModal>)
        fun onUploadFailed(modalList: ArrayList<ClickedImagesModal>)
    }
}
