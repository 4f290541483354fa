/*
 * Suspending callable that runs the view model's prsInvoke each time it is invoked.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

internal class FetchUnificationData4(private val model: MainLandingViewModel) {
  suspend operator fun invoke() {
    model.prsInvoke()
  }
}
