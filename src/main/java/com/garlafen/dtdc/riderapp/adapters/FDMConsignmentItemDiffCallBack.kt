package com.garlafen.dtdc.riderapp.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same consignment when their numbers match, and unchanged when number and checked
 * state both match.
 */
class FDMConsignmentItemDiffCallBack : DiffUtil.ItemCallback<FDMConsignmentItem>() {

    override fun areItemsTheSame(oldItem: FDMConsignmentItem, newItem: FDMConsignmentItem): Boolean {
        return oldItem.consignmentNumber == newItem.consignmentNumber
    }

    override fun areContentsTheSame(oldItem: FDMConsignmentItem, newItem: FDMConsignmentItem): Boolean {
        return oldItem == newItem
    }
}
