/*
 * Process-wide singleton that sets up a back-camera preview plus QR analysis with CameraX and
 * forwards scan successes to listener. startCameraSetup stores the views and options, then posts
 * setUpCamera to the PreviewView. Once the camera provider is ready, bindCameraUseCases builds the
 * Preview and ImageAnalysis use cases, wraps the options in a QrImageAnalyser and binds them to
 * lifecycleOwner. pause and resume detach and reattach that same analyser without unbinding the
 * camera. releaseResources unbinds everything and drops the stored references.
 */
package io.garlafen.scanninglib

import android.Manifest
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors

object ScannerModule {
    private var lifecycleOwner: LifecycleOwner? = null
    private var activity: FragmentActivity? = null
    private var preview: Preview? = null
    private var qrImageAnalyser: QrImageAnalyser? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var cameraPreviewView: PreviewView? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var cameraSelector: CameraSelector? = null
    private var camera: Camera? = null

    // Listener for handling QR result data
    var listener: ((ScanResult) -> Unit)? = null

    /**
     * Nullable, but only a value of true turns the beep on; null behaves like false.
     */
    internal var enableBeep: Boolean? = false
    private var isPaused: Boolean = false

    // Using a delay to debounce the result
    private var delayTimer = 1000L

    //Threads Executer for Analyser
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    const val CAMERA_REQUEST_PERMISSION = 1011

    const val FATAL = "FATAL_CAMERA_EXCEPTION"

    fun permissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    fun releaseResources(){

        cameraSelector = null

        // get() blocks until the provider is available before unbinding.
        cameraProviderFuture?.get()?.unbindAll()
        cameraProviderFuture = null

        preview = null
        cameraPreviewView = null
        lifecycleOwner = null
        activity = null
        imageAnalyzer = null
        camera = null
        enableBeep = false
        isPaused = false
    }

    fun startCameraSetup(
        lifecycleOwner: LifecycleOwner, activity: FragmentActivity,
        pvScan: PreviewView,
        enableBeep: Boolean? = false,
        delayTimer: Long? = 1000L,
        errorCallback: (IllegalStateException) -> Unit
    ) {
        Log.d(TAG, "Starting Camera For Scan")
        this@ScannerModule.cameraPreviewView = pvScan
        this@ScannerModule.lifecycleOwner = lifecycleOwner
        this@ScannerModule.activity = activity
        this@ScannerModule.enableBeep = enableBeep
        this@ScannerModule.delayTimer = delayTimer!!
        cameraSelector = CameraSelector
            .Builder()
            .requireLensFacing(lensFacing)
            .build()
        // Posting defers setup to the view's UI thread after the view is attached, so its display
        // rotation can be read in bindCameraUseCases.
        cameraPreviewView?.post {
            setUpCamera(errorCallback)
        }
    }

    private fun setUpCamera(errorCallback: (IllegalStateException) -> Unit) {
        val localActivity = activity ?: run {
            errorCallback(IllegalStateException("Activity is null"))
            return
        }
        cameraProviderFuture = ProcessCameraProvider.getInstance(localActivity)
        cameraProviderFuture?.addListener({
            try {
                val cameraProvider: ProcessCameraProvider =
                    cameraProviderFuture?.get() ?: throw IllegalStateException("Camera Initialization failed")
                try {
                    // A missing back camera is reported but binding is still attempted; if binding
                    // then fails, errorCallback is called again from the outer catch.
                    if(!hasBackCamera(cameraProvider)) throw IllegalStateException("Back and front camera are unavailable")
                    lensFacing = CameraSelector.LENS_FACING_BACK
                } catch (exception: IllegalStateException) {
                    errorCallback(exception)
                }
                bindCameraUseCases(cameraProvider)
            } catch (exception: IllegalStateException) {
                errorCallback(exception)
            }
        }, ContextCompat.getMainExecutor(localActivity))
    }

    fun toggleTorch(torchStatus: Boolean) {
        // Does nothing until a camera has been bound.
        camera?.cameraControl?.enableTorch(torchStatus)
    }

    private fun hasBackCamera(cameraProvider: ProcessCameraProvider): Boolean {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    private fun bindCameraUseCases(camProvider: ProcessCameraProvider?) {
        val rotation = cameraPreviewView?.display?.rotation
        if (camProvider == null) throw IllegalStateException("Camera initialization failed.")
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()
        try {
            // If the view has no display yet, rotation is null and this throws. When resumed, the
            // listener then gets text such as
            // FATAL_CAMERA_EXCEPTION~java.lang.NullPointerException, errorCallback is not called,
            // and nothing is bound.
            preview = Preview.Builder().setTargetRotation(rotation!!).build()
        } catch (e: Exception) {
            val exception = FATAL + "~" + e
            invokeListenerIfStateIsNotPaused(ScanResult.Failure(exception))
            return
        }
        // Only successes are passed on; failures from the analyser are dropped here. The beep
        // plays even when the listener call is skipped because the lifecycle is not resumed.
        qrImageAnalyser = QrImageAnalyser({ result ->
            if (result is ScanResult.Success){
                if (enableBeep == true) {
                    playBeepSound()
                }
                invokeListenerIfStateIsNotPaused(result)
            }
        }, delayTimer)
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetRotation(rotation!!)
            .build()
            .also {
                // The single-thread executor analyses frames one at a time off the main thread.
                it.setAnalyzer(cameraExecutor, qrImageAnalyser!!)
            }
        // Clearing earlier bindings first lets setup run again without conflicting with use cases
        // already bound.
        camProvider.unbindAll()
        try {
            // Binding ties the camera's opening and closing to lifecycleOwner; the returned Camera
            // is what toggleTorch uses.
            camera = camProvider.bindToLifecycle(
                lifecycleOwner!!, cameraSelector, preview, imageAnalyzer
            )
            preview?.setSurfaceProvider(cameraPreviewView?.surfaceProvider)
        } catch (e: Exception) {
            Log.e(TAG, "Use case binding failed", e)
            // Rethrowing as IllegalStateException lets setUpCamera's outer catch hand the failure
            // to errorCallback.
            throw IllegalStateException("Use case binding failed", e)
        }
    }

    /**
     * Sets callback listener for handling QR data
     * */
    fun setQrResultListener(onDataListener: (ScanResult) -> Unit) {
        listener = onDataListener
    }

    /**
     * Invokes listener on app foreground
     * */
    private fun invokeListenerIfStateIsNotPaused(result: ScanResult){
        // Results arriving in any other lifecycle state are dropped, not queued.
        if(lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            listener?.invoke(result)
        }
    }

    val isStatePaused: Boolean
        get() = isPaused

    fun pause() {
        if(!isPaused) {
            isPaused = true
            // Only frame delivery stops; the preview stays bound.
            imageAnalyzer?.clearAnalyzer()
        }
    }

    fun resume() {
        if(isPaused){
            isPaused = false
            // Reattaches the same analyser, so its debounce state carries over; before setup
            // qrImageAnalyser is null and this returns, leaving isPaused false.
            imageAnalyzer?.setAnalyzer(
                cameraExecutor ?: return,
                qrImageAnalyser ?: return,
            )
        }
    }

    private const val TAG = "START_CAMERA_TAG"
}
