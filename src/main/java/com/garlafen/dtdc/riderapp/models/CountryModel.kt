/*
 * Serializable, Gson-mapped country record: three nullable strings and a list of PhoneValidation
 * entries, where city_name keeps its JSON key as the Kotlin name.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CountryModel(
    @SerializedName("country")
    var country: String?,
    @SerializedName("regex")
    var regex: String?,
    @SerializedName("city_name")
    var city_name: String?,
    @SerializedName("phoneValidations")
    var phoneValidations: List<PhoneValidation>,
) : Serializable
