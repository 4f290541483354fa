/*
 * Registers with Koin how to build MainLandingViewModel, and the JvmName annotation makes Java see
 * this file's class as MainLandingModuleKt. The viewModel block resolves thirteen dependencies and
 * hands them to providerMainLandingViewModel, which forwards them to the constructor. Each get()
 * takes its type from the parameter in the same position, so adding a parameter needs a matching
 * extra get().
 */
@file:JvmName("MainLandingModuleKt")

package com.garlafen.dtdc.riderapp.di

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.RemoveAllPickupConsignmentsUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ADMPickUpTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ConsolidateTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DRSUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DeliveryTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.LogoutUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.MainLandingUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PRSUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PickupTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Declared with viewModel rather than single, so instances are tied to a ViewModel owner's
 * lifecycle instead of being shared app-wide.
 */
val mainActivityModule = module {
    viewModel {
        providerMainLandingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}

fun providerMainLandingViewModel(
    mainLandingUseCase: MainLandingUseCase,
    tripDataUseCaseV2: TripDataUseCaseV2,
    consolidateTaskUseCase: ConsolidateTaskUseCase,
    deliveryTaskUseCase: DeliveryTaskUseCase,
    prsUseCase: PRSUseCase,
    drsUseCase: DRSUseCase,
    pickupTaskUseCase: PickupTaskUseCase,
    admPickUpTaskUseCase: ADMPickUpTaskUseCase,
    removeAllPickupConsignmentsUseCase: RemoveAllPickupConsignmentsUseCase,
    logoutUseCase: LogoutUseCase,
    localSharePref: SharedPreferences,
    localStorage: DBHelper,
    state: SavedStateHandle
): MainLandingViewModel {
    // Arguments are passed by position, and here logoutUseCase comes before
    // removeAllPickupConsignmentsUseCase, the reverse of this function's parameters. Any edit must
    // therefore follow MainLandingViewModel's own parameter order.
    return MainLandingViewModel(
        mainLandingUseCase,
        tripDataUseCaseV2,
        consolidateTaskUseCase,
        deliveryTaskUseCase,
        prsUseCase,
        drsUseCase,
        pickupTaskUseCase,
        admPickUpTaskUseCase,
        logoutUseCase,
        removeAllPickupConsignmentsUseCase,
        localSharePref,
        localStorage,
        state
    )
}
