/*
 * Koin-style factory that builds a DeliveryTaskUseCase by handing two instances resolved from the
 * scope to providerDeliveryTaskUseCase, ignoring the parameters.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DeliveryTaskUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeliveryTaskUseCaseFactory :
    Function2<Scope, ParametersHolder, DeliveryTaskUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliveryTaskUseCase {
        return providerDeliveryTaskUseCase(scope.get(), scope.get())
    }
}
