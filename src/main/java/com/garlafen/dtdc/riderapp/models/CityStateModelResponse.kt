/*
 * Gson-filled reply that nests the city and state under "data"; every property is a nullable var,
 * so any missing part reads as null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * City and state of a pincode.
 */
class CityStateModelResponse : ResponseStatus() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("city")
        var city: String? = null

        @SerializedName("state")
        var state: String? = null
    }
}
