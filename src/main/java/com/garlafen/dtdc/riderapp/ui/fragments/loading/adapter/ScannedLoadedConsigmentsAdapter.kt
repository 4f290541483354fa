/*
 * RecyclerView adapter that lists scanned consignments held in a caller-supplied ArrayList. Each
 * row shows the reference number and an ad hoc tag. Its options icon opens a popup menu whose
 * delete entry removes that row. A deletion first passes the consignment to updateScanCount, then
 * removes it from the list in place. Because of this, getResultantList returns the same list
 * object without the deleted entries.
 */
package com.garlafen.dtdc.riderapp.ui.fragments.loading.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ItemScannedCnLoadingBinding
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingTripDetailsResponse.Data.ConsignmentLoading

class ScannedLoadedConsigmentsAdapter(
    private val context: Context?,
    private var updateScanCount: (ConsignmentLoading) -> (Unit),
    private val consignments: ArrayList<ConsignmentLoading>
) : RecyclerView.Adapter<ScannedLoadedConsigmentsAdapter.ScannedConsignmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedConsignmentViewHolder {
        val binding = ItemScannedCnLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScannedConsignmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScannedConsignmentViewHolder, position: Int) {
        val consignment = consignments[position]
        holder.bind(consignment)
    }

    fun getResultantList() = consignments
    override fun getItemCount() = consignments.size

    inner class ScannedConsignmentViewHolder(itemView: ItemScannedCnLoadingBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val tvRefNumber = itemView.tvReferenceNum
        private val ivOptions = itemView.ivAddConsignmentOptions
        private val tvAdhocTag = itemView.tvAdhocView

        fun bind(scannedCN: ConsignmentLoading) {
            tvRefNumber.text = scannedCN.reference_number

            if (scannedCN.isAdHoc) {
                tvAdhocTag.visibility = View.VISIBLE
            } else {
                tvAdhocTag.visibility = View.GONE
            }

            // The listener is replaced on every bind. It reads adapterPosition at tap time, not
            // the bind position, so earlier removals do not shift it onto the wrong item.
            ivOptions.setOnClickListener {
                val menu = PopupMenu(context, it)
                menu.menuInflater.inflate(R.menu.pickup_scan_consignment_menu, menu.menu)
                // Hides the first and third entries of the menu resource. These indexes depend on
                // the order of items in that menu.
                menu.menu?.getItem(0)?.isVisible = false
                menu.menu?.getItem(2)?.isVisible = false
                menu.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.menu_delete) {
                        // The callback runs before removeAt and the notify. It comes last so the
                        // adapter's item count already matches the shortened list when
                        // RecyclerView is told about the removal.
                        val itemAtPosition = consignments[adapterPosition]
                        updateScanCount(itemAtPosition)
                        consignments.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    }
                    // Returning true marks the click as handled for any menu item, including ones
                    // other than delete.
                    true
                }
                menu.show()
            }
        }
    }
}
