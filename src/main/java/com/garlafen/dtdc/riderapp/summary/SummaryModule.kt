/*
 * Registers a Koin module whose viewModel factory resolves a SummaryUseCase and a
 * SharedPreferences with get() and hands both to SummaryViewModel.
 */
package com.garlafen.dtdc.riderapp.summary

import android.content.SharedPreferences
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val summaryModule = module {
    viewModel { provideSummaryViewModel(get(), get()) }
}

private fun provideSummaryViewModel(
    summaryUseCase: SummaryUseCase,
    localSharedPref: SharedPreferences
) = SummaryViewModel(
    summaryUseCase, localSharedPref
)
