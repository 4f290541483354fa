/*
 * Runs the proof step of a pickup attempt: the rider captures one photo or picks several photos
 * and videos, may add a comment, and then completes the pickup. Tapping the placeholder goes
 * through checkConfigAndLoadCamera. That opens either a config-driven media selector
 * (loadImageCaptureScreen, then checkFlowAndProcess) or the single-photo capture screen
 * (loadCamera). Single photos come back through the fragment result listener and are rescaled by
 * scaleCompressAndStoreImage. Multiple media come back through onImagesSelected into
 * finalClickedBulk. The complete button checks comments, writes media mapping, comment and photo
 * path onto bulkPickupArray, and then onPickupCompleteNormalProcess picks the next screen or posts
 * events.
 */
package com.garlafen.dtdc.riderapp.features.attemptProof.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.databinding.FragmentPickupAttemptProofBinding
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent
import com.garlafen.dtdc.riderapp.events.PickupActionEvent
import com.garlafen.dtdc.riderapp.events.RemoveAllFragmentsEvent
import com.garlafen.dtdc.riderapp.features.print_label.PrintConsignmentLabelFragment
import com.garlafen.dtdc.riderapp.models.FailedPodConfig
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.SuccessAttemptConfig
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.PickupCompleteFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.UndeliveredRescheduleFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.MediaShowAdapter
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected
import com.garlafen.dtdc.riderapp.utils.AttemptProofMappingHelper
import com.garlafen.dtdc.riderapp.utils.CameraUtils
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnMultipleImagesSelected so the selector opened in checkFlowAndProcess can hand the
 * chosen media back through onImagesSelected.
 */
class PickupAttemptProofFragment : RiderFragment(), OnMultipleImagesSelected {

    private lateinit var unbinder: Unbinder

    /**
     * Latest single photo or thumbnail on screen. loadCamera only starts a capture when this ends
     * up null.
     */
    private var photo: Bitmap? = null
    /**
     * Set only when Glide delivers the scaled bitmap. It is copied into bulkPickupArray.photoPath
     * on completion, so it stays null if no single photo was ever scaled.
     */
    private var imageLocalPath: String? = null
    /**
     * These three limits are re-read from shared preferences before each scaling, with defaults of
     * 600, 600 and 85.
     */
    private var maxWidth = 0
    private var maxHeight = 0
    private var compressionQuality = 0

    /**
     * Filled in onViewCreated before any click handler is wired. Index 0 is used throughout as the
     * task whose flags and config stand for the whole batch.
     */
    private lateinit var taskListData: List<PickupTask>

    /**
     * Media chosen in the multi-media flow, from onImagesSelected or restored by the view model.
     * The complete button dereferences it with !! when the multi-media flow is active.
     */
    private var finalClickedBulk: ArrayList<ClickedImagesModal>?= null

    lateinit var dbHelper: DBHelper
    /**
     * Recomputed on every loadImageCaptureScreen call from isFromReasonScreen. It decides both the
     * media config source and the consignment status passed to the selector.
     */
    var isFailureCase: Boolean = false
    private lateinit var permissions: Array<String>

    /**
     * File URI created in loadCamera for the capture screen to write into. The result listener
     * later decodes it by path and Glide reloads it.
     */
    private var uriSavedImage: Uri?=null

    /**
     * Both comment flags are overwritten in onViewCreated from the process values for the task
     * status. checkComments reads them.
     */
    private var isCommentsMandatory: Boolean = false
    private var isCommentsVisible: Boolean = true

    /**
     * True only when loadImageCaptureScreen routed to the selector. Together with the multimedia
     * setting, it decides whether media mapping is written on completion.
     */
    private var isMultipleMediaFlow : Boolean = false
    private lateinit var binding: FragmentPickupAttemptProofBinding
    private var pickupTask: PickupTask?= null

    /**
     * Injected by Koin and handed to the base class through getBaseViewModel.
     */
    private val attemptProofViewModel : AttemptProofViewModel by viewModel()

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        // View binding is created before onViewCreated, where ButterKnife also binds to the same
        // root.
        binding = FragmentPickupAttemptProofBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)
        // The unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view)
        registerBaseListeners()
        // The result listener is registered before any capture screen can be opened, so a photo
        // result from CaptureImageFragment has somewhere to land.
        setFragmentListenerApi()

        // Falling back to an empty list sends the fragment to the else branch, which posts
        // RemoveAllFragmentsEvent instead of building the screen.
        taskListData = bulkPickupArray?.pickupTasks?: ArrayList()
        if(taskListData.isNotEmpty()){
            pickupTask = taskListData[0]
            // dbHelper is assigned only here. The success-config lookup in loadImageCaptureScreen
            // depends on it.
            dbHelper = RiderApplication.getDbHelper()

            initToolbar()
            binding.imagePlaceholder.setOnClickListener {
                // isCameraPermissionsGranted returns true here, so the tap goes straight to
                // checkConfigAndLoadCamera.
                if (!isCameraPermissionsGranted()) {
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                } else {
                    checkConfigAndLoadCamera()
                }
            }
            binding.btnCompletePickup.setOnClickListener {
                // checkComments also copies the typed comment into bulkPickupArray, so it must run
                // before completion reads that object.
                if (!checkComments()) return@setOnClickListener

                val isAllowMultimediaUpload = RiderUtils.isAllowMultimediaUpload()

                // Mapping is written onto bulkPickupArray before completion so later screens and
                // events see the media. It needs finalClickedBulk to have been set by a selection.
                if((isAllowMultimediaUpload && isMultipleMediaFlow)){
                    storeBulkMedia(finalClickedBulk!!)
                }

                // Completion runs whether or not media mapping was written.
                onPickupCompleteNormalProcess()
            }
            observeListener()

            // Change media empties the selection and reopens the capture or selector path.
            binding.multiplePopViewLayout.findViewById<View>(R.id.tvChangeMedia).setOnClickListener {
                resetMultipleProofView()
            }
            // The status chooses the process key. For example, "success" reads
            // show_pop_worker_comment_success. Any status other than "success" or "failed" hides
            // the comment box and makes it optional.
            val status = pickupTask?.status
            if(status == "success"){
                isCommentsVisible = DeliveryProcessUtility.isVisible(
                    deliveryProcessValues,
                    "show_pop_worker_comment_success"
                )
                isCommentsMandatory = DeliveryProcessUtility.isMandatory(
                    deliveryProcessValues,
                    "show_pop_worker_comment_success",
                )
            }else if(status == "failed"){
                isCommentsVisible = DeliveryProcessUtility.isVisible(
                    deliveryProcessValues,
                    "show_pop_worker_comment_failed"
                )
                isCommentsMandatory = DeliveryProcessUtility.isMandatory(
                    deliveryProcessValues,
                    "show_pop_worker_comment_failed",
                )
            }else{
                isCommentsVisible = false
                isCommentsMandatory = false
            }
            // Applied after the flags are settled so the box matches what checkComments enforces.
            binding.etComments.toggleVisibleGone(isCommentsVisible)
        }else{
            //CLOSE FRAGMENT IF DATA STILL EMPTY
            EventBus.getDefault().post(RemoveAllFragmentsEvent())
        }
    }

    override fun getBaseViewModel(): BaseVM {
        return attemptProofViewModel
    }

    private fun observeListener() {
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        attemptProofViewModel.uiStateListener.observe(viewLifecycleOwner) {
            when (it) {
                is AttemptProofState.OnSuccess -> {
                    // The upload has finished, so the selection is dropped before completing.
                    finalClickedBulk?.clear()
                    onPickupCompleteNormalProcess() }
                is AttemptProofState.PendingMediaListModal -> { finalClickedBulk = it.clickedImagesModals }
                else -> ""
            }
        }
    }

    //RESET MULTIPLE VIEW IN CASE USER WANTS TO UPDATE MULTIMEDIA
    private fun resetMultipleProofView() {
        try {
            // Clearing and then rendering an empty list makes loadMediaInScrollView hide the media
            // grid, show the placeholder and disable the save button.
            finalClickedBulk?.let {
                finalClickedBulk?.clear()
                loadMediaInScrollView(finalClickedBulk!!)
            }

            photo = null
            // Resource 0 clears the previously shown photo.
            binding.ivCapturedImage.setImageResource(0)
            binding.imagePlaceholder.visibility = View.VISIBLE
            checkConfigAndLoadCamera()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Chooses the exit path after proof is collected. Either PickupCompleteFragment replaces this
     * screen, or delivery events are posted per task followed by the pickup event path.
     */
    private fun onPickupCompleteNormalProcess() {
        // The path is copied even when null, which replaces any earlier value on bulkPickupArray.
        bulkPickupArray?.photoPath = imageLocalPath
        val isLTLCustomer = taskListData.any { it.isCustomerCategoryLtl }
        val isAdhocLabelPrint = pickupTask?.isAdhocLabelPrint == true
        val isConsignmentSelfAdded = taskListData.any { it.isSelfAdded }

        // Despite its name, this is true whenever the first task's status is anything other than
        // "failed". The comparison here is case-sensitive.
        val isFailedTask = pickupTask?.status != "failed"

        // Example: an LTL customer in any task, with a "success" first task, goes to
        // PickupCompleteFragment. An adhoc-label first task goes there only if some task is
        // self-added.
        if ((isAdhocLabelPrint && isConsignmentSelfAdded) || (isLTLCustomer && isFailedTask)) {
            getRiderActivity().switchFragment(
                PickupCompleteFragment.newInstance(),
                R.string.fragment_pickup_completed_tag,
                "REPLACE"
            )
        } else {
            // Each task is checked separately, but the status comes from the first task, compared
            // case-insensitively. A failed task that is both a store consignment and an exchange
            // posts DeliveryActionEvent twice, and only when bulkDeliveryArray is present.
            taskListData.forEach { task ->
                val isFailedTask = pickupTask?.status.equals("failed", ignoreCase = true)
                val isStoreConsignmentTask = task.isStoreConsignmentTask

                if (isFailedTask) {
                    if (isStoreConsignmentTask && bulkDeliveryArray != null) {
                        EventBus.getDefault().post(DeliveryActionEvent())
                    }
                }
                if (isFailedTask && task.isExchange && bulkDeliveryArray != null) {
                    EventBus.getDefault().post(DeliveryActionEvent())
                }
            }
            // Runs after the per-task delivery events, so those events are posted first.
            postPickupCompleteEvent()
        }
    }

    private fun postPickupCompleteEvent() {
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT)
        //RIDER ASSIGNED FLOW
        val isManualOrSelfAddedDispatch =
            pickupTask?.isSelfAdded == false && pickupTask?.isManualPickup == false
        val isAllowPrintForScheduledPickup =
            RiderUtils.isAllowPrintForScheduledPickup()
        // Example: printing allowed, a rider-assigned pickup and a non-document load go to the
        // label print screen instead of posting PickupActionEvent. Every other case posts the
        // event.
        if (isAllowPrintForScheduledPickup && isManualOrSelfAddedDispatch) {
            if (pickupTask?.isLoadTypeNonDoc() == true) {
                printLabel()
            } else {
                EventBus.getDefault().post(PickupActionEvent())
            }
        } else {
            EventBus.getDefault().post(PickupActionEvent())
        }
    }

    /**
     * Uses the first task's reschedule flag. When set, the reschedule screen is added on top;
     * otherwise the normal pickup event path runs.
     */
    private fun loadUndeliveredResheduledScreen() {
        if (taskListData[0].isShow_reschedule_pickup) {
            RiderActivity().switchFragment(
                activity?.supportFragmentManager,
                UndeliveredRescheduleFragment.newInstance(),
                activity?.getString(R.string.fragment_undelivered_rescheduled),
                "ADD"
            )
        } else {
            postPickupCompleteEvent()
        }
    }

    /**
     * Replaces this screen with label printing for the first task, using the completed-pickup tag.
     */
    private fun printLabel() {
        getRiderActivity().switchFragment(
            getRiderActivity().supportFragmentManager,
            PrintConsignmentLabelFragment.newInstance(false, pickupTask,false),
            getRiderActivity().resources.getString(R.string.fragment_pickup_completed_tag),
            "REPLACE"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife binding made in onViewCreated.
        unbinder.unbind()
    }

    private fun disableSaveButton() {
        binding.btnCompletePickup.isEnabled = false
        // Disabled state uses the gray color. enableSaveButton restores the Secondary color.
        binding.btnCompletePickup.setBackgroundColor(resources.getColor(R.color.gray))
    }

    private fun enableSaveButton() {
        binding.btnCompletePickup.isEnabled = true
        binding.btnCompletePickup.setBackgroundColor(resources.getColor(R.color.Secondary))
    }

    private fun initToolbar() {
        binding.appToolbar.toolbar.findViewById<TextView>(R.id.tv_toolbar_label)
            .text = getString(R.string.pickup_proof_screen_title)

        binding.appToolbar.toolbar.findViewById<View>(R.id.iv_toolbar_back)
            .setOnClickListener {
                // The toolbar back arrow goes through the same removal as the system back
                // handling.
                onBackPressed()
            }
    }

    private fun checkConfigAndLoadCamera() {
        val isAllowMultimediaUpload = RiderUtils.isAllowMultimediaUpload()
        // The multimedia setting picks the config-driven selector; otherwise the single-photo
        // capture screen opens directly.
        if(isAllowMultimediaUpload){
            loadImageCaptureScreen()
        }else{
            loadCamera()
        }
    }

    private fun loadCamera() {
        // A live bitmap is dropped so a new capture can start. A recycled bitmap is left in place,
        // and then the capture below is skipped because photo is still non-null.
        if (photo != null && !photo!!.isRecycled) {
            photo = null
        }
        if (photo == null) {
            if (CameraUtils.isCameraAvailable()) {
                // A new target URI is made per launch and replaces the previous one, so the result
                // listener reads only the latest capture.
                uriSavedImage = ImageUtility.generateNewImageUri(context)
                var uri = ImageUtility.getFileSharingUri(uriSavedImage, context)

                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }
                Log.d("PickupAttempt",uri.toString())
                // The capture intent is only used to find camera apps and grant them read and
                // write access to the sharing URI. The capture itself is handed to
                // CaptureImageFragment with the raw URI.
                activity?.let {
                    val resolvedIntentActivities = it.packageManager
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                    resolvedIntentActivities.forEach { resolvedIntentInfo ->
                        val packageName = resolvedIntentInfo.activityInfo.packageName
                        it.grantUriPermission(
                            packageName,
                            uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }
                //MOVE TO CAPTURE IMAGE FRAGMENT
                val captureImageFragment =
                    CaptureImageFragment.newInstance(uriSavedImage!!)
                (requireActivity() as RiderActivity).switchFragment(
                    requireActivity().supportFragmentManager,
                    captureImageFragment,
                    getString(R.string.fragment_capture_image_tag),
                    "ADD"
                )
            } else {
                // Shown when CameraUtils reports no camera. Nothing else changes.
                RiderUtils.showSimpleAlert(
                    activity,
                    getString(R.string.camera_failure_title),
                    getString(R.string.camera_failure_msg)
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            try {
                // Continues only when the first two results are both granted. Any other outcome,
                // or an exception, asks again with the same permissions.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    checkConfigAndLoadCamera()
                } else {
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            }

        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult( requestCode: Int, resultCode: Int, data: Intent? ) {
        // Only a successful result for CAMERA_REQUEST is handled. The steps match the fragment
        // result listener.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                maxHeight =
                    RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600)
                maxWidth =
                    RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600)
                compressionQuality =
                    RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85)

                uriSavedImage?.let {
                    // Decoding by path checks that the capture produced a readable image. A null
                    // bitmap leaves the screen unchanged.
                    photo = BitmapFactory.decodeFile(it.path)
                    if (photo != null) {
                        scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                    }
                }
            } catch (th: Throwable) {
                th.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(th)
            }
        }
    }

    /**
     * Fits the captured image inside the configured box, keeping its aspect ratio, and stores the
     * result over the original file. Example with a 600x600 box: a 1200x800 photo has ratio 1.5 >
     * 1.0, so height becomes 600/1200*800 = 400 at width 600. A 400x1000 photo has ratio 0.4 <
     * 1.0, so width becomes 600/1000*400 = 240 at height 600. Images already inside the box keep
     * their own size.
     */
    private fun scaleCompressAndStoreImage(maxImageHeight: Int, maxImageWidth: Int, compressionQuality: Int) {
        val width = if (photo != null) photo!!.width else 0
        val height = if (photo != null) photo!!.height else 0
        val bitmapAspectRatio = width.toFloat() / height
        val viewAspectRatio = maxImageWidth.toFloat() / maxImageHeight
        var finalWidth = maxImageWidth
        var finalHeight = maxImageHeight

        when {
            // Equal aspect ratios fall through both inner branches and keep the full box size.
            height > maxImageHeight || width > maxImageWidth -> when {
                bitmapAspectRatio < viewAspectRatio -> {
                    finalWidth = (maxImageHeight.toFloat() / height.toFloat() * width.toFloat()).toInt()
                }
                bitmapAspectRatio > viewAspectRatio -> {
                    finalHeight = (maxImageWidth.toFloat() / width.toFloat() * height.toFloat()).toInt()
                }
            }
            else -> {
                finalHeight = height
                finalWidth = width
            }
        }

        uriSavedImage?.let {
            // Glide reloads from the URI rather than reusing the decoded bitmap, and override with
            // fitCenter produces the computed size.
            Glide.with(requireContext()).asBitmap()
                .load(uriSavedImage)
                .override(finalWidth, finalHeight)
                .fitCenter()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady( bitmap: Bitmap, transition: Transition<in Bitmap>? ) {
                        RiderUtils.removeSimpleProgressDialog()
                        imageLocalPath = it.path
                        photo = bitmap
                        // The scaled bitmap is written back to the capture path at the configured
                        // quality, so the stored file matches imageLocalPath.
                        RiderUtils.saveBitmapToFile(bitmap, imageLocalPath, compressionQuality)
                        // The UI is touched only while the fragment is visible and attached.
                        // Otherwise the file and fields are still updated.
                        if (isVisible && activity != null) {
                            binding.ivCapturedImage.setImageBitmap(photo)

                            binding.imagePlaceholder.visibility = View.GONE
                            enableSaveButton()
                        }
                    }

                    // The bitmap is already held in photo, so nothing needs releasing here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    override fun onBackPressed(): String {
        if (this.isVisible) {
            // Only removes itself while visible. The tag is returned either way.
            removeSelf(activity as RiderActivity, this)
        }
        return TAG
    }

    override fun onResume() {
        super.onResume()
        // A hidden placeholder means an image or media is on screen, so returning from a capture
        // or selector screen re-enables saving only then.
        if (binding.imagePlaceholder.visibility == View.GONE) {
            // IF IMAGE IS SET
            enableSaveButton()
        } else disableSaveButton()
    }

    // Permissions are not checked here and are always treated as granted
    private fun isCameraPermissionsGranted(): Boolean {
        return true
    }

    /**
     * Hidden comments always pass. Visible optional comments pass and are stored only when
     * non-blank. Visible mandatory comments fail with a snackbar when blank or whitespace-only,
     * and are stored otherwise.
     */
    private fun checkComments() : Boolean {
        val text = binding.etComments.text
        val isTextEntered = !text.isNullOrBlank()
        if(isCommentsVisible){
            if(isCommentsMandatory){
                return if(!isTextEntered){
                    RiderUtils.showSnackbar(binding.btnCompletePickup,"Please enter your comments", 0)
                    false
                }else{
                    bulkPickupArray?.worker_comment = binding.etComments.text.toString()
                    true
                }
            }else{
                if(isTextEntered){
                    bulkPickupArray?.worker_comment = binding.etComments.text.toString()
                }
                return true
            }
        }else{
            return true
        }
    }

    /**
     * Picks the selector limits. The failed path reads them from bulkPickupArray's selected failed
     * config. The success path reads a JSON config from the database keyed by the first task's
     * customer, product type and service type. If neither yields a config, or photo and video are
     * both disabled, the single-photo camera opens instead.
     */
    private fun loadImageCaptureScreen() {
        try {
            isFailureCase = bulkPickupArray?.isFromReasonScreen == true
            if(isFailureCase){
                if(bulkPickupArray?.selectedFailedPodConfig != null){
                    val config: FailedPodConfig = bulkPickupArray!!.selectedFailedPodConfig
                    val minPhotos = config.min_photos
                    val maxPhotos = config.max_photos
                    val minVideos = config.min_videos
                    val maxVideos = config.max_videos
                    val videoDuration = config.max_video_duration

                    val isPhotoEnabled = config.enable_photo
                    val isVideoEnabled = config.enable_video
                    // The else branch is reached only when photo and video are both disabled, and
                    // the check below then skips the selector anyway.
                    val selectionType = when {
                        !isPhotoEnabled && isVideoEnabled -> {
                            //FOR VIDEO ONLY Upload
                            SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS
                        }
                        isPhotoEnabled && isVideoEnabled -> {
                            //FOR PHOTOS + VIDEOS Upload
                            SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS
                        }
                        isPhotoEnabled && !isVideoEnabled -> {
                            //FOR PHOTOS ONLY Upload
                            SelectMultipleImagesFragment.SELECT_ONLY_IMAGES
                        }
                        else -> {
                            SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS
                        }
                    }

                    //SKIP MEDIA SELECTION IF ALL CONFIGS ARE FALSE
                    if(!isPhotoEnabled && !isVideoEnabled){
                        isMultipleMediaFlow = false
                        loadCamera()
                        // SKIP MEDIA SELECTION
                    } else {
                        //GET MEDIA
                        isMultipleMediaFlow = true
                        checkFlowAndProcess(minPhotos, maxPhotos, minVideos, maxVideos, videoDuration, selectionType)
                    }
                }else{
                    loadCamera()
                }
            }else{
                // This local shadows the pickupTask field but holds the same first task.
                val pickupTask = taskListData[0]
                val configJson = dbHelper.getSuccessAttemptConfig(
                    pickupTask.customer_id,
                    pickupTask.product_type_id,
                    pickupTask.service_type_id
                )
                // A config that does not parse to an object falls to the camera branch below.
                val config = Gson().fromJson(configJson, SuccessAttemptConfig::class.java)
                if (config != null) {
                    val popConfig = config.popConfig
                    //PICKUP SUCCESS
                    if(!popConfig.enable_video && !popConfig.enable_photo){
                        isMultipleMediaFlow = false
                        loadCamera()
                    } else {
                        val minPhotos = popConfig.min_photos
                        val maxPhotos = popConfig.max_photos
                        val minVideos = popConfig.min_videos
                        val maxVideos = popConfig.max_videos
                        val videoDuration = popConfig.max_video_duration

                        val isPhotoEnabled = popConfig.enable_photo
                        val isVideoEnabled = popConfig.enable_video
                        val selectionType = when {
                            !isPhotoEnabled && isVideoEnabled -> {
                                //FOR VIDEO ONLY Upload
                                SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS
                            }
                            isPhotoEnabled && isVideoEnabled -> {
                                //FOR PHOTOS + VIDEOS Upload
                                SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS
                            }
                            isPhotoEnabled && !isVideoEnabled -> {
                                //FOR PHOTOS ONLY Upload
                                SelectMultipleImagesFragment.SELECT_ONLY_IMAGES
                            }
                            else -> {
                                SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS
                            }
                        }
                        isMultipleMediaFlow = true
                        checkFlowAndProcess(minPhotos, maxPhotos, minVideos, maxVideos, videoDuration, selectionType)
                    }
                } else {
                    isMultipleMediaFlow = false
                    loadCamera()
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
            isMultipleMediaFlow = false
            loadCamera()
        }

    }

    /**
     * Opens the media selector in offline mode with the given limits and registers this fragment
     * as its listener. The screen is added over this fragment so the callback still has a live
     * target. Example toast: SELECT_BOTH_IMAGES_VIDEOS with 3 images and 1 video reads "Select 3
     * images and 1 videos only". Minimums are not shown in the toast.
     */
    private fun checkFlowAndProcess(minimumImages: Int, maximumImages: Int, minimumVideos : Int, maximumVideos : Int, videoDuration : Int, selectionType: Int) {
        val currentConsignmentStatus = getConsignmentStatus()
        val fragment = SelectMultipleImagesFragment.newInstance(
            selectionType,
            minimumImages,
            maximumImages,
            minimumVideos,
            maximumVideos,
            videoDuration,
            currentConsignmentStatus,
            null,
            SelectMultipleImagesFragment.SupportType.OFFLINE,
            null
        )
        fragment.setOnMultipleImageSelectedListener(this)

        val message = when(selectionType){
            SelectMultipleImagesFragment.SELECT_ONLY_IMAGES -> String.format("Select %d images", maximumImages)
            SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS -> String.format("Select %d videos only", maximumVideos)
            SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS -> String.format("Select %d images and %d videos only",  maximumImages, maximumVideos)
            else -> ""
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        getRiderActivity().switchFragment(fragment, resources.getString(R.string.fragment_select_multiple_images_tag), "ADD")
    }

    private fun getConsignmentStatus(): String {
        // The status sent to the selector follows the flag set in loadImageCaptureScreen.
        return if (isFailureCase) "not_picked_up" else "pickup_completed"
    }

    //SHOW MEDIA IN RECYCLERVIEW FOR MULTIPLE S
    private fun loadMediaInScrollView(clickedImages: ArrayList<ClickedImagesModal>) {
        // A non-empty list swaps the single-photo view for two three-column grids, images and
        // videos, each with its header. An empty group hides its header and grid.
        if(clickedImages.size > 0){
            binding.multiplePopViewLayout.visibility = View.VISIBLE
            showSinglePicView(false)
            enableSaveButton()

            val imagesFilter: ArrayList<ClickedImagesModal> = ArrayList()
            val videoFilter: ArrayList<ClickedImagesModal> = ArrayList()

            clickedImages.forEach {
                if(it.isVideo){
                    videoFilter.add(it)
                }else{
                    imagesFilter.add(it)
                }
            }

            val rvVideoMedia = binding.multiplePopViewLayout.findViewById<RecyclerView>(R.id.rvVideoMedia)
            val rvImageMedia = binding.multiplePopViewLayout.findViewById<RecyclerView>(R.id.rvImageMedia)
            binding.multiplePopViewLayout.findViewById<View>(R.id.tvVideoMedia).visibility = if(videoFilter.size > 0) View.VISIBLE else View.GONE
            rvVideoMedia.visibility = if(videoFilter.size > 0) View.VISIBLE else View.GONE
            binding.multiplePopViewLayout.findViewById<View>(R.id.tvImageMedia).visibility = if(imagesFilter.size > 0) View.VISIBLE else View.GONE
            rvImageMedia.visibility = if(imagesFilter.size > 0) View.VISIBLE else View.GONE

            val mediaShowAdapterImages = MediaShowAdapter(activity, imagesFilter)
            val mediaShowAdapterVideos = MediaShowAdapter(activity, videoFilter)
            // Each RecyclerView needs its own layout manager instance, so two identical
            // three-column grids are made.
            val linearLayoutManagerImages = GridLayoutManager(activity, 3)
            val linearLayoutManagerVideos = GridLayoutManager(activity, 3)
            rvVideoMedia.layoutManager = linearLayoutManagerImages
            rvImageMedia.layoutManager = linearLayoutManagerVideos
            rvVideoMedia.adapter = mediaShowAdapterVideos
            rvImageMedia.adapter = mediaShowAdapterImages
        }else{
            // An empty list restores the single-photo view and disables saving until new media
            // arrives.
            binding.multiplePopViewLayout.visibility = View.GONE
            showSinglePicView(true)
            disableSaveButton()
        }
    }

    //SET DEFAULT VIEW VISIBILITY
    private fun showSinglePicView(value : Boolean) {
        // Placeholder and captured image are always shown or hidden together.
        binding.imagePlaceholder.toggleVisibleGone(value)
        binding.ivCapturedImage.toggleVisibleGone(value)
    }

    //STORE MEDIA S AND SET SINGLE FILE VIEW WITH THUMBNAIL
    private fun storeAndProcessImages(clickedImages: ArrayList<ClickedImagesModal>) {
        val images = ArrayList<Bitmap>()
        val videos = ArrayList<Bitmap>()

        for (i in clickedImages.indices) {
            //FOR IMAGES SHOW IMAGE
            if (!clickedImages[i].isVideo) {
                images.add(clickedImages[i].clickedBitmap!!)
            }
            //FOR VIDEOS SHOW THUMBNAIL
            else {
                val file = clickedImages[i].videoFile
                // MICRO_KIND asks for the smallest thumbnail size.
                val bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(file!!.file.absolutePath, MediaStore.Images.Thumbnails.MICRO_KIND)
                videos.add(bitmapThumbnail!!)
            }
        }

        val pathImage = if (images.size > 0) images[0] else videos[0]

        binding.ivCapturedImage.setImageBitmap(pathImage)
        binding.imagePlaceholder.visibility = View.GONE
        photo = pathImage
    }

    /**
     * Collects every consignment reference number across all tasks in bulkPickupArray and maps the
     * media to them through AttemptProofMappingHelper. An empty media list leaves any existing
     * mapping untouched.
     */
    private fun storeBulkMedia(finalClickedBulk: java.util.ArrayList<ClickedImagesModal>) {
        if(finalClickedBulk.size > 0){
            //FETCH REFERENCE NUMBERS LIST
            val referenceNumbersList = ArrayList<String>()
            val consignmentList = bulkPickupArray?.pickupTasks
            consignmentList?.forEach {
                val numbers = it?.consignments?.map { it.reference_number }?.toArrayList()
                if(!numbers.isNullOrEmpty()){
                    referenceNumbersList.addAll(numbers)
                }
            }

            val attemptProofMappingModal = AttemptProofMappingHelper.constructAttemptProofMappingObject(finalClickedBulk, referenceNumbersList)
            //SET MAPPING TO BULK DELIVERY ARRAY LIST MODAL
            bulkPickupArray?.attemptProofMapping = attemptProofMappingModal
        }
    }

    private fun checkForMediaUploadAndProceed() {

        val isAllowMultimediaUpload = RiderUtils.isAllowMultimediaUpload()
        // Uploads only in the multimedia flow with media present. The view model's OnSuccess state
        // then clears the list and completes; every other case completes at once.
        val doSenarioSpecificAttemptProofFlow = (isAllowMultimediaUpload && isMultipleMediaFlow)
        if(doSenarioSpecificAttemptProofFlow){
            val multimediaList = finalClickedBulk!!
            //FOR MEDIA SELECTED
            if(multimediaList.size > 0){
                //UPLOAD MEDIA
                attemptProofViewModel.uploadImage(multimediaList)
            }
            //NO MEDIA
            else {
                onPickupCompleteNormalProcess()
            }
        }else{
            onPickupCompleteNormalProcess()
        }

    }

    override fun onImagesSelected(clickedImages: ArrayList<ClickedImagesModal>) {
        val list = ArrayList<ClickedImagesModal>()
        // The list is stored before rendering so the complete button and change media act on this
        // selection.
        finalClickedBulk = clickedImages
        loadMediaInScrollView(clickedImages)
        // Runs after loadMediaInScrollView so the preview bitmap and placeholder state are set
        // last.
        storeAndProcessImages(clickedImages)
    }

    companion object {
        /**
         * Returned from onBackPressed as this screen's tag. The two request codes only need to
         * differ from each other.
         */
        const val TAG = "PickupAttemptProofFragment"
        fun newInstance() = PickupAttemptProofFragment()
        private const val CAMERA_REQUEST = 126
        private const val PERMISSION_REQUEST_CODE = 125
    }

    private fun setFragmentListenerApi() {
        // The key check repeats the registered key. The bundle is ignored because the image is
        // read from uriSavedImage, set in loadCamera.
        parentFragmentManager.setFragmentResultListener("CaptureImageFragment_REQUEST", this) { requestKey: String, _: Bundle ->
            Log.d("PickupAttempt",requestKey)

            if (requestKey == "CaptureImageFragment_REQUEST") {
                try {
                    maxHeight =
                        RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600)
                    maxWidth =
                        RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600)
                    compressionQuality =
                        RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85)

                    uriSavedImage?.let {
                        // Same steps as onActivityResult: limits from preferences, decode to
                        // confirm a readable file, then scale and store.
                        photo = BitmapFactory.decodeFile(it.path)
                        if (photo != null) {
                            scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality)
                        }
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(th)
                }
            }
        }
    }
}
