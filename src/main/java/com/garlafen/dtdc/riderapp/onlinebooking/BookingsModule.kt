/*
 * Registers a Koin ViewModel definition for BookingsViewModel, built from a BookingsUseCase and
 * SharedPreferences that other definitions must provide.
 */
package com.garlafen.dtdc.riderapp.onlinebooking

import android.content.SharedPreferences

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bookingsModule = module {
    viewModel { provideBookingsViewModel(get(), get()) }
}

private fun provideBookingsViewModel(bookingsUseCase: BookingsUseCase,localSharePref: SharedPreferences): BookingsViewModel = BookingsViewModel(bookingsUseCase, localSharePref)
