/*
 * Lets callers run the upload as a function call; it passes the arguments on to the repository in
 * URL, file, content-type order and returns the response unchanged.
 */
package com.garlafen.dtdc.riderapp.features.fileUpload.domain.usecase

import com.garlafen.dtdc.riderapp.features.fileUpload.domain.S3FileUploadRepository
import retrofit2.Response
import java.io.File
import java.net.URL

class UploadFileToS3UseCase(private val s3FileUploadRepository: S3FileUploadRepository)  {

    suspend operator fun invoke(localImagePath: File, uploadURL:URL,fileType:String) : Response<Unit>{
        return s3FileUploadRepository.uploadFile(uploadURL, localImagePath,fileType)
    }
}
