/*
 * Holds a JSON record that Gson maps through @SerializedName keys. The six leading String fields
 * are required in the constructor, while expiryDate and code may be omitted in Kotlin code and
 * then stay null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class Response(

        @SerializedName("name")
        var name: String,

        @SerializedName("uid")
        var uid: String,

        @SerializedName("number")
        var number: String,

        @SerializedName("fileNumber")
        var fileNumber: String,

        @SerializedName("epicNumber")
        var epicNumber: String,

        @SerializedName("message")
        var message: String,

        @SerializedName("expiryDate")
        var expiryDate: String? = null,

        @SerializedName("code")
        var code: String? = null,

)
