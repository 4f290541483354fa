/*
 * Saves a captured photo to a URI and runs a TensorFlow Lite model on it, then posts UI states
 * with the outcome. onPictureTaken counts each attempt and stores the bitmap. It then either
 * accepts the capture once the attempt limit is reached or passes the bitmap to
 * predictImageUseCase. The lazy interpreter, objectDetector and tfInputSize all depend on
 * mapBuffer and loadLabel, so those must be set before any of them is first read. onPictureTaken
 * sets them just before predicting. processingData is handed to the use case, and its efficacy
 * rate is read back for the success message.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.objectdetection

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size

import androidx.lifecycle.viewModelScope

import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.camera.ObjectDetectionHelper

import java.nio.MappedByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.nnapi.NnApiDelegate
import org.tensorflow.lite.support.image.TensorImage

class ObjectDetectionViewModel(private val predictImageUseCase: PredictImageUseCase) : BaseVM() {

    /**
     * This is passed unchanged to the use case on every prediction.
     */
    var mEfficacyThreshold: Float = Const.DEFAULT_EFFICACY_THRESHOLD
    var mProofType: Int = 0
    var requestKey = ""

    /**
     * This is the attempt limit. The counter is raised before it is checked, so with 3 the first
     * two calls run the model and the third accepts the photo without predicting.
     */
    var mImageRetryCountOnLowEfficacy: Int = 3

    var mCurrentImageRetryCountOnLowEfficacy: Int = 0

    var mObjImageURI: Uri? = null

    /**
     * Reading interpreter, objectDetector or tfInputSize before these are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapBuffer: MappedByteBuffer
    lateinit var loadLabel: List<String>

    var mImageRotationDegrees: Int = 0

    /**
     * One UINT8 tensor image is reused for every prediction.
     */
    val mTensorImage: TensorImage = TensorImage(DataType.UINT8)

    var processingData: ObjectDetectionProcessingData = ObjectDetectionProcessingData()

    val nnApiDelegate = lazy {
        val options = NnApiDelegate.Options().apply {
            setUseNnapiCpu(true)
        }
        NnApiDelegate(options)
    }

    // Tries the NNAPI delegate first and falls back to default options if that fails
    val interpreter = lazy {
        try {
            Interpreter(
                mapBuffer,
                Interpreter.Options().addDelegate(nnApiDelegate.value)
            )
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.log("error_loading_with_nnai")
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            Interpreter(mapBuffer, Interpreter.Options())
        }
    }

    /**
     * This is built once from the first interpreter and labels. Later reassignments of loadLabel
     * or mapBuffer do not reach it.
     */
    private val objectDetector: ObjectDetectionHelper by lazy {
        ObjectDetectionHelper(interpreter.value, loadLabel)
    }

    /**
     * For example, an input shape of {1, 240, 320, 3} gives Size(320, 240), since index 2 is the
     * width and index 1 is the height.
     */
    val tfInputSize by lazy {
        val inputIndex = 0
        val inputShape: IntArray = interpreter.value.getInputTensor(inputIndex).shape()
        Size(inputShape[2], inputShape[1]) // Order of axis is: {1, height, width, 3}
    }

    /**
     * This only launches an IO coroutine and returns without waiting, so results arrive later
     * through postUIState.
     */
    suspend fun onPictureTaken(
        bitmap: Bitmap?, mapBuff: MappedByteBuffer, loadLbl: List<String>
    ) {
        // The counter is incremented on the caller's thread before the null check, so a null
        // bitmap still uses up an attempt.
        mCurrentImageRetryCountOnLowEfficacy++
        viewModelScope.launch(Dispatchers.IO) {
            if (bitmap == null) {
                postUIState(ObjectDetectionVMState.ShowError("Please take a photo"))
                return@launch
            }
            // The result is true only when a URI is set and storing does not throw. A null URI
            // also yields false and shows the save error.
            when (val result = try {
                // storing image at the given URI
                var isImageStoreToURI = false
                if (mObjImageURI != null) {
                    RiderUtils.storeBitmapToURI(bitmap, mObjImageURI!!)
                    isImageStoreToURI = true
                }
                isImageStoreToURI
            } catch (e: Exception) {
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                e.printStackTrace()
                false
            }) {
                false -> postUIState(ObjectDetectionVMState.ShowError("Error while saving image. Please try again"))
                // At the limit the model is skipped, and the rate shown is whatever processingData
                // holds from earlier attempts.
                true -> if (mCurrentImageRetryCountOnLowEfficacy >= mImageRetryCountOnLowEfficacy) {
                    postUIState(
                        ObjectDetectionVMState.ImageCaptureWithEfficacyRate(
                            "Image captured with Efficacy Rate: ${String.format(
                                "%.2f", processingData.efficacyRate
                            )}"
                        )
                    )
                } else {
                    // These must be assigned before invoke, because reading tfInputSize and
                    // objectDetector triggers the lazy setup that reads them.
                    mapBuffer = mapBuff
                    loadLabel = loadLbl
                    when (
                        val finalResult = predictImageUseCase.invoke(
                            bitmap,
                            tfInputSize,
                            mProofType,
                            processingData,
                            mImageRotationDegrees,
                            mTensorImage,
                            mEfficacyThreshold,
                            objectDetector,
                            mCurrentImageRetryCountOnLowEfficacy,
                            mImageRetryCountOnLowEfficacy,
                        )
                    ) {
                        is ObjectDetectionCameraFragment.ObjectDetectionState.OnError -> postUIState(
                            ObjectDetectionVMState.ShowError("Invalid POD image, please capture it again")
                        )
                        is ObjectDetectionCameraFragment.ObjectDetectionState.OnSuccess -> when (finalResult.success) {
                            // A completed prediction that the use case marks unsuccessful gets the
                            // same message as OnError.
                            false -> postUIState(
                                ObjectDetectionVMState.ShowError("Invalid POD image, please capture it again")
                            )
                            // The rate is formatted in the default locale, so 0.8765 shows as
                            // 0.88.
                            true -> postUIState(
                                ObjectDetectionVMState.ImageCaptureWithEfficacyRate(
                                    "Image captured with Efficacy Rate: ${String.format(
                                        "%.2f", processingData.efficacyRate
                                    )}"
                                )
                            )
                        }
                        else -> { }
                    }
                }
            }
        }
    }
}
