/*
 * Builds a fixed TimeSlotsModel covering 0800 to 1900 with days 0 through 7.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.TimeSlotsModel

fun hardCodedTimeSlot(): TimeSlotsModel {
    return TimeSlotsModel().apply {
        code = "8amTo7pm"
        start = "0800"
        end = "1900"
        timeslot = "8 AM - 7 PM"
        days = (0..7).toList()
    }
}
