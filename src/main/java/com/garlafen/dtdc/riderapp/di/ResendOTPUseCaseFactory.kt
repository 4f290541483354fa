/*
 * Builds a ResendOTPUseCase directly from its constructor, with the rider service and headers
 * resolved from the Koin scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.resendOTP.ResendOTPUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResendOTPUseCaseFactory : Lambda<ResendOTPUseCase>(2),
  Function2<Scope, ParametersHolder, ResendOTPUseCase> {
  /**
   * Named arguments are evaluated in the order written, so riderService is looked up first, and
   * any missing definition throws.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): ResendOTPUseCase = ResendOTPUseCase(
      riderService = scope.get(qualifier = null, parameters = null),
      headers = scope.get(qualifier = null, parameters = null),
  )
}
