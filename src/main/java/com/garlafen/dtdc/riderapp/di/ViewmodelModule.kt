/*
 * Declares a Koin module that tells the container how to build each view model, so callers request
 * one instead of constructing it. Every entry is a factory, so each request yields a new instance,
 * and each get() is resolved from definitions registered elsewhere.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.features.consolidated_task.ConsolidatedTaskListViewModel
import com.garlafen.dtdc.riderapp.features.contactlessotp.ContactLessOtpViewModel
import com.garlafen.dtdc.riderapp.features.editbooking.BookingCompleteViewModel
import com.garlafen.dtdc.riderapp.features.editbooking.EditBookingConsignmentDetailViewModel
import com.garlafen.dtdc.riderapp.features.login.LoginViewModel
import com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel.PickupAddConsignmentViewModel
import com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel.PickupScanConsignmentViewModel
import com.garlafen.dtdc.riderapp.features.print_label.RoutingLabelViewModel
import com.garlafen.dtdc.riderapp.features.resendOTP.OTPViewModel
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageViewModel
import com.garlafen.dtdc.riderapp.ui.fragments.objectdetection.ObjectDetectionViewModel
import org.koin.dsl.module

/**
 * With createdAtStart = false, Koin builds nothing when the module loads.
 */
val viewModelModule = module(createdAtStart = false) {
    factory { CaptureImageViewModel() }
    factory { ObjectDetectionViewModel(get()) }
    factory { EditBookingConsignmentDetailViewModel(get()) }
    factory { BookingCompleteViewModel() }
    factory { ContactLessOtpViewModel(get()) }
    // The four get() calls are resolved by parameter type, so a missing definition fails only when
    // this view model is requested.
    factory { PickupAddConsignmentViewModel(get(), get(),get(),get()) }
    factory { PickupScanConsignmentViewModel(get(), get()) }
    factory { ConsolidatedTaskListViewModel(get(), get(), get(),get()) }
    factory { RoutingLabelViewModel(get(), get(), get()) }

    factory { LoginViewModel( get() ) }
    factory { OTPViewModel( get() ) }
}
