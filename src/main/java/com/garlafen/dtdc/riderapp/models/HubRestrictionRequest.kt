/*
 * Gson-serialized list of scanned reference numbers under the "referenceNumberArray" key; also
 * Java-Serializable.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HubRestrictionRequest(
    @SerializedName("referenceNumberArray")
    private val scannedReferenceNumbers: List<String>
) : Serializable
