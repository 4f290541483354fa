/*
 * Shows a camera preview in picture mode and saves one JPEG to a destination Uri passed in the
 * fragment arguments. The shutter button calls takePicture, and the camera listener hands the
 * PictureResult and that Uri to CaptureImageViewModel. The view model writes the file off the
 * listener and posts OnResultReceive. The observer then publishes an empty fragment result under
 * REQUEST_KEY and removes the fragment. handleArguments must run before any picture is taken, or
 * the Uri is still null and nothing is saved.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.SizeSelectors
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.databinding.FragmentCaptureImageBinding
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class CaptureImageFragment : RiderFragment() {
    companion object {
        /**
         * Callers listen on this key. The result bundle is empty, so it only signals success, and
         * the caller reads the image from the Uri it supplied.
         */
        const val REQUEST_KEY = "CaptureImageFragment_REQUEST"
        const val ARG_FILE_URI = "arg_file_uri"
        private val LOG = CameraLogger.create("GarlafenCamera")

        /**
         * Only the Uri's path is used later, so it should be a file-path Uri.
         */
        @JvmStatic
        fun newInstance(fileUri: Uri): CaptureImageFragment {
            return CaptureImageFragment().apply {
                arguments = bundleOf(ARG_FILE_URI to fileUri)
            }
        }
    }
    
    /**
     * Set only in onCreateView, so any access before inflation, or after a failed inflation,
     * throws.
     */
    private lateinit var databinding: FragmentCaptureImageBinding
    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    private fun handleObservers() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.uiStateListener.observe(viewLifecycleOwner) {
            when(it) {
                is CaptureImageState.OnResultReceive -> {
                    // Sent before leaving so the listener gets the result as this fragment removes
                    // itself.
                    setFragmentResult(REQUEST_KEY, bundleOf())
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Stays null if the arguments are missing; the view model then writes nothing and the screen
     * never closes on its own.
     */
    private var fileUri: Uri? = null
    
    private val viewModel: CaptureImageViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning null means the fragment has no view, so onViewCreated is not called.
        return try {
            databinding = FragmentCaptureImageBinding.inflate(inflater, container, false)
            databinding.root
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        return try {
            super.onViewCreated(view, savedInstanceState)
            // Observers and arguments come before camera setup so both are ready before the first
            // capture.
            handleObservers()
            handleArguments()
            setUpCamera()
            with(databinding) {
                capturePicture.setOnClickListener {
                    // The result arrives asynchronously in the listener's onPictureTaken.
                    videoCamera.takePicture()
                }
            }
        } catch (e : Exception){
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    fun handleArguments() {
        arguments?.let {
            fileUri = it.getParcelable(ARG_FILE_URI)
        }

    }

    private fun setUpCamera() {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)

        // With one selector, or() resolves to the biggest available size; it is applied as the
        // video size.
        val sizeSelectors = SizeSelectors.or(
            SizeSelectors.biggest(),
        )

        with(databinding.videoCamera) {
            mode = Mode.PICTURE
            setVideoSize(sizeSelectors)
            // Lets the camera open and close with this fragment's lifecycle.
            setLifecycleOwner(this@CaptureImageFragment)
            pictureFormat = PictureFormat.JPEG
            addCameraListener(object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    super.onPictureTaken(result)
                    viewModel.onPictureTaken(result, fileUri)
                }
            })
        }
    }
    
    /**
     * Returns the fragment tag when it removed itself, or an empty string when not visible and
     * nothing was done.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(getRiderActivity(), this)
            return getString(R.string.fragment_capture_image_tag)
        }
        return ""
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() is true for an empty array, so a cancelled request with no results still opens the
        // camera.
        val isPermissionGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (isPermissionGranted) {
            // Skips open when the lifecycle owner has already opened the camera.
            if (!databinding.videoCamera.isOpened) {
                databinding.videoCamera.open()
            }
        }
    }
}
