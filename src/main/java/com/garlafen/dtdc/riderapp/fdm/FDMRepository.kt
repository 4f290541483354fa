/*
 * Suspending FDM contract: fetch ManifestDetails for a worker, and submit a manifest's rejected
 * and accepted lists, each returning a Retrofit Response.
 */
package com.garlafen.dtdc.riderapp.fdm

import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusResponse
import com.garlafen.dtdc.riderapp.models.ManifestDetails
import retrofit2.Response

interface FDMRepository {
    suspend fun fetchFDMDetails(workerId: String): Response<ManifestDetails>

    suspend fun changeFDMStatus(manifestNumber: String, rejectedCns: List<String>, acceptedCns: List<String>): Response<ChangeFDMStatusResponse>
}
