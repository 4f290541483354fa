/*
 * A Gson model for one call-log status setting.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: name fills show and type fills list, so go by the
 * SerializedName values.
 */
data class CallLogStatusConfig (@field:SerializedName("name")
                               val show:String?,
                                @field:SerializedName("type")
                               val list:List<String>?,
                                @field:SerializedName("description")
                                val description:String?)
