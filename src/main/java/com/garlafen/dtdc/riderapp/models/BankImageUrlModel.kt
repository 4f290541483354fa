/*
 * Wraps a Gson-parsed response whose nested Data holds a signed upload URL and a plain image URL,
 * and makes both levels Parcelable so the result can travel in Android bundles and intents.
 */
package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key success is read into status as a String, not a Boolean.
 */
@Parcelize
data class BankImageUrlModel(
                             @field:SerializedName("data")
                             val data: Data,
                             @field:SerializedName("success")
                             val status:String)
    :Parcelable{

    @Parcelize
    data class Data (@field:SerializedName("imageSignedUrl")
                     val imageUploadSignedURL:String,
                     @field:SerializedName("imageUrl")
                     val imageUploadUrl:String) : Parcelable
}
