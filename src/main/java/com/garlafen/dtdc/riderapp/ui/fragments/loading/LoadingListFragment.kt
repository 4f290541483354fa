/*
 * Shows a trip's consignments for loading and lets the rider scan them, attach a photo to each,
 * save a draft and finally freeze the loading. Every server call goes through RetrofitNetworkCalls
 * with a string tag. Results come back as EventBus events, and onRetrofitSuccess and
 * onRetrofitErrorEvent pick the branch by that tag. The trip list as first received is cached in
 * TinyDB. On back navigation it is compared with the adapter's current data to decide whether a
 * draft must be saved first. A photo moves through four steps: CAPTURE remembers the card,
 * onActivityResult stores the file URI, a signed URL is requested, then a background upload posts
 * ImageUploadedEvent.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.loading

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.github.dhaval2404.imagepicker.ImagePicker
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentLoadingListBinding
import com.garlafen.dtdc.riderapp.events.ImageUploadedEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.events.TripRefreshEvent
import com.garlafen.dtdc.riderapp.models.ImageFileURLModel
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.loadingmodels.ImageLoadingGetUrlModel
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingDraftRequest
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingDraftResponse
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingFreezeRequest
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingTripDetailsResponse
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingTripDetailsResponse.Data.ConsignmentLoading
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.loading.adapter.LoadingListAdapter
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.TinyDB
import com.garlafen.dtdc.riderapp.utils.openImageDialog
import com.garlafen.dtdc.riderapp.utils.showSimpleAlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Also registers itself on the default EventBus, so it receives network results, upload results
 * and scanned-list updates while registered.
 */
class LoadingListFragment : RiderFragment() {


    lateinit var adapter: LoadingListAdapter
    /**
     * Assigned only by setListData (non-empty trip response) and onConsignmentScanned, so it must
     * be checked with isInitialized before any earlier read.
     */
    lateinit var listDataCNs: List<ConsignmentLoading>
    private var imageToUploadURI: Uri? = null
    lateinit var tinyDB: TinyDB
    /**
     * Set together with processingItemPosition when a card asks for a capture. onImageUploaded
     * later dereferences both with !!, so an upload must follow a CAPTURE.
     */
    var processingConsignment: ConsignmentLoading? = null
    var processingItemPosition: Int? = null
    /**
     * These three flags are read from shared preferences in onViewCreated and default to false
     * when absent.
     */
    var isPartialLoadingAllowed = false
    var isOverLoadingAllowed = false
    var isTripEditAllowed = false
    var sizeOfOriginalList=0;
    /**
     * Only ever set to true: when no list was loaded, when the list matches the cache, or after a
     * successful draft save or freeze. It decides whether back navigation leaves or saves first.
     */
    private var isDraftSaved = false
    private val TAG = "LoadingListFragment"

    private var _binding: FragmentLoadingListBinding? = null

    /**
     * Accessing binding before onCreateView has run throws, because of the !! on the backing
     * field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoadingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initializeToolbar() {
        binding.toolbarHolder.tvToolbarLabel.text = getString(R.string.loading)
        binding.toolbarHolder.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Back press with unsaved changes starts a draft save and returns "-". The saveDraft success
     * branch sets isDraftSaved and calls this again, which then removes the fragment and returns
     * the loading tag.
     */
    override fun onBackPressed(): String {
        var fragmentTagStr: String

        // Can only flip isDraftSaved to true, so the result of an earlier check or save carries
        // over to later presses.
        checkDraftStatus()
        if (this.isVisible && isDraftSaved) {
            removeSelf(riderActivity, this@LoadingListFragment)
            (riderActivity as MainLandingActivity).toggleFragmentContainerOff()
            fragmentTagStr = getString(R.string.fragment_loading_flm)
        } else {
            if (!isDraftSaved) {
                showToast("Saving the Loading Draft");
                saveLoadingDraft(adapter.getData())
                fragmentTagStr = "-"
            } else {
                fragmentTagStr = super.onBackPressed()
            }
        }
        return fragmentTagStr
    }

    /**
     * With no loaded list there is nothing to save, so the draft counts as saved and back exits
     * directly.
     */
    private fun checkDraftStatus() {
        if (!::listDataCNs.isInitialized) {
            isDraftSaved = true
            return
        }

        // Check if the current list matches the cached one
        val doAllMatch = adapter.getData() == getCachedList().toMutableList()
        if (doAllMatch) {
            isDraftSaved = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // EventBus throws if the same subscriber registers twice, and the view can be recreated
        // while this instance and its registration survive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tinyDB = TinyDB(requireContext())

        isPartialLoadingAllowed = RiderUtils.getSharedPrefs(requireContext())
            .getBoolean("SHARED_PREF_ALLOW_PARTIAL_LOADING", false)
        isTripEditAllowed = RiderUtils.getSharedPrefs(requireContext())
            .getBoolean("SHARED_PREF_ALLOW_TRIP_EDIT", false)

        isOverLoadingAllowed = RiderUtils.getSharedPrefs(requireContext())
            .getBoolean("SHARED_PREF_ALLOW_OVERLOADING", false)

        // setupList must run before getTripDataForLoading, because the trip response handler
        // writes into the adapter.
        initializeToolbar()
        setupList()
        toggleView(false)
        getTripDataForLoading()
        setupListeners()

        // Placeholder count shown until the trip response fills in the real numbers.
        binding.tvHeaderCnCount.text = "CNs: 0/0 Scanned"
    }

    private fun setupListeners() {
        binding.btnScan.setOnClickListener {
            openScanFragment()
        }
        binding.btnCompleteLoading.setOnClickListener {
            onCompleteLoading()
        }
    }

    /**
     * Decision table. All scanned with no ad-hoc CNs freezes. All scanned with ad-hoc CNs freezes
     * only if overloading is allowed, otherwise it shows the excess error. Not all scanned asks
     * for confirmation when partial loading is allowed, otherwise it shows the scan-all error.
     */
    private fun onCompleteLoading() {
        val isOverLoadingAllowedByCompany = RiderUtils.getSharedPrefs(requireContext())
            .getBoolean("SHARED_PREF_ALLOW_OVERLOADING", false)

        if (adapter.isAllScanned()) {
            if (adapter.doesAdhocCNsExist() && isOverLoadingAllowedByCompany) {
                // Call loading API
                callFreeLoadingAPI(adapter.getData())
            } else if (!adapter.doesAdhocCNsExist()) {
                // Call loading API
                callFreeLoadingAPI(adapter.getData())
            } else {
                // Show error
                showToast(getString(R.string.excess_loading_error))
            }
        } else {
            if (isPartialLoadingAllowed) {
                // Show warning first
                requireActivity().showSimpleAlertDialog(
                    "Warning",
                    getString(R.string.partial_loading_prompt),
                    "Continue",
                    "",
                    {
                        //Function on button positive click.
                        // Call loading API
                        callFreeLoadingAPI(adapter.getData())
                    }
                )
            } else {
                showToast(getString(R.string.error_scan_all_cns))
            }
        }
    }

    /**
     * Hands the scan screen an ArrayList built from listDataCNs. The scan button is only visible
     * after toggleView(true), which follows setListData.
     */
    private fun openScanFragment() {
        riderActivity.switchFragment(
            LoadingScanFlmFragment.newInstance(listDataCNs.toArrayList()),
            LoadingScanFlmFragment.TAG,
            "ADD")
    }

    /**
     * The adapter calls this with the card position, its consignment and the requested action. Any
     * action other than CAPTURE or VIEW is ignored.
     */
    private fun setupList() {
        val cardMap = { i: Int, loadedCN: ConsignmentLoading, actionType: LoadingListAdapter.ActionType ->
                when (actionType) {
                    LoadingListAdapter.ActionType.CAPTURE -> {
                        // Open the camera to capture the loading image
                        processingConsignment = loadedCN
                        // Stored because the picker result arrives in onActivityResult without any
                        // reference to which card started it.
                        processingItemPosition = i
                        // The photo is camera-only, compressed to at most 200 KB and limited to
                        // 512x512 before it is returned.
                        ImagePicker.with(this)
                            .compress(200)
                            .maxResultSize(512, 512)
                            .cameraOnly()
                            .start()
                    }
                    LoadingListAdapter.ActionType.VIEW -> {
                        // Show the loading image
                        val url = loadedCN.loadingImage
                        // A null or blank image URL means no photo has been uploaded for this card
                        // yet.
                        if(!url.isNullOrBlank()){
                            requireContext().openImageDialog(url, false) {}
                        }else{
                            showToast(getString(R.string.image_not_available))
                        }
                    }
                    else -> {}
                }
            }

        adapter = LoadingListAdapter(requireContext(), cardMap)
        binding.listView.adapter = adapter
    }

    private fun getTripDataForLoading() {
        RiderUtils.showLoader(riderActivity)

        // The tag must match the branch in onRetrofitSuccess exactly, including the lowercase
        // "Riderapp" spelling.
        RetrofitNetworkCalls.makeRetrofitCall(context,
            RiderApplication.riderService.getTripDetailsForLoading(
                HeaderGenerator.createHeaderMap(context),
                RiderUtils.getSharedPrefs(context).getString("trip_id", ""), true
            ), "Riderapp/trips/getTripDetailForLoading", null, null)
    }

    private fun makeImageGetURLCall() {
        RiderUtils.showLoader(riderActivity)
        RetrofitNetworkCalls.makeRetrofitCall(context,
            RiderApplication.riderService.getImageUploadLoadingURL(
                HeaderGenerator.createHeaderMap(context),
                ImageLoadingGetUrlModel()
            ),
            "RiderApp/consignment/generateTaskImageUrl",
            null,
            null)
    }

    /**
     * Each CN becomes one draft entry. A missing image becomes an empty string, and a missing
     * scan_time becomes the current epoch milliseconds as text at request time.
     */
    private fun saveLoadingDraft(loadedCNs: List<ConsignmentLoading>) {
        val riderHubCode = RiderUtils.getSharedPrefs(context).getString("HUB_ID", "").toString()
        val tripID = RiderUtils.getSharedPrefs(context)
            .getString("trip_id", "").toString()

        val requestBody = LoadingDraftRequest(
            riderHubCode,
            loadedCNs.map { loading ->
                LoadingDraftRequest.LoadingDraft(
                    image = loading.loadingImage ?: "",
                    referenceNumber = loading.reference_number,
                    scanTime = loading.scan_time ?: System.currentTimeMillis().toString(),
                    scannedStatus = loading.scannedStatus
                )
            },
            tripID
        )

        // Removed again in the saveDraft branch of either the success or the error handler.
        RiderUtils.showLoader(riderActivity)

        RetrofitNetworkCalls.makeRetrofitCall(context,
            RiderApplication.riderService.saveLoadingDraft(
                HeaderGenerator.createHeaderMap(context),
                requestBody), "RiderApp/trips/loading/saveDraft", null, null)
    }

    /**
     * Builds the same per-CN entries as the draft save, plus the rider's name, number and hub from
     * preferences, and sends them under FREEZE_TRIP_TAG.
     */
    private fun callFreeLoadingAPI(loadedCNs: List<ConsignmentLoading>) {
        // API Call to freeze the Trip
        val loggedInAgentName = RiderUtils.getSharedPrefs(context)
            .getString("RIDER_NAME", "") ?: ""

        val mobileNumber = RiderUtils.getSharedPrefs(context)
            .getString("RIDER_NUMBER", "") ?: ""

        val riderHubCode = RiderUtils.getSharedPrefs(context).getString("HUB_ID", "").toString()
        val tripID = RiderUtils.getSharedPrefs(context)
            .getString("trip_id", "").toString()


        val requestBody: LoadingFreezeRequest = LoadingFreezeRequest(
            mobileNumber,
            loggedInAgentName,
            riderHubCode,
            loadedCNs.map { loading ->
                LoadingFreezeRequest.LoadingDraft(
                    image = loading.loadingImage ?: "",
                    referenceNumber = loading.reference_number,
                    scanTime = if (loading.scan_time == null) System.currentTimeMillis()
                        .toString() else loading.scan_time.toString(),
                    scannedStatus = loading.scannedStatus
                )
            },
            tripID
        )

        RiderUtils.showLoader(riderActivity)

        RetrofitNetworkCalls.makeRetrofitCall(
            context,
            RiderApplication.riderService.freezeLoading(
                HeaderGenerator.createHeaderMap(context),
                requestBody
            ),
            "FREEZE_TRIP_TAG",
            null,
            null
        )
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // An exception in any branch, such as a failed cast of the body, is printed and the event
        // is otherwise dropped. Events with tags not listed here are ignored.
        try {
            val response = successEvent.response
            val tag = successEvent.tag
            when (tag) {
                "Riderapp/trips/getTripDetailForLoading" -> {
                    // Remove Loader
                    RiderUtils.removeLoader(riderActivity)
                    val tripDetailsLoading = response.body() as LoadingTripDetailsResponse
                    val consignmentList = tripDetailsLoading.data.consignmentLoadings.toMutableList()
                    val loadingDraftList = tripDetailsLoading.data.extraDetails.loadingDraft
                    // Keeps only draft entries whose reference number appears in the trip's ad-hoc
                    // list. A null draft list skips the merge.
                    val cnsInDraftList = loadingDraftList?.filter { draft ->
                        tripDetailsLoading.data.adhocConsignmentsList.contains(draft.referenceNumber)
                    }

                    if (cnsInDraftList?.isNotEmpty() == true) {
                        // Each kept draft entry is appended as a scanned ad-hoc CN with its saved
                        // image. For example, 3 server CNs plus 1 matching draft entry gives 4
                        // rows.
                        val cnsFromDraft = cnsInDraftList.map { draft ->
                            val cn = ConsignmentLoading(
                                scannedStatus = true,
                                isAdHoc = true,
                                loadingImage = draft.image.toString(),
                            )
                            cn.reference_number = draft.referenceNumber
                            cn
                        }
                        consignmentList.addAll(cnsFromDraft)
                    }

                    if(consignmentList.isNotEmpty()){
                        // The cache is written before setListData, so the draft check uses the
                        // server list plus merged draft entries as its baseline.
                        saveListTemporarily(consignmentList.toArrayList())
                        setListData(consignmentList)
                        toggleView(true)
                        // For example, 4 rows with 2 scannedStatus true show "CNs: 2/4 Scanned".
                        var scannedCnsCount = 0
                        for (loading in consignmentList) {
                            if (loading.scannedStatus) {
                                scannedCnsCount++
                            }
                        }
                        binding.tvHeaderCnCount.text =
                            "CNs: $scannedCnsCount/${consignmentList.size} Scanned"
                        binding.tvHeaderTripNum.text =
                            "Trip No: ${RiderUtils.getSharedPrefs(requireContext())
                                .getString("trip_id", "")}"
                    }else{
                        // An empty trip leaves listDataCNs unset, so back navigation treats the
                        // draft as saved.
                        toggleView(false)
                    }
                }

                "RiderApp/consignment/generateTaskImageUrl" -> {
                    // The loader shown for this call stays up through the upload and is removed in
                    // onImageUploaded, on an error event, or when the status is not OK.
                    val imageURL = response.body() as ImageFileURLModel
                    if (imageURL.status.equals("OK", true)) {
                        uploadImage(imageURL)
                    } else {
                        RiderUtils.removeLoader(riderActivity)
                        showToast("Unable to upload image")
                    }
                }

                "RiderApp/trips/loading/saveDraft" -> {
                    // Remove Loader
                    RiderUtils.removeLoader(riderActivity)
                    val response = response.body() as LoadingDraftResponse
                    // Only a successful save marks the draft saved and repeats the back press,
                    // which now exits. A failed save just leaves the screen open.
                    if (response.isSuccess) {
                        showToast(getString(R.string.draft_save_success))
                        isDraftSaved = true
                        onBackPressed()
                    }
                }

                "FREEZE_TRIP_TAG" -> {
                    // Remove Loader
                    RiderUtils.removeLoader(riderActivity)
                    val response = response.body() as ResponseStatus
                    if (response.status.equals("OK", true)) {
                        showToast(getString(R.string.loading_complete_success))
                        isDraftSaved = true
                        // A trip refresh is posted only when trip editing is allowed together with
                        // partial loading or overloading.
                        if (isPartialLoadingAllowed || isOverLoadingAllowed) {
                            if (isTripEditAllowed) {
                                EventBus.getDefault().post(TripRefreshEvent())
                            }
                        }
                        // isDraftSaved is already true here, so this back press removes the
                        // fragment instead of saving a draft.
                        onBackPressed()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same list object goes to the adapter and to listDataCNs.
     */
    fun setListData(data: MutableList<ConsignmentLoading>) {
        adapter.updateData(data)
        listDataCNs = data
    }

    /**
     * The complete button's visibility set in the first block is then overridden by the scan-state
     * rule below.
     */
    private fun toggleView(showLoadingDetails: Boolean) {
        binding.emptyView.visibility = if (showLoadingDetails) GONE else VISIBLE
        binding.listView.visibility = if (showLoadingDetails) VISIBLE else GONE
        binding.btnCompleteLoading.visibility = if (showLoadingDetails) VISIBLE else GONE
        binding.btnScan.visibility = if (showLoadingDetails) VISIBLE else GONE

        if (!showLoadingDetails) {
            binding.tvHeaderCnCount.text = ""
            binding.tvHeaderTripNum.text = ""
        }
        if (showLoadingDetails) {
            /*
            * Show the complete button only
            *  -> all are scanned OR
            *  -> all are not scanned but partial loading is allowed
            * */
            if (adapter.isAllScanned()) {
                binding.btnCompleteLoading.visibility = VISIBLE
            } else if (isPartialLoadingAllowed) {
                binding.btnCompleteLoading.visibility = VISIBLE
            } else {
                binding.btnCompleteLoading.visibility = GONE
            }
        } else {
            binding.btnCompleteLoading.visibility = GONE;
        }
    }

    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        // Runs before the tag check, so the loader is removed for every error event, whatever its
        // tag.
        RiderUtils.removeLoader(riderActivity)
        val apiError = errorEvent.apiError
        val tag = errorEvent.tag
        when (tag) {


            "RiderApp/consignment/generateTaskImageUrl" -> {
                showToast(apiError.message)
            }

            "Riderapp/trips/getTripDetailForLoading" -> {
                showToast(apiError.message)
            }

            "RiderApp/trips/loading/saveDraft" -> {
                showToast(apiError.message)
            }

            "FREEZE_TRIP_TAG" -> {
                showToast(apiError.message)
            }
        }
    }

    /**
     * A second loader is shown here while the first, from makeImageGetURLCall, is still up.
     * onImageUploaded removes a loader when the upload event arrives.
     */
    private fun uploadImage(response: ImageFileURLModel) {
        val signedURL = response.data.imageUploadSignedURL
        val imageURL = response.data.imageUploadUrl

        val filePath = imageToUploadURI?.path
        val mFile = File(filePath)

        //Show loader
        RiderUtils.showLoader(riderActivity)

        if (mFile.exists() && !mFile.isDirectory) {
            // The upload runs off the main thread because Android forbids network I/O there. Its
            // HTTP code is posted back as an event.
            val thread = Thread {
                val responseCode =
                    RiderUtils.uploadImageToS3(riderActivity, "loading", imageToUploadURI?.path, URL(signedURL))
                EventBus.getDefault().post(ImageUploadedEvent(responseCode, response))
            }
            thread.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any activity result delivered here is treated as a picker
        // result.
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val fileUri = data?.data!!
                imageToUploadURI = fileUri
                makeImageGetURLCall()
                Log.d(TAG, "onActivityResult: $imageToUploadURI")
            }
            ImagePicker.RESULT_ERROR -> {
                showToast(ImagePicker.getError(data))
            }
            else -> {
                showToast("Capture Cancelled")
            }
        }

    }

    /**
     * On HTTP 200 the remembered consignment gets the public imageUploadUrl, not the signed one,
     * and its card is redrawn. On any other code the result is only logged and the URI is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploaded(event: ImageUploadedEvent) {

        RiderUtils.removeLoader(riderActivity)
        if (event.responseCode == HttpURLConnection.HTTP_OK) {
            processingConsignment?.loadingImage = event.urlModel.data.imageUploadUrl
            adapter.updateView(processingConsignment!!, processingItemPosition!!)
            Log.d(TAG, "uploadImage: Uploaded Successfully")
            showToast("Image uploaded successfully")
            // Clear the Value of the URI
            imageToUploadURI = null
        } else {
            Log.d(TAG, "uploadImage: Unable to upload :" + event.responseCode)
        }
    }

    /**
     * EventBus routes by runtime class and generics are erased, so any posted MutableList reaches
     * here, whatever its element type. It replaces the list and refreshes the button and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConsignmentScanned(list: MutableList<ConsignmentLoading>) {
        listDataCNs = list
        adapter.updateData(list)
        /*
          Show the complete button only
          *  -> all are scanned OR
          *  -> all are not scanned but partial loading is allowed
          * */
        if(!adapter.isAllScanned() && !isPartialLoadingAllowed) binding.btnCompleteLoading.visibility = GONE else binding.btnCompleteLoading.visibility = VISIBLE

        var scannedCnsCount = 0;
        for (loading in listDataCNs) {
            if (loading.scannedStatus) {
                scannedCnsCount++
            }
        }
        binding.tvHeaderCnCount.text = "CNs: $scannedCnsCount/${listDataCNs.size} Scanned"
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Drops the cached baseline so it does not outlive this screen.
        tinyDB.remove("SHARED_PREF_LOADING_LIST_OBJECT")
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoadingListFragment {
            return LoadingListFragment()
        }
    }

    /**
     * Stores a copy as the draft baseline and records its size.
     */
    fun saveListTemporarily(list: ArrayList<ConsignmentLoading>){
        tinyDB.putListObject("SHARED_PREF_LOADING_LIST_OBJECT",list.toArrayList())
        sizeOfOriginalList = list.size
    }

    /**
     * Each call deserializes new objects from TinyDB, so the result never shares instances with
     * the adapter's data.
     */
    fun getCachedList(): ArrayList<ConsignmentLoading> {
        return tinyDB.getListObject("SHARED_PREF_LOADING_LIST_OBJECT", ConsignmentLoading::class.java) as ArrayList<ConsignmentLoading>
    }
}
