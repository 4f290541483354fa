/*
 * Models one selectable payment option for a RecyclerView list, with a DiffUtil callback that
 * matches rows by referenceId and redraws them when any field differs.
 */
package com.garlafen.payment.paymentlist.model

import androidx.recyclerview.widget.DiffUtil

data class PaymentItem(
    val referenceId: String,
    val title: String,
    val iconUrl: String,
    val isVisible: Boolean? = true,
    var isSelected: Boolean? = false,
    val paymentType: PaymentType
) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PaymentItem> =
            object : DiffUtil.ItemCallback<PaymentItem>() {

                // Identity here is the referenceId of the item.
                override fun areItemsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean {
                    return oldItem.referenceId == newItem.referenceId
                }

                override fun areContentsTheSame(
                    oldItem: PaymentItem,
                    newItem: PaymentItem
                ): Boolean {
                    // Data-class equality compares all six constructor properties, so toggling
                    // only isSelected still marks the row as changed.
                    return oldItem == newItem
                }
            }
    }

}
