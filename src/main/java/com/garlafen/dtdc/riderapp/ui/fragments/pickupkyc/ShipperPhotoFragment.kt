/*
 * Collects two KYC photos for the first pickup task of a bulk pickup, a shipper photo and an
 * open-box photo, each taken through CaptureImageFragment into a newly generated image URI. The
 * flag isOpenBoxImage records which photo the camera was opened for, and the fragment-result
 * listener decodes the saved file, works out a bounded size, resizes it with Glide and writes it
 * back to the same path before filling that slot. Next proceeds only when both slot URIs are set;
 * it then requests signed upload URLs, queues one POD upload transaction per photo, stores the
 * returned image URLs on the task's ShipperKYC, opens the additional-document screen and posts a
 * sticky sync event.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentShipperPhotoBinding
import com.garlafen.dtdc.riderapp.events.DBDataSync
import com.garlafen.dtdc.riderapp.models.KYCImageUrl
import com.garlafen.dtdc.riderapp.models.KYCImageUrlRequest
import com.garlafen.dtdc.riderapp.models.KYCImageUrlResponse
import com.garlafen.dtdc.riderapp.models.ShipperKYC
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShipperPhotoFragment : RiderFragment() {

    private lateinit var mBinding: FragmentShipperPhotoBinding

    /**
     * Set by whichever control opened the camera and read when the resized image is ready, to
     * decide which slot the new file fills.
     */
    private var isOpenBoxImage = false
    /**
     * A non-null value marks the shipper-photo slot as filled; the Next button requires it and the
     * delete button resets it.
     */
    private var shipperPhotoUri: Uri? = null
    private var openBoxPhotoUri: Uri? = null

    //rescaling image properties
    private var maxHeight = 0
    /**
     * maxHeight, maxWidth and compressionQuality are reloaded from shared preferences each time a
     * capture result arrives.
     */
    private var maxWidth = 0
    private var compressionQuality = 0
    private var photo: Bitmap? = null
    private var imageLocalPath: String? = null
    /**
     * Replaced on every camera launch; the decode, the Glide load and the slot assignment all read
     * this latest value.
     */
    private var uriSavedImage: Uri? = null
    private var shipperType: String? = ""
    /**
     * True when the KYC record says the shipper is not the actual shipper; here it only changes
     * the photo label.
     */
    private var isOBAS = false
    private lateinit var shipperKYC: ShipperKYC

    companion object {
        private const val CAMERA_REQUEST = 130
        val TAG: String = ShipperPhotoFragment::class.java.simpleName
        fun newInstance(): ShipperPhotoFragment {
            return ShipperPhotoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentShipperPhotoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        // Only the first pickup task is used; a null array or task list throws at !!, and an empty
        // list throws at get(0). shipperKYC keeps a reference to that task's object, so
        // saveShipperPhotoData writes into it.
        getBulkPickupArray()?.pickupTasks?.get(0)!!.also {
            shipperKYC = it.shipperKYC
        }

        isOBAS = !shipperKYC.isActualShipper
        shipperType = shipperKYC.shipperType

        // The listener is tied to this fragment's lifecycle, so results arriving while it is
        // stopped are delivered when it starts again.
        setFragmentListenerApi()

        if (isOBAS) {
            mBinding.tvActualShipperPhoto.text = getString(R.string.obas_photo)
        }

        mBinding.llClickToUpload.setOnClickListener {
            isOpenBoxImage = true
            loadCamera()
        }

        mBinding.ivShipperPhoto.setOnClickListener {
            isOpenBoxImage = false
            loadCamera()
        }
        mBinding.tvPhoto.setOnClickListener { mBinding.ivShipperPhoto.performClick() }

        // Clears the bitmap and URI so Next is blocked again; the image file itself is left in
        // place.
        mBinding.ibDeleteShipperPhoto.setOnClickListener {
            photo = null
            shipperPhotoUri = null
            mBinding.ivShipperPhoto.setImageBitmap(null)
            mBinding.tvPhoto.visibility = View.VISIBLE
            mBinding.ibDeleteShipperPhoto.visibility = View.GONE
        }

        mBinding.ibDeleteOpenBox.setOnClickListener {
            openBoxPhotoUri = null
            mBinding.tvOpenBoxUploaded.visibility = View.GONE
            mBinding.ibDeleteOpenBox.visibility = View.GONE
        }

        mBinding.btNext.setOnClickListener {
            // The shipper photo is checked first, so with both missing only its message is shown.
            if (shipperPhotoUri == null) {
                showToast(getString(R.string.click_shipper_photo))
            } else if (openBoxPhotoUri == null) {
                showToast(getString(R.string.click_open_box_photo))
            } else {
                generateKYCImageUrl()
            }
        }
    }

    private fun launchNextFragment() {
        riderActivity.switchFragment(
            riderActivity.supportFragmentManager,
            KYCAdditionalDocumentFragment.newInstance(),
            getString(R.string.fragment_kyc_additional_document),
            "ADD"
        )
    }

    private fun initToolbar() {
        mBinding.appToolbar.tvToolbarLabel.text = getString(R.string.shipper_photo)
        mBinding.appToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadCamera() {
        if (photo != null && !photo!!.isRecycled)
            photo = null
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val uri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val riderActivity: RiderActivity = riderActivity
                val resInfoList = riderActivity.packageManager.queryIntentActivities(
                    riderActivity.intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // Grants read and write permission on the sharing URI to every package whose
                // activity resolves the rider activity's intent.
                for (resolveInfo in resInfoList) {
                    riderActivity.grantUriPermission(
                        resolveInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                // CaptureImageFragment receives uriSavedImage itself, not the sharing URI built
                // above.
                val fragment = CaptureImageFragment.newInstance(uriSavedImage!!)
                (requireActivity() as RiderActivity).switchFragment(
                    requireActivity().supportFragmentManager, fragment,
                    getString(R.string.fragment_capture_image_tag), "ADD"
                )
            } else {
                // With no camera available nothing is captured and both slots keep their current
                // state.
                RiderUtils.showSimpleAlert(
                    riderActivity,
                    getString(R.string.camera_failure_title),
                    getString(R.string.camera_failure_msg)
                )
            }
        }
    }

    private fun setFragmentListenerApi() {
        // The result bundle is ignored; the result only signals that a capture finished, and the
        // image is read from uriSavedImage's path.
        parentFragmentManager.setFragmentResultListener(
            "CaptureImageFragment_REQUEST",
            this
        ) { requestKey, _ ->
            if (requestKey == "CaptureImageFragment_REQUEST") {
                try {
                    // Defaults of 600, 600 and 85 apply when the preferences are unset.
                    maxHeight = RiderUtils.getSharedPrefs(activity)
                        .getInt("poc_image_height", 600)
                    maxWidth = RiderUtils.getSharedPrefs(activity)
                        .getInt("poc_image_width", 600)
                    compressionQuality = RiderUtils.getSharedPrefs(activity)
                        .getInt("poc_image_quality", 85)
                    if (uriSavedImage != null) {
                        // decodeFile returns null for a missing or undecodable file, in which case
                        // no resize happens and the slot stays unchanged.
                        photo = BitmapFactory.decodeFile(uriSavedImage!!.path)
                        if (photo != null) {
                            scaleCompressAndStoreImage(
                                maxHeight,
                                maxWidth,
                                compressionQuality
                            )
                        }
                    }
                } catch (t: Throwable) {
                    // Any failure here is reported as non-fatal and leaves both slots as they
                    // were.
                    t.printStackTrace(); FirebaseCrashlyticsManager.reportNonFatalExceptions(t)
                }
            }
        }
    }

    private fun scaleCompressAndStoreImage(
        maxHeight: Int,
        maxWidth: Int,
        compressionQuality: Int
    ) {
        val photoWidth = photo?.width ?: 0
        val photoHeight = photo?.height ?: 0

        // Worked example with the 600 by 600 bounds (max ratio 1): a 3000x4000 photo has ratio
        // 0.75, so width becomes 600/4000*3000 = 450 and the target is 450x600; a 4000x3000 photo
        // gives 600x450; a 500x400 photo fits and keeps its size.
        val aspectRatio = photoWidth.toFloat() / photoHeight.toFloat()
        val maxAspectRatio = maxWidth.toFloat() / maxHeight.toFloat()
        var newHeight = maxHeight
        var newWidth = maxWidth
        if (photoHeight > maxHeight || photoWidth > maxWidth) {
            // An oversized photo whose ratio equals the bound ratio keeps both maximums.
            if (aspectRatio < maxAspectRatio)
                newWidth = (maxHeight / photoHeight.toFloat() * photoWidth).toInt()
            else if (aspectRatio > maxAspectRatio)
                newHeight = (maxWidth / photoWidth.toFloat() * photoHeight).toInt()
        } else {
            newHeight = photoHeight; newWidth = photoWidth
        }

        // Glide loads asynchronously and fitCenter keeps the aspect ratio inside the override box;
        // onResourceReady runs after this method has returned.
        uriSavedImage?.let { uri ->
            Glide.with(requireActivity()).asBitmap().load(uri).override(newWidth, newHeight)
                .fitCenter().into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        RiderUtils.removeSimpleProgressDialog()
                        imageLocalPath = uri.path
                        photo = resource
                        // Overwrites the captured file at its own path, so the path later queued
                        // for upload points at the resized, recompressed image.
                        RiderUtils.saveBitmapToFile(
                            resource, imageLocalPath,
                            compressionQuality
                        )
                        // Slot and view updates happen only while the fragment is visible and
                        // attached; otherwise the file is rewritten but no slot is filled.
                        if (isVisible && this@ShipperPhotoFragment.activity != null) {
                            // The open-box slot shows only an uploaded label and a delete button,
                            // while the shipper slot shows the thumbnail.
                            if(isOpenBoxImage) {
                                openBoxPhotoUri = uriSavedImage
                                mBinding.tvOpenBoxUploaded.visibility = View.VISIBLE
                                mBinding.ibDeleteOpenBox.visibility = View.VISIBLE
                            } else {
                                shipperPhotoUri = uriSavedImage
                                mBinding.ivShipperPhoto.setImageBitmap(photo)
                                mBinding.tvPhoto.visibility = View.GONE
                                mBinding.ibDeleteShipperPhoto.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun generateKYCImageUrl() {
        RiderUtils.showLoader(context)
        // Signed URLs are requested for the current shipperType.
        val kycImageUrlRequest = KYCImageUrlRequest(shipperType)
        RiderApplication.riderService.generateKYCImageUrl(
            HeaderGenerator.createHeaderMap(riderActivity), kycImageUrlRequest
        ).enqueue(object : Callback<KYCImageUrlResponse?> {
            override fun onResponse(
                call: Call<KYCImageUrlResponse?>,
                response: Response<KYCImageUrlResponse?>
            ) {
                RiderUtils.removeLoader(context)
                val kycImageUrlResponse = response.body()

                // String?.equals treats a null body or status as not equal, so such responses fall
                // through to the error toast.
                if (kycImageUrlResponse?.status.equals("OK")) {
                    val pickupTask = getBulkPickupArray()?.pickupTasks?.get(0)
                    // Each transaction pairs a local file path with its signed URL, an upload type
                    // and the first consignment's reference number; a null consignments list
                    // throws at !!.
                    createS3Transaction(
                        shipperPhotoUri?.path,
                        kycImageUrlResponse?.data?.shipperImageSignedUrl,
                        "kyc_shipper_image",
                        pickupTask?.consignments!![0].reference_number
                    )
                    createS3Transaction(
                        openBoxPhotoUri?.path,
                        kycImageUrlResponse?.data?.openBoxImageSignedUrl,
                        "kyc_open_box_image",
                        pickupTask.consignments[0].reference_number
                    )
                    // Navigation happens inside saveShipperPhotoData, before the sync event is
                    // posted.
                    saveShipperPhotoData(kycImageUrlResponse?.data)
                    triggerDataSyncEvent()
                } else {
                    showToast("Couldn't generate KYC Image URL")
                }
            }

            // On network failure the loader is removed and a message is shown.
            override fun onFailure(call: Call<KYCImageUrlResponse?>, t: Throwable) {
                RiderUtils.removeLoader(context)
                t.printStackTrace()
                showToast("Couldn't generate KYC Image URL")
            }
        })
    }

    private fun saveShipperPhotoData(data: KYCImageUrl?) {
        // Writes into the ShipperKYC object held by the first pickup task, so later screens
        // reading that task see these URLs.
        shipperKYC.openBoxImageUrl = data?.openBoxImageUrl
        shipperKYC.shipperImageUrl = data?.shipperImageUrl
        launchNextFragment()
    }

    private fun createS3Transaction(
        urlString: String?,
        s3Photo: String?,
        uploadType: String,
        podReference: String
    ) {
        try {
            // A failed insert is reported as non-fatal, and the caller carries on, so the next
            // screen still opens.
            RiderApplication.getDbHelper().insertPODTransaction(
                urlString,
                s3Photo,
                uploadType,
                podReference
            )
        } catch (e: Exception) {
            e.printStackTrace(); FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun triggerDataSyncEvent() {
        val event = DBDataSync()
        // Posted sticky, so a subscriber that registers afterwards still receives the latest
        // DBDataSync.
        EventBus.getDefault().postSticky(event)
    }

    override fun onBackPressed(): String {
        // When visible, the fragment removes itself and returns TAG; otherwise the base class
        // decides.
        return if (this.isVisible) {
            removeSelf(activity as RiderActivity, this)
            TAG
        } else {
            super.onBackPressed()
        }
    }
}
