package com.garlafen.dtdc.riderapp.features.feedback.di

import com.garlafen.dtdc.riderapp.features.feedback.data.network.DeliveryFeedbackService
import com.garlafen.dtdc.riderapp.features.feedback.domain.usecase.FeedbackReasonsUseCase
import com.garlafen.dtdc.riderapp.features.feedback.domain.usecase.SubmitFeedbackUseCase
import com.garlafen.dtdc.riderapp.features.feedback.ui.DeliveryFeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * DeliveryFeedbackModule
 *
 * Responsibility:
 * - Koin wiring for the delivery-feedback feature.
 * - Provides network service, use-cases, and the ViewModel.
 *
 * Note:
 * - `single` used for Retrofit service (application-wide singleton).
 * - `factory` used for use-cases (new instance per resolution).
 * - Use-cases receive the network service and the shared headers `HashMap` from DI.
 */
val deliveryFeedbackModule = module {

    // Needs a Retrofit definition in a loaded module. Being single, the proxy is created once and
    // reused.
    single { provideDeliveryFeedbackService(get()) }

    // Koin matches the second get() by class only, so type arguments are not checked: whatever
    // HashMap definition is loaded is injected as the headers, and resolution fails at runtime if
    // none is.
    factory { provideFeedbackReasonsUseCase(get(), get()) }
    factory { provideSubmitFeedbackUseCase(get(), get()) }

    // ViewModel - resolves the two use-cases above
    viewModel {
        // Each get() is resolved by parameter type. The use-cases are factories, so every new
        // ViewModel instance gets its own fresh pair.
        providerDeliveryFeedbackViewModel(
            get(), get()
        )
    }

}

// Builds ViewModel injecting both use-cases (reasons + submit).

fun providerDeliveryFeedbackViewModel(
    feedbackReasonsUseCase: FeedbackReasonsUseCase,
    submitFeedbackUseCase: SubmitFeedbackUseCase,
): DeliveryFeedbackViewModel {
    return DeliveryFeedbackViewModel(feedbackReasonsUseCase, submitFeedbackUseCase)
}

// RETROFIT SERVICE
// Creates Retrofit `DeliveryFeedbackService` API interface used for network calls.
fun provideDeliveryFeedbackService(retrofit: Retrofit): DeliveryFeedbackService {
    return retrofit.create(DeliveryFeedbackService::class.java)
}
// Provide UseCase wiring
// - Use-cases get the network service and the shared headers map.
fun provideFeedbackReasonsUseCase(
    deliveryFeedbackService: DeliveryFeedbackService,
    headers: HashMap<String, String>
): FeedbackReasonsUseCase {
    return FeedbackReasonsUseCase(deliveryFeedbackService, headers)
}

fun provideSubmitFeedbackUseCase(
    deliveryFeedbackService: DeliveryFeedbackService,
    headers: HashMap<String, String>
): SubmitFeedbackUseCase {
    return SubmitFeedbackUseCase(deliveryFeedbackService, headers)
}
