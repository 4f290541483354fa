/*
 * Registers a Koin view-model definition for PickupTaskListItemViewModel, built from dependencies
 * that the Koin graph supplies.
 */
package com.garlafen.dtdc.riderapp.di

import android.content.SharedPreferences
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.ui.fragments.viewmodel.PickupTaskListItemViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pickupTaskListItemModule = module {
    // Both get() calls take their types from the provider's parameters, so TripDataUseCaseV2 and
    // SharedPreferences definitions must be loaded or resolution fails.
    viewModel<PickupTaskListItemViewModel> { providerPickupTaskListItemViewModel(get(), get()) }
}

private fun providerPickupTaskListItemViewModel(
    tripDataUseCaseV2: TripDataUseCaseV2,
    sharedPreferences: SharedPreferences
): PickupTaskListItemViewModel {
    return PickupTaskListItemViewModel(tripDataUseCaseV2, sharedPreferences)
}
