/*
 * Lets the rider photograph the pickup premise and attach the image path to the current bulk
 * pickup. Tapping the placeholder runs loadCamera, which creates a target image URI and opens
 * CaptureImageFragment with it. That fragment answers through the "CaptureImageFragment_REQUEST"
 * fragment result. The listener decodes the saved file, and scaleCompressAndStoreImage resizes it
 * with Glide, overwrites the same path, shows a preview and enables Save. Save writes
 * imageLocalPath into the bulk pickup and then either opens the attempt-proof screen or posts a
 * PickupActionEvent, depending on a shared-preference flag.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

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
import com.garlafen.dtdc.riderapp.events.PickupActionEvent
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.PickupAttemptProofFragment
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import org.greenrobot.eventbus.EventBus

class PickupPremiseProofFragment : RiderFragment() {
    private lateinit var binding: FragmentPremiseProofBinding

    /**
     * Content URI created by loadCamera; the capture screen writes the photo here and the result
     * listener later reads the file from its path.
     */
    private var uriSavedImage: Uri? = null
    /**
     * Holds the decoded full-size capture, then the scaled bitmap once Glide delivers it;
     * loadCamera only proceeds when this is null.
     */
    private var photo: Bitmap? = null
    /**
     * Set only in onResourceReady, so Save stores null if no image has been processed yet.
     */
    private var imageLocalPath: String? = null

    /**
     * Read from shared preferences each time a capture result arrives, with defaults of 600, 600
     * and 85.
     */
    private var maxHeight = 0
    private var maxWidth = 0
    private var compressionQuality = 0
    private lateinit var permissions: Array<String>

    companion object {
        private const val PERMISSION_REQUEST_CODE = 127
        private const val CAMERA_REQUEST = 128
        val TAG: String = PickupPremiseProofFragment::class.java.simpleName
        fun newInstance(): PickupPremiseProofFragment {
            return PickupPremiseProofFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPremiseProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Registered before any capture can start so the result from CaptureImageFragment is not
        // missed.
        setFragmentListenerApi()//set api For Fragment
        binding.btnSkipPremiseProof.setVisibility(View.GONE)

        binding.premiseImagePlaceholder.setOnClickListener {
            // isCameraPermissionsGranted returns true, so every tap goes straight to loadCamera.
            if (!isCameraPermissionsGranted()) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            } else {
                loadCamera()
            }
        }

        binding.btnSavePremiseProof.setOnclickListenerWithDebounce {
            // The safe call skips the assignment when there is no bulk pickup array, but the next
            // screen still loads.
            getBulkPickupArray()?.premise_image = imageLocalPath
            loadNextScreen()
        }

    }

    private fun loadNextScreen() {
        // When the flag is absent it defaults to false, so the event path is taken.
        if (RiderUtils.getSharedPrefs(context).getBoolean("SHOW_PROOF_PICKUP", false)) {
            riderActivity.switchFragment(
                riderActivity.supportFragmentManager,
                PickupAttemptProofFragment.newInstance(),
                "PickupAttemptProofFragment",
                "ADD"
            )
        } else {
            // Subscribers to PickupActionEvent carry the pickup flow on from here.
            EventBus.getDefault().post(PickupActionEvent())
        }
    }

    private fun initToolbar() {

        binding.premiseToolbar.tvToolbarLabel.text = "Add Image of Premise"
        binding.premiseToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> try {
                // Both of the first two results must be granted; anything else, including an
                // out-of-range index caught below, asks again.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadCamera()
                } else {
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                }
            } catch (e: Exception) {
                // Any failure while reading the results is logged, reported as non-fatal, and
                // followed by a new permission request.
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun loadCamera() {
        val currentPhoto = photo
        // Only a live bitmap is cleared. A recycled one stays in photo, which keeps it non-null
        // and skips the whole capture block.
        if (currentPhoto != null && !currentPhoto.isRecycled) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // A fresh URI per attempt, so each retake writes a new file rather than reusing
                // the last one.
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                val shareUri = ImageUtility.getFileSharingUri(uriSavedImage, context)
                // This intent is never started; it is only used to find every app that can handle
                // image capture.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri)
                val activity = activity
                if (activity != null) {
                    // Each matching app is given read and write access to shareUri before the
                    // capture screen opens.
                    val resInfoList =
                        activity.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                    for (resolveInfo in resInfoList) {
                        val packageName: String = resolveInfo.activityInfo.packageName
                        activity.grantUriPermission(packageName, shareUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }

                    // The URI is non-null here because it was assigned just above; the capture
                    // screen is added on top of this one.
                    val capturePage = CaptureImageFragment.newInstance(uriSavedImage!!)
                    (requireActivity() as RiderActivity).switchFragment(
                        requireActivity().supportFragmentManager,
                        capturePage,
                        getString(R.string.fragment_capture_image_tag),
                        "ADD"
                    )
            } else {
                // Shown when no camera is available; no URI or screen change happens in that case.
                RiderUtils.showSimpleAlert(
                    activity,
                    getString(R.string.camera_failure_title),
                    getString(R.string.camera_failure_msg)
                )
            }
        }
    }


    override fun onBackPressed(): String {
        // Removes itself only while visible, and always returns TAG to the caller.
        if (isVisible) {
            removeSelf(
                activity as RiderActivity, this
            )
        }
        return TAG
    }

    // Image compression
    private fun scaleCompressAndStoreImage(maxHeight: Int, maxWidth: Int, compressionQuality: Int) {
        val currentPhoto = photo
        var width = if (currentPhoto != null) currentPhoto.width else 0
        var height = if (currentPhoto != null) currentPhoto.height else 0
        // Compares the image's aspect ratio with the allowed box. For example, a 1200x800 photo in
        // a 600x600 box gives 1.5 against 1.0.
        val offset = width.toFloat() / height.toFloat()
        val offset2 = maxWidth / maxHeight.toFloat()
        var widthRequirement = maxWidth
        var heightRequirement = maxHeight

        // Only the side that overflows the box is shrunk, keeping the ratio. In the 1200x800
        // example the height becomes 600/1200*800 = 400, giving 600x400. An 800x1200 photo gives a
        // width of 400 instead.
        if (height > maxHeight || width > maxWidth) {
            //If Height is more and Width is Less
            if (offset < offset2) {
                widthRequirement = (maxHeight / height.toFloat() * width).toInt()
            } else if (offset > offset2) {
                heightRequirement = (maxWidth / width.toFloat() * height).toInt()
            }
        } else {
            // Images already inside the box keep their own size and are never enlarged.
            widthRequirement = width
            heightRequirement = height
        }

        val uriClick: Uri? = uriSavedImage
        if (uriClick != null)
            Glide.with(requireActivity())
                .asBitmap()
                .load(uriSavedImage)
                .override(widthRequirement, heightRequirement)
                .fitCenter()
                .into(object : CustomTarget<Bitmap>() {
                    // Clears the progress dialog, then overwrites the captured file with the
                    // resized bitmap at the configured JPEG-style quality.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        RiderUtils.removeSimpleProgressDialog()
                        imageLocalPath =  uriClick.path
                        photo = resource
                        RiderUtils.saveBitmapToFile(resource, imageLocalPath, compressionQuality)

                        // The load is asynchronous, so the binding is only touched if the fragment
                        // is still visible and attached.
                        if (isVisible && getActivity() != null) {
                            binding.ivCapturedImage.setImageBitmap(photo)
                            binding.premiseImagePlaceholder.visibility = View.GONE
                            binding.btnSavePremiseProof.isEnabled = true
                            binding.btnSavePremiseProof.setBackgroundColor(
                                resources.getColor(
                                    R.color.Secondary
                                )
                            )
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }


    override fun onResume() {
        super.onResume()
        // A hidden placeholder means an image preview is already showing, so the Save state is
        // restored from it after returning from another screen.
        if (binding.premiseImagePlaceholder.visibility == View.GONE) {
            binding.btnSavePremiseProof.isEnabled = true
            binding.btnSavePremiseProof.setBackgroundColor(
                resources.getColor(
                    R.color.Secondary
                )
            )
        } else {
            binding.btnSavePremiseProof.isEnabled = false
            binding.btnSavePremiseProof.setBackgroundColor(
                resources.getColor(
                    R.color.gray
                )
            )
        }

    }

    private fun setFragmentListenerApi() {
        getParentFragmentManager().setFragmentResultListener(
            "CaptureImageFragment_REQUEST",
            this
        ) { requestKey, result ->
            if (requestKey == "CaptureImageFragment_REQUEST") {
                // Handle the message from the other fragment
                try {
                    // The poc_image_* preference keys provide the bounding box and quality used by
                    // scaleCompressAndStoreImage.
                    maxHeight = RiderUtils.getSharedPrefs(getActivity())
                        .getInt("poc_image_height", 600)
                    maxWidth = RiderUtils.getSharedPrefs(getActivity())
                        .getInt("poc_image_width", 600)
                    compressionQuality = RiderUtils.getSharedPrefs(getActivity())
                        .getInt("poc_image_quality", 85)

                    val savedUri = uriSavedImage
                    if (savedUri != null) {
                        // Decoding gives null if the file is missing or unreadable, and then
                        // nothing is scaled or shown.
                        photo = BitmapFactory.decodeFile(savedUri.path)
                        if (photo != null) {
                            scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(t)
                }
            }
        }
    }

    private fun isCameraPermissionsGranted(): Boolean {
        return true
    }
}
