/*
 * Binds a list of captured images and videos into RecyclerView rows. Each row shows either a
 * camera tile or an image tile, chosen by the item's view type. It also shows a video thumbnail
 * read from the file path, or an image loaded from its URI string. The holder keeps the bound item
 * in listItem, so the click listener set once in init acts on the current row. That listener opens
 * a video preview screen or an image dialog.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter

import android.content.Context
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.AdapterMediaShowBinding
import com.garlafen.dtdc.riderapp.ui.dialogs.ImageCardDialog
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.CAMERA_LIST_VIEW
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment.Companion.IMAGE_LIST_VIEW
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.video.VideoPreviewActivity

class MediaShowAdapter(
    private val context: Context?,
    private val list: ArrayList<ClickedImagesModal>
) :
    RecyclerView.Adapter<MediaShowAdapter.SelectModelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectModelViewHolder {
        val binding =
                AdapterMediaShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectModelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: SelectModelViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class SelectModelViewHolder(var binding: AdapterMediaShowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind before any tap can reach the listener; reading it before the first bind
         * throws, as with any unset lateinit.
         */
        lateinit var listItem: ClickedImagesModal

        fun bind(item: ClickedImagesModal) {
            listItem = item
            // view type 1: camera view, 2: image view
            binding.viewOfImageCamera.visibility =
                if (item.viewType == CAMERA_LIST_VIEW) View.VISIBLE else
                    View.GONE
            binding.viewOfImage.visibility =
                if (item.viewType == IMAGE_LIST_VIEW) View.VISIBLE else
                    View.GONE
            binding.ivPopupImage.setImageResource(
                if (item.isVideo) R.drawable.ic_baseline_videocam_24 else R.drawable.ic_baseline_remove_red_eye_24
            )

            if (item.isVideo) {
                // A video item must carry a non-null videoFile, or this throws; the thumbnail is
                // decoded from the file on every bind.
                val path = item.videoFile!!.file.absolutePath
                val thumbnailBitmap =
                    ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND)
                binding.imageView1.setImageBitmap(thumbnailBitmap)
            } else {
                binding.imageView1.setImageURI(Uri.parse(item.clickedURI))
            }
        }

        init {

            // Reads listItem at tap time rather than capturing an item, so a recycled holder acts
            // on whatever was bound last.
            binding.ivPopupImage.setOnClickListener {
                if (listItem.isVideo) {
                    // VideoPreviewActivity gets the video through its static videoResult, so this
                    // must be set before the activity starts; a null context throws on either
                    // branch.
                    VideoPreviewActivity.videoResult = listItem.videoFile
                    context!!.startActivity(Intent(context, VideoPreviewActivity::class.java))
                } else {
                    ImageCardDialog(context!!, Uri.parse(listItem.clickedURI)).show()
                }
            }
        }
    }
}
