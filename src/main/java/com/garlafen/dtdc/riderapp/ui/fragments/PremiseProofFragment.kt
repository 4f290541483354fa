/*
 * Lets the rider photograph the delivery premise and attach it to the current bulk delivery.
 * Tapping the image or placeholder launches the system camera, which writes to a freshly generated
 * image URI. When capture succeeds, the photo is resized with Glide to limits held in shared
 * preferences and saved to disk. Only then is the save button enabled. Save stores the image path
 * and marks the first consignment as premise-taken, while skip and back clear that flag; save and
 * skip then advance to the next fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.FragmentPremiseProofBinding
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import com.garlafen.dtdc.riderapp.utils.isCurrentScreenMandatory
import com.garlafen.dtdc.riderapp.utils.loadNextFragment
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.twoFactorConfig

/**
 * Fields are shared between the camera launch and its result callback: uriSavedImage is set before
 * the camera starts and read again in onActivityResult and during resizing.
 */
class PremiseProofFragment : RiderFragment() {

    private lateinit var binding: FragmentPremiseProofBinding
    private lateinit var permissions: Array<String>
    /**
     * Location of the current capture; replaced with a new URI on every camera launch.
     */
    private var uriSavedImage: Uri? = null
    private var photo: Bitmap? = null
    /**
     * Set only once a resized image has been produced, so save stores null if no capture finished.
     */
    private var imageLocalPath: String? = null
    private var maxHeight = 0
    private var maxWidth = 0
    private var compressionQuality = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPremiseProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        val twoFactorConfig = twoFactorConfig(context)
        // Evaluates to false when there is no bulk delivery or no consignment list, so the skip
        // check then never runs.
        val twoFactorConfigChanged = getBulkDeliveryArray()?.consignments?.isAnyTwoFactorConfigChanged() ?: false
        // The mandatory-screen check runs only when a two-factor config exists and at least one
        // consignment reports a changed config.
        if (twoFactorConfig != null && twoFactorConfigChanged) {
            checkForSkipOption()
        }
        binding.run {
            ivCapturedImage.setOnClickListener { checkPermissionToOpenCamera() }
            premiseImagePlaceholder.setOnClickListener { checkPermissionToOpenCamera() }

            btnSavePremiseProof.setOnclickListenerWithDebounce {
                // The image path lives on the bulk delivery as a whole, while the premise flag is
                // set only on the first consignment.
                getBulkDeliveryArray()?.premiseImagePath = imageLocalPath
                getBulkDeliveryArray()?.consignments?.get(0)?.isPremiseTaken = true
                loadNextFragment(getRiderActivity(), this@PremiseProofFragment, TAG)
            }

            btnSkipPremiseProof.setOnclickListenerWithDebounce {
                getBulkDeliveryArray()?.consignments?.get(0)?.isPremiseTaken = false
                loadNextFragment(getRiderActivity(), this@PremiseProofFragment, TAG)
            }
        }
    }

    private fun checkPermissionToOpenCamera() {
        if (!isCameraPermissionsGranted())
            requestPermissions(permissions, PERMISSION_REQUEST_CODE)
       else
        loadCamera()
    }

    /*This method hides the Skip button when the current screen is marked mandatory*/
    private fun checkForSkipOption() {
        if (isCurrentScreenMandatory(getRiderActivity(), this, TAG)) binding.btnSkipPremiseProof.visibility = View.GONE else binding.btnSavePremiseProof.visibility = View.VISIBLE
    }

    private fun initToolbar() {
        binding.premiseToolbar.tvToolbarLabel.text = "Add Image of Premise"
        binding.premiseToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Handles the result for PERMISSION_REQUEST_CODE only, passing other codes to the superclass.
     * Both of the first two grants must be granted to open the camera; any other outcome,
     * including an empty result array or an exception while reading it, asks for the permissions
     * again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                try {
                    if (grantResults.isNotEmpty()) {
                        // If request is cancelled, the result arrays are empty.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            loadCamera()
                        } else {
                            requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                        }
                    } else {
                        requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun loadCamera() {
        //Load Camera
        if (photo != null && !photo!!.isRecycled) photo = null
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                // The camera app receives this sharing URI, while uriSavedImage keeps the original
                // so its path can be decoded after capture.
                val fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage!!, context)
                val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileSharingUri)
                activity?.run {
                    // Every activity able to handle the capture intent gets read and write access
                    // to the output URI, since whichever one the user picks writes the photo
                    // there.
                    val cameraActivities = packageManager.queryIntentActivities(intentCamera, PackageManager.MATCH_DEFAULT_ONLY)
                    for (item in cameraActivities) {
                        grantUriPermission(item.activityInfo.packageName, fileSharingUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
                startActivityForResult(intentCamera, CAMERA_REQUEST)
            } else {
                RiderUtils.showSimpleAlert(getRiderActivity(), getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg))
            }
        }
    }

    /**
     * Clears the premise flag and removes this fragment, but only while it is visible; the tag is
     * returned either way.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            getBulkDeliveryArray()?.consignments?.get(0)?.isPremiseTaken = false
            getRiderActivity().removeSelf(this)
        }
        return TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { //If camera has been selected by the agent
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            //User has captured an image
            try {
                // Resize limits come from shared preferences, defaulting to 600 by 600 pixels at
                // quality 85.
                maxHeight = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("poc_image_height", 600)
                maxWidth = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("poc_image_width", 600)
                compressionQuality = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("poc_image_quality", 85)
                uriSavedImage?.let {
                    // The full-size decode is used by scaleCompressAndStoreImage to read the
                    // photo's dimensions; Glide then reloads the file from the URI to produce the
                    // scaled bitmap.
                    photo = BitmapFactory.decodeFile(it.path)
                    photo?.let { scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality) }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(throwable)
            }
        }
    }

    /**
     * Fits the photo inside maxWidth by maxHeight while keeping its aspect ratio. For example, a
     * 1200x900 photo with 600x600 limits has ratio 1.33 above 1.0, so the height becomes
     * 600/1200*900 = 450 and the width stays 600. A 900x1200 photo gives ratio 0.75, so the width
     * becomes 450 and the height stays 600. A photo already within both limits keeps its own size.
     */
    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        val originalWidthToHeightRatio = 1.0f * (photo?.width ?: 0) / (photo?.height ?: 0)
        val maxBitmapPlateRatio = 1f * maxWidth / maxHeight
        var finalWidth = maxWidth
        var finalHeight = maxHeight

        // If the ratios are exactly equal, neither branch below runs and the final size is the
        // full maxWidth by maxHeight.
        if (photo?.height ?: 0 > maxHeight || photo?.width ?: 0 > maxWidth) {
            if (originalWidthToHeightRatio < maxBitmapPlateRatio) finalWidth = (maxHeight.toFloat() / (photo?.height
                ?: 0).toFloat() * (photo?.width ?: 0).toFloat()).toInt() else if (originalWidthToHeightRatio > maxBitmapPlateRatio) finalHeight = (maxWidth.toFloat() / (photo?.width
                ?: 0).toFloat() * (photo?.height ?: 0).toFloat()).toInt()
        } else {
            finalWidth = photo?.width ?: 0
            finalHeight = photo?.height ?: 0
        }
        uriSavedImage?.let {
            Glide.with(requireContext()).asBitmap().load(it).override(finalWidth, finalHeight)
                .fitCenter().into(object : CustomTarget<Bitmap?>() {
                    // Runs on Glide's callback. The resized bitmap replaces photo and is saved
                    // through the captured image's own path at the configured quality.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        RiderUtils.removeSimpleProgressDialog()
                        imageLocalPath = it.path
                        photo = resource
                        RiderUtils.saveBitmapToFile(resource, imageLocalPath, compressionQuality)
                        // The views are touched only while the fragment is still visible and
                        // attached, as the load can finish after the user has left the screen.
                        if (isVisible && activity != null) {
                            binding.ivCapturedImage.setImageBitmap(photo)
                            binding.premiseImagePlaceholder.visibility = View.GONE
                            binding.btnSavePremiseProof.isEnabled = true
                            binding.btnSavePremiseProof.setBackgroundColor(resources.getColor(R.color.Secondary))
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun isCameraPermissionsGranted(): Boolean {
         return true
    }

    /**
     * Restores the save button's state from the placeholder's visibility, which is set to GONE
     * only after an image has loaded. The button is enabled and coloured Secondary when an image
     * is present, and disabled and gray otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (binding.premiseImagePlaceholder.visibility == View.GONE) {
            binding.btnSavePremiseProof.isEnabled = true
            binding.btnSavePremiseProof.setBackgroundColor(resources.getColor(R.color.Secondary))
        } else {
            binding.btnSavePremiseProof.isEnabled = false
            binding.btnSavePremiseProof.setBackgroundColor(resources.getColor(R.color.gray))
        }
    }

    /**
     * Returns true if any consignment has its two-factor config flagged as changed; an empty list
     * gives false.
     */
    fun ArrayList<Consignment>.isAnyTwoFactorConfigChanged(): Boolean =
        any { it.isTwoFactorConfigChanged }

    companion object {
        val TAG: String = PremiseProofFragment::class.java.simpleName

        fun newInstance(): PremiseProofFragment = PremiseProofFragment()
        /**
         * Distinct request codes let onRequestPermissionsResult and onActivityResult recognise
         * their own callbacks.
         */
        private const val PERMISSION_REQUEST_CODE = 127
        private const val CAMERA_REQUEST = 128
    }

}
