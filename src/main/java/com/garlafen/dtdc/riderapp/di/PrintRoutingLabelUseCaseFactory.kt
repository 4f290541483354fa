/*
 * Creates a PrintRoutingLabelUseCase for Koin, handing it the RoutingLabelPrinterManger resolved
 * from the scope, which RoutingLabelPrinterMangerFactory can build.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.print_label.PrintRoutingLabelUseCase
import com.garlafen.dtdc.riderapp.utils.label_printer.RoutingLabelPrinterManger
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintRoutingLabelUseCaseFactory : Lambda<PrintRoutingLabelUseCase>(2),
  Function2<Scope, ParametersHolder, PrintRoutingLabelUseCase> {
  /**
   * Resolving the printer manager may in turn require a Context in the scope. A failure anywhere
   * in that chain stops construction here.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): PrintRoutingLabelUseCase = PrintRoutingLabelUseCase(
      routingLabelPrinterManger = scope.get<RoutingLabelPrinterManger>(qualifier = null, parameters = null),
  )
}
