/*
 * Shows a list of PageData records in a RecyclerView, one inflated transaction-log row per item.
 * Each row's holder looks up its four TextViews once, and bind fills them for whatever position
 * the row is reused for.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.PageData

class HistoricalTransactionsAdapter(private val transactions: List<PageData>) : RecyclerView.Adapter<HistoricalTransactionsAdapter.HistoricalTransactionsViewHolder>() {

    inner class HistoricalTransactionsViewHolder(v: View): RecyclerView.ViewHolder(v) {
        /**
         * The !! makes a layout that lacks any of these ids fail as soon as the holder is created,
         * rather than later during binding.
         */
        val tvReferenceNumber = v.findViewById<TextView>(R.id.tvCnNumberLog)!!
        val tvEventTime = v.findViewById<TextView>(R.id.tvTime)!!
        val tvTag = v.findViewById<TextView>(R.id.tvTag)!!
        val tvAmount = v.findViewById<TextView>(R.id.tvAmount)!!

        fun bind(transaction: PageData) {
            tvReferenceNumber.text = transaction.referenceNumber
            tvEventTime.text = transaction.createdAt
            // The tag view is hidden on every bind, so a recycled row never shows it.
            tvTag.visibility = View.GONE
            tvAmount.text = transaction.amount.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoricalTransactionsViewHolder {
        return HistoricalTransactionsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_log_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HistoricalTransactionsViewHolder, position: Int) {
        holder.bind(transactions[position])
    }

    /**
     * The count is read from the list on each call, which keeps the position passed to
     * onBindViewHolder within the list's bounds.
     */
    override fun getItemCount() = transactions.size
}
