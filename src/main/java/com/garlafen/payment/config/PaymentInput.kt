package com.garlafen.payment.config

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents a payment-input.
 * @param inputType represents payment-input type example: text or image.
 * @param inputLabel used to show label only.
 * @param Id represents a id for the responsePayload.
 * @param isRequired used to identify the field is required to fill or not.
 * @param display used to identify can payment-input should show or not.
 * */

data class PaymentInput(
    @SerializedName("id")
    val Id: String,
    @SerializedName("label")
    val inputLabel: String,
    @SerializedName("type")
    val inputType: String,
    @SerializedName("display")
    val display: Boolean,
    @SerializedName("is_required")
    val isRequired: Boolean,
) : Serializable {
    companion object {
        /**
         * Items match on Id plus inputType, so the same Id with a new type counts as a different
         * item.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PaymentInput> =
            object : DiffUtil.ItemCallback<PaymentInput>() {
                override fun areItemsTheSame(
                    oldItem: PaymentInput,
                    newItem: PaymentInput
                ) =
                    oldItem.Id == newItem.Id && oldItem.inputType == newItem.inputType

                // Compares every field, so a change to label, display or isRequired reports a
                // content change.
                override fun areContentsTheSame(
                    oldItem: PaymentInput,
                    newItem: PaymentInput
                ) =
                    oldItem == newItem

            }
    }
}
