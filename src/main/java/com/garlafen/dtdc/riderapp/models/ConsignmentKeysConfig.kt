/*
 * Four boolean flags that Gson fills from snake_case JSON keys; the annotations, not the Kotlin
 * names, decide which key sets each flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ConsignmentKeysConfig(
    @SerializedName("customer_reference_number")
    val isCustomerReferenceNumber : Boolean,
    @SerializedName("no_of_pieces")
    val isNoOfPieces : Boolean,
    @SerializedName("description")
    val isDescription : Boolean,
    @SerializedName("is_address_updated")
    val isAddressUpdated: Boolean
)
