/*
 * Koin module that builds a new PartialViewModel on request, resolving each of its five
 * constructor arguments from the graph by type.
 */
package com.garlafen.dtdc.riderapp.features.partial.di

import com.garlafen.dtdc.riderapp.features.partial.ui.PartialViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val partialViewModelModule = module {
    viewModel {
        PartialViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
