/*
 * Supplies a PredictImageUseCase to Koin through a two-argument factory function that takes
 * nothing from the scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.ui.fragments.objectdetection.PredictImageUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PredictImageUseCaseFactory : Lambda<PredictImageUseCase>(2),
    Function2<Scope, ParametersHolder, PredictImageUseCase> {
  /**
   * Both arguments are ignored, and each call returns a new instance built with no arguments.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PredictImageUseCase =
      PredictImageUseCase()
}
