package com.garlafen.dtdc.riderapp.features.fileUpload.data.network

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * A retrofit has the necessary methods for uplocad a file into s3 bucket.
 */
interface S3FileUploadService {

    @PUT
    fun uploadFile(@Url url: String, @Body file: RequestBody): Call<Unit>

}
