package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * data is the signed URL the odometer photo is uploaded to.
 */
class TripStartResponseModel : ResponseStatus() {
    @SerializedName("data")
    var data: String = ""
}
