/*
 * Binds a list of captured photos and videos to RecyclerView rows, where each row is either a
 * camera tile or a thumbnail tile depending on its view type. Tapping a camera tile leads, by
 * selection type and gallery flag, either to a direct listener call or to a capture chooser
 * dialog. Tapping a thumbnail's preview button opens a video preview screen or an image dialog,
 * and the delete button shrinks the shared list and hands it back to the listener. Preview and
 * capture taps go ahead only when PermissionUtil reports that all permissions are granted;
 * otherwise a toast is shown.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.ThumbnailUtils
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.AdapterClickedImagesBinding
import com.garlafen.dtdc.riderapp.ui.dialogs.ImageCardDialog
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.CAMERA_LIST_VIEW
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.IMAGE_LIST_VIEW
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.SELECT_BOTH_IMAGES_VIDEOS
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.SELECT_ONLY_IMAGES
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.SELECT_ONLY_VIDEOS
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnImageClickedListener
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.video.VideoPreviewActivity
import com.garlafen.dtdc.riderapp.utils.PermissionUtil

/**
 * The list is the caller's own instance: getItemCount and onBindViewHolder read it directly, and
 * the delete handler removes from it. The image dialog and the chooser dialog both need a non-null
 * context to be passed in.
 */
class ClickedImagesAdapter(
    private val context: Context?,
    private val list: ArrayList<ClickedImagesModal>,
    private val listener: OnImageClickedListener,
    private val selectionType: Int,
    private val isUploadFromGalleryEnabled: Boolean? = false
) :
    RecyclerView.Adapter<ClickedImagesAdapter.SelectModelViewHolder>() {

    inner class SelectModelViewHolder(var binding: AdapterClickedImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in bind and read by the click handlers at tap time, so each tap acts on whichever
         * item this holder was last bound to as rows are recycled.
         */
        lateinit var listItem: ClickedImagesModal

        /**
         * Listeners are attached once per holder here rather than on every bind, which works
         * because they read listItem instead of capturing an item.
         */
        init {
            binding.ivPopupImage.setOnClickListener {
                if (PermissionUtil.allPermissionNotGiven(binding.root.context, PermissionUtil.allPermission))
                    Toast.makeText(
                        binding.root.context,
                        "Camera Permission required",
                        Toast.LENGTH_SHORT
                    ).show()
                else {
                    if (listItem.isVideo) {
                        // The video result is handed over through VideoPreviewActivity's companion
                        // before launch, because the intent itself carries no extras.
                        VideoPreviewActivity.setVideoResult(listItem.videoFile)
                        val intent = Intent(context, VideoPreviewActivity::class.java)
                        context?.startActivity(intent)
                    } else
                        ImageCardDialog(context!!, Uri.parse(listItem.clickedURI)).show()
                }
            }
            binding.mainModelView.setOnClickListener {
                if (PermissionUtil.allPermissionNotGiven(binding.root.context, PermissionUtil.allPermission))
                    Toast.makeText(
                        binding.root.context,
                        "Camera Permission required",
                        Toast.LENGTH_SHORT
                    ).show()
                else
                    onCameraViewClicked()
            }
            binding.ivDeleteImage.setOnClickListener {
                // Removes from the caller's list in place and passes that same instance to the
                // listener. The position is read at tap time, so it matches the row as last laid
                // out; a tap while the holder has no adapter position is ignored.
                val adapterPos = adapterPosition
                if (adapterPos == RecyclerView.NO_POSITION) return@setOnClickListener
                list.removeAt(adapterPos)
                listener.onImageDeleted(list)
            }
        }

        fun bind(item: ClickedImagesModal) {
            listItem = item
            // Exactly one tile is shown for CAMERA_LIST_VIEW or IMAGE_LIST_VIEW. Any other value,
            // null included, hides both.
            binding.viewOfImageCamera.visibility =
                if (item.viewType == CAMERA_LIST_VIEW) View.VISIBLE else View.GONE
            binding.viewOfImage.visibility =
                if (item.viewType == IMAGE_LIST_VIEW) View.VISIBLE else View.GONE
            // The preview button's start icon shows a camera for videos and an eye for images; the
            // other three sides get no drawable.
            binding.ivPopupImage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                when (item.isVideo) {
                    true -> R.drawable.ic_baseline_videocam_24
                    false -> R.drawable.ic_baseline_remove_red_eye_24
                }, 0, 0, 0
            )

            if (item.isVideo) {
                // Video rows require videoFile to be set. The thumbnail is rebuilt from its file
                // path each time the row is bound.
                val thumbnail =
                    ThumbnailUtils.createVideoThumbnail(item.videoFile!!.file.absolutePath, 3)
                binding.imageView1.setImageBitmap(thumbnail)
            } else {
                if (item.clickedURI != null) {
                    binding.imageView1.setImageURI(Uri.parse(item.clickedURI))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectModelViewHolder = SelectModelViewHolder(
        AdapterClickedImagesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: SelectModelViewHolder, position: Int) =
        holder.bind(list[position])

    // Selection types: 100 = image, 101 = video, 102 = image or video
    private fun onCameraViewClicked() {
        // With gallery upload enabled, every selection type goes to the chooser. Otherwise
        // images-only and videos-only call the listener directly, both-types opens the chooser,
        // and any other type does nothing.
        if (isUploadFromGalleryEnabled == true) {
            selectImageVideoPopUp(selectionType)
        } else {
            when (selectionType) {
                SELECT_ONLY_IMAGES -> {
                    listener.onImageClicked()
                }
                SELECT_ONLY_VIDEOS -> {
                    listener.onVideoClicked()
                }
                SELECT_BOTH_IMAGES_VIDEOS -> {
                    selectImageVideoPopUp(selectionType)
                }
            }
        }
    }

    private fun selectImageVideoPopUp(
        selectionType: Int
    ) {
        // The options depend on the flag and the type. For example, gallery enabled with
        // SELECT_ONLY_IMAGES gives Image, Upload from gallery, Cancel. Without the flag this is
        // reached only for SELECT_BOTH_IMAGES_VIDEOS, which gives Image, Video, Cancel.
        val items = if (isUploadFromGalleryEnabled == true) {
            when (selectionType) {
                SELECT_ONLY_IMAGES -> {
                    arrayOf<CharSequence>("Image", "Upload from gallery", "Cancel")
                }
                SELECT_ONLY_VIDEOS -> {
                    arrayOf<CharSequence>("Video", "Cancel")
                }
                SELECT_BOTH_IMAGES_VIDEOS -> {
                    arrayOf<CharSequence>("Image", "Video", "Upload from gallery", "Cancel")
                }
                else -> {
                    arrayOf<CharSequence>("Image", "Video", "Cancel")
                }
            }
        } else
            arrayOf<CharSequence>("Image", "Video", "Cancel")
        val titleTxt = TextView(context)
        titleTxt.text = "Capture "
        titleTxt.setBackgroundColor(Color.BLACK)
        titleTxt.setPadding(10, 15, 15, 10)
        titleTxt.gravity = Gravity.CENTER
        titleTxt.setTextColor(Color.WHITE)
        titleTxt.textSize = 22f
        val builder =
            AlertDialog.Builder(context!!)
        builder.setCustomTitle(titleTxt)
        // Choices are dispatched by comparing the tapped label's text, not its index, so arrays of
        // different lengths work, but each label must match the strings in the arrays above
        // exactly.
        builder.setItems(
            items
        ) { dialog, item ->
            if (items[item] == "Image") {
                listener.onImageClicked()
            } else if (items[item] == "Video") {
                listener.onVideoClicked()
            } else if (items[item] == "Upload from gallery") {
                listener.onUploadFromGalleryClicked()
            } else if (items[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

}
