/*
 * Trip status reply; isValidResponse accepts status OK in any case and treats null as invalid.
 */
package com.garlafen.dtdc.riderapp.models

data class TripStatusResponse(
    var status: String?,
    var data: TripStatusData?
) {
    fun isValidResponse() : Boolean {
        return status?.equals("OK",true) ?: false
    }
}
