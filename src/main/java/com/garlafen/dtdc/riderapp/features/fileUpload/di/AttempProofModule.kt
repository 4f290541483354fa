/*
 * Registers a Koin view-model definition that builds AttemptProofViewModel from an upload use case
 * taken from the container.
 */
package com.garlafen.dtdc.riderapp.features.fileUpload.di

import com.garlafen.dtdc.riderapp.features.attemptProof.ui.AttemptProofViewModel
import com.garlafen.dtdc.riderapp.features.fileUpload.domain.usecase.UploadFileToS3UseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A koin module that creates the {@link AttemptProofViewModel}.
 */
val attemptProofModule = module {
    viewModel {
        // get() needs an UploadFileToS3UseCase definition, such as the one in s3FileUploadModule,
        // to be loaded too.
        provideAttemptProofViewModel(get())
    }
}

fun provideAttemptProofViewModel(
    fileToS3UseCase: UploadFileToS3UseCase
): AttemptProofViewModel {
    return AttemptProofViewModel(fileToS3UseCase)
}
