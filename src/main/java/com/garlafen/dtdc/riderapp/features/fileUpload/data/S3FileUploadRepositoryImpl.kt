/*
 * Uploads a local file to a storage URL with an HTTP PUT, using the given content type as the
 * body's media type. The target URL is rebuilt from the given URL before the request is sent.
 */
package com.garlafen.dtdc.riderapp.features.fileUpload.data

import com.garlafen.dtdc.riderapp.features.fileUpload.data.network.S3FileUploadService
import com.garlafen.dtdc.riderapp.features.fileUpload.domain.S3FileUploadRepository
import java.io.File
import java.net.URL
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response

/**
 * A implementation class of {@link S3FileUploadRepository}
 */
class S3FileUploadRepositoryImpl(private val fileUploadService: S3FileUploadService) :
    S3FileUploadRepository {

    override suspend fun uploadFile(url: URL, file: File, contentType: String): Response<Unit> {
        // If the content type cannot be parsed, toMediaTypeOrNull gives null and the body is sent
        // without a media type.
        val requestBody = RequestBody.create(contentType.toMediaTypeOrNull(), file)
        // The scheme is forced to https and the port is dropped; url.file keeps the path and
        // query. The request runs synchronously, so HTTP error responses come back as they are.
        return fileUploadService.uploadFile("$HTTPS${url.host}${url.file}", requestBody).execute()
    }

    companion object {
        const val VIDEO_CONTENT_TYPE = "video/mp4"
        const val IMAGE_CONTENT_TYPE = "image/jpeg"
        const val HTTPS = "https://"
    }
}
