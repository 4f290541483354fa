/*
 * Serializable record of one sent OTP, read by Gson; otpSentTime is filled from the
 * ofd_sms_sent_time key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OtpHistory(
        @SerializedName("otp")
        var otp: String, @SerializedName("otp_phone")
        var otpPhone: String, @SerializedName("ofd_sms_sent_time")
        var otpSentTime: String
        , @SerializedName("is_ndc_otp")
        var isNDCOtp: Boolean
): Serializable
