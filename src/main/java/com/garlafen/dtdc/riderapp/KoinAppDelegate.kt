/*
 * Application class that starts Koin dependency injection once, when the process is created, and
 * reports process lifecycle and memory-pressure callbacks as analytics events. onCreate first
 * registers the instance as an observer of the whole-process lifecycle and then starts Koin with
 * every feature module, so injection is ready before any activity is created. Afterwards
 * onStateChanged, onLowMemory and onTrimMemory each only log a fixed event through the logEvent
 * extension on baseContext. The class is open, so another Application class can extend it.
 */
package com.garlafen.dtdc.riderapp

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.garlafen.dtdc.riderapp.data_manager.FirebaseAnalyticsUtils
import com.garlafen.dtdc.riderapp.data_manager.logEvent
import com.garlafen.dtdc.riderapp.di.appModule
import com.garlafen.dtdc.riderapp.di.mainActivityModule
import com.garlafen.dtdc.riderapp.di.pickupTaskListItemModule
import com.garlafen.dtdc.riderapp.di.repositoryModule
import com.garlafen.dtdc.riderapp.di.riderPaymentModule
import com.garlafen.dtdc.riderapp.di.taskDetailModule
import com.garlafen.dtdc.riderapp.di.taskListItemModule
import com.garlafen.dtdc.riderapp.di.useCaseModule
import com.garlafen.dtdc.riderapp.di.viewModelModule
import com.garlafen.dtdc.riderapp.failureReason.di.failureReasonModule
import com.garlafen.dtdc.riderapp.fdm.fdmModule
import com.garlafen.dtdc.riderapp.features.bulkActions.di.consolidateModule
import com.garlafen.dtdc.riderapp.features.feedback.di.deliveryFeedbackModule
import com.garlafen.dtdc.riderapp.features.fileUpload.di.attemptProofModule
import com.garlafen.dtdc.riderapp.features.fileUpload.di.s3FileUploadModule
import com.garlafen.dtdc.riderapp.features.partial.di.partialViewModelModule
import com.garlafen.dtdc.riderapp.features.qualitycheck.di.qualityCheckModule
import com.garlafen.dtdc.riderapp.onlinebooking.bookingsModule
import com.garlafen.dtdc.riderapp.readingdialog.readingDialogModule
import com.garlafen.dtdc.riderapp.summary.summaryModule
import com.garlafen.payment.paymentRetrofitModule
import com.garlafen.payment.paymentRepositoryModule
import com.garlafen.payment.paymentUseCaseModule
import com.garlafen.payment.paymentViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

open class KoinAppDelegate : Application(), LifecycleEventObserver {
    override fun onCreate() {
        super.onCreate()
        // A lifecycle observer added after some events have already happened is brought up to the
        // current state, so the ON_CREATE branch in onStateChanged can still fire for this
        // process.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Koin can be started only once per process; a second startKoin call throws. That is why
        // it lives in Application.onCreate, which runs once per process.
        startKoin {
            // Log Koin into Android logger
            androidLogger()
            // reference Android context
            androidContext(this@KoinAppDelegate)
            // Every injected type must be declared in one of these modules. Leaving a module out
            // does not fail here; it fails at runtime, when that type is first resolved.
            modules(
                    appModule,
                    repositoryModule,
                    useCaseModule,
                    viewModelModule,
                    mainActivityModule,
                    qualityCheckModule,
                    s3FileUploadModule,
                    attemptProofModule,
                    taskDetailModule,
                    partialViewModelModule,
                    paymentRetrofitModule,
                        paymentRepositoryModule,
                        paymentUseCaseModule,
                        paymentViewModelModule,
                    consolidateModule,
                    failureReasonModule,
                    deliveryFeedbackModule,
                    pickupTaskListItemModule,
                    taskListItemModule,
                    fdmModule,
                    riderPaymentModule,
                        bookingsModule,
                    readingDialogModule,
                    summaryModule

            )

        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        baseContext.logEvent(FirebaseAnalyticsUtils.Event.APP_LOW_MEMORY)

    }

    /**
     * The level argument is not used, so every trim level logs the same APP_TRIM_MEMORY event and
     * the analytics cannot tell the levels apart.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        baseContext.logEvent(FirebaseAnalyticsUtils.Event.APP_TRIM_MEMORY)

    }

    /**
     * Process-wide events map to app start (once per process), foreground (the first activity
     * started) and background (the last activity stopped). ON_RESUME, ON_PAUSE and any other event
     * fall to the empty else branch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                baseContext.logEvent(FirebaseAnalyticsUtils.Event.APP_START)
            }
            Lifecycle.Event.ON_START -> {
                baseContext.logEvent(FirebaseAnalyticsUtils.Event.APP_FOREGROUND)
            }
            Lifecycle.Event.ON_STOP -> {
                baseContext.logEvent(FirebaseAnalyticsUtils.Event.APP_BACKGROUND)
            }
            else -> {}
        }
    }
}
