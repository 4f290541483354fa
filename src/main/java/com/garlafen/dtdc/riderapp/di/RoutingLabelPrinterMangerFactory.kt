/*
 * Creates a RoutingLabelPrinterManger for Koin, supplying the Android Context found in the
 * resolving scope.
 */
package com.garlafen.dtdc.riderapp.di

import android.content.Context
import com.garlafen.dtdc.riderapp.utils.label_printer.RoutingLabelPrinterManger
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoutingLabelPrinterMangerFactory : Lambda<RoutingLabelPrinterManger>(2),
  Function2<Scope, ParametersHolder, RoutingLabelPrinterManger> {
  /**
   * The scope must hold an unqualified Context definition, otherwise get throws. Each call
   * constructs a new manager around that context.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): RoutingLabelPrinterManger = RoutingLabelPrinterManger(
      context = scope.get<Context>(qualifier = null, parameters = null),
  )
}
