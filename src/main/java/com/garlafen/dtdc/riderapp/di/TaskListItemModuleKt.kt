/*
 * Registers a Koin module whose factories build a new DeliveryTaskListViewModel or
 * EditConsignmentViewModel on each injection, resolving every constructor argument from the Koin
 * graph.
 */
package com.garlafen.dtdc.riderapp.di

import android.content.SharedPreferences
import com.garlafen.dtdc.riderapp.features.editconsignment.EditConsignmentViewModel
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.FetchAndValidateUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.ui.fragments.viewmodel.DeliveryTaskListViewModel
import org.koin.dsl.module

val taskListItemModule = module {
    factory {
        // The three get() calls resolve by type to TripDataUseCaseV2, FetchAndValidateUseCase and
        // SharedPreferences, which must be declared in some loaded module.
        providerTaskListItemModuleViewModel(
            get(),
            get(),
            get()
        )
    }
    factory {
        EditConsignmentViewModel(get())
    }
}

/**
 * Private, so this builder is reached only through the factory above.
 */
private fun providerTaskListItemModuleViewModel(
    tripDataUseCaseV2: TripDataUseCaseV2,
    fetchAndValidateUseCase: FetchAndValidateUseCase,
    sharedPreferences: SharedPreferences
): DeliveryTaskListViewModel {
    return DeliveryTaskListViewModel(
       tripDataUseCaseV2, fetchAndValidateUseCase, sharedPreferences
    )
}
