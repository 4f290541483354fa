/*
 * Records one video with CameraView and passes the result to a registered listener. newInstance
 * stores the maximum duration in the arguments, and onViewCreated reads it back, sets up the
 * camera from the stored compression config, then wires the capture button. The camera listener
 * changes the button icon and enabled state as recording starts, ends, fails or finishes. When a
 * result arrives, it notifies the listener and removes the fragment through onBackPressed. Without
 * a listener the recording is dropped, but the fragment still closes.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.video

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentCaptureVideoBinding
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnVideoSelectedListener
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.getNonZeroValueOrDefault
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class CaptureVideoFragment : RiderFragment() {
    companion object {
        private val LOG = CameraLogger.create("GarlafenCamera")
        private const val MAX_VIDEO_DURATION = "max_video_duration"


        @JvmStatic
        fun newInstance(maxVideoDuration: Int) =
            CaptureVideoFragment().apply {
                // The duration is in seconds; captureVideo converts it to milliseconds when
                // recording starts.
                arguments = bundleOf(
                    MAX_VIDEO_DURATION to maxVideoDuration
                )
            }
    }

    private lateinit var databinding: FragmentCaptureVideoBinding
    /**
     * Stays 0 if the fragment has no arguments; with arguments but no key, handleArguments sets 5.
     */
    private var videoMaxDuration: Int = 0
    private var onVideoSelectedListener: OnVideoSelectedListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            databinding =
                FragmentCaptureVideoBinding.inflate(inflater, container, false).apply {}
            // If inflation throws, the error is reported and null is returned, so later steps that
            // use databinding would also fail and be caught in onViewCreated.
            return databinding.root

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)

        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            handleArguments()
            setUpCamera()
            databinding.captureVideo.setOnClickListener {
                toggleCameraStartStop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)

        }


    }

    fun handleArguments() {

        arguments?.let {
            videoMaxDuration = it.getInt(MAX_VIDEO_DURATION, 5)
        }

    }

    private fun setUpCamera() {

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        val videoCompressionConfig =
            appSharedPrefManger.attemptProofCompression.videoCompressionConfig

        // Limits come from the stored compression config, with each literal passed to
        // getNonZeroValueOrDefault as its fallback.
        val videoMaxWidth = videoCompressionConfig?.maxWidth.getNonZeroValueOrDefault(1080)
        val videoMaxHeight = videoCompressionConfig?.maxHeight.getNonZeroValueOrDefault(1920)
        val videoMaxFileSize =
            videoCompressionConfig?.maxFileSize.getNonZeroValueOrDefault(10_000_000L)


        val maxBitrate = videoCompressionConfig?.bitRate.getNonZeroValueOrDefault(1000000)


        // Configure video recording settings
        val videoMaxWidthSelector = SizeSelectors.maxWidth(videoMaxWidth)
        val videoMaxHeightSelector = SizeSelectors.maxHeight(videoMaxHeight)
        // A size passes only if it is within both the width and the height bound, for example
        // 1080x1920 with the fallbacks.
        val dimensionsSizeSelector = SizeSelectors.and(videoMaxWidthSelector, videoMaxHeightSelector)

        // Prefer a 9:16 size within the limits, otherwise any size within the limits
        val videoSizeSelector = SizeSelectors.or(
            SizeSelectors.and(
                dimensionsSizeSelector,
                SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0f)
            ),
            dimensionsSizeSelector

        )




        databinding.videoCamera.apply {
            mode = Mode.VIDEO // Only video mode
            setVideoSize(videoSizeSelector)
            setVideoMaxSize(videoMaxFileSize) // Maximum video file size
            setVideoBitRate(maxBitrate) // Video recording bitrate
            setAudioBitRate(64_000) // Audio recording bitrate

            // Binding to the fragment lifecycle lets CameraView open and close the camera along
            // with the fragment.
            setLifecycleOwner(this@CaptureVideoFragment)

        }

        databinding.videoCamera.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                // An error restores the start icon and re-enables the button so the user can try
                // again.
                databinding.captureVideo.setImageResource(R.drawable.video_icon)
                databinding.captureVideo.isEnabled = true
            }

            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                databinding.captureVideo.setImageResource(R.drawable.video_icon)
                databinding.captureVideo.isEnabled = true
                onVideoSelectedListener?.onVideoSelected(result)
                // Closes this screen once the result is delivered; the removal only happens while
                // the fragment is visible.
                onBackPressed()

            }

            override fun onVideoRecordingStart() {
                super.onVideoRecordingStart()
                databinding.captureVideo.setImageResource(R.drawable.ic_baseline_stop_circle_24)
                // The button was disabled before takeVideo; it is re-enabled here so the next tap
                // stops the recording.
                databinding.captureVideo.isEnabled = true

            }

            override fun onVideoRecordingEnd() {
                super.onVideoRecordingEnd()
                Toast.makeText(
                    riderActivity,
                    "Video taken. Processing...",
                    Toast.LENGTH_SHORT
                ).show()
                // Stays disabled while the file is finalised, until onVideoTaken or onCameraError
                // enables it again.
                databinding.captureVideo.isEnabled = false
            }
        })
    }


    override fun onBackPressed(): String {
        // Returns the tag only when the fragment was actually removed, otherwise an empty string.
        var removedTag = ""
        if (isVisible) {
            removeSelf(riderActivity, this)
            removedTag = getString(R.string.fragment_capture_video_tag)

        }
        return removedTag
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        riderActivity.setCurrentScreen(riderActivity, "SelectMultipleImagesFragment", "SelectMultipleImagesFragment")
    }


    private fun captureVideo() {
        // Recording starts only when the camera is neither taking a picture nor already recording.
        if (!databinding.videoCamera.isTakingPicture) {
            if (!databinding.videoCamera.isTakingVideo) {
                // The file goes in the app's internal files directory, named by the current time
                // in milliseconds; a duration of 5 becomes 5000 ms.
                databinding.videoCamera.takeVideo(
                    File(requireContext().filesDir, "${System.currentTimeMillis()}.mp4"),
                    TimeUnit.SECONDS.toMillis(videoMaxDuration.toLong()).toInt()
                )
                showToast("Recording for $videoMaxDuration seconds")

            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() returns true for an empty array, so an empty grantResults also leads to opening
        // the camera.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Permissions granted, proceed with opening the camera
            if (!databinding.videoCamera.isOpened) {
                databinding.videoCamera.open()
            }
        }
    }

    private fun toggleCameraStartStop() {
        // Disabling first blocks repeated taps while stopping; onVideoTaken re-enables the button.
        if (databinding.videoCamera.isTakingVideo) {
            databinding.captureVideo.isEnabled = false
            databinding.videoCamera.stopVideo()
        } else if (databinding.videoCamera.isOpened && !databinding.videoCamera.isTakingPicture) {
            databinding.captureVideo.isEnabled = false
            captureVideo()

        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnVideoSelectedListener(listener: OnVideoSelectedListener) {
        onVideoSelectedListener = listener
    }

}
