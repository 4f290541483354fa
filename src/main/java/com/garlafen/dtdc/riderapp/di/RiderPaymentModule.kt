/*
 * Registers RiderPaymentViewModel in Koin; its constructor takes no arguments, so this definition
 * depends on nothing else in the graph.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.ui.viewmodels.RiderPaymentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val riderPaymentModule = module {
    viewModel<RiderPaymentViewModel> { provideRiderPaymentViewModel() }
}

fun provideRiderPaymentViewModel(): RiderPaymentViewModel =
    RiderPaymentViewModel()
