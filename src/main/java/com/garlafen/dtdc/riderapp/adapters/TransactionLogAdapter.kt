/*
 * Shows entries that are pending settlement, one row each, from a list fixed at construction. Each
 * row shows the reference number, event time and amount, and a null entry or null field shows "-"
 * in its place.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.PendingForSettlement

class TransactionLogAdapter(private val cnDetails: List<PendingForSettlement?>) :
        RecyclerView.Adapter<TransactionLogAdapter.TransactionLogViewHolder>() {

    class TransactionLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCnNumber: TextView = itemView.findViewById(R.id.tvCnNumberLog)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionLogViewHolder {
        return TransactionLogViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_transaction_log_list,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: TransactionLogViewHolder, position: Int) {
        holder.apply {
            tvCnNumber.text = cnDetails[position]?.referenceNumber ?: "-"
            tvTime.text = cnDetails[position]?.eventTime ?: "-"
            // The tag reads the same on every row, whatever the entry holds.
            tvTag.text = "Pending for Settlement"
            // The rupee sign is added only when an amount exists. An amount of 150 shows "₹ 150",
            // and a null amount shows just "-".
            tvAmount.text = cnDetails[position]?.amount?.let { "₹ " + it } ?: "-"
        }
    }

    /**
     * Null entries still count, so each one gets a row of dashes.
     */
    override fun getItemCount() = cnDetails.size
}
