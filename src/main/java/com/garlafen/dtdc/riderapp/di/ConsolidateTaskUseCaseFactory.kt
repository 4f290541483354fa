/*
 * Koin-style factory that builds a ConsolidateTaskUseCase from two scope.get() calls, each typed
 * by the matching parameter of providerConsolidateTaskUseCase.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ConsolidateTaskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsolidateTaskUseCaseFactory :
    Function2<Scope, ParametersHolder, ConsolidateTaskUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsolidateTaskUseCase {
        return providerConsolidateTaskUseCase(scope.get(), scope.get())
    }
}
