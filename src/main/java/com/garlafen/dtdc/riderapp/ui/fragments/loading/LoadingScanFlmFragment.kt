/*
 * Lets a rider check consignment numbers against a trip's task list, entered by camera scan or
 * typed, and marks the ones the server accepts as scanned. Both input paths meet in onResultFound,
 * which strips separator characters and rejects duplicates. Unless excess loading is allowed, it
 * also rejects numbers not in the trip, then sends a validation request. The reply comes back as
 * EventBus events tagged VALIDATE_CONSIGNMENT_TAG, and an OK status leads to addScannedToList,
 * which updates the task lists, adapter and counters, then posts a copy of the task list on
 * EventBus. scannedCn carries the number across that request, and validationPending blocks new
 * results while it is in flight.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.loading

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.CharMatcher
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentScannerBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingTripDetailsResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.loading.adapter.ScannedLoadedConsigmentsAdapter
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoadingScanFlmFragment : RiderFragment() {
    private var _binding: FragmentScannerBinding? = null
    /**
     * Non-null view of _binding, which is set in onCreateView; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Mirrors the number shown in tvCnCount and the toolbar: it starts at openConsignments.size,
     * goes up on each add and down through the adapter's delete callback.
     */
    private var scannedItemsCount: Int = 0
    private var scanning: Boolean = false
    private var torchOn: Boolean = false
    /**
     * Tasks already scanned; the adapter holds this same list, so appending here and calling
     * notifyItemInserted shows the new row.
     */
    private val openConsignments: ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading> = ArrayList()
    private lateinit var adapter: ScannedLoadedConsigmentsAdapter
    /**
     * Full trip list from the arguments; it is changed in place (scannedStatus, scan_time, ad hoc
     * items), and copies of it are posted on EventBus.
     */
    private lateinit var existingTasksList: ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>
    /**
     * When true, numbers not found in the trip are still sent for validation and are added as ad
     * hoc items.
     */
    private var isAllowExcessLoadingAllowed: Boolean = false
    /**
     * Cleaned number of the last result sent for validation, read back in onRetrofitSuccess to
     * know what to add.
     */
    private var scannedCn = ""
    /**
     * Set while a validation request is in flight; onResultFound drops every result until a
     * success or failure event clears it, so repeated camera reads of one code send only one
     * request.
     */
    private var validationPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initializeToolbar() {
        binding.scanFragmentToolbar.tvToolbarLabel.text = getString(R.string.scan_consignment)
        binding.scanFragmentToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
        binding.scanFragmentToolbar.tvToolbarScanCount.isVisible = true
        binding.scanViewZing.tvFirebaseScanClickAnywhere.setOnClickListener { startCamera() }
    }

    /**
     * Removes this fragment when it is visible and returns TAG; the Complete Scanning button also
     * ends here.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            removeSelf(riderActivity, this)
            TAG
        } else super.onBackPressed()
    }

    /**
     * Acts as a toggle: a paused scanner resumes and a running one pauses, so two calls restore
     * the first state.
     */
    private fun pauseCamera() {
        if (ScannerModule.isStatePaused) ScannerModule.resume() else ScannerModule.pause()
    }

    private fun stopCamera() {
        ScannerModule.releaseResources()
    }

    /**
     * Hiding the prompt also marks the camera as started, because isCameraClicked reads this
     * visibility.
     */
    private fun startCamera() {
        binding.scanViewZing.tvFirebaseScanClickAnywhere.toggleVisibleGone(false)
        setupCamera()
    }

    private fun setupCamera() {
        val previewView = binding.scanViewZing.cameraPreviewOverlay
        previewView.toggleVisibleGone(true)

        // The lambda is the library's error callback; errors are printed and reported to
        // Crashlytics as non-fatal.
        ScannerModule.startCameraSetup(
            viewLifecycleOwner,
            requireActivity(),
            binding.scanViewZing.cameraPreviewOverlay,
            true,
            2000L
        ) {
            it.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
        }

        // torchOn is flipped, the icon's activated state follows it, and the library torch is set
        // to match.
        binding.scanViewZing.ivFlash.setOnClickListener {
            torchOn = !torchOn
            binding.scanViewZing.ivFlash.isActivated = torchOn
            ScannerModule.toggleTorch(torchOn)
        }

        // Failure shows its reason as a toast, Processing is ignored, and Success goes into the
        // same onResultFound path as manual entry.
        ScannerModule.setQrResultListener { result ->
            when (result) {
                is ScanResult.Failure -> {
                    showToast("" + result.reason)
                }

                is ScanResult.Processing -> {}
                is ScanResult.Success -> {
                    onResultFound(result.result)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guarded so a recreated view does not register twice; unregistering happens in onDestroy,
        // so the subscription outlives the view.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        isAllowExcessLoadingAllowed = RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_OVERLOADING", false)


        // The cast is unchecked; with no arguments, existingTasksList stays uninitialized and the
        // loop below throws UninitializedPropertyAccessException.
        arguments?.let { bundle ->

            existingTasksList = bundle.getSerializable(TASK_LIST) as ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>
        }
        // Rebuilds the scanned list from tasks whose scannedStatus is true; clearing first avoids
        // doubled rows, because this field outlives the view.
        openConsignments.clear()
        for (consignment in existingTasksList) {
            if (consignment.scannedStatus) openConsignments.add(consignment)
        }
        initializeToolbar()
        initViews()
    }

    private fun setRecyclerView() {
        // For example, 3 of 10 tasks already scanned makes both counters show 3.
        scannedItemsCount = openConsignments.size
        binding.tvCnCount.text = scannedItemsCount.toString()
        binding.scanFragmentToolbar.tvToolbarScanCount.text = scannedItemsCount.toString()
        adapter = ScannedLoadedConsigmentsAdapter(context, this::updateScanCount, openConsignments)
        binding.listOfScannedConsignment.layoutManager = LinearLayoutManager(riderActivity)
        binding.listOfScannedConsignment.adapter = adapter

    }

    private fun initViews() {
        setRecyclerView()

        binding.btnValidate.text = "Complete Scanning"

        // Tapping the scanner area hides the add button and starts the camera through the
        // permission check.
        binding.scannerContainer.setOnClickListener {
            binding.btAddConsignment.visibility = View.GONE
            checkForCameraPermission()
        }

        // Because pauseCamera toggles, tapping the field while the scanner is paused resumes it.
        binding.etReferenceNumber.setOnClickListener {
            if (isCameraClicked()) {
                pauseCamera()
            }
        }

        binding.etReferenceNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The add button shows only for non-blank text, so "   " keeps it hidden.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    binding.btAddConsignment.visibility = View.VISIBLE
                } else {
                    binding.btAddConsignment.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Pauses or resumes the camera once it has started; otherwise starts it through the
        // permission check and clears manual entry.
        binding.btnToggleScanner.setOnClickListener {
            if (isCameraClicked()) {
                pauseCamera()
            } else {
                checkForCameraPermission()
                RiderUtils.hideSoftKeyboard(riderActivity, binding.etReferenceNumber)
                binding.etReferenceNumber.setText("")
            }
        }

        binding.btAddConsignment.setOnClickListener {
            // Typed numbers are trimmed and uppercased before taking the same path as scans.
            val cn = binding.etReferenceNumber.text.toString().trim().uppercase()
            onResultFound(cn)
        }

        binding.btnValidate.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * True once startCamera has hidden the prompt; this fragment never shows it again, so later
     * toggle presses only pause or resume.
     */
    private fun isCameraClicked(): Boolean {
        return binding.scanViewZing.tvFirebaseScanClickAnywhere.visibility == View.GONE

    }

    /**
     * A null context gives a null result, which is treated like a denial and triggers the
     * permission request.
     */
    private fun checkForCameraPermission() {
        try {
            val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
            val result = context?.let { ContextCompat.checkSelfPermission(it, permissions[0]) }
            if (result == null || result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCodeAskPermissions)
            } else {
                scanning = true
                startCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only request code 104 is handled here: a grant starts the camera, and a denial or empty
     * result shows a toast. An exception retries the permission check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == requestCodeAskPermissions) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanning = true
                    startCamera()
                } else {
                    showToast(getString(R.string.camera_permission_reqd))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                checkForCameraPermission()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Checks run in order: pending request, null, separator removal, duplicate among scanned
     * items, then trip membership unless excess loading is allowed. Matching ignores case, so
     * "ab123" counts as trip task "AB123". The server receives the original string, while
     * scannedCn keeps the cleaned one.
     */
    fun onResultFound(result: String?) {
        if (validationPending) return
        result?.let {

            // Strip group separator characters that barcodes may carry
            val cleanedCn = it.replace(Regex("[\\x1D]"), "")

            if (!isItemAlreadyPresentInTheList(cleanedCn.trim())) {

                scannedCn = cleanedCn

                if (!checkIfCNExistInTrip(cleanedCn) && !isAllowExcessLoadingAllowed) {
                    showInvalidCnAlert()
                    return
                }

                validateConsignment(it)
            } else RiderUtils.showSnackbar(binding.etReferenceNumber, resources.getString(R.string.task_already_added), Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Without a connection it only shows a snackbar and validationPending stays false, so the next
     * scan can try again. The reply arrives through the EventBus subscribers below, matched by
     * tag.
     */
    private fun validateConsignment(refNo: String) {
        if (RiderUtils.isNetworkConnected(riderActivity)) {
            RiderUtils.showLoader(riderActivity)
            validationPending = true
            val call = RiderApplication.riderService.validateConsignment(
                HeaderGenerator.createHeaderMap(activity), refNo, "riderapp_flm_scan"
            )
            RetrofitNetworkCalls.makeRetrofitCall(riderActivity, call, "VALIDATE_CONSIGNMENT_TAG", null, null)
        } else {
            RiderUtils.showSnackbar(binding.etReferenceNumber, getString(R.string.no_internet), Snackbar.LENGTH_SHORT)
        }
    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        // Reacts only to this fragment's tag: it clears the pending flag and loader, then shows
        // the error message.
        if (errorEvent.tag == "VALIDATE_CONSIGNMENT_TAG") {
            validationPending = false
            RiderUtils.removeLoader(riderActivity)
            showToast(errorEvent.apiError.message)
        }
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        // The pending flag and loader are cleared before the body is read. An HTTP success whose
        // status is "OK" in any case adds scannedCn; any other status adds nothing, and an HTTP
        // error shows a generic snackbar.
        try {
            if (retrofitSuccessEvent.tag == "VALIDATE_CONSIGNMENT_TAG") {
                validationPending = false
                RiderUtils.removeLoader(riderActivity)
                if (retrofitSuccessEvent.response.isSuccessful) {
                    val response = retrofitSuccessEvent.response.body() as ResponseStatus
                    if (response.status.equals("OK", true)) {
                        addScannedToList(scannedCn)
                    }
                } else RiderUtils.showSnackbar(binding.etReferenceNumber, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RiderUtils.removeLoader(riderActivity)
        }
    }

    private fun addScannedToList(resultCode: String) {
        // Replies that arrive while the fragment is not resumed are dropped, even after the server
        // accepted the number.
        if (!isResumed) return
        // Removes ISO control characters and then 0x1D separators before matching.
        val controlCharacterRemoved = CharMatcher.javaIsoControl().removeFrom(resultCode)
        val cleanedCn = controlCharacterRemoved.replace(Regex("[\\x1D]"), "")

        // Matches reference_number ignoring case, like the earlier trip and duplicate checks.
        existingTasksList.find { it.reference_number.equals(cleanedCn, true) }?.let {
            // These lines and the next write to the same object that find returned; indexOf
            // locates it by equality.
            existingTasksList[existingTasksList.indexOf(it)].scannedStatus = true
            existingTasksList[existingTasksList.indexOf(it)].scan_time = System.currentTimeMillis().toString()
            it.scannedStatus = true
            openConsignments.add(it)
            incrementCountAndResetScanView()
            EventBus.getDefault().post(existingTasksList.toMutableList())
            return
        }

        // With no trip match and excess loading allowed, an ad hoc item is built from the
        // unstripped resultCode with an empty scan_time and appended to both lists.
        if (isAllowExcessLoadingAllowed) {
            val item = LoadingTripDetailsResponse.Data.ConsignmentLoading(
                scannedStatus = true,
                isAdHoc = true
            ).apply {
                scan_time = ""
                reference_number = resultCode
            }
            existingTasksList.add(item)
            openConsignments.add(item)
            incrementCountAndResetScanView()
            EventBus.getDefault().post(existingTasksList.toMutableList())
            return
        }

        showInvalidCnAlert()
    }

    private fun incrementCountAndResetScanView() {
        // Items are always appended, so the new row is at the last index; a list of size 4
        // notifies position 3.
        adapter.notifyItemInserted(openConsignments.size - 1)
        scannedItemsCount += 1
        binding.tvCnCount.text = scannedItemsCount.toString()
        binding.scanFragmentToolbar.tvToolbarScanCount.text = scannedItemsCount.toString()
        binding.etReferenceNumber.setText("")
        binding.btAddConsignment.visibility = View.GONE
    }

    /**
     * Only scanned items count as duplicates, so trip tasks not yet scanned pass this check.
     */
    private fun isItemAlreadyPresentInTheList(refNumber: String): Boolean {
        return openConsignments.any { it.reference_number.equals(refNumber, true) }
    }

    private fun checkIfCNExistInTrip(refNo: String): Boolean {
        return existingTasksList.any { it.reference_number.equals(refNo, true) }
    }

    private fun showInvalidCnAlert() {
        RiderUtils.showSnackbar(binding.etReferenceNumber, resources.getString(R.string.unknown_task_found_in_list), Snackbar.LENGTH_LONG)
    }

    /**
     * Called by the adapter when a scanned row is deleted; it decrements the counters, marks the
     * task unscanned and posts a copy of the list. deletedCN must be in existingTasksList, or
     * indexOf gives -1 and the indexing throws.
     */
    internal fun updateScanCount(deletedCN: LoadingTripDetailsResponse.Data.ConsignmentLoading?) {
        scannedItemsCount -= 1
        binding.tvCnCount.text = scannedItemsCount.toString()
        binding.scanFragmentToolbar.tvToolbarScanCount.text = scannedItemsCount.toString()
        existingTasksList[existingTasksList.indexOf(deletedCN)].scannedStatus = false
        EventBus.getDefault().post(existingTasksList.toMutableList())
    }

    inner class CnUpdateEvent(list: List<LoadingTripDetailsResponse.Data.ConsignmentLoading>)

    override fun onDestroy() {
        super.onDestroy()
        /**
         * Pairs with the guarded register in onViewCreated.
         */
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmField
        val TAG: String = LoadingScanFlmFragment::class.java.simpleName
        const val TASK_LIST = "TASK_LIST"
        /**
         * Checked in onRequestPermissionsResult to recognise this fragment's camera request.
         */
        const val requestCodeAskPermissions = 104

        @JvmStatic
        fun newInstance(cnTaskList: ArrayList<LoadingTripDetailsResponse.Data.ConsignmentLoading>): LoadingScanFlmFragment {
            val fragment = LoadingScanFlmFragment()
            val args = Bundle().apply {
                putSerializable(TASK_LIST, cnTaskList)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
