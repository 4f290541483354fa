/*
 * Yields a FetchAndValidateUseCase through providerFetchAndValidateUseCase, passing it a rider
 * service and headers looked up in the Koin scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.FetchAndValidateUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchAndValidateUseCaseFactory : Lambda<FetchAndValidateUseCase>(2),
    Function2<Scope, ParametersHolder, FetchAndValidateUseCase> {
    /**
     * Both lookup types come from the provider's parameter types. Parameters supplied at injection
     * time are not passed on.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FetchAndValidateUseCase =
        providerFetchAndValidateUseCase(
            riderService = scope.get(qualifier = null, parameters = null),
            headers = scope.get(qualifier = null, parameters = null),
        )
}
