/*
 * Use case that passes a manifest number with its rejectedCns and acceptedCns lists to
 * FDMRepository and returns the Retrofit response unchanged.
 */
package com.garlafen.dtdc.riderapp.fdm

import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusResponse
import retrofit2.Response

class ChangeFDMStatusUseCase(private val fdmRepository: FDMRepository) {

    /**
     * The operator form lets callers invoke the use case like a function.
     */
    suspend operator fun invoke(manifestNumber: String, rejectedCns: List<String>, acceptedCns: List<String>): Response<ChangeFDMStatusResponse> {
        return fdmRepository.changeFDMStatus(manifestNumber, rejectedCns, acceptedCns)
    }
}
