/*
 * Koin-style factory that builds a PickupTaskUseCase from two scope-resolved instances given to
 * providerPickupTaskUseCase, with parameters unused.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PickupTaskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickupTaskUseCaseFactory :
    Function2<Scope, ParametersHolder, PickupTaskUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickupTaskUseCase {
        return providerPickupTaskUseCase(scope.get(), scope.get())
    }
}
