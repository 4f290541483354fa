/*
 * Builds a CheckPinCodeServiceabilityUseCase for Koin as a two-argument function, taking its
 * BookingRepository from the scope the definition is resolved in.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.editbooking.repo.BookingRepository
import com.garlafen.dtdc.riderapp.features.editbooking.usecase.CheckPinCodeServiceabilityUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckPinCodeServiceabilityUseCaseFactory : Lambda<CheckPinCodeServiceabilityUseCase>(2),
  Function2<Scope, ParametersHolder, CheckPinCodeServiceabilityUseCase> {
  /**
   * Each call constructs a new use case. If there is no unqualified BookingRepository definition,
   * Koin's get throws.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): CheckPinCodeServiceabilityUseCase = CheckPinCodeServiceabilityUseCase(
    bookingRepository = scope.get<BookingRepository>(qualifier = null, parameters = null)
  )
}
