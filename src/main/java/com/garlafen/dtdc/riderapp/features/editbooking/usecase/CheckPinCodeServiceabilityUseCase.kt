/*
 * Wraps the booking repository's pincode check as an invokable use case, so callers write
 * useCase(request) and receive the repository's Response as is.
 */
package com.garlafen.dtdc.riderapp.features.editbooking.usecase

import com.garlafen.dtdc.riderapp.features.editbooking.repo.BookingRepository
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData
import retrofit2.Response

class CheckPinCodeServiceabilityUseCase(private val bookingRepository: BookingRepository) {
    /**
     * Suspending, but the repository call inside does not suspend, so it runs on the caller's
     * dispatcher.
     */
    suspend operator fun invoke(request: PincodeServiceabilityPostModel): Response<PincodeServiceabilityResponseData> {
        return bookingRepository.checkPinCodeServiceability(request)
    }
}
