/*
 * Logs out by calling RiderService.logout with only the stored headers; invoke is not suspend and
 * returns the Response typed as ResponseStatus.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class LogoutUseCase(
    private val riderService: RiderService,
    private val headers: HashMap<String, String>
) {
    operator fun invoke(): Response<ResponseStatus> =
        riderService.logout(headers).executeAndGetApiResponse()
}
