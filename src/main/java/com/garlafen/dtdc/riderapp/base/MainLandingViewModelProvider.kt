/*
 * Resolves MainLandingViewModel through Koin in the given activity's ViewModelStore, so calls for
 * the same activity share one instance while that store lives. Creation extras come from
 * extrasProducer when it is given, otherwise from the activity's defaults. The qualifier and
 * parameters pass straight to Koin.
 */
package com.garlafen.dtdc.riderapp.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class MainLandingViewModelProvider( 
  private val activity:  ComponentActivity, 
  private val qualifier: Qualifier? = null,
  private val extrasProducer: (() -> CreationExtras)? = null,
  private val parameters: ParametersDefinition? = null
) : Function0<ViewModel> {
  /**
   * The opt-in is needed because resolveViewModel is marked as Koin internal API.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ViewModel {
    return resolveViewModel(
      vmClass = MainLandingViewModel::class,
      viewModelStore = activity.viewModelStore,
      extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = activity.getKoinScope(),
      parameters = parameters
    )
  }
}
