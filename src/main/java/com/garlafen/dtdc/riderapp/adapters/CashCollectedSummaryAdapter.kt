/*
 * ListAdapter that diffs CashCollectedUIItem lists with DIFF_CALLBACK and updates only the rows
 * that changed. Each row shows a cash label and an amount, and sets the cash icon's visibility
 * from whether the item is a total.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.ItemCashCollectedSummaryBinding
import com.garlafen.dtdc.riderapp.models.summary.CashCollectedUIItem
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

class CashCollectedSummaryAdapter :
    ListAdapter<CashCollectedUIItem, CashCollectedSummaryAdapter.CashCollectedViewHolder>(
        CashCollectedUIItem.DIFF_CALLBACK
    ) {


    /**
     * Overwritten by every onCreateViewHolder call, so it points at the most recently created row,
     * not at any particular position.
     */
    lateinit var binding: ItemCashCollectedSummaryBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashCollectedViewHolder {
        binding = ItemCashCollectedSummaryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CashCollectedViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: CashCollectedViewHolder, position: Int) {
        // getItem reads from the list last given to submitList.
        holder.onBind(getItem(position))
    }

    inner class CashCollectedViewHolder(val itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun onBind(uiItem: CashCollectedUIItem) {
            // Bind to this holder's own views, not the last inflated layout
            val itemBinding = ItemCashCollectedSummaryBinding.bind(itemView)
            // Passes the inverse of showTotal, so a total row and an ordinary row get opposite
            // cash icon visibility.
            itemBinding.iconCash.toggleVisibleGone(uiItem.showTotal.not())
            itemBinding.tvSummaryTotalCashLabel.text = uiItem.cashCollectedLabel
            itemBinding.tvSummaryTotalValue.text = uiItem.cashCollectedAmount

        }


    }

}
