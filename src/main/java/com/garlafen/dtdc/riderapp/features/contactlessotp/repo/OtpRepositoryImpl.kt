/*
 * Checks a task OTP by passing the request and a header map, fixed at construction, to the rider
 * service. It then returns whatever executeAndGetApiResponse produces for that call.
 */
package com.garlafen.dtdc.riderapp.features.contactlessotp.repo

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class OtpRepositoryImpl(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) : OtpRepository {

    /**
     * Every call sends the same header map instance held by this repository.
     */
    override fun validateTaskOtp(request: ValidateTaskOtpRequest): Response<ValidateTaskOtpResponse> {
        return riderService.validateTaskOtp(
                headers,
                request
            ).executeAndGetApiResponse()
    }
}
