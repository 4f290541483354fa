/*
 * Gson model for the reattempt reply, where success is judged by an empty list of per-consignment
 * failures, not by status.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.model

import com.google.gson.annotations.SerializedName

/**
 * When built with defaults, data is an empty Data, so isSuccess reads it as success.
 */
data class ReAttemptResponse(
        @SerializedName("status") var status: String? = null,
        @SerializedName("data") var data: Data? = Data()
) {
    /**
     * Holds failures only; consignments that were reattempted do not appear here.
     */
    data class Data(
            @SerializedName("failureArray") var failureArray: ArrayList<FailureArray> = arrayListOf()
    ) {
        /**
         * One rejected consignment, paired with the server's error text.
         */
        data class FailureArray(
                @SerializedName("referenceNumber") var referenceNumber: String? = null,
                @SerializedName("error") var error: String? = null
        )
    }
}
