/*
 * Turns a proceed tap into a success outcome. For "pickup", it requires at least one picked piece,
 * zeroes the quantity of unpicked pieces and stores the list. For "delivery", it refreshes
 * consignment states and posts delivery process values keyed on the first consignment. It then
 * zeroes undelivered quantities, marks each consignment "delivered" and works out the COD flag.
 * Finally it posts the bulk array with a new bulk_id before OnSuccess.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import java.util.UUID

fun handleProceedClick(case: String,pieceStatusList: ArrayList<PieceObject>?, model: PartialViewModel) {
    if (case == "pickup") {
        // firstOrNull yields null both for a null list and when no piece is pickup_completed, so
        // either case shows the error and changes nothing.
        if (pieceStatusList?.firstOrNull { it.pickup_completed } == null) {
            model.postUIState(PartialState.OnError("Please pick at least one consignment to proceed"))
        } else {
            pieceStatusList.forEach { if (!it.pickup_completed)
                it.quantity = "0" }
            model.updatePieceStatusListInBulkArray(case,pieceStatusList)
            model.postUIState(PartialState.OnSuccess)
        }
    } else if (case == "delivery") {
        try{
            model.deliveryBulkArray = RiderUtils.setConsignmentsStateV2(model.localSharePrefs.getString(
                "USER_LOGIN_RIDER_ID", null),
                model.deliveryBulkArray)
            model.postUIState(PartialState.CreateDeliveryProcessValue(
                model.localStorage.getDeliveryProcessValues(model.deliveryBulkArray?.consignments?.getOrNull(0)?.customer_id,
                    model.deliveryBulkArray?.consignments?.getOrNull(0)?.product_type_id, model.deliveryBulkArray?.consignments?.getOrNull(0)?.service_type_id)
            ))
            pieceStatusList?.forEach { if (!it.delivered)
                it.quantity = "0" }
            model.updatePieceStatusListInBulkArray(case,pieceStatusList?: arrayListOf())
            for (i in 0 until (model.deliveryBulkArray?.consignments?.size ?: 0)) {
                // Mark the consignment as done One-By-One
                model.deliveryBulkArray?.consignments?.get(i)?.status = "delivered"
            }
            model.cod = RiderUtils.isCodPresent(model.deliveryBulkArray?.consignments)
            val movementType = model.deliveryBulkArray?.consignments?.getOrNull(0)?.movementType
            val dutyCharges = model.deliveryBulkArray?.consignments?.getOrNull(0)?.dutyCharges
            // Duty charges on the first consignment force COD on. For example, dutyCharges 12.5
            // sets model.cod and that consignment's is_cod to true even if isCodPresent returned
            // false.
            if (dutyCharges != null && dutyCharges > 0.0) {
                // Duty Charges Present
                model.cod = true
                model.deliveryBulkArray?.consignments?.getOrNull(0)?.is_cod = true
            }
            // This check runs after the duty check, so an "rto" movement (in any letter case)
            // turns COD off even when duty charges turned it on.
            if (movementType != null && movementType.equals("rto", ignoreCase = true)) {
                model.cod = false
            }
            model.deliveryBulkArray?.bulk_id = UUID.randomUUID().toString()
            model.postUIState(PartialState.UpdateApplicationBulkArray(null, model.deliveryBulkArray))
            model.postUIState(PartialState.OnSuccess)
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }
}
