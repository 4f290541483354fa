/*
 * Wires the upload chain into Koin: a Retrofit instance creates the service, the service feeds the
 * repository, and the repository feeds the use case. The service is one shared instance, while the
 * repository and the use case are built anew on each lookup.
 */
package com.garlafen.dtdc.riderapp.features.fileUpload.di

import com.garlafen.dtdc.riderapp.features.fileUpload.data.S3FileUploadRepositoryImpl
import com.garlafen.dtdc.riderapp.features.fileUpload.data.network.S3FileUploadService
import com.garlafen.dtdc.riderapp.features.fileUpload.domain.S3FileUploadRepository
import com.garlafen.dtdc.riderapp.features.fileUpload.domain.usecase.UploadFileToS3UseCase
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * A koin module that creates the {@link UploadFileToS3UseCase}.
 */
val s3FileUploadModule = module {
    single {
        // get() needs a Retrofit definition from another module; without one, Koin fails when this
        // is resolved.
        provideS3FileUploadService(get())
    }
    factory {
        provideS3FileUploadRepository(get())
    }
    factory {
        // Each new use case gets a fresh repository, but every repository shares the single
        // service.
        provideFileUploadUseCase(get())
    }
}

fun provideS3FileUploadService(retrofit: Retrofit): S3FileUploadService {
    // The Retrofit base URL does not affect uploads, because the @Url argument is an absolute
    // address.
    return retrofit.create(S3FileUploadService::class.java)
}

fun provideS3FileUploadRepository(s3FileUploadService: S3FileUploadService): S3FileUploadRepository {
    return S3FileUploadRepositoryImpl(s3FileUploadService)
}

fun provideFileUploadUseCase(s3FileUploadRepository: S3FileUploadRepository): UploadFileToS3UseCase {
    return UploadFileToS3UseCase(s3FileUploadRepository)
}
