/*
 * Binds four repository interfaces to their implementations in one Koin module, with each
 * constructor dependency resolved through get() from other loaded modules.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.contactlessotp.repo.OtpRepository
import com.garlafen.dtdc.riderapp.features.contactlessotp.repo.OtpRepositoryImpl
import com.garlafen.dtdc.riderapp.features.editbooking.repo.BookingRepository
import com.garlafen.dtdc.riderapp.features.editbooking.repo.BookingRepositoryImpl
import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository
import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepositoryImpl
import com.garlafen.dtdc.riderapp.features.transactions.repo.TransactionRepository
import com.garlafen.dtdc.riderapp.features.transactions.repo.TransactionRepositoryImpl
import org.koin.dsl.module

val repositoryModule = module {
    // A factory builds a new instance on every injection, so consumers never share a repository
    // object; each get() takes its type from the constructor parameter it fills.
    factory<BookingRepository> { BookingRepositoryImpl(get(), get()) }
    factory<OtpRepository> { OtpRepositoryImpl(get(), get()) }
    factory<TransactionRepository> {
        TransactionRepositoryImpl(get())
    }
    factory<PickupConsignmentRepository> {
        PickupConsignmentRepositoryImpl(get())
    }
}
