/*
 * Lets a rider type or scan a consignment number and checks it against the consignment list of the
 * manifest passed in the arguments. A match opens FDMConsignmentsFragment for that manifest; a
 * miss shows a toast. Whether the camera is on is not kept in a flag but read from the tap hint's
 * visibility, and startCamera and stopCamera each flip the views through toggleViews, so the two
 * calls must alternate. Scan results arrive through the listener registered in setupCamera and end
 * in resultFound. On the first start the camera permission is requested, and the grant is handled
 * in onRequestPermissionsResult.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentFdmScanBinding
import com.garlafen.dtdc.riderapp.models.ManifestDetail
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule

class FDMScanFragment : RiderFragment() {

    private lateinit var binding: FragmentFdmScanBinding
    /**
     * Stays null when no arguments were given; the toolbar label is then empty and
     * consignmentValid returns false for every input.
     */
    private var manifestDetail: ManifestDetail? = null
    /**
     * Mirrors the flash button's activated state and the value passed to
     * ScannerModule.toggleTorch; only the flash button changes it.
     */
    private var isTorchOn: Boolean = false
    private var scanning: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFdmScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handleArguments must run before initToolbar, because the toolbar label reads
        // manifestDetail.
        handleArguments()
        initToolbar()
        // Registers the scanner against the view lifecycle and sets the result listener;
        // startCamera runs this again on each start.
        setupCamera()
        initViews()
    }

    override fun onBackPressed(): String {
        // The scanner is released before the fragment removes itself. The method returns TAG when
        // it removed the fragment and an empty string when the fragment was not visible.
        if (isCameraClicked()) stopCamera()
        if (this@FDMScanFragment.isVisible) {
            RiderUtils.hideKeyboard(activity)
            this@FDMScanFragment.removeSelf(riderActivity, this@FDMScanFragment)
            return TAG
        }
        return ""
    }

    /**
     * stopCamera releases the scanner and flips the views. With the preview showing, this hides it
     * and brings back the tap hint while the scanned text fills the field.
     */
    override fun resultFound(result: String?) {
        if (isCameraClicked()) stopCamera()
        // A null result clears the field. When the preview is already hidden, a result only
        // updates the text.
        binding.etReferenceNumber.setText(result ?: "")
    }

    private fun handleArguments() {
        arguments?.let {
            // Reads the ManifestDetail that newInstance stored under the same key; it stays null
            // if the key is absent.
            manifestDetail = it.getParcelable(ARG_MANIFEST_NUMBER)
        }
    }

    private fun initToolbar() {
        binding.scanFragmentToolbar.tvToolbarLabel.text = manifestDetail?.manifestNumber ?: ""
        binding.scanFragmentToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViews() {
        binding.scannerContainer.setOnClickListener {
            if (isCameraClicked()) {
                stopCamera()
            } else {
                // Clearing the field first stops an earlier value from staying next to a new scan.
                binding.etReferenceNumber.setText("")
                checkForCameraPermission()
            }
        }

        // The hint is visible only while the camera is off, so tapping it only ever starts the
        // camera.
        binding.smallScannerLayout.tvFirebaseScanClickAnywhere.setOnClickListener {
            checkForCameraPermission()
        }

        binding.etReferenceNumber.setOnClickListener {
            // Tapping the field stops the camera so the number can be typed by hand.
            if (isCameraClicked()) stopCamera()
        }

        binding.btnToggleScanner.setOnClickListener {
            if (isCameraClicked()) {
                stopCamera()
            } else {
                startCamera()
                RiderUtils.hideSoftKeyboard(activity, binding.etReferenceNumber)
                binding.etReferenceNumber.setText("")
            }
        }

        binding.btnNext.setOnClickListener {
            // The number is trimmed here and matched ignoring case, so " abc12 " is accepted when
            // the manifest lists "ABC12".
            val consignmentNumber = binding.etReferenceNumber.text.toString().trim()
            if (consignmentValid(consignmentNumber)) {
                riderActivity.switchFragment(
                    FDMConsignmentsFragment.newInstance(manifestDetail),
                    FDMConsignmentsFragment.TAG,
                    "ADD",
                    false
                )
            } else {
                Toast.makeText(
                    context,
                    "This consignment does not belong to " + manifestDetail?.manifestNumber,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun isCameraClicked(): Boolean {
        // toggleViews hides this hint exactly when it shows the preview, so a gone hint means the
        // camera is running.
        return binding.smallScannerLayout.tvFirebaseScanClickAnywhere.isGone
    }

    private fun consignmentValid(consignmentNumber: String?): Boolean {
        var isValid = false
        // Walks the whole list without stopping at the first match. A null manifest or null
        // consignment list leaves the result false.
        manifestDetail?.consignments?.forEach {
            if (it.equals(consignmentNumber, true)) {
                isValid = true
            }
        }
        return isValid
    }

    private fun setupCamera() {
        ScannerModule.startCameraSetup(
            viewLifecycleOwner,
            requireActivity(),
            binding.smallScannerLayout.cameraPreviewOverlay,
            true,
            2000L
        ) { ex ->
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }

        binding.smallScannerLayout.ivFlash.setOnClickListener {
            isTorchOn = !isTorchOn
            binding.smallScannerLayout.ivFlash.isActivated = isTorchOn
            ScannerModule.toggleTorch(isTorchOn)
        }

        // Processing results are ignored, a Failure shows its reason in a toast, and a Success
        // goes to resultFound.
        ScannerModule.setQrResultListener { result ->
            when (result) {
                is ScanResult.Failure -> {
                    showToast("Failure: ${result.reason}")
                }

                is ScanResult.Processing -> {}
                is ScanResult.Success -> {
                    resultFound(result.result)
                }
            }
        }
    }

    private fun checkForCameraPermission() {
        try {
            val permissionArr = arrayOf(Manifest.permission.CAMERA)
            // With no context, let yields null, which is not PERMISSION_GRANTED, so the permission
            // is requested.
            if (context?.let {
                    ContextCompat.checkSelfPermission(it, permissionArr[0])
                } != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(permissionArr, requestCodeAskPermissions)
            } else {
                scanning = true
                startCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == requestCodeAskPermissions) {
            try {
                // An empty grantResults array, as returned for a cancelled request, is treated as
                // a denial and shows the toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanning = true
                    startCamera()
                } else {
                    showToast(R.string.camera_permission_reqd)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                // After an exception the check runs again, which can request the permission once
                // more.
                checkForCameraPermission()
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun toggleViews() {
        // Example: with the preview visible, the preview and flash button are hidden and the tap
        // hint is shown; otherwise the reverse happens.
        if (binding.smallScannerLayout.cameraPreviewOverlay.isVisible) {
            binding.smallScannerLayout.cameraPreviewOverlay.isGone = true
            binding.smallScannerLayout.ivFlash.isGone = true
            binding.smallScannerLayout.tvFirebaseScanClickAnywhere.isVisible = true
        } else {
            binding.smallScannerLayout.cameraPreviewOverlay.isVisible = true
            binding.smallScannerLayout.ivFlash.isVisible = true
            binding.smallScannerLayout.tvFirebaseScanClickAnywhere.isGone = true
        }
    }


    private fun startCamera() {
        // Setup runs again on each start because stopCamera releases the scanner's resources.
        setupCamera()
        toggleViews()
    }

    private fun stopCamera() {
        ScannerModule.releaseResources()
        toggleViews()
    }

    private fun pauseCamera() {
        ScannerModule.pause()
    }

    companion object {
        val TAG: String = FDMScanFragment::class.java.simpleName
        const val ARG_MANIFEST_NUMBER = "ARG_MANIFEST_NUMBER"
        const val requestCodeAskPermissions = 104

        /**
         * Stores the ManifestDetail under ARG_MANIFEST_NUMBER, which is where handleArguments
         * reads it.
         */
        fun newInstance(manifestNumber: ManifestDetail) =
            FDMScanFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MANIFEST_NUMBER, manifestNumber)
                }
            }
    }
}
