/*
 * Registers a Koin module whose factory builds a new TaskDetailViewModel on each injection, taking
 * its two use cases from the Koin graph.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.CheckInUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.StartTaskUnloadingUseCase
import com.garlafen.dtdc.riderapp.ui.viewmodels.TaskDetailViewModel
import org.koin.dsl.module

val taskDetailModule = module {
    // Each get() is resolved by the parameter type it fills, so both use cases must be declared in
    // a loaded module or resolution fails at runtime.
    factory { provideTaskDetailViewModel(get(), get()) }
}
fun provideTaskDetailViewModel(checkInUseCase: CheckInUseCase, startTaskUnloadingUseCase: StartTaskUnloadingUseCase): TaskDetailViewModel {
    return TaskDetailViewModel(checkInUseCase, startTaskUnloadingUseCase)
}
