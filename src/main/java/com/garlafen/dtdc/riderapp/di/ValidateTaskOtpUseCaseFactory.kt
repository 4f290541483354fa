/*
 * Creates a ValidateTaskOtpUseCase for Koin, taking its OtpRepository from the scope the
 * definition is resolved in.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.contactlessotp.repo.OtpRepository
import com.garlafen.dtdc.riderapp.features.contactlessotp.usecase.ValidateTaskOtpUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateTaskOtpUseCaseFactory : Lambda<ValidateTaskOtpUseCase>(2),
  Function2<Scope, ParametersHolder, ValidateTaskOtpUseCase> {
  /**
   * Only an unqualified OtpRepository definition matches this lookup. Each call returns a new use
   * case, and a missing definition makes get throw.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): ValidateTaskOtpUseCase = ValidateTaskOtpUseCase(
      otpRepository = scope.get<OtpRepository>(qualifier = null, parameters = null)
  )
}
