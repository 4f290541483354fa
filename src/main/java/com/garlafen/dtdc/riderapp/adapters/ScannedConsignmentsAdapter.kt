/*
 * Lists scanned consignments by reference number, and each row has an options menu where only
 * delete is acted on. The adapter keeps the caller's own mutable list without copying it, so a
 * delete shrinks that list directly. After removing an item it calls updateScanCount and then
 * animates the removal.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.PickupScanConsignmentIndexBinding
import com.garlafen.dtdc.riderapp.models.Consignment

class ScannedConsignmentsAdapter(
    private val context: Context?,
    private var updateScanCount: () -> Unit,
    private val consignments: MutableList<Consignment>
) :
    RecyclerView.Adapter<ScannedConsignmentsAdapter.ScannedConsignmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedConsignmentViewHolder {
        val view = PickupScanConsignmentIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScannedConsignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScannedConsignmentViewHolder, position: Int) {
        holder.bind(consignments[position].reference_number)
    }

    override fun getItemCount(): Int = consignments.size

    inner class ScannedConsignmentViewHolder(itemView: PickupScanConsignmentIndexBinding) :
            RecyclerView.ViewHolder(itemView.root) {

        private val tvRefNumber = itemView.tvPickupConsignmentReferenceNumber
        private val ivOptions = itemView.ivPickupAddConsignmentOptions

        fun bind(refNumber: String) {
            tvRefNumber.text = refNumber

            // The listener is attached again on every bind. It reads adapterPosition when the menu
            // item is clicked, so it removes the row's current position, not the one it had when
            // bound.
            ivOptions.setOnClickListener { view ->
                PopupMenu(context, view).apply {
                    menuInflater.inflate(R.menu.pickup_scan_consignment_menu, this.menu)
                    // Two entries of the menu are hidden, and clicks on anything other than
                    // menu_delete do nothing.
                    this.menu.getItem(0).isVisible = false
                    this.menu.getItem(2).isVisible = false

                    setOnMenuItemClickListener {
                        if (it.itemId == R.id.menu_delete) {
                            // The item is removed before updateScanCount so the callback sees the
                            // smaller list. notifyItemRemoved then reports the same position,
                            // which has not changed yet because layout hasn't run.
                            consignments.removeAt(adapterPosition)
                            updateScanCount()
                            notifyItemRemoved(adapterPosition)
                        }
                        // Returning true marks every menu click as handled, including ones that
                        // change nothing.
                        true
                    }

                    show()
                }
            }
        }
    }
}
