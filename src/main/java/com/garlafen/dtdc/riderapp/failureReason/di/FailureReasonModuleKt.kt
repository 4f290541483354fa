/*
 * Koin module that builds FailureReasonRepository through getInstance, resolving both arguments on
 * each request.
 */
@file:JvmName("FailureReasonModuleKt")

package com.garlafen.dtdc.riderapp.failureReason.di

import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository
import org.koin.dsl.module

val failureReasonModule = module {
    factory { FailureReasonRepository.getInstance(get(), get()) }
}
