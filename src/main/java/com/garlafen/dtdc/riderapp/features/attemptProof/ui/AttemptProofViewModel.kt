/*
 * Uploads a rider's captured proof photos and videos one at a time on the IO dispatcher, through
 * the signed URL held by each item. An item is flagged as uploaded only when the use case returns
 * RiderUtils.SUCCESS_CODE. After every pending item has been tried, the list is checked: it posts
 * OnSuccess, or posts the list with an error message when any item is still not uploaded.
 */
package com.garlafen.dtdc.riderapp.features.attemptProof.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.fileUpload.domain.usecase.UploadFileToS3UseCase
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isFileOrDirectoryExist
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class AttemptProofViewModel(
    private val fileToS3UseCase: UploadFileToS3UseCase,
) : BaseVM() {
    /**
     * A null list skips all uploads, and verifyAndUpdateUI treats it as having nothing pending, so
     * OnSuccess is posted.
     */
    fun uploadImage(filesToUpload: ArrayList<ClickedImagesModal>?) {

        viewModelScope.launch(Dispatchers.IO) {
            filesToUpload?.filter { it.isUploaded == false }?.forEach {
                uploadImageOrVideo(it)
            }
            // This runs only after every upload in this coroutine has returned, so the check sees
            // each item's final flag.
            verifyAndUpdateUI(filesToUpload)
        }
    }

    private suspend fun uploadImageOrVideo(fileToUpload: ClickedImagesModal) {
        try {
            val signURL: String = fileToUpload.signedURL ?: ""
            // A video is read from its file's absolute path and an image from its stored URI
            // string; only the path part of the URI is used.
            val uri = if (fileToUpload.isVideo) {
                Uri.parse(fileToUpload.videoFile?.file?.absolutePath)
            } else {
                Uri.parse(fileToUpload.clickedURI)
            }
            val url = URL(signURL)
            val file = uri.path?.let { File(it) }
            // A file that fails this check is skipped silently and stays not uploaded, so it
            // appears in the pending list.
            if (!file.isFileOrDirectoryExist())
                return

            // The loader is switched on for each upload but switched off only once, in
            // verifyAndUpdateUI.
            showLoader(true)
            val responseBody: Response<Unit> = if (fileToUpload.isVideo) {
                fileToS3UseCase.invoke(file!!, url, "video/mp4")
            } else {
                fileToS3UseCase.invoke(file!!, url, "image/jpeg")
            }
            // Any other response code leaves the flag unchanged, so the item counts as pending.
            if (responseBody.code() == RiderUtils.SUCCESS_CODE) {
                fileToUpload.isUploaded = true
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun checkNoFailurePending(listOfClickModal: List<ClickedImagesModal>?): Boolean {
        return listOfClickModal?.filter { it.isUploaded == false }.isNullOrEmpty()
    }

    private suspend fun verifyAndUpdateUI(listOfClickModal: ArrayList<ClickedImagesModal>?) {
        showLoader(false)
        if (checkNoFailurePending(listOfClickModal)) {
            postUIState(AttemptProofState.OnSuccess)
        } else {
            postUIState(AttemptProofState.PendingMediaListModal(listOfClickModal ?: ArrayList()))
            showError("Some images could not load")
        }

    }


}
