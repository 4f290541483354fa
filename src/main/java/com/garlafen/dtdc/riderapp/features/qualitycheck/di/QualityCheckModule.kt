/*
 * Koin factory that builds a new QualityCheckViewModel on every request, filling its one
 * constructor argument through get().
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck.di

import com.garlafen.dtdc.riderapp.features.qualitycheck.QualityCheckViewModel

import org.koin.dsl.module

val qualityCheckModule = module {
    factory {
        QualityCheckViewModel(get())
    }
}
