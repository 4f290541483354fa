/*
 * Models one labelled amount row of a cash-collected summary and supplies the DiffUtil callback
 * that list adapters use to compare rows.
 */
package com.garlafen.dtdc.riderapp.models.summary

import androidx.recyclerview.widget.DiffUtil

import java.io.Serializable

data class CashCollectedUIItem(var cashCollectedLabel: String, var cashCollectedAmount: String, var showTotal: Boolean = false) :
    Serializable {

    companion object {
        /**
         * Both checks use data-class equality over all three fields, so a changed amount counts as
         * a different item rather than an update.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CashCollectedUIItem>() {
            override fun areItemsTheSame(oldItem: CashCollectedUIItem, newItem: CashCollectedUIItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CashCollectedUIItem, newItem: CashCollectedUIItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
