/*
 * Shows a list of pieces, one row each with a checkbox, a reference, a description, a pending
 * quantity and two edit links. huList is the only data source. submitList replaces it and redraws
 * every row, and getData and getCheckedItemCount read that same list. Ticking a checkbox flips
 * isChecked on the piece in huList and passes the whole list to onListUpdateListener. The two edit
 * links pass the row's current piece to onPhotoEdit or onReasonEdit.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.ItemPieceNdrProofBinding
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.utils.getIntValueOrDefault
import com.garlafen.dtdc.riderapp.utils.isEmptyOrEqualsNull
import com.garlafen.dtdc.riderapp.utils.setTextOrGone
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class PieceListAdapter(
        var onListUpdateListener: (List<PieceObject>) -> Unit,
        var onPhotoEdit: (piece: PieceObject) -> Unit,
        var onReasonEdit: (piece: PieceObject) -> Unit
    ) : RecyclerView.Adapter<PieceListAdapter.PieceListViewHolder>() {

    /**
     * The checkbox listener changes these pieces in place, so the list returned by getData carries
     * the toggled flags.
     */
    private var huList: List<PieceObject> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PieceListViewHolder {
        val binding: ItemPieceNdrProofBinding =
            ItemPieceNdrProofBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PieceListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return huList.size
    }

    fun submitList(list: List<PieceObject>?) {
        // A null argument keeps the current list, but every row is still redrawn.
        list?.let { huList = it }
        notifyDataSetChanged()
    }

    fun getData() = huList


    override fun onBindViewHolder(holder: PieceListViewHolder, position: Int) {
        holder.bindTo(huList[position], position)
    }

    /**
     * For example, three pieces with two of them checked gives 2.
     */
    fun getCheckedItemCount() = huList.count { it.isChecked }

    inner class PieceListViewHolder(var binding: ItemPieceNdrProofBinding) :
        RecyclerView.ViewHolder(binding.root) {

            var index: Int = 0
            /**
             * bindTo sets this before any click can arrive, and the listeners attached once in
             * init read it, so a recycled holder always acts on the piece it currently shows.
             */
            lateinit var processedPiece: PieceObject

            init {
                binding.cbItem.setOnClickListener {
                    // reverse the state
                    processedPiece.isChecked = !processedPiece.isChecked
                    onListUpdateListener(huList)
                }
                binding.textViewEditNdr.setOnClickListener {
                    onReasonEdit(processedPiece)
                }
                binding.textViewEditProof.setOnClickListener {
                    onPhotoEdit(processedPiece)
                }
            }

            fun bindTo(pieceObject: PieceObject, index: Int) {

                this.processedPiece = pieceObject

                // Pending is total minus quantity, each read through getIntValueOrDefault: a total
                // of 5 with a quantity of 3 shows 2.
                val pendingQuantity = pieceObject.totalQuantity.getIntValueOrDefault() - pieceObject.quantity.getIntValueOrDefault()

                binding.cbItem.isChecked = processedPiece.isChecked
                // Uses reference_number when hu_number is null.
                val huNumber = pieceObject.hu_number ?: pieceObject.reference_number
                binding.txtPieceRef.setTextOrGone(huNumber, binding.phPieceRef)
                binding.textDescription.setTextOrGone(pieceObject.description)

                binding.txtPendingQuantity.setTextOrGone(pendingQuantity.toString())

                // Each edit link appears only once a photo path or failure reason is recorded for
                // the piece.
                binding.textViewEditProof.toggleVisibleGone(!pieceObject.photo_path.isEmptyOrEqualsNull())
                binding.textViewEditNdr.toggleVisibleGone(!pieceObject.failure_reason.isEmptyOrEqualsNull())

            }
        }

}
