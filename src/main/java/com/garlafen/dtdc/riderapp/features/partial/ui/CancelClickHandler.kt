/*
 * Turns a cancel tap into a failed outcome for the given case. For "pickup", pieces are mapped to
 * failed pieces and the pickup bulk array is marked "failed". For "delivery", each consignment is
 * first set to not retained and "attempted". Both cases give the array a fresh UUID bulk_id and
 * post it before OnFailure. Any other case string does nothing.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.models.mapToFailPieceList
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import java.util.UUID

fun handleCancelClick(case:String,  model: PartialViewModel, pieceStatusList: ArrayList<PieceObject>?) {
    if (case == "pickup") {
        model.updatePieceStatusListInBulkArray(case,pieceStatusList.mapToFailPieceList())
        model.pickupBulkPickupArray?.bulk_id = UUID.randomUUID().toString()
        model.pickupBulkPickupArray?.status = "failed"
        model.postUIState(PartialState.UpdateApplicationBulkArray(model.pickupBulkPickupArray, null))
        model.postUIState(PartialState.OnFailure)
    } else if(case == "delivery") {
        try {
            // Failed This Delivery
            for (i in 0 until (model.deliveryBulkArray?.consignments?.size ?: 0)){
                model.updateConsignemntRetained(case,i, false)
                model.updateConsignmentStatus(case,i,"attempted")
            }
            model.updatePieceStatusListInBulkArray(case,pieceStatusList.mapToFailPieceList())
            model.deliveryBulkArray?.bulk_id = UUID.randomUUID().toString()
            model.deliveryBulkArray?.status = "attempted"
            model.postUIState(PartialState.UpdateApplicationBulkArray(null, model.deliveryBulkArray))
            model.postUIState(PartialState.OnFailure)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }
}
