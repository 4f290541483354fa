/*
 * Registers the app's use cases in a Koin module so callers can obtain them by type. Most
 * definitions resolve the RiderService API client and a HashMap<String, String> of request headers
 * from other modules. The pickup-consignment ones instead resolve a PickupConsignmentRepository or
 * a DBHelper. Definitions marked single are built on first request and then shared for the life of
 * the container, while factory ones are built anew on every request. The top-level provider
 * functions below do the construction and take their inputs as plain parameters.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.CheckIfConsignmentFetchForPickupTaskIdUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.FetchConsignmentForTaskUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.InsertPickupConsignmentUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.IsReferenceNumberIsExistUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.MarkPickupConsignmentListFetchedUseCase
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.RemoveAllPickupConsignmentsUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ADMPickUpTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.CheckInUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ConsolidateTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DRSUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DeliveryTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.FetchAndValidateUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.LogoutUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.MainLandingUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PRSUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PickupTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.StartTaskUnloadingUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.network.RiderService
import com.garlafen.dtdc.riderapp.onlinebooking.BookingsUseCase
import com.garlafen.dtdc.riderapp.summary.SummaryUseCase

import java.util.HashMap

import org.koin.dsl.module

/**
 * This module must be loaded together with the modules that define RiderService, the headers map,
 * PickupConsignmentRepository and DBHelper. A get() with no matching definition fails only when
 * that use case is first requested, not at startup.
 */
val useCaseModule = module {
    // A factory, so each injection site gets its own MainLandingUseCase, which needs nothing from
    // the container.
    factory { provideMainLandingUseCase() }
    // Koin keys definitions by class and not by type arguments, so get<HashMap<String, String>>()
    // matches whichever HashMap definition is registered. Being single, this PRSUseCase keeps the
    // map instance it received on first creation.
    single { providerPrsUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    single { providerDrsUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    single { providerDeliveryTaskUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    single { providerPickupTaskUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    single {
        providerAdmPickUpTaskUseCase(
            get<RiderService>(),
            get<HashMap<String, String>>()
        )
    }
    single {
        providerConsolidateTaskUseCase(
            get<RiderService>(),
            get<HashMap<String, String>>()
        )
    }
    single { logoutUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    single { providerTripDataUseCaseV2(get<RiderService>(), get<HashMap<String, String>>()) }
    // Check-in, unloading start and bookings are factories, so each request yields a fresh
    // instance that also re-resolves RiderService and the headers map.
    factory { providerTaskCheckInUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    factory { provideTaskUnloadingStartUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    factory { provideBookingsUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    // These use cases work through PickupConsignmentRepository, while the fetched-flag ones below
    // take DBHelper directly, so both types need a definition elsewhere.
    factory { provideIsReferenceNumberIsExistUseCase(get<PickupConsignmentRepository>()) }
    factory { provideInsertPickupConsignmentUseCase(get<PickupConsignmentRepository>()) }
    // Unlike its neighbours, which are built only from local-store types, this takes RiderService
    // and the headers.
    factory { provideFetchConsignmentUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    // Constructed inline rather than through a provider function, so a change to this constructor
    // must be made here.
    factory { MarkPickupConsignmentListFetchedUseCase(get<DBHelper>()) }
    factory { CheckIfConsignmentFetchForPickupTaskIdUseCase(get<DBHelper>()) }
    factory { RemoveAllPickupConsignmentsUseCase(get<PickupConsignmentRepository>()) }
    // Fetch-and-validate and summary are singles, so one instance each serves every request.
    single { providerFetchAndValidateUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    single { provideSummaryUseCase(get<RiderService>(), get<HashMap<String, String>>()) }
    // The use cases of the object detection, OTP, routing-label, booking, hub-restriction and
    // pending-transaction screens; each definition is one of the *Factory objects in this package.
    factory(definition = PredictImageUseCaseFactory)
    factory(definition = ValidateTaskOtpUseCaseFactory)
    factory(definition = ResendOTPUseCaseFactory)
    factory(definition = GetRoutingLabelDataUseCaseFactory)
    factory(definition = PrintRoutingLabelUseCaseFactory)
    factory(definition = ConnectToBTPrinterUseCaseFactory)
    factory(definition = RoutingLabelPrinterMangerFactory)
    factory(definition = CheckPinCodeServiceabilityUseCaseFactory)
    factory(definition = ValidateOnHubRestrictionUseCaseFactory)
    factory(definition = FetchAllConsignmentByTaskIdUseCaseFactory)
    factory(definition = IsDeliveryTransactionExistInPendingStateUseCaseFactory)
    factory(definition = IsPickupTransactionExistInPendingStateUseCaseFactory)
}

fun provideMainLandingUseCase() = MainLandingUseCase()
/**
 * Each provider passes headers as a named argument, so the use case constructors must keep a
 * parameter with that name. RiderService is passed positionally and must stay the first
 * constructor parameter.
 */
fun providerPrsUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    PRSUseCase(riderService, headers = headers)

fun providerDrsUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    DRSUseCase(riderService, headers = headers)

fun providerDeliveryTaskUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    DeliveryTaskUseCase(riderService, headers = headers)

fun providerPickupTaskUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    PickupTaskUseCase(riderService, headers = headers)

/**
 * ADMPickUpTaskUseCase names its parameter header, not headers, and this named argument must
 * follow that constructor parameter if it is renamed.
 */
fun providerAdmPickUpTaskUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    ADMPickUpTaskUseCase(riderService, header = headers)

fun providerConsolidateTaskUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    ConsolidateTaskUseCase(riderService, headers = headers)

fun providerTaskCheckInUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    CheckInUseCase(riderService, headers = headers)

fun logoutUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    LogoutUseCase(riderService, headers = headers)

fun providerTripDataUseCaseV2(riderService: RiderService, headers: HashMap<String, String>) =
    TripDataUseCaseV2(riderService, headers = headers)

/**
 * Registered as a factory, so this runs on every injection of StartTaskUnloadingUseCase.
 */
fun provideTaskUnloadingStartUseCase(
    riderService: RiderService,
    headers: HashMap<String, String>
) =
    StartTaskUnloadingUseCase(riderService, headers = headers)

fun provideBookingsUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    BookingsUseCase(riderService, headers = headers)

/**
 * Only wraps the repository, and none of the provider functions touches Koin, so any of them can
 * also be called directly with hand-built arguments.
 */
fun provideIsReferenceNumberIsExistUseCase(pickupConsignmentRepository: PickupConsignmentRepository) =
    IsReferenceNumberIsExistUseCase(pickupConsignmentRepository)

fun provideInsertPickupConsignmentUseCase(pickupConsignmentRepository: PickupConsignmentRepository) =
    InsertPickupConsignmentUseCase(pickupConsignmentRepository)

fun provideFetchConsignmentUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    FetchConsignmentForTaskUseCase(riderService, headers = headers)

fun providerFetchAndValidateUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    FetchAndValidateUseCase(riderService, headers = headers)

/**
 * Registered as single, so this runs once per container, and the SummaryUseCase it returns is
 * reused with the headers map it was first given.
 */
fun provideSummaryUseCase(riderService: RiderService, headers: HashMap<String, String>) =
    SummaryUseCase(riderService,headers = headers)
