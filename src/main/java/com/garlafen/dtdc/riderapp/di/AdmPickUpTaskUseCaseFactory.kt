/*
 * Koin-style factory that builds an ADMPickUpTaskUseCase by passing two scope-resolved instances
 * to providerAdmPickUpTaskUseCase; the parameters holder goes unused.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ADMPickUpTaskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdmPickUpTaskUseCaseFactory :
    Function2<Scope, ParametersHolder, ADMPickUpTaskUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ADMPickUpTaskUseCase {
        return providerAdmPickUpTaskUseCase(scope.get(), scope.get())
    }
}
