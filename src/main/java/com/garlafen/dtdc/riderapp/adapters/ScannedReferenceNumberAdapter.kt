/*
 * Lists scanned reference numbers as plain strings, and each row has an options menu where only
 * delete is acted on. The list comes from the caller, and updateScannedCns can swap it for another
 * at any time. A delete removes the string from whichever list is held, calls updateScanCount and
 * then animates the removal.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.PickupScanConsignmentIndexBinding

class ScannedReferenceNumberAdapter(
    private val context: Context?,
    private var updateScanCount: () -> Unit,
    private var consignments: ArrayList<String>
) :
    RecyclerView.Adapter<ScannedReferenceNumberAdapter.ScannedConsignmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedConsignmentViewHolder {
        val view = PickupScanConsignmentIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScannedConsignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScannedConsignmentViewHolder, position: Int) {
        holder.bind(consignments[position])
    }

    override fun getItemCount(): Int = consignments.size

    /**
     * Keeps the given list itself, not a copy, so later deletes change the caller's ArrayList.
     * Every row is redrawn.
     */
    fun updateScannedCns(scannedCns: ArrayList<String>) {
        consignments = scannedCns
        notifyDataSetChanged()
    }

    inner class ScannedConsignmentViewHolder(itemView: PickupScanConsignmentIndexBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val tvRefNumber = itemView.tvPickupConsignmentReferenceNumber
        private val ivOptions = itemView.ivPickupAddConsignmentOptions

        fun bind(refNumber: String) {
            tvRefNumber.text = refNumber

            // The listener is attached again on every bind and reads adapterPosition only when
            // clicked, so it targets the row's current position.
            ivOptions.setOnClickListener { view ->
                PopupMenu(context, view).apply {
                    menuInflater.inflate(R.menu.pickup_scan_consignment_menu, this.menu)
                    // Two entries of the menu are hidden, and only menu_delete changes anything.
                    this.menu.getItem(0).isVisible = false
                    this.menu.getItem(2).isVisible = false

                    setOnMenuItemClickListener {
                        if (it.itemId == R.id.menu_delete) {
                            // The item is removed before updateScanCount so the callback sees the
                            // new size. notifyItemRemoved uses the same position because layout
                            // hasn't run yet.
                            consignments.removeAt(adapterPosition)
                            updateScanCount()
                            notifyItemRemoved(adapterPosition)
                        }
                        // Every menu click is reported as handled, even ones that change nothing.
                        true
                    }

                    show()
                }
            }
        }
    }
}
