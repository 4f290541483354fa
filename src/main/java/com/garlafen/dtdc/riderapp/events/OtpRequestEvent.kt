/*
 * Data class holding an optional otp_regex string, null by default.
 */
package com.garlafen.dtdc.riderapp.events

data class OtpRequestEvent(
    var otp_regex: String? = null
)
