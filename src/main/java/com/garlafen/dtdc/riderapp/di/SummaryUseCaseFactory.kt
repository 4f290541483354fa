/*
 * Produces a SummaryUseCase through provideSummaryUseCase, passing it a rider service and headers
 * looked up in the Koin scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.summary.SummaryUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SummaryUseCaseFactory : Lambda<SummaryUseCase>(2), Function2<Scope, ParametersHolder, SummaryUseCase> {
    /**
     * The types resolved follow the parameter types of provideSummaryUseCase. Injection parameters
     * are not forwarded to it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SummaryUseCase =
        provideSummaryUseCase(
            riderService = scope.get(qualifier = null, parameters = null),
            headers = scope.get(qualifier = null, parameters = null),
        )
}
