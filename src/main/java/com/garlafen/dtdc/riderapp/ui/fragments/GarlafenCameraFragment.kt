/*
 * Captures a photo of an address, reads a pin code and phone number from it with text recognition,
 * and hands them back to the caller as a fragment result. Tapping capture shows a progress dialog
 * and takes a picture. The picture callback closes the camera, counts the attempt and decodes a
 * bitmap, then processes it on a background thread. Success saves the image to addressImageURI and
 * parses the text. A missing bitmap, a processing error or unusable text goes to the retake logic,
 * which reopens the camera or, after two pictures, returns empty values. On return the saved file
 * is downscaled in place and the fragment pops itself.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.text.Text
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentGarlafenCameraBinding
import com.garlafen.dtdc.riderapp.interfaces.ValidImageListener
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.GarlafenCameraFragmentUtil
import com.garlafen.dtdc.riderapp.utils.getCompressedMeasurements
import com.garlafen.dtdc.riderapp.utils.getImageDimensions
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import java.io.File

class GarlafenCameraFragment : RiderFragment() {

    /**
     * Destination for the processed capture; its path is also the image path put in the result
     * bundle.
     */
    var addressImageURI: Uri? = null
    private var requestKey = ""
    private lateinit var binding: FragmentGarlafenCameraBinding
    /**
     * Counts pictures taken, not failures; it is incremented before processing, so the first
     * failed attempt sees 1.
     */
    private var imageRetakeCount = 0

    private fun handleArgumentsAndInitVariables() {
        arguments?.let {
            // A missing argument leaves the key empty.
            requestKey = it.getString(ARG_REQUEST_KEY, "")
        }
        addressImageURI = ImageUtility.generateNewImageUri(riderActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGarlafenCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listeners fire, because the capture callbacks read addressImageURI
        // and setFragmentResult uses requestKey.
        handleArgumentsAndInitVariables()
        setupListeners()
    }

    private fun setupListeners() {
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // Closing here stops further captures while the picture is processed; the camera
                // is reopened only by the retake logic or onResume.
                binding.cameraView.close()
                imageRetakeCount += 1
                // Decodes the capture bounded to 1536 by 1536 pixels.
                result.toBitmap(1536, 1536) { bitmap ->
                    if (bitmap == null) {
                        RiderUtils.removeSimpleProgressDialog()
                        handleImageRetakeLogic()
                        return@toBitmap
                    }
                    // buildImageRequest runs on a new thread so the camera callback is not held
                    // up.
                    Thread {
                        GarlafenCameraFragmentUtil.buildImageRequest(
                            this@GarlafenCameraFragment.context!!,
                            bitmap!!,
                            { textResults, addressImage ->
                                RiderUtils.removeSimpleProgressDialog()
                                // The image is written before the text is parsed, so the file at
                                // this URI exists by the time moveToNextScreen reads its path.
                                RiderUtils.storeBitmapToURI(addressImage, addressImageURI)
                                extractDataFromTextResult(textResults)
                            },
                            { throwable ->
                                RiderUtils.removeSimpleProgressDialog()
                                handleImageRetakeLogic()
                            })
                    }.start()
                }
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                FirebaseCrashlyticsManager.reportNonFatalExceptions(exception)
                RiderUtils.removeSimpleProgressDialog()
                // The camera is reopened only for a failed picture while it is closed; other
                // errors just report and dismiss the dialog.
                if (exception.reason == CameraException.REASON_PICTURE_FAILED && !binding.cameraView.isOpened) {
                    binding.cameraView.open()
                }
            }
        })

        binding.btnCapturePhoto.setOnclickListenerWithDebounce {
            RiderUtils.showSimpleProgressDialog(
                context,
                "Processing Image",
                "Extracting Image Data",
                true
            )
            binding.cameraView.takePicture()
        }
    }

    private fun moveToNextScreen(pinCode: String, phoneNumber: String) {
        // With no URI the path is empty, and that empty path is both rescaled and returned.
        val imagePath = addressImageURI?.path ?: ""
        scaleCompressAndStoreImage(imagePath)
        // The caller receives this bundle under the key it passed to newInstance.
        setFragmentResult(
            requestKey,
            bundleOf(
                RESULT_ARG_PINCODE to pinCode,
                RESULT_ARG_PHONE to phoneNumber,
                RESULT_ARG_SAVE_IMAGE_URL to imagePath,
                RESULT_ARG_IMAGE_RETAKE_COUNT to imageRetakeCount
            )
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * Size and quality limits come from shared preferences, defaulting to 800 by 800 at quality
     * 85. Glide scales the file to the computed size with fitCenter and overwrites the same file
     * with the result.
     */
    private fun scaleCompressAndStoreImage(imageUrl: String) {
        val maxHeight = RiderUtils.getSharedPrefs(riderActivity)
            .getInt("booking_address_img_max_height", 800)
        val maxWidth = RiderUtils.getSharedPrefs(riderActivity)
            .getInt("booking_address_img_max_width", 800)
        val quality = RiderUtils.getSharedPrefs(riderActivity)
            .getInt("booking_address_img_quality", 85)
        RiderUtils.removeSimpleProgressDialog()
        val actualDimensions = getImageDimensions(imageUrl)
        val compressedDimensions = actualDimensions.getCompressedMeasurements(
            maxWidth, maxHeight // width, height
        )
        Glide.with(requireContext()).asBitmap().load(Uri.fromFile(File(imageUrl)))
            .override(compressedDimensions.width, compressedDimensions.height).fitCenter()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    // Save the scaled bitmap to the original destination file
                    RiderUtils.saveBitmapToFile(resource, imageUrl, quality)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun extractDataFromTextResult(textResult: Text) {
        RiderUtils.extractTextRecognitionResult(textResult, object : ValidImageListener {

            override fun onSuccess(pinCode: String, phoneNumber: String) {
                // Spaces are stripped from both values before they are returned.
                moveToNextScreen(pinCode.replace(" ", ""), phoneNumber.replace(" ", ""))
            }

            override fun onFailure() {
                handleImageRetakeLogic()
            }
        })
    }

    fun handleImageRetakeLogic() {
        // First failed picture: count is 1, so the camera reopens. Second failed picture: count is
        // 2, so the fragment gives up and returns empty pin code and phone but still sends the
        // image path and count.
        if (imageRetakeCount >= 2) {
            showToast("Not able to extract data from this image")
            moveToNextScreen("", "")
        } else {
            showToast("Please click a clear image")
            binding.cameraView.open()
        }
    }

    override fun onResume() {
        super.onResume()
        // The guard avoids reopening a camera already opened by the retake logic or error handler.
        if (!binding.cameraView.isOpened) {
            binding.cameraView.open()
        }
        RiderUtils.hideKeyboard(riderActivity)
    }

    override fun onPause() {
        binding.cameraView.close()
        super.onPause()
    }

    override fun onDestroy() {
        binding.cameraView?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed(): String {
        // Handles back only while visible: it removes itself, restores portrait orientation and
        // returns this screen's name string, otherwise it defers to the base class.
        return if (isVisible) {
            removeSelf(riderActivity, this)
            switchToPortrait(riderActivity)
            getString(R.string.fragment_garlafen_camera)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val RESULT_ARG_SAVE_IMAGE_URL = "RESULT_ARG_SAVE_IMAGE_URL"
        const val RESULT_ARG_PINCODE = "RESULT_ARG_PINCODE"
        const val RESULT_ARG_PHONE = "RESULT_ARG_PHONE"
        const val RESULT_ARG_IMAGE_RETAKE_COUNT = "RESULT_ARG_IMAGE_RETAKE_COUNT"
        const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"

        @JvmStatic
        fun newInstance(requestKey: String) = GarlafenCameraFragment().apply {
            arguments = bundleOf(ARG_REQUEST_KEY to requestKey)
        }
    }
}
