/*
 * Declares a single non-suspending call that checks a task OTP and returns a Retrofit Response.
 */
package com.garlafen.dtdc.riderapp.features.contactlessotp.repo

import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse
import retrofit2.Response

interface OtpRepository {
    fun validateTaskOtp(request: ValidateTaskOtpRequest): Response<ValidateTaskOtpResponse>
}
