/*
 * Registers the payment feature's dependencies with Koin as four modules that must be loaded
 * together, because each resolves types declared in another. A Retrofit instance, which must come
 * from some other loaded module, builds the single PaymentService. The repository wraps that
 * service, the use cases wrap the repository, and the view models take the use cases. Everything
 * except the service is created anew on each request.
 */
package com.garlafen.payment

import com.garlafen.payment.network.PaymentService
import com.garlafen.payment.paymentlist.PaymentListViewModel
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepositoryImpl
import com.garlafen.payment.qrCode.usecase.PaymentStatusUseCase
import com.garlafen.payment.qrCode.viewmodel.PaymentViewModel
import com.garlafen.payment.redirect.RedirectViewModel
import com.garlafen.payment.smslink.SmsLinkPaymentViewModel
import com.garlafen.payment.usecase.CancelPaymentUseCase
import com.garlafen.payment.usecase.CreatePaymentUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase
import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val paymentRetrofitModule: Module = module {
    // Built lazily on first request, then the same instance is shared by every repository.
    single { get<Retrofit>().create(PaymentService::class.java) }
}

val paymentRepositoryModule: Module = module {
    // Bound under the concrete Impl type, so consumers must request QRCodePaymentRepositoryImpl
    // itself.
    factory<QRCodePaymentRepositoryImpl> {
        QRCodePaymentRepositoryImpl(
            get<PaymentService>()
        )
    }
}

val paymentUseCaseModule: Module = module {
    // A factory gives each view model its own timer instance.
    factory { TimerUseCase() }
    factory<CancelPaymentUseCase> {
        CancelPaymentUseCase(
            get<QRCodePaymentRepositoryImpl>()
        )
    }
    factory<CreatePaymentUseCase> {
        CreatePaymentUseCase(
            get<QRCodePaymentRepositoryImpl>()
        )
    }
    factory<FetchPaymentStatusUseCase> {
        FetchPaymentStatusUseCase(
            get<QRCodePaymentRepositoryImpl>()
        )
    }
    factory<PaymentResponseResolverUseCase> { PaymentResponseResolverUseCase() }
    factory<PaymentStatusUseCase> { PaymentStatusUseCase() }
}
val paymentViewModelModule: Module = module {
    // Koin's viewModel binding ties each instance to the Android ViewModel lifecycle, so the
    // factory-made use cases live as long as it does.
    viewModel<PaymentListViewModel> {
        PaymentListViewModel(
            get<CreatePaymentUseCase>(),
        )
    }

    viewModel<RedirectViewModel> {
        RedirectViewModel(
            get<FetchPaymentStatusUseCase>(),
            get<PaymentResponseResolverUseCase>(),
        )
    }

    // Takes the repository directly as well as the use cases built on it.
    viewModel<PaymentViewModel> {
        PaymentViewModel(
            get<QRCodePaymentRepositoryImpl>(),
            get<TimerUseCase>(),
            get<FetchPaymentStatusUseCase>(),
            get<PaymentResponseResolverUseCase>(),
        )
    }

    viewModel<SmsLinkPaymentViewModel> {
        SmsLinkPaymentViewModel(
            get<CreatePaymentUseCase>(),
            get<FetchPaymentStatusUseCase>(),
            get<PaymentResponseResolverUseCase>(),
            get<CancelPaymentUseCase>(),
            get<TimerUseCase>()
        )
    }
}
