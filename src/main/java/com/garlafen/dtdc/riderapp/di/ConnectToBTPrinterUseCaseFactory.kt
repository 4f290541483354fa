/*
 * Supplies a ConnectToBTPrinterUseCase to Koin through a two-argument factory function that takes
 * nothing from the scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.print_label.ConnectToBTPrinterUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectToBTPrinterUseCaseFactory : Lambda<ConnectToBTPrinterUseCase>(2),
  Function2<Scope, ParametersHolder, ConnectToBTPrinterUseCase> {
  /**
   * Neither argument is read, so each call simply returns a new instance built with no arguments.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): ConnectToBTPrinterUseCase = ConnectToBTPrinterUseCase()
}
