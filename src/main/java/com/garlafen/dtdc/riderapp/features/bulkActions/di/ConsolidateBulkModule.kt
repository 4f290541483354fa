/*
 * Registers a Koin factory that builds a new ConsolidateBulkViewModel on each request, resolving
 * both constructor arguments from the container.
 */
package com.garlafen.dtdc.riderapp.features.bulkActions.di

import com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkViewModel
import org.koin.dsl.module

val consolidateModule = module {
    factory { ConsolidateBulkViewModel(get(), get()) }
}
