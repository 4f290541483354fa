package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.editconsignment.usecase.ValidateOnHubRestrictionUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [ValidateOnHubRestrictionUseCase] with required dependencies.
 *
 * Dependencies are resolved from the Koin scope and injected into the use case.
 */
internal object ValidateOnHubRestrictionUseCaseFactory : Lambda<ValidateOnHubRestrictionUseCase>(2),
    Function2<Scope, ParametersHolder, ValidateOnHubRestrictionUseCase> {

    /**
     * Invokes constructor of [ValidateOnHubRestrictionUseCase].
     *
     * @param scope Koin scope used to resolve dependencies.
     * @param parametersHolder parameters passed during injection (not used here).
     * @return fully constructed [ValidateOnHubRestrictionUseCase].
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ValidateOnHubRestrictionUseCase =
        ValidateOnHubRestrictionUseCase(
            // Network API service
            riderService = scope.get(qualifier = null, parameters = null),
            // Header map
            headers = scope.get(qualifier = null, parameters = null)
        )
}
