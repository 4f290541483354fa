/*
 * Shows the consignments that need a quality check, lets the rider photograph each one, uploads
 * the photos and submits all results to the server. The view model's fetch result arrives through
 * uiStateListener and builds QualityCheckAdapter, which is passed this fragment. Row actions
 * (checkedCnList, onImageDelete, showImages) first record processingQcConsignment and
 * processingQcPosition, and the later upload callback and reset response act on those values.
 * Uploaded URLs are also kept in tinyDB under SHARED_PREF_QC_LIST. Network results come back as
 * EventBus events matched by tag strings, and the handlers remove the loader.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.databinding.FragmentQualityCheckBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.ImageDeleteRequest
import com.garlafen.dtdc.riderapp.models.QualityCheckResponse
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.UpdateQcConsignmentsRequest
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.MediaUploadHelper
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.PermissionUtil
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.showSimpleAlertDialog
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class QualityCheckFragment : RiderFragment(), CameraImageListener, OnMultipleImagesSelected {
    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading binding outside
     * that window throws through the !! operator.
     */
    private var _binding: FragmentQualityCheckBinding? = null
    private val binding get() = _binding!!
    private val TAG = "QualityCheckFragment"

    /**
     * Set by checkedCnList and onImageDelete before any upload or reset request starts. Because it
     * is lateinit, reading it before either call has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var processingQcConsignment: Consignment
    /**
     * The adapter row index passed to adapter.updateView, so the refreshed row matches
     * processingQcConsignment.
     */
    var processingQcPosition: Int = 0

    private val viewModel: QualityCheckViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentQualityCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        observeStates()
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // The result is not returned here; it arrives as QualityCheckState.UpdateAdapterView
        // through the observer set up in observeStates.
        viewModel.fetchConsignments()

        binding.btnSubmitQc.setOnClickListener {
            callSumitQcAPI()
        }
    }

    private fun observeStates() {
        // The observer is bound to viewLifecycleOwner, so it stops with the view. Only
        // UpdateAdapterView is handled; any other state is ignored.
        viewModel.uiStateListener.observe(viewLifecycleOwner) {
            when (it) {
                is QualityCheckState.UpdateAdapterView -> {
                    initAdapterView(it.consignment)
                }
            }
        }
    }

    private fun callSumitQcAPI() {
        // adapter is lateinit and is assigned only after the first UpdateAdapterView. This check
        // keeps a tap before loading finishes from throwing.
        if (!::adapter.isInitialized) {
            RiderUtils.showSnackbar(
                binding.rlOtpVerifyFullLayout, "No consignments available to check",
                Snackbar.LENGTH_LONG
            )
            return
        }

        val isAllQualityChecksCompleted = adapter.isAllQualityChecksCompleted()
        // Nothing is sent unless the adapter reports every check complete. The request body is
        // built from adapter.getConsignmentsArray().
        if (isAllQualityChecksCompleted) {
            RiderUtils.showLoader(requireActivity())
            // The endpoint-path string passed here is the tag that onRetrofitSuccess and
            // onRetrofitErrorEvent compare against. Those handlers, not this method, remove the
            // loader.
            RetrofitNetworkCalls.makeRetrofitCall(
                context, RiderApplication.riderService.updateQcConsignments(
                    HeaderGenerator.createHeaderMap(context),
                    UpdateQcConsignmentsRequest(adapter.getConsignmentsArray())
                ), "RiderApp/v1/consignment/consignmentVerification/update", null, null
            )
        } else {
            RiderUtils.showSnackbar(
                binding.rlOtpVerifyFullLayout, "Please complete all the quality checks first",
                Snackbar.LENGTH_LONG
            )
        }
    }

    private fun initializeToolbar() {
        binding.toolbarHolder.tvToolbarLabel.text = getString(R.string.quality_check)
        binding.toolbarHolder.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * When visible, the fragment removes itself and turns off MainLandingActivity's fragment
     * container. The cast assumes that activity is the host. Otherwise the base class handles
     * back.
     */
    override fun onBackPressed() = if (isVisible) {
        removeSelf(activity as RiderActivity?, this)
        (activity as MainLandingActivity).toggleFragmentContainerOff()
        getString(R.string.fragment_quality_check)
    } else {
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            val response = successEvent.response
            val tag = successEvent.tag
            // The outer filter accepts four tags, ignoring case, but the inner branches compare
            // exactly and act only on the reset and update tags. The other two tags fall through
            // with no effect.
            if (tag.equals("GET_TRIP_DATA_FOR_QC_TAG", ignoreCase = true) || tag.equals(
                    "RiderApp/consignment/generateTaskImageUrl",
                    ignoreCase = true
                ) || tag.equals(
                    "RiderApp/v1/consignment/consignmentVerification/update",
                    ignoreCase = true
                ) || tag.equals(
                    "RiderApp/v1/consignment/resetQCDataAndStatus",
                    ignoreCase = true
                )
            ) {
                if (tag == "RiderApp/v1/consignment/resetQCDataAndStatus") {
                    // When the reset reports status OK, this consignment's stored URL entry is
                    // dropped. The loader is removed whatever the status.
                    val status = response.body() as ResponseStatus?
                    if (status?.status.equals("OK", ignoreCase = true)) {
                        if (processingQcConsignment != null) {
                            deleteFromDb(processingQcConsignment!!)
                        }
                    }
                    RiderUtils.removeLoader(activity)
                } else if (tag == "RiderApp/v1/consignment/consignmentVerification/update") {
                    // On an HTTP success with status OK, the screen closes first. Full success
                    // clears the stored URL list; otherwise the first failure message is shown. A
                    // non-2xx response only shows the generic error snackbar.
                    RiderUtils.removeLoader(activity)
                    if (successEvent.response.isSuccessful) {
                        val qualityCheckResponse = successEvent.response.body() as QualityCheckResponse
                        if (qualityCheckResponse.status.equals("OK", ignoreCase = true)) {
                            onBackPressed()
                            if (qualityCheckResponse.data.success) {
                                showToast(getString(R.string.qc_success_message))
                                viewModel.tinyDB.remove("SHARED_PREF_QC_LIST")
                            } else {
                                showToast(qualityCheckResponse.data.failures.first())
                            }
                        }
                    } else {
                        RiderUtils.showSnackbar(
                            binding.rlOtpVerifyFullLayout,
                            getString(R.string.generic_error_msg),
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here, such as a failed cast or a null body, is reported as non-fatal
            // and swallowed, so the screen stays open.
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            Log.d(TAG, "onRetrofitSuccess: ${e.message}")
        }
    }

    /**
     * Assigned only in initAdapterView; callSumitQcAPI checks isInitialized before using it.
     */
    lateinit var adapter: QualityCheckAdapter
    private fun initAdapterView(consignments: ArrayList<Consignment>) {
        // A new adapter is built on every UpdateAdapterView emission, replacing the previous one
        // and its in-memory state.
        adapter = QualityCheckAdapter(requireContext(), consignments, this)
        binding.rvQCView.adapter = adapter

        val qcCompletedForAll = adapter.isQcDoneForAll()
        try {
            binding.tvHeaderQc.text = "${consignments.size} consignments"
            // The submit button's visibility follows the inverse of isQcDoneForAll().
            binding.btnSubmitQc.toggleVisibleGone(!qcCompletedForAll)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun getExistingImagesUploadedList(): ArrayList<UpdateQcConsignmentsRequest.Consignment> {
        // Returns the stored list as a mutable ArrayList. Callers change it and then write the
        // whole list back with putListObject.
        return viewModel.tinyDB.getListObject(
            "SHARED_PREF_QC_LIST",
            UpdateQcConsignmentsRequest.Consignment::class.java
        ) as ArrayList<UpdateQcConsignmentsRequest.Consignment>
    }

    /**
     * Only images whose isUploaded is true count. For each one, the consignment is flagged as
     * clicked, the URL is appended in memory and then persisted. Example: three images with two
     * uploaded add two URLs and make two addCnLocally calls. The row refresh and the toast happen
     * even when none uploaded.
     */
    fun onImageUploadSuccess(list: ArrayList<ClickedImagesModal>) {
        for (i in list) {
            if (i.isUploaded == true) {
                processingQcConsignment?.isQcPicClicked = true
                processingQcConsignment?.uploadedQcImagesList?.add(i.uploadUrl)
                Log.d(TAG, "uploadImage: Uploaded Successfully")
                i.uploadUrl?.let { addCnLocally(it) }
            }
        }

        if (processingQcConsignment != null) {
            adapter.updateView(processingQcConsignment!!, processingQcPosition)
        }
        showToast("Image uploaded successfully")
        RiderUtils.removeLoader(activity)
    }

    /**
     * Read-modify-write on SHARED_PREF_QC_LIST. If an entry with the same reference number exists,
     * the URL is appended to the last such entry. Otherwise a new entry is created from the
     * consignment's uploadedQcImagesList, which already holds this URL. Example: the first URL
     * creates an entry [u1], and the next call finds it and appends, giving [u1, u2].
     */
    private fun addCnLocally(uploadUrl: String) {
        val existingUploadedList = getExistingImagesUploadedList()
        val isExisting =
            existingUploadedList.any { it.referenceNumber == processingQcConsignment?.reference_number }
        if (isExisting) {
            val consignment =
                existingUploadedList.findLast { it.referenceNumber == processingQcConsignment?.reference_number }
            consignment?.qualityCheckImageList?.add(uploadUrl)
        } else {
            existingUploadedList.add(
                UpdateQcConsignmentsRequest.Consignment(
                    false,
                    false,
                    processingQcConsignment.uploadedQcImagesList,
                    processingQcConsignment.reference_number
                )
            )
        }
        viewModel.tinyDB.putListObject(
            "SHARED_PREF_QC_LIST",
            existingUploadedList.toArrayList()
        )
    }

    private fun deleteFromDb(consignment: Consignment) {
        // Removes only the last entry whose referenceNumber matches. With no match, the list is
        // written back unchanged.
        val consignments = getExistingImagesUploadedList().apply {
            findLast {
                it.referenceNumber == consignment.reference_number
            }?.also {
                this.remove(it)
            }
        }

        viewModel.tinyDB.putListObject("SHARED_PREF_QC_LIST", consignments.toArrayList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        // The loader is removed for every error event, whatever its tag. A toast appears only for
        // the three listed tags.
        RiderUtils.removeLoader(activity)
        val apiError = errorEvent.apiError
        when (errorEvent.tag) {
            "RiderApp/consignment/generateTaskImageUrl",
            "RiderApp/v1/consignment/consignmentVerification/update",
            "RiderApp/v1/consignment/resetQCDataAndStatus" -> {
                Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here mirrors the registration in onViewCreated, so no event reaches a
        // fragment whose binding has been nulled.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): QualityCheckFragment {
            return QualityCheckFragment()
        }
    }

    override fun checkedCnList(consignment: Consignment, position: Int) {
        // Each row action is blocked until all permissions in PermissionUtil.allPermission are
        // granted.
        if (PermissionUtil.allPermissionNotGiven(requireContext(), PermissionUtil.allPermission)) {
            Toast.makeText(requireContext(), "Camera Permission required", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // These are stored before the picker opens, because onImageUploadSuccess later reads them
        // to know which consignment and row the photos belong to.
        processingQcConsignment = consignment
        processingQcPosition = position

        val fragment = SelectMultipleImagesFragment.newInstance(
            100,
            1,
            4,
            0,
            0,
            0,
            "delivered",
            "Click Images"
        )
        // This fragment becomes the picker's listener, so the selected images come back through
        // onImagesSelected.
        fragment.setOnMultipleImageSelectedListener(this)
        (activity as RiderActivity).switchFragment(
            requireActivity().supportFragmentManager,
            fragment,
            getString(R.string.fragment_select_multiple_images_tag),
            "ADD"
        )
    }

    /**
     * Clears the consignment's stored entry, its flag and both image lists, then redraws the row.
     * It runs before the reset request is sent, so the row is already cleared when the response
     * arrives.
     */
    private fun onImagesDeleted(consignment: Consignment, position: Int) {
        deleteFromDb(consignment)
        consignment.isQcPicClicked = false
        consignment.quality_check_image_list = arrayListOf()
        consignment.uploadedQcImagesList = arrayListOf()
        adapter.updateView(consignment, position)
    }

    override fun onImagesSelected(clickedImages: ArrayList<ClickedImagesModal>) {
        if (PermissionUtil.allPermissionNotGiven(requireContext(), PermissionUtil.allPermission)) {
            Toast.makeText(requireContext(), "Camera Permission required", Toast.LENGTH_SHORT)
                .show()
            return
        }


        // The upload runs through MediaUploadHelper. The start callback shows the loader. Success
        // hands off to onImageUploadSuccess, which removes it, and failure removes it and shows a
        // toast.
        MediaUploadHelper.uploadMedia(
            clickedImages,
            requireActivity(),
            object : MediaUploadHelper.UploadMediaListener {
                override fun onUploadStart() {
                    RiderUtils.showLoader(activity)
                }

                override fun onUploadSuccess(mediaList: ArrayList<ClickedImagesModal>) {
                    onImageUploadSuccess(mediaList)
                }

                override fun onUploadFailed(mediaList: ArrayList<ClickedImagesModal>) {
                    RiderUtils.removeLoader(activity)
                    showToast("Unable to upload, Please try again.")
                }
            })
    }

    override fun onImageDelete(consignments: Consignment, position: Int) {
        if (PermissionUtil.allPermissionNotGiven(requireContext(), PermissionUtil.allPermission)) {
            Toast.makeText(requireContext(), "Camera Permission required", Toast.LENGTH_SHORT)
                .show()
            return
        }


        // These are recorded so that a successful reset response calls deleteFromDb on this
        // consignment.
        processingQcConsignment = consignments
        processingQcPosition = position

        // Nothing changes unless the rider confirms. Confirming shows the loader, clears the
        // consignment locally and then sends the reset request. Its success or error handler
        // removes the loader.
        requireActivity().showSimpleAlertDialog("Warning",
            "This will clear all the clicked pictures of this consignment",
            positiveButtonClickListener = {
                RiderUtils.showLoader(requireActivity())
                onImagesDeleted(consignments, position)
                callImageDeleteAPI(ImageDeleteRequest(consignments.reference_number))
            })
    }

    override fun showImages(listOfUrls: ArrayList<String>) {
        if (PermissionUtil.allPermissionNotGiven(requireContext(), PermissionUtil.allPermission)) {
            Toast.makeText(requireContext(), "Camera Permission required", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Opens the image viewer for the given URLs, added on top of the current screen.
        val multipleImageViewFragment = MultipleImageViewFragment.newInstance(listOfUrls)

        riderActivity.switchFragment(
            requireActivity().supportFragmentManager,
            multipleImageViewFragment,
            "MultipleImageView",
            "ADD"
        )
    }

    private fun callImageDeleteAPI(imageDeleteRequest: ImageDeleteRequest) {
        // The tag string here is the one the reset branch in onRetrofitSuccess and
        // onRetrofitErrorEvent compares against.
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.postDeleteQCImages(
                HeaderGenerator.createHeaderMap(
                    context
                ), imageDeleteRequest
            ), "RiderApp/v1/consignment/resetQCDataAndStatus", null, null
        )
    }
}
