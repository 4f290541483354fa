/*
 * Sends the resend-OTP request with an injected header map. It returns the raw Retrofit response
 * for the view model to interpret.
 */
package com.garlafen.dtdc.riderapp.features.resendOTP

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.GenerateDeliveryOtpResponse
import com.garlafen.dtdc.riderapp.models.OtpPostModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class ResendOTPUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    /**
     * Called as resendOTPUseCase(model); the same headers map is sent with every request.
     */
    suspend operator fun invoke(otpPostModel: OtpPostModel): Response<GenerateDeliveryOtpResponse> {
        val apiCall = riderService.resendOtp(headers, otpPostModel)
        return apiCall.executeAndGetApiResponse()
    }
}
