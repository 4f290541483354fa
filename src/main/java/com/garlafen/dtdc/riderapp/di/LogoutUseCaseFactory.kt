/*
 * Koin-style factory that resolves two dependencies from the scope and passes them to
 * logoutUseCase; the parameters holder is ignored.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutUseCaseFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUseCase {
        return logoutUseCase(scope.get(), scope.get())
    }
}
