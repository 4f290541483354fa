/*
 * Creates an IsDeliveryTransactionExistInPendingStateUseCase for Koin, giving it the
 * TransactionRepository found in the resolving scope.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.transactions.repo.TransactionRepository
import com.garlafen.dtdc.riderapp.features.transactions.usecase.IsDeliveryTransactionExistInPendingStateUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The 2 passed to Lambda is the arity and matches the Scope and ParametersHolder arguments that
 * Function2 requires of invoke.
 */
internal object IsDeliveryTransactionExistInPendingStateUseCaseFactory : Lambda<IsDeliveryTransactionExistInPendingStateUseCase>(2),
  Function2<Scope, ParametersHolder, IsDeliveryTransactionExistInPendingStateUseCase> {
  /**
   * Each call makes a new use case, and a missing unqualified TransactionRepository definition
   * makes get throw.
   */
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): IsDeliveryTransactionExistInPendingStateUseCase = IsDeliveryTransactionExistInPendingStateUseCase(
    transactionRepository = scope.get<TransactionRepository>(qualifier = null, parameters = null)
  )
}
