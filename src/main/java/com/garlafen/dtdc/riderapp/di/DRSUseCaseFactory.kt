/*
 * Produces a DRSUseCase by passing two dependencies, looked up in the Koin scope, to
 * providerDrsUseCase.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DRSUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DRSUseCaseFactory : Lambda<DRSUseCase>(2), Function2<Scope, ParametersHolder, DRSUseCase> {
    /**
     * Koin infers each lookup type from the parameter types of providerDrsUseCase. riderService is
     * resolved before headers, and a missing definition for either throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DRSUseCase =
        providerDrsUseCase(
            riderService = scope.get(qualifier = null, parameters = null),
            headers = scope.get(qualifier = null, parameters = null),
        )
}
