/*
 * States posted to the contactless OTP screen: a loader toggle, an error message, and the two
 * possible OTP validation outcomes.
 */
package com.garlafen.dtdc.riderapp.features.contactlessotp

import com.garlafen.dtdc.riderapp.base.UIState

sealed class ContactLessOtpState : UIState {
    data class ShowLoader(val isLoad: Boolean) : ContactLessOtpState()
    data class ShowError(val message: String): ContactLessOtpState()
    object OtpValidateSuccess : ContactLessOtpState()
    object OtpValidateFailed : ContactLessOtpState()
}
