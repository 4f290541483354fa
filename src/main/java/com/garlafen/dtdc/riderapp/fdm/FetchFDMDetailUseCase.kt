/*
 * A suspend call that hands a worker id to the repository and returns its raw Retrofit response
 * unchanged.
 */
package com.garlafen.dtdc.riderapp.fdm

import com.garlafen.dtdc.riderapp.models.ManifestDetails
import retrofit2.Response

class FetchFDMDetailUseCase(private val fdmRepository: FDMRepository) {

    suspend operator fun invoke(workerId : String): Response<ManifestDetails> {
        return fdmRepository.fetchFDMDetails(workerId)
    }
}
