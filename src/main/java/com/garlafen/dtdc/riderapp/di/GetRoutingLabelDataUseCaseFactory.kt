/*
 * Builds a GetRoutingLabelDataUseCase directly from its constructor, resolving riderService and
 * headers from the Koin scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.print_label.GetRoutingLabelDataUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRoutingLabelDataUseCaseFactory : Lambda<GetRoutingLabelDataUseCase>(2),
  Function2<Scope, ParametersHolder, GetRoutingLabelDataUseCase> {
  /**
   * The lookup types are inferred from the constructor parameters, and each call constructs a new
   * use case around whatever the scope holds.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): GetRoutingLabelDataUseCase = GetRoutingLabelDataUseCase(
    riderService = scope.get(qualifier = null, parameters = null),
    headers = scope.get(qualifier = null, parameters = null),
  )
}
