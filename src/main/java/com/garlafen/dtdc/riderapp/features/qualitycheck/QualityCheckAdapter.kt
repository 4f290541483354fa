/*
 * RecyclerView adapter for the quality-check list, where each row shows a consignment's reference
 * number, its location name and a capture/view button. The label and icon of that button depend on
 * the row's QC state. Row buttons route through CameraImageListener: delete and capture pass the
 * consignment and row position to the host, while viewing uploaded or reference images builds a
 * URL list and passes it to showImages. The host writes a changed consignment back with
 * updateView, and reads the whole list through getConsignmentsArray and the two all-rows checks.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.AdapterQualityCheckBinding
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.UpdateQcConsignmentsRequest
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class QualityCheckAdapter(
    private val context: Context,
    private val consignments: ArrayList<Consignment>,
    private val listener: CameraImageListener,
) : RecyclerView.Adapter<QualityCheckAdapter.CartViewHolder>() {

    private val TAG = "QualityCheckAdapter"


    inner class CartViewHolder(var binding: AdapterQualityCheckBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on each bind; the listeners created once in init read it, so they always act on the
         * consignment the holder currently shows.
         */
        private lateinit var consignment: Consignment

        init {
            binding.btnDeleteImage.setOnClickListener {
                listener.onImageDelete(consignments = consignment, bindingAdapterPosition)
            }

            binding.btnViewRefImage.setOnClickListener {
                showReferenceImages(consignment)
            }

            binding.btnClickImage.setOnClickListener {

                // The button's current label decides its action: setViewImageBtn gives it the view
                // text once images exist, and any other label means the host is asked to capture.
                if (this@CartViewHolder.binding.btnClickImage.text == context.getString(R.string.view_text)) {
                    showUploadedImageOfConsignment(consignment)
                } else {
                    listener.checkedCnList(consignment, bindingAdapterPosition)
                }
            }
        }

        fun bind(consignment: Consignment) {
            this.consignment = consignment

            binding.tvReferenceNumberQC.text = consignment.reference_number

            if (consignment.location != null) {
                binding.tvPersonQC.text = consignment.location.name
            } else {
                // Rows without a location show a fixed placeholder text.
                binding.tvPersonQC.text = "N/A"
            }

            setImageIcon(this, consignment)

        }
    }

    private fun showUploadedImageOfConsignment(consignment: Consignment) {
        val listOfUrls = consignment.uploadedQcImagesList
        showImageListView(listOfUrls)
    }

    /**
     * Chooses between three row states. If images exist and the QC pic was clicked, the row shows
     * the view button, with delete visible unless QC status is set. If images exist otherwise, it
     * shows the view button with delete hidden. With no images, it shows the camera button with
     * delete hidden. For example, isQcPicClicked true, two URLs and isQcStatus false give the view
     * button plus a visible delete button.
     */
    private fun setImageIcon(holder: CartViewHolder, consignment: Consignment) {

        val listOfUrls = consignment.uploadedQcImagesList
        // A null list and an empty list both count as having no images.
        val hasSomeImages = !listOfUrls.isNullOrEmpty()

        // qc in progress, user has clicked the image
        if (consignment.isQcPicClicked) {

            // changes the view button to image
            if (hasSomeImages) {
                setViewImageBtn(holder)

                toggleDeletePicsButton(holder, consignment)
            } else {
                resetIcon(holder)
            }

        }

        // not in qc
        else {
            // has images
            if (hasSomeImages) {
                setViewImageBtn(holder)
                holder.binding.btnDeleteImage.toggleVisibleGone(false)
            }

            // has no images, shows camera icon
            else {
                resetIcon(holder)
            }
        }
    }

    private fun setViewImageBtn(holder: CartViewHolder) {
        holder.binding.btnClickImage.text = context.getString(R.string.view_text)
        val drawableIcon =
            ContextCompat.getDrawable(context, R.drawable.ic_visibility_black_24dp)
        holder.binding.btnClickImage.setCompoundDrawablesWithIntrinsicBounds(
            drawableIcon,
            null,
            null,
            null
        )
    }

    private fun toggleDeletePicsButton(holder: CartViewHolder, consignment: Consignment) {
        // Delete stays visible only while the consignment's QC status is not yet set.
        holder.binding.btnDeleteImage.toggleVisibleGone(!consignment.isQcStatus)
    }

    private fun resetIcon(holder: CartViewHolder) {
        // changes the text and to camera icon
        holder.binding.btnClickImage.text = context.getString(R.string.click_photo)
        val drawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_photo_camera)
        holder.binding.btnClickImage.setCompoundDrawablesWithIntrinsicBounds(
            drawableIcon,
            null,
            null,
            null
        )

        // hides the deletePics button
        holder.binding.btnDeleteImage.toggleVisibleGone(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        return CartViewHolder(
            AdapterQualityCheckBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        bind(holder, position)
    }

    private fun bind(holder: CartViewHolder, position: Int) {
        val consignment = consignments[position]
        holder.bind(consignment)
    }

    override fun getItemCount(): Int {
        return consignments.size
    }


    /**
     * Replaces the consignment in the backing list and redraws only that row; position must be a
     * valid index, or the ArrayList set throws.
     */
    fun updateView(processingQcConsignment: Consignment, position: Int) {
        consignments[position] = processingQcConsignment
        notifyItemChanged(position)
    }

    private fun showReferenceImages(consignment: Consignment) {
        // Collects the consignment-level reference URL first, then each piece's URL in order,
        // skipping null or blank values.
        val listOfRefImages = ArrayList<String>()

        consignment.reference_image_url?.let {
            if (it.isNotBlank()) {
                listOfRefImages.add(it)
            }
        }

        if (!consignment.pieces_detail.isNullOrEmpty()) {
            consignment.pieces_detail.forEach { pieceDto ->
                pieceDto.reference_image_url?.let {
                    if (it.isNotBlank()) {
                        listOfRefImages.add(it.toString())
                    }
                }
            }
        }

        // With nothing to show, a short toast appears instead of opening the image viewer.
        if (listOfRefImages.isEmpty()) {
            Toast.makeText(
                context,
                context.getString(R.string.ref_image_not_available_msg),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showImageListView(listOfRefImages)
        }
    }

    private fun showImageListView(arrImages: ArrayList<String>) {
        listener.showImages(arrImages)
    }

    /**
     * Builds one request entry per consignment in list order, with both flags fixed to true and a
     * null uploaded-image list sent as an empty list.
     */
    fun getConsignmentsArray(): List<UpdateQcConsignmentsRequest.Consignment> =
        ArrayList<UpdateQcConsignmentsRequest.Consignment>().also { arr ->
            consignments.forEach {
                arr.add(
                    UpdateQcConsignmentsRequest.Consignment(
                        true,
                        true,
                        it.uploadedQcImagesList ?: ArrayList<String>(),
                        it.reference_number.toString()
                    )
                )
            }
        }


    /**
     * True only when every row has isQcPicClicked set; like any all check, it returns true for an
     * empty list.
     */
    fun isAllQualityChecksCompleted(): Boolean {
        return consignments.all {
            it.isQcPicClicked
        }
    }

    /**
     * Same rule as above applied to isQcStatus, so an empty list also counts as done.
     */
    fun isQcDoneForAll(): Boolean {
        return consignments.all {
            it.isQcStatus
        }
    }
}
