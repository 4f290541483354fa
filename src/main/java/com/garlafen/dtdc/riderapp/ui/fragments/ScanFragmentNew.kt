/*
 * Collects consignment reference numbers from camera scans, a hardware scanner typing into the
 * text field, or manual entry, and shows them in a list with a running count. The FROM_SCREEN_TAG
 * argument picks the mode. Bulk delivery keeps plain strings in scannedCns and hands them back as
 * JSON through a fragment result. Add-consignment mode builds Consignment objects in
 * openConsignments, optionally checks each number with the server, filters it through regex lists
 * read from shared preferences, and writes the list back to MainLandingActivity on back. Network
 * replies arrive as EventBus events matched by tag; scannedCn carries the number awaiting
 * validation from callValidateAPI to onRetrofitSuccess.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.common.base.CharMatcher
import com.google.gson.Gson
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.ChildConsignmentAdapter
import com.garlafen.dtdc.riderapp.adapters.OnHoldCnListAdapter
import com.garlafen.dtdc.riderapp.adapters.ScannedConsignmentsAdapter
import com.garlafen.dtdc.riderapp.adapters.ScannedReferenceNumberAdapter
import com.garlafen.dtdc.riderapp.databinding.DialogOnHoldConsignmentListBinding
import com.garlafen.dtdc.riderapp.databinding.FragmentScanNewBinding
import com.garlafen.dtdc.riderapp.databinding.ListContentBinding
import com.garlafen.dtdc.riderapp.events.OutstationScanCompleteEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.events.SetCountEvent
import com.garlafen.dtdc.riderapp.models.ChildCnRequest
import com.garlafen.dtdc.riderapp.models.ChildCnResponse
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.ScannedConsignment
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.setOnAutomaticInputListener
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

import io.garlafen.scanninglib.ScanResult
import io.garlafen.scanninglib.ScannerModule

import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

/**
 * Screen state lives in fields rather than a view model, so it is rebuilt whenever onViewCreated
 * runs.
 */
class ScanFragmentNew : RiderFragment() {
    companion object {
        val TAG: String = ScanFragmentNew::class.java.getSimpleName()
        /**
         * The screen codes are the values newInstance stores under FROM_SCREEN_TAG; onResultFound
         * and onBackPressed branch on them.
         */
        const val ADD_CONSIGNMENT_FRAGMENT = 0
        const val OUTSTATION_DRS_FRAGMENT = 1
        const val PREPARE_DRS_FRAGMENT = 2
        const val FROM_SCREEN_TAG = "FROM_SCREEN_TAG"
        const val FETCH_VALID_CHILD_CN = "FETCH_VALID_CHILD_CN"
        const val BULK_DELIVERY_FRAGMENT = 3
        /**
         * REQUEST_KEY and RESULT_KEY name the fragment result and its bundle entry written by
         * sendingResult in bulk-delivery mode.
         */
        const val REQUEST_KEY = "request_key"
        const val RESULT_KEY = "result_key"
        /**
         * Matched in onRequestPermissionsResult to pick out the camera permission reply.
         */
        const val requestCodeAskPermissions = 104

        /**
         * The screen code goes into the arguments bundle rather than a field, so onViewCreated can
         * read it back after the fragment is recreated.
         */
        fun newInstance(fromScreen: Int): ScanFragmentNew {
            val fragment = ScanFragmentNew()
            val args = Bundle()
            args.putInt(FROM_SCREEN_TAG, fromScreen)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Adapter for add-consignment mode; it stays null in bulk mode, which is why
     * addScannedNumberToList reaches it through a safe call.
     */
    private var adapter: ScannedConsignmentsAdapter? = null
    /**
     * Adapter for bulk mode. onResultFound dereferences it with !!, relying on setRecyclerView
     * having built it during initViews.
     */
    private var adapterReferenceNumber: ScannedReferenceNumberAdapter? = null
    /**
     * Posted in OutstationScanCompleteEvent when leaving from the outstation DRS screen.
     */
    private var outstationConsignmentsScannedCount = 0
    /**
     * Number shown in tvCnCount and the toolbar. setRecyclerView sets it from the list size, each
     * add raises it by one, and updateScanCount, called back by the adapters, lowers it.
     */
    private var scannedItemsCount = 0
    /**
     * Stays -1 when no argument is given, which matches no screen code, so every when on it falls
     * through.
     */
    private var fromScreen: Int = -1
    private var scanCount: Int = -1
    /**
     * A number passes isEnteredNumberValid when any one of these patterns matches the whole
     * normalized string.
     */
    private var regexListForReferenceNumber: MutableList<String> = ArrayList()
    /**
     * An empty list means isEnteredNumberRestricted returns false for every number.
     */
    private var regexListForRestrictedOfflineUpdates: MutableList<String> = ArrayList()
    /**
     * removeInvalidCns replaces this list rather than editing it, so the adapter must be rebuilt
     * afterwards.
     */
    private var openConsignments: MutableList<Consignment> = ArrayList()
    private var outstationDRSModel: OutstationDRSModel? = null
    /**
     * Holds the latest number sent for server validation; onRetrofitSuccess adds whatever it holds
     * when the OK reply arrives.
     */
    private var scannedCn: String = ""
    private var scanning = false
    private var torchOn = false
    private var scannedCns: ArrayList<String> = arrayListOf()
    /**
     * Set in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentScanNewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a second registration when the view is recreated while the same instance
        // is still registered; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Bulk scans are not kept across view recreation; each new view starts with an empty list.
        scannedCns = arrayListOf()
        this.arguments?.let { bundle ->
            fromScreen = bundle.getInt(FROM_SCREEN_TAG, -1)
            scanCount = bundle.getInt("SCAN_COUNT", -1)
        }

        // Bulk delivery starts from an empty list and loads no regex
        // lists, because its scans never go through the regex checks.
        if (fromScreen == BULK_DELIVERY_FRAGMENT) {
            openConsignments = arrayListOf()
        } else {
            openConsignments = ArrayList()
            // Copies the activity's consignments into a separate list, so changes made here reach
            // the activity only when onBackPressed calls updateOpenConsignments.
            openConsignments.addAll((riderActivity as MainLandingActivity).updatedOpenConsignments)
            val regexListAsString = RiderUtils.getSharedPrefs(riderActivity)
                .getString("REGEX_LIST", "")

            try {
                // With no stored list the single pattern ".*" matches any string, so every number
                // passes the regex check.
                if (regexListAsString == "") {
                    regexListForReferenceNumber.add(".*")
                } else {
                    // Malformed JSON throws here and lands in the catch below. Both regex lists
                    // then stay empty, and with no patterns isEnteredNumberValid rejects every
                    // number.
                    regexListForReferenceNumber =
                        RiderUtils.convertObjectToRegexList(JSONArray(regexListAsString!!))
                }

                val restrictOfflineUpdatesLis =
                    RiderUtils.getSharedPrefs(riderActivity)
                        .getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "")

                // The restricted list loads only when something is stored; otherwise nothing is
                // restricted.
                if (restrictOfflineUpdatesLis!!.isNotEmpty()) {
                    regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(
                        JSONArray(restrictOfflineUpdatesLis)
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        initToolbar()
        initViews()
    }

    /**
     * Toggles rather than only pausing: a paused scanner is resumed and a running one paused, so
     * two calls in a row return it to its first state.
     */
    private fun pauseCamera() {

        if (ScannerModule.isStatePaused) {
            ScannerModule.resume()
        } else {
            ScannerModule.pause()
        }
    }

    private fun startCamera() {
        // Hiding the hint doubles as the started flag that isCameraClicked reads.
        binding.scannerLayout.tvFirebaseScanClickAnywhere.toggleVisibleGone(false)
        setupCamera()
    }

    /**
     * The camera counts as started once the hint is gone; no separate field records it.
     */
    private fun isCameraClicked() =
        binding.scannerLayout.tvFirebaseScanClickAnywhere.visibility == View.GONE

    /**
     * Runs on every startCamera call, so the flash listener and the result listener are set again
     * each time.
     */
    private fun setupCamera() {
        binding.scannerLayout.cameraPreviewOverlay.toggleVisibleGone(true)

        // Camera errors are printed and reported to Crashlytics instead of being thrown to the
        // caller.
        ScannerModule.startCameraSetup(
            lifecycleOwner = viewLifecycleOwner,
            activity = requireActivity(),
            pvScan = binding.scannerLayout.cameraPreviewOverlay,
            delayTimer = 2000,
            errorCallback = {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
            }
        )

        // The flash icon's activated state mirrors torchOn, so the icon and the torch flip
        // together on each tap.
        binding.scannerLayout.ivFlash.setOnClickListener {
            torchOn = !torchOn
            binding.scannerLayout.ivFlash.isActivated = torchOn
            ScannerModule.toggleTorch(torchOn)
        }

        /**
         * Result required in String.
         */
        ScannerModule.setQrResultListener { result ->
            when (result) {
                is ScanResult.Failure -> showToast("${result.reason}")
                is ScanResult.Processing -> {

                }
                is ScanResult.Success -> {
                    (result.result).run {
                        // A successful scan takes the same path as typed or hardware-scanner
                        // input. A failure only shows its reason, and the processing state is
                        // ignored.
                        Log.e("Scanner Result", "${this}")
                        onResultFound(this)
                    }
                }
            }

        }

    }


    private fun initToolbar() {
        binding.scanFragmentToolbar.tvToolbarLabel.text =
            resources.getString(R.string.scan_consignment)

        binding.scanFragmentToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
        // The toolbar count is shown from the start; onResultFound and addScannedNumberToList keep
        // its text in step with tvCnCount.
        binding.scanFragmentToolbar.tvToolbarScanCount.isVisible = true
    }

    /**
     * Builds a new adapter for the current mode and resets the count to the list size. For
     * example, removing 2 of 5 consignments through removeInvalidCns shows 3.
     */
    private fun setRecyclerView() {
        if (fromScreen == BULK_DELIVERY_FRAGMENT) {
            scannedItemsCount = scannedCns.size
            binding.tvCnCount.text = scannedItemsCount.toString()
            adapterReferenceNumber =
                ScannedReferenceNumberAdapter(context, this::updateScanCount, scannedCns)
            binding.listOfScannedConsignment.layoutManager = LinearLayoutManager(riderActivity)
            binding.listOfScannedConsignment.adapter = adapterReferenceNumber
        } else {
            scannedItemsCount = openConsignments.size
            binding.tvCnCount.text = scannedItemsCount.toString()
            adapter =
                ScannedConsignmentsAdapter(context, this::updateScanCount, openConsignments)
            binding.listOfScannedConsignment.layoutManager = LinearLayoutManager(riderActivity)
            binding.listOfScannedConsignment.adapter = adapter
        }

    }

    private fun initViews() {
        setRecyclerView()

        // Tapping the scanner area starts the camera and clears the field if it was not started.
        // The permission check then calls startCamera again when access is granted.
        binding.scannerContainer.setOnClickListener {
            binding.btAddConsignment.isVisible = false
            if (!isCameraClicked()) {
                startCamera()
                binding.etReferenceNumber.setText("")
            }
            checkForCameraPermission()
        }
        // Tapping the field while the camera is started toggles it through pauseCamera, so a
        // second tap resumes scanning.
        binding.etReferenceNumber.setOnClickListener {
            if (isCameraClicked()) {
                pauseCamera()
            }
        }
        binding.etReferenceNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The add button is shown only while the field holds non-blank text, so blank
                // manual entries never reach onResultFound.
                if (s.isNullOrBlank()) {
                    binding.btAddConsignment.isVisible = false
                } else {
                    binding.btAddConsignment.isVisible = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Before the camera first starts, this starts it, hides the keyboard and clears the field;
        // afterwards each press toggles pause.
        binding.btnToggleScanner.setOnClickListener {
            if (isCameraClicked()) {
                pauseCamera()
            } else {
                startCamera()
                RiderUtils.hideSoftKeyboard(riderActivity, binding.etReferenceNumber)
                binding.etReferenceNumber.setText("")
            }

        }

        binding.scannerLayout.tvFirebaseScanClickAnywhere.setOnClickListener {
            startCamera()
        }

        binding.btAddConsignment.setOnClickListener {
            onResultFound(binding.etReferenceNumber.text.toString())
        }

        // In bulk mode validation is just leaving the screen, which sends the result. Otherwise
        // the server child-CN check runs only when SHARED_PREF_ALLOW_CHILD_CN_SCANNING is set.
        binding.btnValidate.setOnClickListener {
            if (fromScreen == BULK_DELIVERY_FRAGMENT)
                onBackPressed()
            else {
                val toggleStatus: Boolean = RiderUtils.getSharedPrefs(riderActivity)
                    .getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)
                if (toggleStatus)
                    fetchValidation()
                else
                    onBackPressed()
            }
        }
        // A hardware scanner types the number into the field in one burst; onResultFound takes it.
        inputHHTListener = binding.etReferenceNumber.setOnAutomaticInputListener { text ->
            onResultFound(text)
        }
        // Reading the property runs its getter, which requests focus on the field so
        // hardware-scanner input lands there.
        inputEditTextFocus
    }

    /**
     * Only checks the permission; on denial it shows a toast and does not ask for it.
     */
    private fun checkForCameraPermission() {
        try {
            val permission = arrayOf(Manifest.permission.CAMERA)

            if (context?.let { ContextCompat.checkSelfPermission(it, permission[0]) } == PackageManager.PERMISSION_GRANTED) {
                scanning = true
                startCamera()
            } else {
                Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * On denial the code falls back to checkForCameraPermission, which shows the toast again
     * rather than asking a second time.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            requestCodeAskPermissions -> {
                try {
                    // An empty results array counts as denial, so it takes the toast path too.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        scanning = true
                        startCamera()
                    } else {
                        checkForCameraPermission()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                    checkForCameraPermission()
                }
            }
            else ->
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    /**
     * Each read of this property is a focus request; a bare reference elsewhere in this class is a
     * call.
     */
    private val inputEditTextFocus: Unit
        get() {
            binding.etReferenceNumber.requestFocus()
        }

    /**
     * Only the add-consignment and bulk-delivery modes act on a result. The limit comes from the
     * stored max_cn_add_limit, defaulting to 500.
     */
    fun onResultFound(result: String?) {
        val maxLimitForConsignment = RiderUtils.getSharedPrefs(riderActivity)
            .getInt("max_cn_add_limit", 500)
        inputEditTextFocus
        result?.let {

            // Strips the ASCII group separator (0x1D) that some barcodes carry between data
            // fields.
            var referenceNumberWithoutGroupSeperator = it.replace("[\\x1D]".toRegex(), "")

            when (fromScreen) {
                ADD_CONSIGNMENT_FRAGMENT -> {
                    // Compared for equality: with a limit of 500, the 501st scan is stopped
                    // because the list already holds exactly 500, and it grows one at a time.
                    if (openConsignments.size == maxLimitForConsignment) {
                        showPopUpForConsignmentLimit(maxLimitForConsignment)
                    } else if (!isItemAlreadyPresentInTheList(it)) {
                        scannedCn = referenceNumberWithoutGroupSeperator
                        validateConsignment(referenceNumberWithoutGroupSeperator)
                    } else {
                        RiderUtils.showSnackbar(
                            binding.etReferenceNumber,
                            resources.getString(R.string.task_already_added),
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
                BULK_DELIVERY_FRAGMENT -> {
                    // The field is cleared first, so the next hardware scan does not append to the
                    // previous text.
                    binding.etReferenceNumber.setText("")
                    // bulk delivery keeps its scans in scannedCns, not in openConsignments
                    if (scannedCns.none { cn -> cn.equals(referenceNumberWithoutGroupSeperator, ignoreCase = true) }) {
                        scannedCns.add(referenceNumberWithoutGroupSeperator)
                        adapterReferenceNumber!!.updateScannedCns(scannedCns)
                        scannedItemsCount++
                        binding.tvCnCount.text = scannedItemsCount.toString()
                        binding.scanFragmentToolbar.tvToolbarScanCount.text = scannedItemsCount.toString()
                    } else {
                        RiderUtils.showSnackbar(
                            binding.etReferenceNumber,
                            resources.getString(R.string.task_already_added),
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }

        }
    }

    /**
     * Sends every listed reference number in one request; the reply comes back through
     * onRetrofitSuccess under FETCH_VALID_CHILD_CN.
     */
    private fun fetchValidation() {
        if (openConsignments.size == 0) {
            showToast(R.string.add_scan_validation)
        } else {
            RiderUtils.showLoader(riderActivity)

            val referenceNumbers: MutableList<String> = ArrayList()
            for (i in openConsignments.indices) {
                val awbNumber = openConsignments[i].reference_number
                referenceNumbers.add(awbNumber)
            }

            val map =
                HeaderGenerator.createHeaderMap(riderActivity)
            val requestBody = ChildCnRequest(referenceNumbers)
            val response = RiderApplication.riderService.validateChildCn(map, requestBody)
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity,
                response,
                FETCH_VALID_CHILD_CN,
                null,
                null
            )
        }
    }

    /**
     * With SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS set, the number waits for the server reply
     * before executeScan. Otherwise it goes straight to executeScan.
     */
    private fun validateConsignment(refNo: String) {
        if (RiderUtils.getSharedPrefs(context)
                .getBoolean(
                    "SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS",
                    false
                )
        ) {
            scannedCn = refNo
            callValidateAPI(refNo)
        } else {
            executeScan(refNo)
        }
    }

    /**
     * Without a network connection the number is dropped after a snackbar. Nothing queues it for a
     * later try.
     */
    private fun callValidateAPI(refNo: String) {
        if (RiderUtils.isNetworkConnected(riderActivity)) {
            RiderUtils.showLoader(riderActivity)

            val validateResponse = RiderApplication.riderService.validateConsignment(
                HeaderGenerator.createHeaderMap(activity),
                refNo, "riderapp_flm_scan"
            )
            RetrofitNetworkCalls.makeRetrofitCall(
                riderActivity,
                validateResponse, "VALIDATE_CONSIGNMENT_TAG", null, null
            )
        } else {
            RiderUtils.showSnackbar(
                binding.etReferenceNumber,
                getString(R.string.no_internet),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * The dialog offers only an OK button; pressing it removes every listed number from
     * openConsignments.
     */
    private fun checkForOnHoldConsignments(invalidCns: List<String>) {
        activity?.let {
            val dialog = AlertDialog.Builder(it).apply {
                setTitle("Error")
                setMessage("These Consignments are OnHold. Click OK to delete them from the list.")
            }
            val dialogBinding: DialogOnHoldConsignmentListBinding =
                DialogOnHoldConsignmentListBinding.inflate(layoutInflater)
            val view = dialogBinding.root
            val recyclerView: RecyclerView = dialogBinding.listOfOnHoldConsignments
            dialog.setView(view)

            val adapter = OnHoldCnListAdapter(invalidCns)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter

            dialog.setNegativeButton(getString(R.string.okay_btn)) { p0, _ ->
                removeInvalidCns(invalidCns)
                p0.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Matching uses List.contains, so it is exact and case-sensitive. The rebuilt list then goes
     * through setRecyclerView, which also resets the count.
     */
    private fun removeInvalidCns(invalidCns: List<String>) {
        val newList: MutableList<Consignment> = ArrayList()
        for (consignment in openConsignments) {
            if (!invalidCns.contains(consignment.reference_number)) {
                newList.add(consignment)
            }
        }
        openConsignments = ArrayList()
        openConsignments.addAll(newList)
        setRecyclerView()
    }

    /**
     * EventBus delivers every success event to this subscriber; only the two tags below are
     * handled.
     */
    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            if (retrofitSuccessEvent.tag == "VALIDATE_CONSIGNMENT_TAG") {
                RiderUtils.removeLoader(riderActivity)
                inputEditTextFocus
                val response = retrofitSuccessEvent.response
                if (response.isSuccessful) {
                    val responseStatus = response.body() as ResponseStatus
                    // A reply with any status other than OK only removes the loader; the number is
                    // neither added nor reported.
                    if (responseStatus.status.equals("OK", ignoreCase = true)) {
                        executeScan(scannedCn)
                    }
                } else {
                    RiderUtils.showSnackbar(
                        binding.etReferenceNumber,
                        getString(R.string.generic_error_msg),
                        Snackbar.LENGTH_LONG
                    )
                }
            } else if (retrofitSuccessEvent.tag == FETCH_VALID_CHILD_CN) {
                RiderUtils.removeLoader(riderActivity)
                val response = retrofitSuccessEvent.response
                if (response.isSuccessful) {
                    val responseStatus = response.body() as ChildCnResponse
                    if (responseStatus.name.equals("OK", ignoreCase = true)) {
                        // Missing child consignments come first and show their own popup, which
                        // chains to the on-hold dialog. With none missing, on-hold numbers open
                        // that dialog directly. With neither, the screen closes.
                        if (responseStatus.ChildCnData.missingConsignments == null
                            || responseStatus.ChildCnData.missingConsignments.isEmpty()
                        ) {

                            if (responseStatus.ChildCnData.invalidConsignments == null
                                || responseStatus.ChildCnData.invalidConsignments
                                    .isEmpty()
                            ) {
                                onBackPressed()
                            } else {
                                checkForOnHoldConsignments(responseStatus.ChildCnData.invalidConsignments)
                            }
                        } else {
                            validateListPopUp(
                                responseStatus.ChildCnData.missingConsignments,
                                responseStatus.ChildCnData.invalidConsignments
                            )
                        }
                    }
                } else {
                    RiderUtils.showSnackbar(
                        binding.etReferenceNumber,
                        getString(R.string.generic_error_msg),
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            RiderUtils.removeLoader(riderActivity)
        }
    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        // Failures with other tags are ignored; both handled tags clear the loader and show the
        // API error message.
        when (errorEvent.tag) {
            "VALIDATE_CONSIGNMENT_TAG" -> {
                RiderUtils.removeLoader(riderActivity)
                showToast(errorEvent.apiError.message)
            }
            FETCH_VALID_CHILD_CN -> {
                RiderUtils.removeLoader(riderActivity)
                showToast(errorEvent.apiError.message)
            }
        }
    }

    /**
     * The missing consignments are listed first; pressing OK opens the on-hold dialog afterwards
     * when invalidCns has entries.
     */
    private fun validateListPopUp(
        list: List<ScannedConsignment>,
        invalidCns: List<String>?
    ) {
        activity?.let {
            val dialog = AlertDialog.Builder(it).apply {
                setTitle(getString(R.string.text_error))
                setMessage(getString(R.string.text_error_child_validation))
            }
            val dialogBinding = ListContentBinding.inflate(layoutInflater)
            val view = dialogBinding.root
            val listView = dialogBinding.llCnList

            dialog.setView(view)
            val newList = ArrayList<ScannedConsignment>()
            newList.addAll(list)
            listView.adapter = ChildConsignmentAdapter(it, newList)

            dialog.setNegativeButton(getString(R.string.okay_btn)) { p0, _ ->
                if (!invalidCns.isNullOrEmpty()) {
                    checkForOnHoldConsignments(invalidCns)
                }
                p0.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * With child-CN scanning off, blockScanView pauses a running camera through pauseCamera. A
     * restricted number is blocked only when it is not already listed. A listed one falls through
     * to handleAddedConsignment, which reports it as a duplicate.
     */
    private fun executeScan(result: String) {
        val toggleStatus: Boolean = RiderUtils.getSharedPrefs(riderActivity)
            .getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)
        if (!toggleStatus)
            blockScanView()
        if (isEnteredNumberRestricted(result) && !isItemAlreadyPresentInTheList(result)) {
            RiderUtils.showSnackbar(
                binding.etReferenceNumber,
                getString(R.string.scanned_number_not_valid),
                Snackbar.LENGTH_LONG
            )

            // After a rejection, the camera is started if it never was; otherwise focus returns to
            // the field for the next input.
            if (!isCameraClicked())
                startCamera()
            else
                inputEditTextFocus
        } else {
            handleAddedConsignment(result)
        }
    }

    /**
     * Acts only when the fragment is resumed and the scanner is running, so the toggling
     * pauseCamera never resumes a paused scanner here.
     */
    private fun blockScanView() {
        if (this.isResumed && !ScannerModule.isStatePaused) {
            pauseCamera()
        }
    }

    private fun isEnteredNumberValid(refNumber: String): Boolean {
        val matcher = CharMatcher.javaIsoControl()
        var s = refNumber.trim().uppercase(Locale.getDefault())
        s = matcher.removeFrom(s)
        s = s.replace("[\\x1D]".toRegex(), "") //x1D is used as group seperator

        for (regex in regexListForReferenceNumber) {
            if (Regex(regex).matches(s)) {
                return true
            }
        }
        return false
    }

    /**
     * Exact match ignoring case against every consignment already in openConsignments.
     */
    private fun isItemAlreadyPresentInTheList(refNumber: String): Boolean {
        for (consignment in openConsignments) {
            if (consignment.reference_number.equals(refNumber, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Same normalization as isEnteredNumberValid but upper-cases in Locale.ROOT. Any exception
     * while matching makes the number count as not restricted.
     */
    private fun isEnteredNumberRestricted(refNumber: String): Boolean {

        try {
            val matcher = CharMatcher.javaIsoControl()
            var s = refNumber.trim().uppercase(Locale.ROOT)
            s = matcher.removeFrom(s)
            s = s.replace("[\\x1D]".toRegex(), "") //x1D is used as group seperator
            for (regex in regexListForRestrictedOfflineUpdates) {
                if (Regex(regex).matches(s)) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns TAG when it handled the back press and closed the fragment, and an empty string when
     * the fragment is not visible. Each mode first hands its data back: the activity list, the
     * outstation model, or the fragment result.
     */
    override fun onBackPressed(): String {
        if (this.isVisible) {
            when (fromScreen) {
                ADD_CONSIGNMENT_FRAGMENT -> {
                    (riderActivity as MainLandingActivity).updateOpenConsignments(openConsignments)
                    EventBus.getDefault().post(SetCountEvent(0))
                }
                OUTSTATION_DRS_FRAGMENT -> {
                    (riderActivity as MainLandingActivity).updateOutstationDRSModel(
                        outstationDRSModel
                    )
                    EventBus.getDefault()
                        .post(OutstationScanCompleteEvent(outstationConsignmentsScannedCount))
                }
                BULK_DELIVERY_FRAGMENT -> {
                    sendingResult()
                }
            }
            removeSelf(riderActivity, this)
            return TAG
        }
        return ""
    }

    /**
     * Built as "Max 500 " plus the limit message when the limit is 500. Dismissing the popup puts
     * focus back on the field.
     */
    private fun showPopUpForConsignmentLimit(maxConsignmentCount: Int) {
        RiderUtils.showSimplePopup(
            riderActivity,
            getString(R.string.alert_popup_title),
            "Max " + maxConsignmentCount + " " + getString(R.string.max_consignment_limit_msg),
            getString(R.string.alert_button_pos_ok),
            null,
            false,
            { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                inputEditTextFocus
            },
            null,
            true
        )
    }

    /**
     * A result that arrives while the fragment is not resumed is dropped. Control characters are
     * removed but case is kept, so the stored number keeps the case it was scanned in.
     */
    private fun handleAddedConsignment(result: String) {
        if (this.isResumed) {
            val matcher: CharMatcher = CharMatcher.javaIsoControl()
            val referenceNumber: String = matcher.removeFrom(result).replace("[\\x1D]".toRegex(), "")
            /**
             * If Toggle is ON no regex matching required as all numbers are valid.
             */
            val toggleStatus: Boolean =
                RiderUtils.getSharedPrefs(riderActivity).getBoolean(
                    "SHARED_PREF_ALLOW_CHILD_CN_SCANNING",
                    false
                )
            // With child-CN scanning on, only duplicates are refused; the regex list is skipped.
            if (toggleStatus) {
                if (isItemAlreadyPresentInTheList(referenceNumber)) {
                    RiderUtils.showSnackbar(
                        binding.etReferenceNumber,
                        resources.getString(R.string.task_already_added),
                        Snackbar.LENGTH_LONG
                    )
                } else {
                    addScannedNumberToList(referenceNumber)
                }
            } else {
                if (isItemAlreadyPresentInTheList(referenceNumber)) {
                    RiderUtils.showSnackbar(
                        binding.etReferenceNumber,
                        resources.getString(R.string.task_already_added),
                        Snackbar.LENGTH_LONG
                    )
                } else if (!isEnteredNumberValid(referenceNumber)) {
                    RiderUtils.showSnackbar(
                        binding.etReferenceNumber,
                        resources.getString(R.string.scanned_number_not_valid),
                        Snackbar.LENGTH_LONG
                    )
                } else {
                    addScannedNumberToList(referenceNumber)
                }
            }
        }
    }

    /**
     * Each new entry is marked checked, stamped with the current scan and selection times, and
     * given the default time slot before it is appended at the end of the list.
     */
    private fun addScannedNumberToList(scannedAWBNumber: String) {
        val scannedTask: Consignment = Consignment(scannedAWBNumber)
        scannedTask.setTaskIsChecked(true)
        scannedTask.setScan_time(RiderUtils.getCurrentTimestamp())
        scannedTask.setSelection_time(RiderUtils.getCurrentTimestampLong())
        scannedTask.setTime_slot_start(RiderUtils.getDefaultStartTime())
        scannedTask.setTime_slot_end(RiderUtils.getDefaultEndTime())
        openConsignments.add(scannedTask)
        // Notifies only the inserted last position, so the adapter must share this same list
        // instance, as setRecyclerView arranges.
        adapter?.notifyItemInserted(openConsignments.size - 1)

        scannedItemsCount++
        binding.tvCnCount.text = scannedItemsCount.toString()
        binding.scanFragmentToolbar.tvToolbarScanCount.text = scannedItemsCount.toString()
        // Clearing the field also hides the add button through the text watcher; hiding it
        // directly covers the same state.
        binding.etReferenceNumber.setText("")
        binding.btAddConsignment.isVisible = false

    }

    /**
     * Unregisters only when the fragment is destroyed, so events can still arrive while its view
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Passed to both adapters as a callback; each call lowers the shown count by one.
     */
    internal fun updateScanCount() {
        scannedItemsCount--
        binding.tvCnCount.text = scannedItemsCount.toString()
        binding.scanFragmentToolbar.tvToolbarScanCount.text = scannedItemsCount.toString()
    }

    /**
     * Focusing the field on every resume lets a hardware scanner type into it without a tap.
     */
    override fun onResume() {
        super.onResume()
        inputEditTextFocus
    }

    /**
     * Serializes the bulk list as a JSON array of strings, for example ["AB12","CD34"], stored
     * under RESULT_KEY for the listener registered with REQUEST_KEY.
     */
    private fun sendingResult() {
        val gson = Gson()
        val bundle = Bundle()
        bundle.putString(RESULT_KEY, gson.toJson(scannedCns))
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundle)
    }
}
