/*
 * Koin wiring for the reading dialog: a repository, the start and end trip use cases built on it,
 * and the view model.
 */
package com.garlafen.dtdc.riderapp.readingdialog

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val readingDialogModule = module {

    factory {
        TripActionRepositoryImpl(get(), get())
    }

    factory {
        // The concrete Impl type is requested because that is the only type the factory above
        // registers.
        StartTripUseCase(get<TripActionRepositoryImpl>())
    }
    factory {
        EndTripUseCase(get<TripActionRepositoryImpl>())
    }

    viewModel {
        ReadingDialogViewModel(get(), get(), get(), get())
    }
}
