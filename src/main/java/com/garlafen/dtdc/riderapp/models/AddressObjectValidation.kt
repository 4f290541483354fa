package com.garlafen.dtdc.riderapp.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data Class for storing the maximum lengths of the address lines
 */
@Parcelize
data class AddressObjectValidation(
    @SerializedName("max_length_address_line1")
    val maxLengthAddressLine1: Int = 100,
    @SerializedName("max_length_address_line2")
    val maxLengthAddressLine2: Int = 100
) : Parcelable
