/*
 * Holds the details of a rider's bank deposit as a request body that Gson serializes using the
 * JSON keys named in the SerializedName annotations, and that Parcelize lets travel between
 * Android components.
 */
package com.garlafen.dtdc.riderapp.models.rider_recon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Defaults are evaluated at each construction. Every instance built without a receiptId gets a new
 * random UUID, so two requests with identical deposit details still differ. The hubId is read from
 * RiderUtils when the instance is created.
 */
@Parcelize
data class BankDepositRequest(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("bank_deposit_date")
    val bankDepositDate: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("deposit_mode")
    val depositMode: String = "cash",
    @SerializedName("deposit_mode_id")
    val depositModeId: String = "cash",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("hub_id")
    val hubId:String = RiderUtils.getRiderHubId(),
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("receipt_id")
    val receiptId:String = UUID.randomUUID().toString()
):Parcelable
