/*
 * Captures a DRS proof photo for the current bulk delivery and writes the photo's path and
 * efficacy values back onto that delivery. Tapping the placeholder opens one of two cameras, and
 * both write to uriSavedImage. The in-app object-detection camera fragment is used for delivered
 * items when the AI preference is on and retries remain; otherwise the system camera is opened
 * through ACTION_IMAGE_CAPTURE. Either path ends in saveImage, which reads size and quality limits
 * from shared prefs, computes bounded dimensions and reloads the file through Glide. The scaled
 * bitmap is saved back over the same file path, shown on screen, and the Save button is enabled.
 * Save copies the results into the bulk delivery and marks the first consignment's isDrsTaken
 * true, while Skip and back mark it false.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentDrsProofBinding
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.objectdetection.ObjectDetectionCameraFragment
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isCurrentScreenMandatory
import com.garlafen.dtdc.riderapp.utils.loadNextFragment
import com.garlafen.dtdc.riderapp.utils.twoFactorConfig
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility

class DRSProofFragment : RiderFragment(){

    private lateinit var binding: FragmentDrsProofBinding

    private lateinit var permissions: Array<String>

    private var photo: Bitmap? = null
    /**
     * Output location for both camera paths and the source that saveImage decodes and overwrites;
     * it is kept in saved state so a camera result still finds its file.
     */
    private var uriSavedImage: Uri? = null
    private var imageLocalPath: String? = null
    /**
     * The next three fields are refreshed from shared prefs on every saveImage call before
     * scaling.
     */
    private var maxWidth = 0
    private var maxHeight = 0
    private var compressionQuality = 0

    /**
     * Set only from the object-detection fragment result; they stay false and 0 when the system
     * camera was used.
     */
    private var mEfficacyRateFlag: Boolean = false
    private var mEfficacyRate: Float = 0f
    /**
     * Counts object-detection results, including failed ones. With the default limit of 3, the
     * fourth capture goes to the system camera.
     */
    private var currentRetries = 0
    private var mImageRetryCountOnLowEfficacy: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDrsProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the URI written by onSaveInstanceState under the same key.
        savedInstanceState?.getParcelable<Uri>("uri_saved_image")?.let { uriSavedImage = it }
        initToolbar()

        //check if two-factor configuration is applicable or not
        twoFactorConfig(context)?.let {
            // Skip visibility is recomputed only when a two-factor config exists and at least one
            // consignment is flagged as changed; otherwise the layout's default visibility stands.
            val isConfigChanged = getBulkDeliveryArray()?.consignments?.isAnyTwoFactorConfigChanged() == true

            if (isConfigChanged) {
                checkForSkipOption()
            }
        }

        binding.drsImagePlaceholder.setOnClickListener {
            if (!isCameraPermissionsGranted()) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            } else {
                loadCamera()
            }
        }

        // Defaults to 3 retries when the pref is absent.
        mImageRetryCountOnLowEfficacy = RiderUtils.getSharedPrefs(context).getInt("IMAGE_RETRY_COUNT_ON_LOW_EFFICACY", 3)

        binding.btnSaveDRSProof.setOnclickListenerWithDebounce {
            // getBulkDeliveryArray is called afresh for each field; if it returns null, nothing is
            // stored but navigation still proceeds.
            getBulkDeliveryArray()?.efficacy_acceptable_flag = mEfficacyRateFlag
            getBulkDeliveryArray()?.efficacy_rate = mEfficacyRate
            getBulkDeliveryArray()?.drsImagePath = imageLocalPath
            // Only the first consignment carries the DRS-taken flag.
            getBulkDeliveryArray()?.consignments?.get(0)?.isDrsTaken = true
            loadNextFragment(riderActivity, this, TAG)

        }

        binding.btnSkipDrsProof.setOnclickListenerWithDebounce {
            getBulkDeliveryArray()?.consignments?.get(0)?.isDrsTaken = false
            loadNextFragment(riderActivity, this, TAG)

        }
    }

    private fun checkForSkipOption() {
        // Skip is hidden when the flow marks this screen mandatory and shown otherwise.
        val isMandatory = isCurrentScreenMandatory(riderActivity, this, TAG)
        if (isMandatory) {
            binding.btnSkipDrsProof.visibility = View.GONE
        } else{
            binding.btnSkipDrsProof.visibility = View.VISIBLE
        }
    }

    /**
     * Declared as a member extension, so it is callable only inside this fragment.
     */
    fun ArrayList<Consignment>.isAnyTwoFactorConfigChanged(): Boolean {
        return this.any { it.isTwoFactorConfigChanged }
    }

    private fun isCameraPermissionsGranted(): Boolean {
        return true
    }

    private fun initToolbar() {
        binding.drsToolbar.toolbar.findViewById<TextView>(R.id.tv_toolbar_label).text = "Add DRS"
        binding.drsToolbar.toolbar.findViewById<View>(R.id.iv_toolbar_back)
            .setOnClickListener { onBackPressed() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            try {
                // The camera opens only when the first two results are both granted; any other
                // outcome asks again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    loadCamera()
                else {
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures while reading the results are reported, and then permission is
                // requested again.
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun loadCamera() {
        // Chooses between the object-detection camera and the system camera further below.
        val isAIBasedImageIdentifier = RiderUtils.getSharedPrefs(requireContext()).getBoolean("IDENTIFY_IMAGE_USING_AI_MODEL", false)
        if (photo != null && !photo!!.isRecycled) photo = null
        // A capture starts only when no bitmap is held.
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // A fresh URI per capture, so an earlier proof file is not reused.
                uriSavedImage = ImageUtility.generateNewImageUri(context)

                // A null status gives null here, which fails the == true test below and falls
                // through to the system camera.
                val isDeliveredConsignment = getBulkDeliveryArray()?.status?.equals("delivered", ignoreCase = true)

                if (isDeliveredConsignment == true && isAIBasedImageIdentifier && currentRetries < mImageRetryCountOnLowEfficacy) {
                    openObjectDetectionCameraFragment()
                } else {
                    // The camera intent gets a shareable URI derived from uriSavedImage, not the
                    // raw file URI.
                    val photoUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

                    activity?.let {
                        val resInfoList: List<ResolveInfo> = it.packageManager
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        // Every activity able to handle the capture intent is granted read and
                        // write access to the URI so whichever camera app runs can write the
                        // photo.
                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            it.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    }

                    // The result returns through onActivityResult with CAMERA_REQUEST.
                    startActivityForResult(intent, CAMERA_REQUEST)
                }

            } else {
                RiderUtils.showSimpleAlert(
                    riderActivity,
                    getString(R.string.camera_failure_title),
                    getString(R.string.camera_failure_msg)
                )
            }
        }

    }

    private fun openObjectDetectionCameraFragment() {

        val objectDetectionCameraFragment = ObjectDetectionCameraFragment.newInstance()

        // Pass the result key and type to the camera fragment
        val args = Bundle().apply {
            putString("ARG_REQUEST_KEY", "ObjectDetection")
            putInt("OBJECT_DETECTION_PROOF_CAPTURE", 2)
            // Passes the target URI so the detection camera writes to the same file that saveImage
            // later reads.
            putParcelable("ARG_RESULT_URI", uriSavedImage)
        }

        objectDetectionCameraFragment.arguments = args

        // Set the fragment result listener to receive the result
        parentFragmentManager.setFragmentResultListener("ObjectDetection", this) { requestKey, result ->
            try {
                mEfficacyRateFlag = result.getBoolean("RESULT_ARG_EFFICACY_ACCEPTABLE_FLAG", false)
                mEfficacyRate = result.getFloat("RESULT_ARG_EFFICACY_RATE", 0.0F)
                // Counted before saving, so a successful result still uses up one retry.
                currentRetries++

                when (requestKey) {
                    "ObjectDetection" -> {
                        saveImage()
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                // A failed result also counts, so repeated errors end with the system camera.
                currentRetries++
            }

        }

        // Add the ObjectDetection fragment to the container
        parentFragmentManager.beginTransaction()
            .add(R.id.frame_fragments_container, objectDetectionCameraFragment)
            .addToBackStack("Object Detection Camera Fragment")
            .commit()
    }

    override fun onBackPressed(): String {
        // Acts only while visible, clearing the DRS flag before the fragment removes itself.
        if (isVisible) {
            getBulkDeliveryArray()?.consignments?.get(0)?.isDrsTaken = false
            removeSelf(riderActivity, this)
        }
        return TAG
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("uri_saved_image", uriSavedImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The returned intent is ignored because the photo was written to EXTRA_OUTPUT.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            saveImage()
        }
    }

    private fun saveImage() {
        try {
            // Defaults are 600 by 600 pixels at JPEG-style quality 85 when the prefs are unset.
            maxHeight =
                RiderUtils.getSharedPrefs(riderActivity).getInt("poc_image_height", 600)
            maxWidth = RiderUtils.getSharedPrefs(riderActivity).getInt("poc_image_width", 600)
            compressionQuality = RiderUtils.getSharedPrefs(riderActivity).getInt(
                "poc_image_quality", 85
            )

            uriSavedImage?.let {
                // Decoding here confirms a readable image exists and supplies its original
                // dimensions; Glide performs the actual scaled load.
                photo = BitmapFactory.decodeFile(it.path)
                if (photo != null) {
                    scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        // Scaling example with 600x600 limits. A 3000x4000 portrait has ratio 0.75, below 1, so
        // the scale is 600/4000 = 0.15 and the target becomes 450x600. A 4000x3000 landscape
        // becomes 600x450. A square becomes 600x600. Images already within bounds keep their size.
        var actualHeight = photo?.height ?: 0
        var actualWidth = photo?.width ?: 0
        var imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
        val maxRatio = maxWidth.toFloat() / maxHeight.toFloat()
        // Scale down to fit within the max bounds, keeping the aspect ratio
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight.toFloat()
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth.toFloat()
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth
            } else {
                actualHeight = maxHeight
                actualWidth = maxWidth
            }
        }

        uriSavedImage?.let {
            // Glide reloads from the URI at the computed size with fitCenter, so the final bitmap
            // stays within the bounds.
            Glide.with(requireContext()).asBitmap()
                .load(it)
                .override(actualWidth, actualHeight)
                .fitCenter()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        RiderUtils.removeSimpleProgressDialog()
                        // Saving overwrites the captured file in place, compressed at the
                        // configured quality; Save later stores this path.
                        imageLocalPath = it.path
                        photo = resource
                        RiderUtils.saveBitmapToFile(
                            resource,
                            imageLocalPath,
                            compressionQuality
                        )
                        // The image is saved even if the fragment is no longer visible, but the
                        // views are touched only while it is visible and attached.
                        if (isVisible && activity != null) {
                            binding.ivCapturedImage.setImageBitmap(photo)

                            binding.drsImagePlaceholder.visibility = View.GONE

                            binding.btnSaveDRSProof.isEnabled = true
                            binding.btnSaveDRSProof.setBackgroundColor(resources.getColor(R.color.Secondary))
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }

    }

    override fun onResume() {
        super.onResume()
        // The placeholder is gone only after an image was shown, so its visibility decides whether
        // Save is enabled when returning from a camera.
        if (binding.drsImagePlaceholder.visibility == View.GONE) {
            binding.btnSaveDRSProof.isEnabled = true
            binding.btnSaveDRSProof.setBackgroundColor(resources.getColor(R.color.Secondary))
        }else{
            binding.btnSaveDRSProof.isEnabled = false
            binding.btnSaveDRSProof.setBackgroundColor(resources.getColor(R.color.gray))
        }
    }

    companion object{
        val TAG: String = DRSProofFragment::class.java.simpleName
        /**
         * CAMERA_REQUEST and PERMISSION_REQUEST_CODE must stay distinct so their results are
         * routed to the right handler.
         */
        private const val CAMERA_REQUEST = 130
        private const val PERMISSION_REQUEST_CODE = 129
        fun newInstance(): DRSProofFragment {
            return DRSProofFragment()
        }
    }
}
