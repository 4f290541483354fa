/*
 * Lists additional KYC documents as rows. Each row shows either an upload prompt or a captured
 * file name with a delete button, depending on the item's isCaptured flag. Rows whose name is
 * OTHERS also show a description field. Taps change the IdName items or the shared list directly,
 * redraw the affected rows, then report the row position to DocumentListener. Each bind replaces
 * the row's listeners and text watcher.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.databinding.ItemPickupKycAddDocumentBinding
import com.garlafen.dtdc.riderapp.listeners.DocumentListener
import com.garlafen.dtdc.riderapp.models.IdName
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

/**
 * Declared as ArrayList because the remove-proof button deletes entries from this same list object
 * that the caller passed in.
 */
class KYCAdditionalDocumentAdapter(
    private val list: ArrayList<IdName>,
    private val listener: DocumentListener
) : RecyclerView.Adapter<KYCAdditionalDocumentAdapter.KYCAdditionalDocumentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KYCAdditionalDocumentViewHolder {
        val binding = ItemPickupKycAddDocumentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return KYCAdditionalDocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KYCAdditionalDocumentViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class KYCAdditionalDocumentViewHolder(var mBinding: ItemPickupKycAddDocumentBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        private var descriptionWatcher: TextWatcher? = null

        /**
         * The click handlers capture clickedPos from this bind and use it as the position they act
         * on.
         */
        fun setData(clickedPos: Int) {
            val name = list[clickedPos]
            // Lowercases the name, then capitalises the first character: "OTHERS" becomes "Others"
            // and is shown as "Others.jpeg".
            val nameText = name.name.lowercase().replaceFirstChar { it.uppercase() }

            mBinding.tvDocument.text = "$nameText.jpeg"
            mBinding.tvAdditionalDocument.text = nameText

            // isCaptured chooses between the upload prompt and the file name with its delete
            // button, so only one of the two is visible.
            mBinding.llClickToUpload.toggleVisibleGone(!name.isCaptured)
            mBinding.tvDocument.toggleVisibleGone(name.isCaptured)
            mBinding.ibDelete.toggleVisibleGone(name.isCaptured)
            // Compares the raw name against uppercase "OTHERS"; a name like "Others" would not
            // show the field.
            mBinding.tilOthersDescription.toggleVisibleGone(name.name.equals("OTHERS"))

            // Clears the captured flag and redraws only this row, then tells the listener which
            // position was cleared.
            mBinding.ibDelete.setOnClickListener {
                name.isCaptured = false
                notifyItemChanged(clickedPos)
                listener.onDocumentRemoved(clickedPos)
            }
            // Removes the entry and redraws every row because later positions shift down. The
            // listener still receives the old position.
            mBinding.ibDeleteAddProof.setOnClickListener {
                name.isCaptured = false
                list.removeAt(clickedPos)
                notifyDataSetChanged()
                listener.onDocumentRemoved(clickedPos)
            }
            // Does not set isCaptured here; only the row is redrawn before the listener is told.
            mBinding.llClickToUpload.setOnClickListener {
                notifyItemChanged(clickedPos)
                listener.onDocumentCaptured(clickedPos)
            }

            // Removing the previous watcher first keeps a recycled holder from writing typed text
            // into an item it was bound to earlier.
            mBinding.etOthersDescription.removeTextChangedListener(descriptionWatcher)
            val watcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change stores the field's full current text on the bound item.
                    name.otherDescription = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            }
            descriptionWatcher = watcher
            mBinding.etOthersDescription.addTextChangedListener(watcher)
        }
    }
}
