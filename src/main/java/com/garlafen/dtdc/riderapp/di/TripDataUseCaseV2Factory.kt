/*
 * Koin-style factory that builds a TripDataUseCaseV2 from two scope.get() calls, typed by the
 * parameters of providerTripDataUseCaseV2.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripDataUseCaseV2Factory :
    Function2<Scope, ParametersHolder, TripDataUseCaseV2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TripDataUseCaseV2 {
        return providerTripDataUseCaseV2(scope.get(), scope.get())
    }
}
