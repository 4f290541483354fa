/*
 * Declares the pincode serviceability check, returning the raw Retrofit Response so callers read
 * its status and body themselves.
 */
package com.garlafen.dtdc.riderapp.features.editbooking.repo

import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData
import retrofit2.Response

interface BookingRepository {
    fun checkPinCodeServiceability(pingCodeServiceabilityPostModel: PincodeServiceabilityPostModel): Response<PincodeServiceabilityResponseData>
}
