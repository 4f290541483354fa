/*
 * Gson fills these barcode, routing and piece-count fields from upper-case JSON keys; every field
 * is a nullable String, so an absent key leaves null and numeric values such as the piece count
 * must be parsed by callers.
 */
package com.garlafen.dtdc.riderapp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or dropping the class, because Gson matches fields by
 * reflection; the SerializedName values fix the JSON names regardless.
 */
@Keep
data class BarcodeDetails(

    @field:SerializedName("TOTAL_ONED_BARCODE")
    var barcodeContent: String?,

    @field:SerializedName("TOTAL_TWOD_BARCODE")
    var qrCodeContent: String?,

    @field:SerializedName("TS_ROUTE")
    var tsRoute: String?,

    @field:SerializedName("DEST_OFF_CODE")
    var destOffCode: String?,

    @field:SerializedName("ORIGIN_REGION")
    var originRegion: String?,

    @field:SerializedName("DESTINATION_REGION")
    var destinationRegion: String?,

    @field:SerializedName("TS_ROUTE_ALIAS")
    var tsRouteAlias: String?,

    @field:SerializedName("DEST_OFF_ALIAS")
    var destOffAlias: String?,

    @field:SerializedName("DEST_RO_BR_ALIAS")
    var destRoBrAlias: String?,

    @field:SerializedName("PAY_BASIS")
    var payBasis: String?,

    @field:SerializedName("MODE_CODE_ALIAS")
    var modeCodeAlias: String?,

    @field:SerializedName("CURRENT_CHILDNUM")
    var currentChildNum: String?,

    @field:SerializedName("NO_OF_PCS")
    var numOfPieces: String?

)
