/*
 * Koin wiring for the repository implementation, both use cases and the view model; each factory
 * builds a fresh instance per request.
 */
package com.garlafen.dtdc.riderapp.fdm

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val fdmModule = module {

    factory{
        FDMRepositoryImpl(get(), get())
    }

    factory{
        FetchFDMDetailUseCase(get<FDMRepositoryImpl>())
    }

    factory{
        ChangeFDMStatusUseCase(get<FDMRepositoryImpl>())
    }

    viewModel{
        FDMViewModel(get(), get(), get())
    }
}
