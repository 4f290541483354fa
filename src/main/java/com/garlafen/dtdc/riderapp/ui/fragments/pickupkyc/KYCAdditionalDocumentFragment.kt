/*
 * Lets the rider pick extra KYC documents for a pickup, photograph each one, and attach them to
 * the shipper's KYC before the flow moves on. The chosen list arrives as a fragment result under
 * "requestKey" and is shown through KYCAdditionalDocumentAdapter. Tapping a row records its
 * position and opens CaptureImageFragment. That fragment's result is decoded, scaled, compressed
 * and written back to the same file, and the row is marked captured. Next requests upload URLs
 * from the server, queues one POD transaction per captured document, stores the document list on
 * the KYC, posts a sticky DBDataSync event and loads the next screen. The shared state is
 * uriSavedImage and mSelectedPosition, which loadCamera sets and the capture result reads later.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.KYCAdditionalDocumentAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentKycAdditionalDocumentBinding
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.events.DBDataSync
import com.garlafen.dtdc.riderapp.listeners.DocumentListener
import com.garlafen.dtdc.riderapp.models.AdditionalDocumentImage
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.IdName
import com.garlafen.dtdc.riderapp.models.KYCImageUrl
import com.garlafen.dtdc.riderapp.models.KYCImageUrlRequest
import com.garlafen.dtdc.riderapp.models.KYCImageUrlResponse
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.ShipperKYC
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.DocumentAlertDialog
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.ScreenLoader
import com.garlafen.dtdc.riderapp.utils.StateMachine
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KYCAdditionalDocumentFragment : RiderFragment(), DocumentListener {

    private lateinit var mBinding: FragmentKycAdditionalDocumentBinding
    private lateinit var mKycAddDocumentAdapter: KYCAdditionalDocumentAdapter
    private lateinit var pickupTask: PickupTask
    private lateinit var shipperKYC: ShipperKYC
    private var shipperType: String? = ""
    /**
     * Document types the rider can choose from, parsed from JSON in shared preferences by
     * loadAdditionalDocument. It stays empty when the preference is missing or blank.
     */
    private var list = arrayListOf<IdName>()
    /**
     * Ids of captured documents, sent as otherDocumentList in the upload-URL request.
     */
    private val idList = arrayListOf<String>()
    /**
     * Rows shown by the adapter. Each row's isCaptured, localPath and otherDescription are read
     * when counting, validating and saving.
     */
    private var selectedDocumentList = arrayListOf<IdName>()
    /**
     * Bitmap of the latest capture. It is replaced by the Glide result once scaling finishes.
     */
    private var photo: Bitmap? = null

    companion object {
        val TAG: String = KYCAdditionalDocumentFragment::class.java.simpleName
        private const val CAMERA_REQUEST = 130

        fun newInstance(): KYCAdditionalDocumentFragment = KYCAdditionalDocumentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentKycAdditionalDocumentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        bulkPickupArray = getBulkPickupArray()
        // Only the first pickup task is used. A default PickupTask is used when the array or its
        // task list is null.
        pickupTask = bulkPickupArray?.pickupTasks?.get(0) ?: PickupTask()
        shipperKYC = pickupTask.shipperKYC
        shipperType = shipperKYC.shipperType

        loadAdditionalDocument()
        setFragmentListenerApi()
        // Each result builds a new adapter over the returned list and switches the screen from the
        // add button to the list view.
        setFragmentResultListener("requestKey") { _, bundle ->
            selectedDocumentList = bundle.getParcelableArrayList<IdName>("selected_list") as ArrayList<IdName>
            mKycAddDocumentAdapter = KYCAdditionalDocumentAdapter(selectedDocumentList, this)
            mBinding.rvAdditionalDocument.layoutManager = LinearLayoutManager(context)
            mBinding.rvAdditionalDocument.adapter = mKycAddDocumentAdapter
            mBinding.tvMaxDocument.visibility = View.VISIBLE
            mBinding.tvAddAnotherDocument.visibility = View.VISIBLE
            mBinding.fabSelectAdditionalDocument.visibility = View.GONE
        }

        mBinding.tvAddAnotherDocument.setOnClickListener {
            // At most five documents are allowed. Each extra row is an "OTHERS" entry that takes
            // its id from the loaded types, or falls back to "kyc_other" when no such type exists.
            if (selectedDocumentList.size != 5) {
                val otherDocument = list.firstOrNull { actionItem -> actionItem.name == "OTHERS" }
                val newDocument = IdName(otherDocument?.id ?: "kyc_other", otherDocument?.name ?: "OTHERS")
                selectedDocumentList.add(newDocument)
                mKycAddDocumentAdapter.notifyDataSetChanged()
            } else {
                showToast("You can upload upto 5 documents")
            }
        }

        mBinding.fabSelectAdditionalDocument.setOnClickListener {
            launchDocumentAlertDialog()
        }

        mBinding.btNext.setOnClickListener {
            // With nothing selected, the KYC is saved with an empty document list and no server
            // call is made.
            if (selectedDocumentList.size == 0) {
                saveKYCData(arrayListOf())
            } else {
                // The counter text holds the number of captured rows (see
                // updateDocumentUploadedCount), so every selected row must have a photo. For
                // example, 3 selected with 2 captured shows the upload toast.
                if (mBinding.tvDocumentUploadedCount.text.toString().toInt() == selectedDocumentList.size) {
                    val name = selectedDocumentList.firstOrNull { actionItem -> actionItem.name == "OTHERS" }
                    // Only the first "OTHERS" row is checked for a description.
                    if (name != null && name.otherDescription.isNullOrEmpty()) {
                        showToast("Please enter others description")
                        return@setOnClickListener
                    }
                    generateKYCImageUrl()
                } else {
                    showToast("Please upload all selected documents")
                }
            }
        }
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.kyc_additonal_document)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    private fun loadAdditionalDocument() {
        val prefs = RiderUtils.getSharedPrefs(context)
        val documentType = prefs.getString("kyc_other_document_type", "")
        documentType?.let {
            if (documentType.isNotEmpty()) {
                val documentListType = object : TypeToken<List<IdName>>() {}.type
                list = Gson().fromJson(documentType, documentListType)
            }
        }
    }

    private fun launchDocumentAlertDialog() {
        val alertDialog = DocumentAlertDialog.newInstance(list)
        alertDialog.show(parentFragmentManager, "document_dialog")
    }

    /**
     * Row index of the document being photographed. It is set before the camera opens and read
     * when the scaled image is ready.
     */
    private var mSelectedPosition: Int = 0

    /**
     * Adapter callback for a row's capture action. It stores the row so the later capture result
     * updates that same row.
     */
    override fun onDocumentCaptured(position: Int) {
        mSelectedPosition = position
        loadCamera()
    }

    /**
     * Recounts captured rows and resets the add or list controls after the adapter reports a
     * removal.
     */
    override fun onDocumentRemoved(position: Int) {
        updateDocumentUploadedCount(position)
    }

    /**
     * Scaling limits and JPEG quality. They are read from preferences each time a capture result
     * arrives.
     */
    private var maxHeight: Int = 0
    private var maxWidth: Int = 0
    private var compressionQuality: Int = 0

    private var imageLocalPath: String? = null
    private fun loadCamera() {
        // A held bitmap that is not recycled is dropped, so the capture flow below can start.
        photo?.let {
            if (!it.isRecycled) {
                photo = null
            }
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // A fresh URI is made for each capture. CaptureImageFragment writes to it, and the
                // result listener later reads the file at its path.
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val newPictureIntentWithPermission = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val resInfoList: List<ResolveInfo> = riderActivity.packageManager.queryIntentActivities(riderActivity.intent, PackageManager.MATCH_DEFAULT_ONLY)
                // Grants read and write access to the shared URI for every package that resolves
                // the activity's intent.
                for (resolveInfo in resInfoList) {
                    riderActivity.grantUriPermission(resolveInfo.activityInfo.packageName, newPictureIntentWithPermission, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val fragment = CaptureImageFragment.newInstance(uriSavedImage!!)
                (requireActivity() as RiderActivity).switchFragment(
                    requireActivity().supportFragmentManager,
                    fragment,
                    getString(R.string.fragment_capture_image_tag),
                    "ADD"
                )
            } else {
                // Shows an alert instead of opening the capture screen when no camera is
                // available.
                RiderUtils.showSimpleAlert(
                    riderActivity,
                    getString(R.string.camera_failure_title),
                    getString(R.string.camera_failure_msg)
                )
            }
        }
    }

    /**
     * Target of the current capture. It is shared between loadCamera, the result listener and the
     * Glide callback.
     */
    private var uriSavedImage: Uri? = null

    private fun setFragmentListenerApi() {
        // Registered with this fragment as lifecycle owner, so the result is delivered only while
        // the fragment is at least started.
        parentFragmentManager.setFragmentResultListener(
            "CaptureImageFragment_REQUEST", this
        ) { requestKey, bundle ->
            if (requestKey == "CaptureImageFragment_REQUEST") {
                try {
                    // The defaults are 600 by 600 pixels at quality 85 when the preferences are
                    // unset.
                    maxHeight = RiderUtils.getSharedPrefs(activity)
                        .getInt("poc_image_height", 600)
                    maxWidth = RiderUtils.getSharedPrefs(activity)
                        .getInt("poc_image_width", 600)
                    compressionQuality = RiderUtils.getSharedPrefs(activity)
                        .getInt("poc_image_quality", 85)
                    uriSavedImage?.let {
                        // If decoding fails, photo stays null and the result is ignored without
                        // changing any row.
                        photo = BitmapFactory.decodeFile(it.path)
                        if (photo != null) {
                            scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                        }
                    }
                } catch (ex: Throwable) {
                    // Any failure while reading or scaling is logged and reported as non-fatal,
                    // and the row stays uncaptured.
                    ex.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
                }
            }
        }
    }

    /**
     * Works out target dimensions that fit inside maxWidth by maxHeight while keeping the aspect
     * ratio, then has Glide reload the file at that size. Example with limits 600x600: a 1200x800
     * photo has ratio 1.5, above 1.0, so the width stays 600 and the height becomes 600/1200*800 =
     * 400. An 800x1600 photo has ratio 0.5, so the width becomes 600/1600*800 = 300 and the height
     * stays 600. A photo already inside the limits keeps its size, and an oversized square photo
     * uses both limits as they are.
     */
    private fun scaleCompressAndStoreImage(
        maxHeight: Int,
        maxWidth: Int,
        compressionQuality: Int,
    ) {
        val actualWidth: Int = photo?.width ?: 0
        val actualHeight: Int = photo?.height ?: 0
        val imgRatio: Float = actualWidth.toFloat() / actualHeight.toFloat()
        val maxRatio: Float = maxWidth.toFloat() / maxHeight.toFloat()
        var scaledWidth: Int = maxWidth
        var scaledHeight: Int = maxHeight
        // Shrink to fit within the max bounds while keeping the aspect ratio
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                scaledWidth = ((maxHeight.toFloat() / actualHeight.toFloat()) * actualWidth.toFloat()).toInt()
            } else if (imgRatio > maxRatio) {
                scaledHeight = ((maxWidth.toFloat() / actualWidth.toFloat()) * actualHeight.toFloat()).toInt()
            }
        } else {
            scaledWidth = actualWidth
            scaledHeight = actualHeight
        }
        val finalScaledWidth = scaledWidth
        val finalScaledHeight = scaledHeight
        uriSavedImage?.let {
            Glide.with(requireActivity())
                .asBitmap()
                .load(uriSavedImage)
                .override(finalScaledWidth, finalScaledHeight)
                .fitCenter()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        RiderUtils.removeSimpleProgressDialog()
                        // The scaled bitmap overwrites the captured file at the same path with the
                        // chosen compression.
                        imageLocalPath = it.path
                        photo = bitmap
                        RiderUtils.saveBitmapToFile(
                            bitmap,
                            imageLocalPath,
                            compressionQuality
                        )
                        // The row is marked only while the fragment is visible and attached.
                        // Otherwise the file is rewritten, but the list and counter stay
                        // unchanged.
                        if (this@KYCAdditionalDocumentFragment.isVisible &&
                            activity != null
                        ) {
                            val document = selectedDocumentList[mSelectedPosition]
                            document.isCaptured = true
                            document.localPath = uriSavedImage?.path
                            mKycAddDocumentAdapter.notifyDataSetChanged()
                            updateDocumentUploadedCount(mSelectedPosition)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Counts rows with isCaptured and shows that number, which Next compares against the list
     * size. With no rows left, only the select button is shown.
     */
    private fun updateDocumentUploadedCount(position: Int) {
        val count = selectedDocumentList.count { it.isCaptured }
        mBinding.tvDocumentUploadedCount.text = count.toString()
        mBinding.tvMaxDocument.toggleVisibleGone(selectedDocumentList.size != 0)
        mBinding.tvAddAnotherDocument.toggleVisibleGone(selectedDocumentList.size != 0)
        mBinding.fabSelectAdditionalDocument.toggleVisibleGone(selectedDocumentList.size == 0)
    }

    private fun generateKYCImageUrl() {
        // Only captured rows contribute ids to the request.
        for (idName in selectedDocumentList) {
            if (idName.isCaptured) {
                idList.add(idName.id)
            }
        }
        val kycImageUrlRequest = KYCImageUrlRequest(otherDocumentList = idList)
        val call =
            RiderApplication.riderService.generateKYCImageUrl(HeaderGenerator.createHeaderMap(activity), kycImageUrlRequest)
        call.enqueue(object : Callback<KYCImageUrlResponse> {
            override fun onResponse(
                call: Call<KYCImageUrlResponse>,
                response: Response<KYCImageUrlResponse>,
            ) {
                // The loader is removed before the status check, so both success and error paths
                // leave the screen usable.
                RiderUtils.removeLoader(context)
                val kycImageUrlResponse = response.body()
                // A missing body gives a null status, which does not equal "OK" and leads to the
                // error toast.
                if (kycImageUrlResponse?.status.equals("OK")) {
                    saveAdditionalDocument(kycImageUrlResponse?.data)
                } else {
                    showToast("Couldn't generate upload url")
                }
            }

            override fun onFailure(call: Call<KYCImageUrlResponse>, t: Throwable) {
                // On failure the loader is removed, a message is shown and the screen stays as it
                // is, so Next can be pressed again.
                RiderUtils.removeLoader(context)
                t.printStackTrace()
                showToast("Couldn't generate upload url")
            }
        })
    }

    /**
     * For each captured row, picks the signed upload URL and the stored image URL that match its
     * id from the response. It queues the local file with the signed URL as a POD transaction and
     * appends the plain URL to the KYC's existing document list. The list is saved only after the
     * loop, then a sync event is posted. Any exception, including an empty consignment list, skips
     * the save and is reported as non-fatal.
     */
    private fun saveAdditionalDocument(kycImageUrl: KYCImageUrl?) {
        try {
            // Every document is filed under the first consignment's reference number.
            val podReference = pickupTask.consignments[0].reference_number
            val additionalDocumentImage = shipperKYC.additionalDocumentImage as ArrayList<AdditionalDocumentImage>
            var s3Photo = ""
            var imageUrl = ""
            var locationPath: String? = null
            var otherDescription: String? = null
            for (idName in selectedDocumentList) {
                if (idName.isCaptured) {
                    when (idName.id) {
                        "kyc_other" -> {
                            s3Photo = kycImageUrl?.kycOtherImageSignedUrl.toString()
                            imageUrl = kycImageUrl?.kycOtherImageUrl.toString()
                            otherDescription = idName.otherDescription
                        }
                        "packing_list" -> {
                            s3Photo = kycImageUrl?.packingListImageSignedUrl.toString()
                            imageUrl = kycImageUrl?.packingListImageUrl.toString()
                        }
                        "authority_letter" -> {
                            s3Photo = kycImageUrl?.authorityLetterImageSignedUrl.toString()
                            imageUrl = kycImageUrl?.authorityLetterImageUrl.toString()
                        }
                        "invoice" -> {
                            s3Photo = kycImageUrl?.invoiceImageSignedUrl.toString()
                            imageUrl = kycImageUrl?.invoiceImageUrl.toString()
                        }
                    }
                    locationPath = idName.localPath
                    createS3Transaction(locationPath, s3Photo, podReference)
                    additionalDocumentImage.add(AdditionalDocumentImage(idName.id, imageUrl, otherDescription))
                }
            }
            saveKYCData(additionalDocumentImage)
            Log.v("PICKUP KYC - ", shipperKYC.toString())
            triggerDataSyncEvent()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    /**
     * For online bookings the KYC moves to the first booking task, is cleared from the pickup
     * task, and the booking-completion screen opens. Otherwise it stays on the pickup task, the
     * pickup start time is stamped, and the task is written back at index 0 before the
     * state-machine flow continues.
     */
    private fun saveKYCData(additionalDocumentImageList: ArrayList<AdditionalDocumentImage>) {
        shipperKYC.additionalDocumentImage = additionalDocumentImageList
        if (shipperKYC.isOnlineBooking) {
            val bookingTask = bulkPickupArray?.bookingTasks?.get(0)
            bookingTask?.shipperKYC = shipperKYC
            bulkPickupArray?.bookingTasks?.set(0, bookingTask)
            pickupTask.shipperKYC = null
            loadNextScreen()
        } else {
            pickupTask.shipperKYC = shipperKYC
            pickupTask.pickupStartTime = System.currentTimeMillis()
            bulkPickupArray?.pickupTasks?.set(0, pickupTask)
            launchNextFragment()
        }
    }

    private fun launchNextFragment() {
        // Marks the whole array and each pickup task "success" before the state is stored and the
        // next screen is chosen.
        bulkPickupArray?.status = "success"
        for (i in bulkPickupArray?.pickupTasks?.indices!!) bulkPickupArray?.pickupTasks?.get(i)?.status = "success"

        // The returned array replaces the held one, so the screen chosen next sees the stored
        // state.
        bulkPickupArray = RiderUtils.setPickuptasksState(riderActivity, bulkPickupArray)
        // The next screen is chosen as if the pickup task details screen had reached PICKEDUP.
        val nextScreen =
            StateMachine.nextScreenToLoad(
                Screens.PICKUP_TASK_DETAILS_SCREEN,
                Status.PICKEDUP,
                getDeliveryProcessValues(),
                false,
                null,
            )
        ScreenLoader.loadNextScreen(riderActivity, this, nextScreen)
    }

    private fun loadNextScreen() {
        val nextScreen = Screens.COMPLETE_BOOKING_SCREEN
        ScreenLoader.loadNextScreen(riderActivity, this, nextScreen)
    }

    /**
     * Stores the local file path, signed URL, the "kyc_add_document" type and the reference as a
     * POD transaction row. A database error is reported and does not stop the other documents.
     */
    private fun createS3Transaction(
        locationPath: String?,
        s3Photo: String?,
        podReference: String,
    ) {
        try {
            RiderApplication.getDbHelper().insertPODTransaction(
                locationPath,
                s3Photo,
                "kyc_add_document",
                podReference,
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
        }
    }

    private fun triggerDataSyncEvent() {
        // Posted sticky, so a subscriber that registers later still receives the latest sync
        // request.
        val dbDataSync = DBDataSync()
        EventBus.getDefault().postSticky(dbDataSync)
    }

    override fun onBackPressed(): String {
        // When visible, the fragment removes itself and returns TAG to mark the back press as
        // handled. Otherwise the base class decides.
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            return TAG
        }
        return super.onBackPressed()
    }
}
