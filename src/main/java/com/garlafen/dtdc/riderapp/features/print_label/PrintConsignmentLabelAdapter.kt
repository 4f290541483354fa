/*
 * Shows PickupConsignment rows for label printing in a RecyclerView, inflating each row from
 * item_print_consignment_label. ListAdapter works out list changes with
 * PickupconsignmentDiffCallback, so callers supply new lists with submitList rather than changing
 * a list in place. Binding stores the item and its adapter position in the holder.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.PickupConsignment

class PrintConsignmentLabelAdapter :
    ListAdapter<PickupConsignment, PrintConsignmentLabelAdapter.ConsignmentItemViewHolder>(
        PickupconsignmentDiffCallback
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsignmentItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_print_consignment_label, parent, false)
        return ConsignmentItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConsignmentItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, position)
    }

    class ConsignmentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var item: PickupConsignment? = null
        private var currentPosition: Int = 0

        fun bindData(item: PickupConsignment, position: Int) {
            this.item = item
            this.currentPosition = position
        }
    }

    /**
     * Rows count as the same item only when the two objects are equal by ==. Their contents count
     * as unchanged when reference_number matches, so any pair that is the same item also has
     * unchanged contents.
     */
    object PickupconsignmentDiffCallback : DiffUtil.ItemCallback<PickupConsignment>() {

        override fun areItemsTheSame(
            oldItem: PickupConsignment,
            newItem: PickupConsignment
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PickupConsignment,
            newItem: PickupConsignment
        ): Boolean {
            return oldItem.reference_number == newItem.reference_number
        }
    }
}
