/*
 * Models the two UI outcomes of an OTP resend: the new OTP or an error message.
 */
package com.garlafen.dtdc.riderapp.features.resendOTP

import com.garlafen.dtdc.riderapp.base.UIState

sealed class OTPState : UIState {
    //Resend otp
    data class OTPResend(val otp: String?) : OTPState()
    data class Error(val message: String?) : OTPState()
}
