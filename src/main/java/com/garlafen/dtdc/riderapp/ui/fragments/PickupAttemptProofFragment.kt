/*
 * Lets the rider photograph proof of a pickup attempt and then finish the pickup. Tapping the
 * placeholder checks camera and storage permissions, asking for them if needed, and then launches
 * the camera to write into a freshly generated image URI. When the camera returns, the image is
 * decoded and scaled by Glide to fit limits read from shared preferences. The scaled image is
 * saved back over the same file, shown on screen, and the complete button is enabled. That button
 * hands the file path to bulkPickupArray and either opens PickupCompleteFragment or posts
 * PickupActionEvent, while onResume re-derives the button state from whether the placeholder is
 * still shown.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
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
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.events.PickupActionEvent
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class PickupAttemptProofFragment : RiderFragment() {

    companion object {
        const val TAG = "PickupAttemptProofFragment"
        /**
         * These request codes let onRequestPermissionsResult and onActivityResult tell this
         * fragment's own requests apart; any other permission code is passed to super.
         */
        private const val PERMISSION_REQUEST_CODE = 125
        private const val CAMERA_REQUEST = 126

        fun newInstance() = PickupAttemptProofFragment()
    }

    /**
     * Set only inside the Glide callback once the scaled image is saved, so the complete button
     * passes null if no photo has finished processing.
     */
    private var imageLocalPath: String? = null
    /**
     * Replaced on every camera launch and read again in onActivityResult, so it must hold the
     * latest capture's URI until the result arrives.
     */
    private var uriSavedImage: Uri? = null
    /**
     * First holds the full-size decoded capture, then is replaced by the scaled bitmap Glide
     * delivers.
     */
    private var photo: Bitmap? = null
    private lateinit var unbinder: Unbinder
    /**
     * Filled by the isCameraPermissionsGranted getter; the placeholder click evaluates that getter
     * before requestPermissions reads this array.
     */
    private lateinit var permissions: Array<String>
    private var pickupTask: PickupTask? = null
    /**
     * These three limits are reloaded from shared preferences on each camera result rather than
     * kept from a previous one.
     */
    private var maxHeight = 0
    private var maxWidth = 0
    private var compressionQuality = 0
    private lateinit var taskListData: List<PickupTask>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pickup_attempt_proof, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        // Falls back to an empty list when bulkPickupArray is null, which leaves pickupTask null
        // and both pickup-type checks below false.
        taskListData = bulkPickupArray?.getPickupTasks() ?: ArrayList()

//      get selected pickup task pickup
        if (taskListData.isNotEmpty()) {
            pickupTask = taskListData[0]
        }

        initToolbar()

        requireView().findViewById<LinearLayout>(R.id.imagePlaceholder).setOnClickListener {
            if (!isCameraPermissionsGranted) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            } else {
                loadCamera()
            }
        }
        requireView().findViewById<Button>(R.id.btnCompletePickup).setOnClickListener {
            bulkPickupArray?.setPhotoPath(imageLocalPath)
            val isLtlPickup = pickupTask != null && pickupTask!!.isCustomerCategoryLtl

            val labelEnable = RiderUtils.getSharedPrefs(context)
                .getBoolean("shared_pref_adhoc_pickup_label_print", false)
            val selfAdded = pickupTask != null && pickupTask!!.isSelfAdded

            val isLabelAdocPickup = labelEnable && selfAdded

            // Example: with the adhoc label pref true and a self-added task, or with an LTL task,
            // the completed screen replaces this one; otherwise only the completion event is
            // posted.
            if (isLabelAdocPickup || isLtlPickup) {
                riderActivity?.switchFragment(riderActivity!!.supportFragmentManager, PickupCompleteFragment.newInstance(), riderActivity!!.resources.getString(R.string.fragment_pickup_completed_tag), "REPLACE")
            } else {
                postPickupCompleteEvent()
            }
        }
    }

    private fun postPickupCompleteEvent() {
        EventBus.getDefault().post(PickupActionEvent())
    }

    /**
     * Opens the reschedule screen when the first task's flag is set, otherwise posts the same
     * completion event as the complete button.
     */
    private fun loadUndeliveredResheduledScreen() {
        if (taskListData[0].isShow_reschedule_pickup) {
            RiderActivity().switchFragment(lifecycleActivity?.supportFragmentManager, UndeliveredRescheduleFragment.newInstance(), lifecycleActivity?.getString(R.string.fragment_undelivered_rescheduled), "ADD")
        } else {
            postPickupCompleteEvent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife binding made in onViewCreated.
        unbinder.unbind()
    }

    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.tv_toolbar_label).text = getString(R.string.add_attempt_proof_screen_title)
        requireView().findViewById<Toolbar>(R.id.toolbar).findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener { onBackPressed() }

    }

    /**
     * Rebuilds the permissions array on every read and reports false when lifecycleActivity is
     * null; both entries must be granted to return true.
     */
    private val isCameraPermissionsGranted: Boolean
        get() {
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            lifecycleActivity?.let {
                val readStoragePermission = ContextCompat.checkSelfPermission(it, permissions[0])
                val cameraPermission = ContextCompat.checkSelfPermission(it, permissions[1])
                return cameraPermission == PackageManager.PERMISSION_GRANTED && readStoragePermission ==
                    PackageManager.PERMISSION_GRANTED
            }
            return false
        }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            try {
                // grantResults follows the order of the requested array. A denial tells the rider
                // the permission is needed; tapping the photo again asks again. Any exception
                // while reading the results asks for the permissions again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadCamera()
                } else {
                    showToast(R.string.camera_permission_reqd)

                }
            } catch (t: Exception) {
                t.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(t)
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            }
        } else {
            // Results for other request codes are left to the parent class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun loadCamera() {
        // A usable bitmap from an earlier capture is dropped so the camera opens again; a recycled
        // one stays non-null, and the check below then skips the launch.
        if (photo != null && !photo!!.isRecycled) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // A new URI per launch means a retake writes to a new file, not over the previous
                // one.
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                // The camera receives the sharing URI, while the fragment keeps uriSavedImage,
                // whose file path is decoded later.
                val fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileSharingUri)
                lifecycleActivity?.let { activity ->
                    val resInfoList = activity.packageManager.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resolveInfo in resInfoList) {
                        activity.grantUriPermission(resolveInfo.activityInfo.packageName, fileSharingUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
                startActivityForResult(cameraIntent, CAMERA_REQUEST)
            } else {
                RiderUtils.showSimpleAlert(lifecycleActivity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg))
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed captures are ignored, leaving any earlier photo and the UI
        // unchanged.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // Defaults are a 600 by 600 box and quality 85 when the preferences are unset.
                maxHeight = RiderUtils.getSharedPrefs(lifecycleActivity).getInt("poc_image_height", 600)
                maxWidth = RiderUtils.getSharedPrefs(lifecycleActivity).getInt("poc_image_width", 600)
                compressionQuality = RiderUtils.getSharedPrefs(lifecycleActivity).getInt("poc_image_quality", 85)
                if (null != uriSavedImage) {
                    // decodeFile returns null for a missing or undecodable file, in which case
                    // nothing further happens.
                    photo = BitmapFactory.decodeFile(uriSavedImage?.path)
                    if (null != photo) {
                        scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable also covers errors such as running out of memory while
                // decoding a large capture; these are reported instead of crashing.
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            }
        }
    }

    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        val originalBitmapWidth = photo?.width ?: 0
        val originalBitmapHeight = photo?.height ?: 0
        val aspectRatio = originalBitmapWidth.toFloat() / originalBitmapHeight.toFloat()
        val targetRatio = maxWidth.toFloat() / maxHeight.toFloat()
        var scaledWidth = maxWidth
        var scaledHeight = maxHeight
        // Only images larger than the box are shrunk, along the side that overflows the ratio.
        // Example: 4000x3000 into 600x600 gives aspect 1.33 > 1, so the height becomes
        // 600/4000*3000 = 450, for 600x450. A 3000x4000 capture gives 450x600, and an equal ratio
        // keeps the box size.
        if (originalBitmapHeight > maxHeight || originalBitmapWidth > maxWidth) {
            if (aspectRatio < targetRatio) {
                scaledWidth = (maxHeight / originalBitmapHeight.toFloat() * originalBitmapWidth.toFloat()).toInt()
            } else if (aspectRatio > targetRatio) {
                scaledHeight = (maxWidth / originalBitmapWidth.toFloat() * originalBitmapHeight.toFloat()).toInt()
            }
        } else {
            scaledHeight = originalBitmapHeight
            scaledWidth = originalBitmapWidth
        }
        // Captured locally so the callback saves to the file of this capture even if uriSavedImage
        // changes before Glide finishes.
        val finalPictureUri = uriSavedImage
        uriSavedImage?.let {
            // Glide reloads from the URI instead of reusing the decoded bitmap; override with
            // fitCenter keeps the result within the computed size.
            Glide.with(requireActivity())
                .asBitmap()
                .load(it)
                .override(scaledWidth, scaledHeight)
                .fitCenter()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        RiderUtils.removeSimpleProgressDialog()
                        imageLocalPath = finalPictureUri?.path
                        photo = resource
                        // Overwrites the original capture file with the scaled bitmap at
                        // compressionQuality, so the path later handed on points to the reduced
                        // image.
                        RiderUtils.saveBitmapToFile(photo, imageLocalPath, compressionQuality)
                        // The file is saved even when the fragment is no longer visible; only the
                        // on-screen update is skipped.
                        if (isVisible && lifecycleActivity != null) {
                            requireView().findViewById<ImageView>(R.id.ivCapturedImage).setImageBitmap(photo)
                            requireView().findViewById<LinearLayout>(R.id.imagePlaceholder).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnCompletePickup).isEnabled = true
                            requireView().findViewById<Button>(R.id.btnCompletePickup).setBackgroundColor(resources.getColor(R.color.Secondary))
                        }
                    }
                })
        }
    }

    /**
     * Removes the fragment only while it is visible, and always returns TAG.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(lifecycleActivity as RiderActivity, this)
        }
        return TAG
    }

    override fun onResume() {
        super.onResume()
        // A hidden placeholder is the only record that a photo was shown, so the button stays
        // enabled after returning; otherwise it is disabled and grayed until onResourceReady
        // enables it.
        if (requireView().findViewById<LinearLayout>(R.id.imagePlaceholder).visibility == View.GONE) {
            requireView().findViewById<Button>(R.id.btnCompletePickup).isEnabled = true
            requireView().findViewById<Button>(R.id.btnCompletePickup).setBackgroundColor(resources.getColor(R.color.Secondary))
        } else {
            requireView().findViewById<Button>(R.id.btnCompletePickup).isEnabled = false
            requireView().findViewById<Button>(R.id.btnCompletePickup).setBackgroundColor(resources.getColor(R.color.gray))
        }
    }
}
