/*
 * Produces a PRSUseCase by passing a rider service and headers, resolved from the Koin scope, to
 * providerPrsUseCase.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PRSUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PRSUseCaseFactory : Lambda<PRSUseCase>(2), Function2<Scope, ParametersHolder, PRSUseCase> {
    /**
     * The lookup types follow from the parameter types of providerPrsUseCase. If either definition
     * is missing, get throws before the provider runs.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PRSUseCase =
        providerPrsUseCase(
            riderService = scope.get(qualifier = null, parameters = null),
            headers = scope.get(qualifier = null, parameters = null),
        )
}
