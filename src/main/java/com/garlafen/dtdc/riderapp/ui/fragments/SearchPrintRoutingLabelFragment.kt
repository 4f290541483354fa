/*
 * Lets a rider find a completed LTL pickup consignment by typing or scanning its CN number, then
 * opens the piece-label print screen for it. On view creation it starts the ScannerModule camera
 * preview and caches CN references from successful pickup tasks in the local database. A
 * successful scan writes the decoded reference into the search field. The search button checks the
 * typed text against that cache, then walks the stored tasks again to fetch the matching
 * PickupTask. The camera is paused in onPause and released on back press or destroy, and tapping
 * the scanner area rechecks camera permission before restarting it.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentSearchPrintRoutingLabelBinding
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PickupTaskDB
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule

class SearchPrintRoutingLabelFragment : RiderFragment() {
    companion object {
        val TAG: String = SearchPrintRoutingLabelFragment::class.java.simpleName
        fun newInstance() = SearchPrintRoutingLabelFragment()
    }

    /**
     * Holds the references of every consignment in successful LTL tasks, with no duplicates; the
     * search button only consults this list.
     */
    private val pickupConsignments = mutableListOf<String>()
    private lateinit var mBinding: FragmentSearchPrintRoutingLabelBinding
    /**
     * This is the set of tasks with status 'success', read once in loadPickedUpCn. It is lateinit,
     * so the search path relies on onViewCreated having loaded it.
     */
    private lateinit var completedPickupTasksDB: List<PickupTaskDB>
    /**
     * Tracks the last value sent to ScannerModule.toggleTorch, starting off; each tap of the flash
     * icon flips it.
     */
    private var torchOn = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSearchPrintRoutingLabelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        startCamera()
        loadPickedUpCn()

        mBinding.smallScannerLayout.llSmallScannerLayout.setOnClickListener {
            checkForCameraPermission()
        }
        mBinding.ibCnNumber.setOnClickListener {
            mBinding.actvSearchCn.requestFocus()
            checkForCameraPermission()
        }

        mBinding.btnSearch.setOnClickListener {
            // The lookup runs before the empty-text check; for an empty field it returns null
            // anyway, because an empty match fails isNullOrEmpty.
            val ref = liesInPickedConsignmentList()
            if (mBinding.actvSearchCn.text.isNullOrEmpty()) {
                mBinding.actvSearchCn.error = "Please enter CN number"
            } else if (ref != null) {
                RiderUtils.hideKeyboard(context)
                moveToPrintConsignmentLabelFragment(ref)
            } else {
                mBinding.actvSearchCn.error =
                    "No items found. Please try again with another CN number"
            }
        }
    }

    private fun startCamera() {
        mBinding.smallScannerLayout.tvFirebaseScanClickAnywhere.toggleVisibleGone(false)
        setupCamera()
    }

    private fun setupCamera() {
        // Setup failures arrive as an IllegalStateException in the trailing lambda and are logged
        // and reported non-fatally instead of propagating.
        ScannerModule.startCameraSetup(
            viewLifecycleOwner,
            requireActivity(),
            mBinding.smallScannerLayout.cameraPreviewOverlay,
            true,
            2000
        ) { e: IllegalStateException ->
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        mBinding.smallScannerLayout.ivFlash.setOnClickListener {
            torchOn = !torchOn
            mBinding.smallScannerLayout.ivFlash.isActivated = torchOn
            ScannerModule.toggleTorch(torchOn)
        }
        ScannerModule.setQrResultListener {
            when (it) {
                is ScanResult.Processing -> {
                }

                is ScanResult.Success -> {
                    // Filling the field does not run the search; the rider still presses the
                    // search button.
                    val reference = RiderUtils.getAwbFrom1DBarcode(it.result)
                    mBinding.actvSearchCn.requestFocus()
                    mBinding.actvSearchCn.setText(reference)
                }

                is ScanResult.Failure -> {
                    // Concatenating with "" means a null reason is shown as the text "null".
                    showToast("" + it.reason)
                }
            }
        }
    }

    private fun stopCamera() {
        ScannerModule.releaseResources()
    }

    /**
     * stopCamera may already have run from onBackPressed, so releaseResources can be called twice.
     */
    override fun onDestroy() {
        stopCamera()
        super.onDestroy()
    }

    private fun pauseCamera() {
        ScannerModule.pause()
    }

    private fun loadPickedUpCn() {
        RiderUtils.showLoader(riderActivity)

        // pickup task in which task is completed successfully
        completedPickupTasksDB =
            RiderApplication.getDbHelper().getAllPickupTasks("where status =  'success'")

        // With shouldLoadCn false the walk only fills pickupConsignments, and its null result is
        // ignored.
        loadCompletedPickupTask(shouldLoadCn = false)
        RiderUtils.removeLoader(riderActivity)
    }

    /**
     * Decodes each task's metaData and skips tasks that are not LTL or have null consignments.
     * With shouldLoadCn true, it returns the first task holding a consignment whose reference
     * equals the field text; otherwise it returns null. For example, with task A (LTL, X1, X2) and
     * task B (non-LTL, Y1), the list becomes [X1, X2], and searching X2 returns A.
     */
    private fun loadCompletedPickupTask(shouldLoadCn: Boolean): PickupTask? {
        for (taskDB in completedPickupTasksDB) {
            val pickedUpTask = RiderUtils.convertMetadataToPickupTaskListDataObject(taskDB.metaData)
            val consignments = pickedUpTask.consignments
            val isLtlTask = pickedUpTask.isCustomerCategoryLtl
            if (isLtlTask && consignments != null) {
                for (consignment in consignments) {
                    if (shouldLoadCn && consignment.reference_number == mBinding.actvSearchCn.text.toString()) {
                        return pickedUpTask
                    }
                    // The contains check keeps the list unique, because the search walk passes
                    // through here again and could otherwise add repeats.
                    if (!pickupConsignments.contains(consignment.reference_number)) {
                        pickupConsignments.add(consignment.reference_number)
                    }
                }
            }
        }
        return null
    }

    private fun liesInPickedConsignmentList(): PickupTask? {
        // The match is exact and case-sensitive against the untrimmed field text, which keeps the
        // metadata re-decode below to known references.
        val pc = pickupConsignments.firstOrNull { it == mBinding.actvSearchCn.text.toString() }
        return if (!pc.isNullOrEmpty()) loadCompletedPickupTask(shouldLoadCn = true) else null
    }

    override fun resultFound(result: String?) {
        result?.let {
            Log.d("hello", "scanned $it")
            // Unlike the scanner listener path, this result is trimmed before it is written into
            // the field.
            mBinding.actvSearchCn.setText(it.trim())
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is only paused here; releaseResources runs in onDestroy and onBackPressed.
        pauseCamera()
    }

    private fun checkForCameraPermission() {
        try {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            val permissionCheck =
                ContextCompat.checkSelfPermission(requireActivity(), permissions[0])
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The user's answer comes back through onRequestPermissionsResult under
                // REQUEST_CODE_ASK_PERMISSIONS.
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS)
            } else {
                startCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> try {
                // An empty grantResults array counts as a denial, which opens this app's details
                // page in system settings.
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d("hello", "Got the permission")
                    startCamera()
                } else {
                    Log.d("hello", "permission denied - open settings screen ")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context?.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                // After an exception the permission check runs again, which may issue a new
                // permission request.
                checkForCameraPermission()
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun moveToPrintConsignmentLabelFragment(pickupTask: PickupTask) {
        // The untrimmed field text is passed as the CN, together with the task found by the
        // search.
        riderActivity.switchFragment(
            PrintPieceLabelFragment.newInstance(pickupTask, mBinding.actvSearchCn.text.toString()),
            R.string.fragment_print_piece_label,
            "ADD"
        )
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.print_routing_label)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): String {
        stopCamera()
        // When visible, the fragment removes itself and returns TAG; otherwise super decides the
        // returned tag.
        if (isVisible) {
            removeSelf(riderActivity, this)
            return TAG
        }
        return super.onBackPressed()
    }
}
