package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * The addresses saved for a client.
 */
class SearchAddressResponse : ResponseStatus() {
    @SerializedName("data")
    var data: List<Address>? = null
}
