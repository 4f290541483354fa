/*
 * Creates a FetchAllConsignmentByTaskIdUseCase for Koin, taking its PickupConsignmentRepository
 * from the scope the definition is resolved in.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.FetchAllConsignmentByTaskIdUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchAllConsignmentByTaskIdUseCaseFactory : Lambda<FetchAllConsignmentByTaskIdUseCase>(2),
    Function2<Scope, ParametersHolder, FetchAllConsignmentByTaskIdUseCase> {
  /**
   * The explicit type argument with a null qualifier matches only an unqualified
   * PickupConsignmentRepository definition. Otherwise get throws and no use case is built.
   */
  override fun invoke(
      scope: Scope,
      parametersHolder: ParametersHolder
  ): FetchAllConsignmentByTaskIdUseCase = FetchAllConsignmentByTaskIdUseCase(
      repository = scope.get<PickupConsignmentRepository>(qualifier = null, parameters = null)
  )
}
