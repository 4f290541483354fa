/*
 * Shows a camera screen that takes one JPEG photo, shrinks it, and passes it with a TensorFlow
 * Lite model and its labels from assets to the view model, which scores it. The view model's state
 * then decides the outcome. On a scored result the screen shows the message; on an error it shows
 * an invalid-image toast. Either way it posts the efficacy rate and flag from
 * viewModel.processingData under the caller's request key and removes itself. The camera
 * permission is checked on each resume. onPause closes the camera, and onDestroy closes the
 * interpreter and delegate.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.objectdetection

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.SizeSelectors
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.databinding.FragmentObjectDetectionCameraBinding
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.tensorflow.lite.support.common.FileUtil

class ObjectDetectionCameraFragment : RiderFragment() {

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentCameraBinding: FragmentObjectDetectionCameraBinding
    internal val viewModel : ObjectDetectionViewModel by viewModel<ObjectDetectionViewModel>()

    private val mPermissions = arrayOf(Manifest.permission.CAMERA)
    private val mPermissionsRequestCode = 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mFragmentCameraBinding = FragmentObjectDetectionCameraBinding.inflate(inflater, container, false)
        return mFragmentCameraBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing request key falls back to "". A missing proof type reads as 0, which
        // showInvalidToast treats as DRS.
        arguments?.let {
            viewModel.requestKey = it.getString(ARG_REQUEST_KEY,"")
            viewModel.mObjImageURI = it.getParcelable(ARG_RESULT_URI)
            viewModel.mProofType = it.getInt("OBJECT_DETECTION_PROOF_CAPTURE")
        }
        setUpObserver()
        // Both limits are read before the capture button is wired, so they are set before any
        // picture reaches the view model. They fall back to Const.DEFAULT_EFFICACY_THRESHOLD and 3
        // retries.
        viewModel.mEfficacyThreshold = RiderUtils.getSharedPrefs(context).getFloat("EFFICACY_THRESHOLD", Const.DEFAULT_EFFICACY_THRESHOLD)
        viewModel.mImageRetryCountOnLowEfficacy = RiderUtils.getSharedPrefs(context).getInt("IMAGE_RETRY_COUNT_ON_LOW_EFFICACY", 3)
        setupListeners()
        // The debounce stops rapid taps from starting overlapping captures; the photo arrives in
        // the onPictureTaken listener added by setupListeners.
        mFragmentCameraBinding.btCaptureImage.setOnclickListenerWithDebounce {
            mFragmentCameraBinding.cameraView.takePicture()
        }

    }

    private fun showInvalidToast() {
        // Only proof type 1 gets the POD wording; every other value, including the default 0, gets
        // DRS.
        if(viewModel.mProofType == 1){
            showShortToast("Invalid POD image, please capture it again")
        }
        else{
            showShortToast("Invalid DRS image, please capture it again")
        }
    }

    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    private fun setUpObserver() {
        // Tied to viewLifecycleOwner, so no updates reach a destroyed view. Both handled branches
        // remove the loader that onPictureTaken showed. OnResultReceive is ignored and leaves the
        // loader up.
        viewModel.uiStateListener.observe(viewLifecycleOwner,{
            when(it){
                is ObjectDetectionVMState.OnResultReceive -> {
                }
                is ObjectDetectionVMState.ImageCaptureWithEfficacyRate ->{
                    RiderUtils.removeLoader(requireContext())
                    showToast(it.message)
                    postFragmentResult()
                }
                is ObjectDetectionVMState.ShowError -> {
                    RiderUtils.removeLoader(requireContext())
                    showInvalidToast()
                }
            }
        })
    }

    /**
     * A UI state that carries either a success flag or an error message.
     */
    sealed class  ObjectDetectionState : UIState{
        data class OnSuccess(val success: Boolean) : ObjectDetectionState()
        data class OnError(val message: String) : ObjectDetectionState()
    }

    override fun onDestroy() {
        try {
            // Checking isInitialized first means a lazy value that was never used is not created
            // just to be closed.
            if (viewModel.interpreter.isInitialized()) {
                viewModel.interpreter.value?.close()
            }
            if (viewModel.nnApiDelegate.isInitialized()) {
                viewModel.nnApiDelegate.value?.close()
            }
        }catch (e: Throwable){
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun setupListeners() {
        try {
            appSharedPrefManger.attemptProofCompression.imageCompressionConfig
            // These bounds, 600 by default, go to toBitmap, which decodes the picture no larger
            // than them. A 4000x3000 photo therefore comes out around 600x450.
            val maxImageWidth =
                RiderUtils.getSharedPrefs(requireActivity()).getInt("poc_image_height", 600)
            val maxImageHeight =
                RiderUtils.getSharedPrefs(requireActivity()).getInt("poc_image_width", 600)

            CameraLogger.setLogLevel(0)
            // With a single selector, or() reduces to the biggest supported picture size. It is
            // capture at full size, and the image is shrunk only when decoded.
            val sizeSelector =
                SizeSelectors.or(
                    SizeSelectors.biggest()
                )
            with(mFragmentCameraBinding.cameraView) {
                mode = Mode.PICTURE
                setPictureSize(sizeSelector)
                // Binding to the fragment lets CameraView open and close with its lifecycle.
                setLifecycleOwner(this@ObjectDetectionCameraFragment)
                pictureFormat = PictureFormat.JPEG
               addCameraListener(
                   object : CameraListener() {
                       override fun onPictureTaken(picture: PictureResult) {
                           super.onPictureTaken(picture)
                           // The loader stays up until an observer branch or the IOException path
                           // below removes it.
                           RiderUtils.showLoader(requireContext())
                           picture.toBitmap(maxImageWidth, maxImageHeight) { bitmap ->
                              viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                  try {
                                      viewModel.onPictureTaken(
                                          bitmap,
                                          FileUtil.loadMappedFile(
                                              requireActivity(),
                                              MODEL_PATH
                                          ),
                                          FileUtil.loadLabels(
                                              requireActivity(),
                                              LABELS_PATH
                                          )
                                      )
                                  } catch (e: java.io.IOException) {
                                      // No model or labels in assets: handled as a camera error
                                      FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                                      // Toasts and the loader need the main thread. The posted
                                      // result holds whatever processingData held before this
                                      // capture.
                                      launch(Dispatchers.Main) {
                                          RiderUtils.removeLoader(requireContext())
                                          showInvalidToast()
                                          postFragmentResult()
                                      }
                                  }
                              }
                           }
                       }

                       // A camera failure ends the screen at once, with a result, just like a
                       // failed inference.
                       override fun onCameraError(exception: CameraException) {
                           super.onCameraError(exception)
                           showInvalidToast()
                           exception.printStackTrace()
                           FirebaseCrashlyticsManager.reportNonFatalExceptions(exception)
                           postFragmentResult()
                       }
                   }
               )
            }
        } catch (e: Throwable) {
            // Any setup failure, even a missing view or activity, is reported and still returns a
            // result to the caller.
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            e.printStackTrace()
            showInvalidToast()
            postFragmentResult()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so after a denial and a return from settings the request is made
        // again.
        if (!hasPermissions(requireContext())) {
            ActivityCompat.requestPermissions(requireActivity(), mPermissions, mPermissionsRequestCode)
        }
    }

    override fun onPause() {
        // Closing here releases the camera while the fragment is paused; the permission flow or
        // lifecycle binding opens it again.
        mFragmentCameraBinding.cameraView.close()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() on an empty array is true, so an empty grantResults counts as granted.
        val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            // Skips open() when the lifecycle binding has already opened the camera.
            if (!mFragmentCameraBinding.cameraView.isOpened) {
                mFragmentCameraBinding.cameraView.open()
            }
        }
        if (!allGranted) {
            // On denial the user is sent to this app's system settings page to grant the camera by
            // hand.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity?.packageName ?: "", null)
            intent.data = uri
            startActivity(intent)
        }
    }


    private fun hasPermissions(context: Context): Boolean {
        return mPermissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Removes the fragment only while it is visible and returns TAG either way.
     */
    override fun onBackPressed(): String {
        if (isVisible) removeSelf(riderActivity, this)
        return TAG
    }

    private fun postFragmentResult(){
        // The result must be set before onBackPressed removes the fragment, so the listener for
        // requestKey receives it.
        setFragmentResult(
            viewModel.requestKey, bundleOf(
                RESULT_ARG_EFFICACY_RATE to viewModel.processingData.efficacyRate,
                RESULT_ARG_EFFICACY_ACCEPTABLE_FLAG to viewModel.processingData.efficacyRateFlag
            )
        )
        onBackPressed()
    }

    companion object {
        /**
         * Asset file names read through FileUtil; if either is missing, the IOException path ends
         * the screen.
         */
        private const val LABELS_PATH = "labels.txt"
        private const val MODEL_PATH = "model.tflite"
        const val ARG_RESULT_URI = "ARG_RESULT_URI"
        const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        const val RESULT_ARG_EFFICACY_RATE = "RESULT_ARG_EFFICACY_RATE"
        const val RESULT_ARG_EFFICACY_ACCEPTABLE_FLAG = "RESULT_ARG_EFFICACY_ACCEPTABLE_FLAG"
        private const val TAG = "ObjectDetectionCameraFragment"
        @JvmStatic
        fun newInstance() = ObjectDetectionCameraFragment()
    }
}
