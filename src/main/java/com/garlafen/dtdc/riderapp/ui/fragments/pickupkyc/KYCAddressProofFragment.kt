/*
 * Collects a shipper's address proof during pickup KYC. The rider picks a proof type from a list
 * read from shared preferences and captures a photo through a capture fragment; the photo is then
 * scaled, recompressed and written back to the same file. On Next, the screen requests an upload
 * URL for the chosen type and queues the local file in the database with the signed URL. It then
 * records the type, description and final image URL on the first pickup task's ShipperKYC, posts a
 * sticky sync event and opens a screen chosen by whether the shipper is the actual shipper.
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
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentKycAddressProofBinding
import com.garlafen.dtdc.riderapp.events.DBDataSync
import com.garlafen.dtdc.riderapp.models.IdName
import com.garlafen.dtdc.riderapp.models.KYCImageUrl
import com.garlafen.dtdc.riderapp.models.KYCImageUrlRequest
import com.garlafen.dtdc.riderapp.models.KYCImageUrlResponse
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.ShipperDocument
import com.garlafen.dtdc.riderapp.models.ShipperKYC
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type

class KYCAddressProofFragment : RiderFragment() {
    /**
     * Proof type chosen from the dropdown; while null the camera cannot be opened, and its id goes
     * into both the URL request and mShipperKYC.
     */
    private var idName: IdName? = null
    /**
     * Set in loadAddressProof from the entry for shipperType; dropdown positions index
     * addressProofList directly, so the adapter must be built in the same order.
     */
    private lateinit var shipperDocument: ShipperDocument
    private lateinit var mBinding: FragmentKycAddressProofBinding
    private lateinit var mPickupTask: PickupTask
    private lateinit var mShipperKYC: ShipperKYC
    /**
     * True when the KYC says the shipper is not the actual shipper; it shows the actual-shipper
     * label and routes Next to the verification screen.
     */
    private var isOBAS = false
    private var shipperType: String? = null
    /**
     * Non-null means a photo is attached: it blocks another capture until deleted and is required
     * by Next.
     */
    private var photo: Bitmap? = null
    private var imageLocalPath: String? = null
    /**
     * New file URI per capture; the capture fragment writes to it, the result listener decodes it,
     * and its path is what gets queued for upload.
     */
    private var uriSavedImage: Uri? = null
    /**
     * These three are read from preferences on each capture result, defaulting to 600, 600 and 85.
     */
    private var maxHeight = 0
    private var maxWidth = 0
    private var compressionQuality = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentKycAddressProofBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Order matters: mPickupTask and shipperType must be set before loadAddressProof looks up the
     * document by shipperType, and the result listener is registered before any capture can start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        mPickupTask = bulkPickupArray?.pickupTasks?.get(0)!!
        mShipperKYC = mPickupTask.shipperKYC
        isOBAS = !mShipperKYC.isActualShipper
        shipperType = mShipperKYC.shipperType
        mBinding.tvActualShipperKyc.toggleVisibleGone(isOBAS)
        setFragmentListenerApi()
        loadAddressProof()
        mBinding.tvKycAddressProof.setOnItemClickListener { _, _, position, _ ->
            idName = (shipperDocument.addressProofList[position])
            // The description field appears only when the selected name equals "OTHERS" exactly,
            // case included.
            mBinding.tilOthersDescription.toggleVisibleGone(idName?.name.equals("OTHERS"))
        }
        mBinding.llClickToUpload.setOnClickListener {
            if (idName == null) {
                showToast("Please select address proof")
            } else if (photo != null) {
                showToast("Please remove existing photo")
            } else {
                loadCamera()
            }
        }
        mBinding.btNext.setOnClickListener {
            if (mBinding.tvKycAddressProof.text.isNullOrEmpty()) {
                showToast("Please select address proof")
            } else if (photo == null) {
                showToast("Please upload photo")
            } else if (mBinding.tvKycAddressProof.text.toString() != mBinding.tvUploadProof.text.toString()) {
                showToast("Selected address proof and uploaded image mismatch")
            } else {
                // Disabled so repeated taps cannot send duplicate requests; both callbacks of
                // generateKYCImageUrl re-enable it.
                mBinding.btNext.isEnabled = false
                generateKYCImageUrl()
            }
        }
        // Only the label and bitmap are cleared; idName stays selected, and the next capture
        // creates a fresh URI.
        mBinding.ibDeleteAddressProof.setOnClickListener {
            mBinding.tvUploadProof.visibility = View.GONE
            mBinding.ibDeleteAddressProof.visibility = View.GONE
            photo = null
        }
    }

    /**
     * The description text is stored whatever the proof type, so it may be an empty string when
     * the type is not OTHERS.
     */
    private fun saveAddressProofData(s3Photo: String?) {
        mShipperKYC.addressProofType = idName?.id
        mShipperKYC.addressProofDescription = mBinding.etOthersDescription.text.toString()
        mShipperKYC.addressProofImageUrl = s3Photo
        launchNextFragment()
    }

    private fun loadCamera() {
        if (photo != null && !photo!!.isRecycled) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                // Grant read/write access on the shared URI to every activity that can handle the intent
                val riderActivity: RiderActivity = this.riderActivity
                val resInfoList = riderActivity.packageManager.queryIntentActivities(riderActivity.intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resInfo in resInfoList) {
                    riderActivity.grantUriPermission(resInfo.activityInfo.packageName, fileSharingUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Hand over to the capture fragment, which opens the camera
                val cif = CaptureImageFragment.newInstance(uriSavedImage!!)
                (requireActivity() as RiderActivity).switchFragment(requireActivity().supportFragmentManager, cif, getString(R.string.fragment_capture_image_tag), "ADD")
            } else {
                // Without a camera only an alert is shown and no state changes.
                RiderUtils.showSimpleAlert(riderActivity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg))
            }
        }
    }

    private fun setFragmentListenerApi() {
        // Bound to this fragment's lifecycle; the bundle is ignored, since the result only signals
        // that the file at uriSavedImage is ready.
        parentFragmentManager.setFragmentResultListener("CaptureImageFragment_REQUEST", this) { requestKey: String, bundle: Bundle ->
            if ("CaptureImageFragment_REQUEST" == requestKey) {
                try {
                    maxHeight = RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600)
                    maxWidth = RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600)
                    compressionQuality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85)
                    uriSavedImage?.let {
                        photo = BitmapFactory.decodeFile(it.path)
                        // If decoding yields null, nothing is shown and photo stays null, so Next
                        // keeps asking for a photo.
                        if (photo != null) {
                            scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                        }
                    }
                } catch (e: Throwable) {
                    // Failures are logged and reported as non-fatal, not rethrown, leaving the
                    // screen as it was.
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }
        }
    }

    /**
     * Fits the photo inside the maximum box keeping its aspect ratio. For 1200 wide by 1600 high
     * with a 600 by 600 box, 0.75 < 1.0, so the width becomes 600/1600*1200 = 450 and the height
     * stays 600. For 1600 by 1200 the height becomes 450 and the width 600. Equal ratios keep both
     * maxima, and photos already within the box keep their own size.
     */
    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        var intrinsicHeight = 0
        var intrinsicWidth = 0
        if (photo != null) {
            intrinsicWidth = photo!!.width
            intrinsicHeight = photo!!.height
        }
        val srcAspectRatio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
        val dstAspectRatio = maxWidth.toFloat() / maxHeight.toFloat()
        var dstHeight = maxHeight
        var dstWidth = maxWidth
        if (intrinsicHeight > maxHeight || intrinsicWidth > maxWidth) {
            if (srcAspectRatio < dstAspectRatio) {
                dstWidth = (maxHeight.toFloat() / intrinsicHeight.toFloat() * intrinsicWidth.toFloat()).toInt()
            } else if (srcAspectRatio > dstAspectRatio) {
                dstHeight = (maxWidth.toFloat() / intrinsicWidth.toFloat() * intrinsicHeight.toFloat()).toInt()
            }
        } else {
            dstHeight = intrinsicHeight
            dstWidth = intrinsicWidth
        }
        uriSavedImage?.apply {
            // The image is reloaded from the file rather than the decoded bitmap; the resized
            // result replaces photo and is saved over the original file at compressionQuality, so
            // the queued file is the scaled one.
            Glide
                    .with(requireActivity())
                    .asBitmap()
                    .load(this)
                    .override(dstWidth, dstHeight)
                    .fitCenter()
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            RiderUtils.removeSimpleProgressDialog()
                            imageLocalPath = this@apply.path
                            photo = resource
                            RiderUtils.saveBitmapToFile(resource, imageLocalPath, compressionQuality)
                            // The labels are updated only while the fragment is visible and
                            // attached; otherwise the bitmap and file are still saved but the
                            // labels stay hidden.
                            if (isVisible && activity != null) {
                                mBinding.apply {
                                    tvUploadProof.visibility = View.VISIBLE
                                    ibDeleteAddressProof.visibility = View.VISIBLE
                                    tvUploadProof.text = tvKycAddressProof.text
                                }

                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
        }
    }

    /**
     * The preference holds a JSON object keyed by shipper type; the entry for shipperType must
     * exist or the !! throws. The adapter is cleared before the new one is set.
     */
    private fun loadAddressProof() {
        val resultString = RiderUtils.getSharedPrefs(context).getString("kyc_shipper_document", "")
        resultString?.let {
            val type: Type = object : TypeToken<HashMap<String?, ShipperDocument?>?>() {}.type
            val addressProof = Gson().fromJson<HashMap<String, ShipperDocument>>(it, type)
            shipperDocument = addressProof[shipperType]!!
            val data = arrayListOf<String?>()
            shipperDocument.addressProofList.forEach { data.add(it.name) }
            mBinding.tvKycAddressProof.setAdapter(null)
            mBinding.tvKycAddressProof.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_dropdown_item, data))
        }
    }

    private fun generateKYCImageUrl() {
        // Only the proof type id is sent; the response data carries both the signed upload URL and
        // the final image URL.
        val request = KYCImageUrlRequest(null, null, idName?.id, null)
        RiderApplication.riderService.generateKYCImageUrl(HeaderGenerator.createHeaderMap(activity), request).enqueue(object : Callback<KYCImageUrlResponse> {
            override fun onResponse(call: Call<KYCImageUrlResponse>, response: Response<KYCImageUrlResponse>) {
                RiderUtils.removeLoader(context)
                mBinding.btNext.isEnabled = true
                // Only a status of "OK" proceeds. A network failure below clears the loader
                // and shows a message.
                if (response.body()?.status == "OK") {
                    val task = bulkPickupArray?.pickupTasks?.get(0)
                    // The reference number comes from the first consignment of the first pickup
                    // task, and the !! throws if it is missing.
                    createS3Transaction(uriSavedImage?.path, response.body()?.data, task?.consignments?.get(0)?.reference_number!!)
                } else {
                    showToast("Couldn't generate upload url")
                }
            }

            override fun onFailure(call: Call<KYCImageUrlResponse>, t: Throwable) {
                RiderUtils.removeLoader(context)
                mBinding.btNext.isEnabled = true
                t.printStackTrace()
                showToast("Couldn't generate upload url")
            }
        })
    }

    /**
     * Nothing is uploaded here: a row with the local path, signed URL, type tag and reference is
     * inserted for later sync. The KYC is updated and the next screen opened before the sync event
     * is posted; if the insert throws, none of these steps run and the error is only reported.
     */
    private fun createS3Transaction(urlString: String?, kycImageUrl: KYCImageUrl?, podReference: String?) {
        try {
            RiderApplication.getDbHelper().insertPODTransaction(urlString, kycImageUrl?.addressProofDocumentImageSignedUrl, "kyc_add_proof_image", podReference)
            saveAddressProofData(kycImageUrl?.addressProofDocumentImageUrl)
            triggerDataSyncEvent()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun launchNextFragment() {
        // Either screen is added on the activity's fragment manager, with verification opened with
        // true for shippers who are not the actual shipper.
        if (isOBAS) {
            riderActivity.switchFragment(riderActivity.supportFragmentManager, KYCVerificationFragment.newInstance(true), this.getString(R.string.fragment_kyc_obas_verification), "ADD")
        } else {
            riderActivity.switchFragment(riderActivity.supportFragmentManager, ShipperPhotoFragment.newInstance(), getString(R.string.fragment_shipper_photo), "ADD")
        }
    }

    private fun triggerDataSyncEvent() {
        val evDbDataSync = DBDataSync()
        // Posted sticky so a subscriber that registers after this call still receives it.
        EventBus.getDefault().postSticky(evDbDataSync)
    }

    private fun initToolbar() {
        mBinding.appToolbar.apply {
            tvToolbarLabel.text = getString(R.string.kyc_address_proof)
            ivToolbarBack.setOnClickListener {
                this@KYCAddressProofFragment.onBackPressed()
            }
        }
    }

    /**
     * When visible the fragment removes itself and returns TAG; otherwise the base class decides.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            return TAG
        }
        return super.onBackPressed()
    }

    companion object {
        val TAG: String = KYCAddressProofFragment::class.java.simpleName
        private const val CAMERA_REQUEST = 130
        fun newInstance(): KYCAddressProofFragment {
            return KYCAddressProofFragment()
        }
    }
}
