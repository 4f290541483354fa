/*
 * Lets a rider build a set of captured photos, recorded videos or gallery images in a grid, checks
 * the counts against bounds taken from the fragment arguments, and passes the chosen items to a
 * registered listener. newInstance packs the bounds into arguments that onCreate reads back, and
 * onViewCreated registers with EventBus, builds the grid with a leading camera tile and listens
 * for the capture screen's result. Each new image is compressed, then either added directly to
 * clickedImages in offline mode or queued in pendingImageUploads while an upload URL is requested.
 * The EventBus handlers take queued entries in request order and add each item with its signed
 * URL; videos take the same route through selectedVideoResult.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toFile
import androidx.recyclerview.widget.GridLayoutManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.otaliastudios.cameraview.VideoResult
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.FragmentSelectMultipleImagesBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.ImageFileURLModel
import com.garlafen.dtdc.riderapp.models.ImageGetStatusURLModel
import com.garlafen.dtdc.riderapp.models.MediaSource
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesAdapter
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnImageClickedListener
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnVideoSelectedListener
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.video.CaptureVideoFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.getNonZeroValueOrDefault
import io.garlafen.mobile_library_baseutils.common.util.scaleCompressAndStoreImage
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class SelectMultipleImagesFragment : RiderFragment(), OnImageClickedListener, View.OnClickListener,
    OnVideoSelectedListener {

    /**
     * Assigned in onCreateView; if inflation throws there, it stays unset and any later access
     * fails.
     */
    private lateinit var databinding: FragmentSelectMultipleImagesBinding
    /**
     * Backing list shared with the adapter: one CAMERA_LIST_VIEW tile first, then IMAGE_LIST_VIEW
     * entries for photos and videos. Only IMAGE_LIST_VIEW entries count toward the limits and are
     * handed on when saving.
     */
    private var clickedImages = ArrayList<ClickedImagesModal>()
    /**
     * Compared with SELECT_ONLY_IMAGES, SELECT_ONLY_VIDEOS and SELECT_BOTH_IMAGES_VIDEOS on save
     * to pick which count checks run.
     */
    private var selectionType: Int = 0
    private var minimumNumberOfImages: Int = 0
    private var maximumNumberOfImages: Int = 0
    private var minimumNumberOfVideos: Int = 0
    private var maximumNumberOfVideos: Int = 0
    private var videoDuration: Int = 0
    /**
     * Sent with every upload URL request and stored on offline items.
     */
    private var statusType = ""
    private var title = ""
    /**
     * Only OFFLINE is tested anywhere, so ONLINE and null both take the upload URL route.
     */
    private var supportType: SupportType? = SupportType.ONLINE
    private var isUploadFromGalleryEnabled: Boolean? = false
    private var adapter: ClickedImagesAdapter? = null
    /**
     * Keeps setupImageRecyclerView from adding a second camera tile when the view is rebuilt;
     * onBackPressed resets it together with the list.
     */
    private var isCameraAdded = false
    private var callbackListener: OnMultipleImagesSelected? = null
    /**
     * URI of the image currently being handled. It is overwritten by each camera capture, each
     * gallery copy and each image URL response, and both getImageBitmap and processImageOffline
     * read whatever it holds at call time.
     */
    private var imageToUploadURI: Uri? = null
    /**
     * FIFO of images waiting for an upload URL. Each online image adds one entry, and each image
     * URL success or error removes the head, so replies are paired with images in the order the
     * requests were made.
     */
    private val pendingImageUploads = ArrayDeque<Pair<Uri, MediaSource>>()
    /**
     * The most recent recorded clip; the offline path and the video URL response read it with !!,
     * so it must be set before either runs.
     */
    private var selectedVideoResult: VideoResult? = null
    private var compressedVideoPath: String? = null
    private val CAMERA_REQUEST = 1234

    private var selectedGalleryVideoList = ArrayList<Uri>()
    /**
     * Request code that openGallery starts the picker with and onActivityResult matches.
     */
    private val PICK_MEDIA_REQUEST_CODE = 101
    /**
     * Gallery URIs picked in the current round; emptied before each picker launch and after a pick
     * that exceeds the limit.
     */
    private var selectedGalleryMedia: MutableList<Uri> = ArrayList()

    companion object {

        const val ARG_SELECTION_TYPE = "arg_selection_type"
        const val ARG_MINIMUM_NUMBER_OF_IMAGES = "arg_minimum_number_of_images"
        const val ARG_MAXIMUM_NUMBER_OF_IMAGES = "arg_maximum_number_of_images"
        const val ARG_MINIMUM_NUMBER_OF_VIDEO = "arg_minimum_number_of_video"
        const val ARG_MAXIMUM_NUMBER_OF_VIDEO = "arg_maximum_number_of_video"
        const val ARG_VIDEO_DURATION = "arg_video_duration"
        const val ARG_STATUS_TYPE = "arg_status_type"
        const val ARG_TITLE_SCREEN = "arg_title_screen"
        const val ARG_SUPPORT_TYPE = "arg_support_type"
        const val ARG_IS_UPLOAD_FROM_GALLERY_ENABLED = "arg_is_upload_from_gallery_enabled"
        // View types for ClickedImagesAdapter: the camera tile and a captured item.
        const val CAMERA_LIST_VIEW = 1
        const val IMAGE_LIST_VIEW = 2
        // Values for selectionType that choose which count checks run on save.
        const val SELECT_ONLY_IMAGES = 100
        const val SELECT_ONLY_VIDEOS = 101
        const val SELECT_BOTH_IMAGES_VIDEOS = 102

        // Packs every setting into the arguments bundle read by onCreate. The Boolean goes through
        // putSerializable, so it comes back as a nullable Boolean.
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            selectionType: Int,
            minimumNumberOfImages: Int,
            maximumNumberOfImages: Int,
            minimumNumberOfVideos: Int,
            maximumNumberOfVideos: Int,
            videoDuration: Int,
            statusType: String,
            title: String? = "",
            supportType: SupportType? = null,
            isUploadFromGalleryEnabled: Boolean? = false
        ): SelectMultipleImagesFragment {

            val args = Bundle().apply {
                putInt(ARG_SELECTION_TYPE, selectionType)
                putInt(ARG_MINIMUM_NUMBER_OF_IMAGES, minimumNumberOfImages)
                putInt(ARG_MAXIMUM_NUMBER_OF_IMAGES, maximumNumberOfImages)
                putInt(ARG_MINIMUM_NUMBER_OF_VIDEO, minimumNumberOfVideos)
                putInt(ARG_MAXIMUM_NUMBER_OF_VIDEO, maximumNumberOfVideos)
                putInt(ARG_VIDEO_DURATION, videoDuration)
                putString(ARG_STATUS_TYPE, statusType)
                putString(ARG_TITLE_SCREEN, title)
                putSerializable(ARG_SUPPORT_TYPE, supportType)
                putSerializable(ARG_IS_UPLOAD_FROM_GALLERY_ENABLED, isUploadFromGalleryEnabled)
            }
            return SelectMultipleImagesFragment().apply {
                arguments = args
            }
        }
    }

    enum class SupportType {
        ONLINE, OFFLINE
    }


    /**
     * Ints missing from the bundle read as 0 and strings fall back to empty. A null supportType
     * argument replaces the ONLINE default with null, which still behaves as online.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectionType = it.getInt(ARG_SELECTION_TYPE)
            minimumNumberOfImages = it.getInt(ARG_MINIMUM_NUMBER_OF_IMAGES)
            maximumNumberOfImages = it.getInt(ARG_MAXIMUM_NUMBER_OF_IMAGES)
            minimumNumberOfVideos = it.getInt(ARG_MINIMUM_NUMBER_OF_VIDEO)
            maximumNumberOfVideos = it.getInt(ARG_MAXIMUM_NUMBER_OF_VIDEO)
            videoDuration = it.getInt(ARG_VIDEO_DURATION)
            statusType = it.getString(ARG_STATUS_TYPE) ?: ""
            title = it.getString(ARG_TITLE_SCREEN) ?: ""
            supportType = it.getSerializable(ARG_SUPPORT_TYPE) as SupportType?
            isUploadFromGalleryEnabled = it.getSerializable(ARG_IS_UPLOAD_FROM_GALLERY_ENABLED) as Boolean?
        }
    }

    /**
     * Returns null when inflation throws, after reporting the exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            databinding = FragmentSelectMultipleImagesBinding.inflate(inflater, container, false)
            return databinding.root
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The check avoids registering twice when the view is recreated, since EventBus throws
            // if the same subscriber registers again. Registration has to come before any URL
            // request so the replies reach this fragment.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
            initializeToolbar()
            setupLayoutManager()
            setupImageRecyclerView()
            setFragmentListenerApi()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * layout manager setup
     */
    private fun setupLayoutManager() {
        // Three-column grid. The save button is also wired here and routed through onClick.
        val layoutManager: GridLayoutManager = GridLayoutManager(riderActivity, 3)
        databinding.rvSelectedImages.layoutManager = layoutManager
        databinding.btnSaveImages.setOnClickListener(this)
    }

    /**
     * setup adapter
     */
    private fun setupImageRecyclerView() {
        // The camera tile is added only once and, on a fresh list, sits at index 0.
        if (!isCameraAdded) {
            isCameraAdded = true
            clickedImages.add(ClickedImagesModal(viewType = CAMERA_LIST_VIEW))
        }
        adapter = ClickedImagesAdapter(
            riderActivity,
            clickedImages,
            this,
            selectionType,
            isUploadFromGalleryEnabled
        )
        adapterChangedNotify()
    }

    /**
     * notify adapter on changes
     */
    private fun adapterChangedNotify() {
        // Reattaches the adapter on every change. The save button is enabled only when the list
        // holds more than the camera tile; for example, [camera] gives size 1 and stays disabled,
        // while [camera, photo] gives 2 and enables it.
        adapter!!.notifyDataSetChanged()
        databinding.rvSelectedImages.adapter = adapter
        databinding.btnSaveImages.isEnabled = clickedImages.size > 1
        databinding.btnSaveImages.setBackgroundColor(if (databinding.btnSaveImages.isEnabled) resources.getColor(R.color.secondaryColor) else resources.getColor(
            R.color.Fossil
        ))
    }

    private fun initializeToolbar() {
        try {
            // Falls back to the default title string when no title argument was given.
            if (title.isNotEmpty()) databinding.appToolbar.tvToolbarLabel.text =
                title else databinding.appToolbar.tvToolbarLabel.setText(R.string.multiple_image_title)
            databinding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Only when visible: empties the list, allows the camera tile to be added again, removes this
     * fragment and returns its tag. Otherwise it returns an empty string and changes nothing.
     */
    override fun onBackPressed(): String {
        return if (this.isVisible) {
            clickedImages.clear()
            isCameraAdded = false
            removeSelf(
                riderActivity,
                this@SelectMultipleImagesFragment
            )
            getString(R.string.fragment_select_multiple_images_tag)
        } else ""
    }


    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated so a destroyed view gets no more network
        // events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            // Casts the host to RiderActivity to report the current screen name.
            val activityRider: RiderActivity = activity as RiderActivity
            activityRider.setCurrentScreen(
                activity as Activity,
                "SelectMultipleImagesFragment",
                "SelectMultipleImagesFragment"
            )
        }
    }

    /**
     * camera loader
     */
    override fun onImageClicked() {
        // Opens the camera only while the image count is below the maximum.
        if (canClickImage()) {
            loadCamera()
        }
    }


    private fun loadCamera() {
        // The new URI is kept in imageToUploadURI so that onImageSelected compresses the same file
        // once the capture screen reports back.
        imageToUploadURI = ImageUtility.generateNewImageUri(riderActivity)
        val photoURI = ImageUtility.getFileSharingUri(imageToUploadURI, context)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        val resInfoList =
            requireActivity().packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        // Grants read and write access on the shared URI to every activity that handles
        // ACTION_IMAGE_CAPTURE, so any camera app can write the photo.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            requireActivity().grantUriPermission(
                packageName,
                photoURI,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        // The capture result comes back through the fragment result listener set in
        // setFragmentListenerApi, not through onActivityResult.
        val fragment = CaptureImageFragment.newInstance(imageToUploadURI!!)
        (requireActivity() as RiderActivity).switchFragment(
            requireActivity().supportFragmentManager,
            fragment,
            this@SelectMultipleImagesFragment.getString(R.string.fragment_capture_image_tag),
            "ADD"
        )
    }

    override fun onVideoClicked() {
        if (canClickVideo()) {
            // Sets this fragment as the listener so that the recorded clip arrives in
            // onVideoSelected.
            val fragment = CaptureVideoFragment.newInstance(videoDuration)
                .apply { setOnVideoSelectedListener(this@SelectMultipleImagesFragment) }
            riderActivity.switchFragment(
                requireActivity().supportFragmentManager,
                fragment,
                getString(R.string.fragment_capture_video_tag),
                "ADD"
            )
        }
    }

    /**
     * Takes the adapter's list as the new source, so later counts and the save button state follow
     * the deletion.
     */
    override fun onImageDeleted(updatedList: ArrayList<ClickedImagesModal>) {
        this.clickedImages = updatedList
        adapterChangedNotify()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //if process is successful
        if (resultCode == Activity.RESULT_OK) {
            RiderUtils.removeLoader(riderActivity)
            if (requestCode == CAMERA_REQUEST) {
                onImageSelected(MediaSource.CAMERA)
            } else if (requestCode == PICK_MEDIA_REQUEST_CODE) {
                handleMediaFromGallery(data)
            } else
            //if any error occurs
                Toast.makeText(context, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compression settings come from shared preferences, with 80, 600 and 600 passed to
     * getNonZeroValueOrDefault as the quality, width and height defaults.
     */
    fun onImageSelected(mediaSource: MediaSource) {
        val imageConfiguration = appSharedPrefManger.attemptProofCompression.imageCompressionConfig
        val quality =
            imageConfiguration?.imageQuality.getNonZeroValueOrDefault(80)
        val maxWidth =
            imageConfiguration?.maxWidth.getNonZeroValueOrDefault(600)
        val maxHeight =
            imageConfiguration?.maxHeight.getNonZeroValueOrDefault(600)
        // Captures the URI before compression so the queue entry names the compressed file, even
        // if imageToUploadURI is reassigned before the callback runs.
        val pendingUri = imageToUploadURI
        imageToUploadURI?.scaleCompressAndStoreImage(
            requireActivity(),
            maxHeight,
            maxWidth,
            quality,
        ) {
            if (supportType == SupportType.OFFLINE) {
                processImageOffline(mediaSource)
            } else {
                // The queue entry is added before the request, so the reply handler can take it
                // from the head.
                pendingUri?.let { pendingImageUploads.addLast(it to mediaSource) }
                makeImageGetURLCall()
            }
        }
    }

    /**
     * Builds the item from imageToUploadURI as it is when this runs. toFile accepts only
     * file-scheme URIs and throws on any other scheme; the exception is not caught here.
     */
    private fun processImageOffline(source: MediaSource) {
        clickedImages.add(
            ClickedImagesModal(
                clickedURI = imageToUploadURI.toString(),
                isVideo = false,
                viewType = IMAGE_LIST_VIEW,
                clickedBitmap = getImageBitmap(),
                statusType = statusType,
                isOffline = true,
                imagePath = imageToUploadURI?.toFile()?.toString(),
                source = source
            )
        )
        adapterChangedNotify()
        RiderUtils.removeLoader(activity)
    }

    /**
     * Adds the clip without any network call and clears the loader shown by onVideoSelected.
     */
    private fun processVideoOffline() {

        clickedImages.add(
            ClickedImagesModal(
                isVideo = true,
                viewType = IMAGE_LIST_VIEW,
                videoFile = selectedVideoResult,
                statusType = statusType,
                isOffline = true,
                videoFilePath = selectedVideoResult!!.file.absolutePath
            )
        )
        adapterChangedNotify()
        RiderUtils.removeLoader(activity)
    }

    /**
     * call api to get image upload url
     */
    private fun makeImageGetURLCall() {
        // The tag is how onRetrofitSuccess and onRetrofitErrorEvent tell this reply apart from
        // others on the shared bus.
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.getImageUploadURL(
                HeaderGenerator.createHeaderMap(
                    context
                ), ImageGetStatusURLModel(statusType)
            ), "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG", null, null
        )
    }

    /**
     * call api to get video upload url
     */
    private fun makeVideoGetURLCall() {
        // Uses the same endpoint as the image request, adding "mp4" to the request model.
        RetrofitNetworkCalls.makeRetrofitCall(
            context, RiderApplication.riderService.getImageUploadURL(
                HeaderGenerator.createHeaderMap(
                    context
                ), ImageGetStatusURLModel(statusType, "mp4")
            ), "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG", null, null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            RiderUtils.removeLoader(riderActivity)
            val response: Response<*> = successEvent.response
            val fragmentTag = successEvent.tag
            // Events with any other tag come from other callers and are ignored.
            if (fragmentTag.equals("GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG", true) || fragmentTag.equals("GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG", true)){
                if (fragmentTag == "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG") {
                    // imageToUploadURI is taken from the pending queue, so the URI matches an
                    // image the URL was requested for.
                    val pending = pendingImageUploads.removeFirstOrNull()
                    // With an empty queue, the current imageToUploadURI is used as it stands.
                    if (pending != null) imageToUploadURI = pending.first
                    val obj = response.body() as ImageFileURLModel
                    // On a non-OK status the queue entry has already been removed, so the image is
                    // dropped without a message.
                    if (obj.status.equals("OK", true)) {
                        val tempBitmap = getImageBitmap()

                        clickedImages.add(
                            ClickedImagesModal(
                                clickedURI = imageToUploadURI.toString(),
                                signedURL = obj.data.imageUploadSignedURL,
                                viewType = IMAGE_LIST_VIEW,
                                clickedBitmap = tempBitmap,
                                uploadUrl = obj.data.imageUploadUrl,
                                source = pending?.second ?: MediaSource.CAMERA
                            )
                        )
                        adapterChangedNotify()
                        RiderUtils.removeLoader(riderActivity)
                    }
                } else if (fragmentTag == "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG") {
                    val obj = response.body() as ImageFileURLModel
                    // The clip is added with its own signed URL and upload URL. The !! throws if
                    // no clip has been recorded, and the catch below then only logs.
                    if (obj.status.equals("OK", true)) {
                        clickedImages.add(
                            ClickedImagesModal(
                                isVideo = true,
                                signedURL = obj.data.videoUploadSignedURL,
                                uploadUrl = obj.data.pocVideoUrl,
                                viewType = IMAGE_LIST_VIEW,
                                videoFile = selectedVideoResult,
                                videoFilePath = selectedVideoResult!!.file.absolutePath
                            )
                        )
                        adapterChangedNotify()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            RiderUtils.removeLoader(riderActivity)
            e.printStackTrace()
            Log.d("TAG", "onRetrofitSuccess: ${e.message}")
        }
    }


    /**
     * on retrofit error
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        RiderUtils.removeLoader(riderActivity)
        val apiError: com.garlafen.dtdc.riderapp.models.Error = errorEvent.apiError
        val fragmentTag = errorEvent.tag
        if (fragmentTag != null) {
            when (fragmentTag) {
                "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG" -> {
                    // Drops the head of the queue so the remaining replies still line up with
                    // their images.
                    pendingImageUploads.removeFirstOrNull()

                    Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
                }
                "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG" -> {
                    Toast.makeText(context, apiError.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * save button click event
     */
    override fun onClick(view: View) {
        // Only the save button is handled; other views that use this listener do nothing.
        if (view == databinding.btnSaveImages) {
            continueAfterImageSelection()
        }
    }

    /**
     * validate check
     */
    private fun continueAfterImageSelection() {
        try {
            val selectedItems = ArrayList<ClickedImagesModal>()
            // Leaves out the camera tile so that only real items are validated and returned.
            for (i in clickedImages.indices) {
                if (clickedImages[i].viewType == IMAGE_LIST_VIEW) selectedItems.add(clickedImages[i])
            }
            // In offline mode every returned item is flagged offline, including ones added through
            // the online route.
            if (supportType == SupportType.OFFLINE) {
                for (item in selectedItems) {
                    item.isOffline = true
                }
            }
            // Any other selectionType, such as 0 when the argument is missing, means save does
            // nothing.
            when (selectionType) {
                SELECT_ONLY_IMAGES -> {
                    if (isImageSizeValidation()) executeContinueClick(selectedItems)
                }
                SELECT_ONLY_VIDEOS -> {
                    if (isVideoSizeValidation()) executeContinueClick(selectedItems)
                }
                SELECT_BOTH_IMAGES_VIDEOS -> {
                    if (isImageSizeValidation() && isVideoSizeValidation()) executeContinueClick(
                        selectedItems
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * final click event
     */
    private fun executeContinueClick(selectedImages: ArrayList<ClickedImagesModal>) {
        // The listener gets selectedItems, a separate list, so the clear in onBackPressed does not
        // empty it. Without a listener the screen still closes.
        if (callbackListener != null) {
            callbackListener?.onImagesSelected(selectedImages)
        }
        onBackPressed()
    }

    /**
     * video upload selected
     */
    override fun onVideoSelected(result: VideoResult) {
        selectedVideoResult = result

        // The loader is cleared by processVideoOffline or by either EventBus handler once the URL
        // reply arrives.
        RiderUtils.showLoader(requireContext())
        try {
            if (supportType == SupportType.OFFLINE) {
                processVideoOffline()
            } else {
                makeVideoGetURLCall()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

    }

    /**
     * Counts photos only. When min equals max the count must match exactly; otherwise it must fall
     * in the inclusive range. For example, min 2 and max 5 with 1 photo fails with the range
     * message, and min and max both 3 with 4 photos fails with the "Atleast 3" message.
     */
    private fun isImageSizeValidation(): Boolean {
        val selectedImages = this.clickedImages
        var isImageSizeValid = true
        val imageCount = selectedImages.filter { it.viewType == IMAGE_LIST_VIEW && !it.isVideo }.size

        if ((if (maximumNumberOfImages == minimumNumberOfImages) (maximumNumberOfImages == imageCount) else (maximumNumberOfImages >= imageCount && minimumNumberOfImages <= imageCount)).not()) {
            isImageSizeValid = false
        }
        if (isImageSizeValid.not()) {
            var errorMessage =
                "You need to select between $minimumNumberOfImages - $maximumNumberOfImages of images"

            if (minimumNumberOfImages == maximumNumberOfImages) {
                errorMessage = "Atleast $minimumNumberOfImages image(s) required"
            }

            Toast.makeText(riderActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
        return isImageSizeValid
    }

    /**
     * Same rule as isImageSizeValidation, applied to videos; with min and max both 0, any recorded
     * video fails.
     */
    private fun isVideoSizeValidation(): Boolean {
        val selectedImages = this.clickedImages
        var isVideoSizeValid = true
        val videoCount = selectedImages.filter { it.viewType == IMAGE_LIST_VIEW && it.isVideo }.size
        if ((if (maximumNumberOfVideos == minimumNumberOfVideos) (maximumNumberOfVideos == videoCount) else (maximumNumberOfVideos >= videoCount && minimumNumberOfVideos <= videoCount)).not()) {
            isVideoSizeValid = false
        }
        if (isVideoSizeValid.not()) {
            var errorMessage =
                "You need to select between $minimumNumberOfVideos - $maximumNumberOfVideos of Videos"
            if (minimumNumberOfVideos == maximumNumberOfVideos) {
                errorMessage = "Atleast $minimumNumberOfVideos video(s) required"
            }

            Toast.makeText(riderActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
        return isVideoSizeValid
    }

    /**
     * Blocks only when the photo count equals the maximum exactly; for example, with max 3, a
     * third photo is allowed but a fourth tap is refused. With max 0, the first tap is already
     * refused.
     */
    private fun canClickImage(): Boolean {
        val selectedImages = this.clickedImages
        var canClickImage = true
        val imageCount = selectedImages.filter { it.viewType == IMAGE_LIST_VIEW && !it.isVideo }.size
        if (imageCount == maximumNumberOfImages) {
            canClickImage = false
        }
        if (canClickImage.not()) {
            Toast.makeText(
                riderActivity, "You cannot select more than $maximumNumberOfImages images",
                Toast.LENGTH_SHORT
            ).show()
        }
        return canClickImage
    }

    /**
     * Same equality check as canClickImage, applied to the video count.
     */
    private fun canClickVideo(): Boolean {
        val selectedImages = this.clickedImages
        var canClickVideo = true
        val videoCount = selectedImages.filter { it.viewType == IMAGE_LIST_VIEW && it.isVideo }.size
        if (videoCount == maximumNumberOfVideos) {
            canClickVideo = false
        }
        if (canClickVideo.not()) {
            Toast.makeText(
                riderActivity, "You cannot select more than $maximumNumberOfVideos videos",
                Toast.LENGTH_SHORT
            ).show()
        }
        return canClickVideo
    }

    /**
     * set callback
     */
    fun setOnMultipleImageSelectedListener(onMultipleImagesSelected: OnMultipleImagesSelected) {
        callbackListener = onMultipleImagesSelected
    }

    /**
     * get image Bitmap
     * @return Bitmap
     */
    private fun getImageBitmap(): Bitmap {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source =
                ImageDecoder.createSource(requireActivity().contentResolver, imageToUploadURI!!)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver,
                imageToUploadURI
            )
        }
    }
    fun openGallery() {
        // Only image MIME types can be picked, and multiple selection is allowed; the result comes
        // back to onActivityResult under PICK_MEDIA_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(
            Intent.createChooser(intent, "Select Media"),
            PICK_MEDIA_REQUEST_CODE
        )
    }

    override fun onUploadFromGalleryClicked() {
        if (canClickImage()) {
            // Clears the previous round's picks so that only this round is counted and processed.
            selectedGalleryMedia = ArrayList()
            openGallery()
        }
    }


    fun handleMediaFromGallery(data: Intent?) {
        // Multiple picks arrive in clipData and a single pick in data.data; both add to
        // selectedGalleryMedia.
        var clipData = data?.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                val media = clipData.getItemAt(i).uri
                selectedGalleryMedia.add(media)
                Log.d("clipdata1", media.toString())
            }
        } else {
            var media = data?.data
            if (media != null) {
                selectedGalleryMedia.add(media)
                Log.d("clipdata2", media.toString())
            }
        }

        val selectedImages = this.clickedImages
        val imageCount = selectedImages.filter { it.viewType == IMAGE_LIST_VIEW && !it.isVideo }.size
        // The whole batch is refused if it would pass the maximum. For example, 2 existing photos
        // plus 2 picks against a maximum of 3 gives 4 > 3, so nothing is added.
        if (imageCount + selectedGalleryMedia.size > maximumNumberOfImages) {

            Toast.makeText(
                riderActivity,
                "Max images allowed: " + maximumNumberOfImages,
                Toast.LENGTH_LONG
            ).show()
            selectedGalleryMedia = ArrayList()
        } else {
            for (i in selectedGalleryMedia.indices) {

                val uri = selectedGalleryMedia[i]
                val mimeType = riderActivity.contentResolver.getType(uri)
                if (mimeType != null) {
                    // Only JPEG and PNG are processed; other types, or a null type, are skipped
                    // without a message.
                    when (mimeType) {
                        "image/jpeg", "image/jpg", "image/png" -> {
                            // copy the picked image into a new app file before compressing it
                            val tempBitmap = MediaStore.Images.Media.getBitmap(
                                requireContext().contentResolver,
                                uri
                            )
                            // Each pick is decoded and written to a fresh app file that becomes
                            // imageToUploadURI. onImageSelected then records that URI in the
                            // queue, so every picked image keeps its own file.
                            val middleUri = ImageUtility.generateNewImageUri(context)
                            RiderUtils.saveBitmapToFile(tempBitmap, middleUri.path, 10)
                            imageToUploadURI = middleUri
                            onImageSelected(MediaSource.GALLERY)
                        }
                    }
                }
            }
        }
    }

    /**
     * Listens on the parent manager, with this fragment as lifecycle owner, for the result
     * CaptureImageFragment posts, then treats it as a camera capture of the URI prepared in
     * loadCamera.
     */
    private fun setFragmentListenerApi(){
        parentFragmentManager.setFragmentResultListener("CaptureImageFragment_REQUEST", this ) {
            requestCode, _ ->
            if (requestCode == "CaptureImageFragment_REQUEST") {
                onImageSelected(MediaSource.CAMERA)
            }
        }
    }


}
