package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * An address saved for a client (origin or destination of ad hoc pickups). City and state are
 * filled from the pincode before it is saved.
 */
class Address {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("addressLine1")
    var addressLine1: String? = null

    @SerializedName("addressLine2")
    var addressLine2: String? = null

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("cityName")
    var cityName: String? = null

    @SerializedName("stateName")
    var stateName: String? = null
}
