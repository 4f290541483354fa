package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * A delivery time slot: start and end as 24-hour HHmm, the label shown, and the week days it
 * applies to.
 */
class TimeSlotsModel {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("start")
    var start: String? = null

    @SerializedName("end")
    var end: String? = null

    @SerializedName("timeslot")
    var timeslot: String? = null

    @SerializedName("days")
    var days: List<Int>? = null
}
