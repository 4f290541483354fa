/*
 * Lists the two flows that MainLandingUseCase chooses between for the main landing screen.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

enum class FLOW {
    V1_FLOW, UNIFICATION_FLOW
}
