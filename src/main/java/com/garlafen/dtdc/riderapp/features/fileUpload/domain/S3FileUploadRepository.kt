/*
 * Declares the suspend contract for uploading a local file to a given URL with a content type,
 * returning Retrofit's response.
 */
package com.garlafen.dtdc.riderapp.features.fileUpload.domain

import retrofit2.Response
import java.io.File
import java.net.URL

interface S3FileUploadRepository {
    suspend fun uploadFile(url : URL, file : File, contentType: String) : Response<Unit>
}
