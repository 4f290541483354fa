/*
 * Loads delivery consignments from the local database, attaches the QC images each one already
 * has, and posts the list as a UI state. fetchConsignments runs in viewModelScope, filters the
 * local tasks, then takes images either from each consignment's own quality_check_image_list or
 * from records saved in TinyDB. A matching TinyDB record is applied last.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskStatus
import com.garlafen.dtdc.riderapp.models.UpdateQcConsignmentsRequest
import com.garlafen.dtdc.riderapp.utils.ConsolidateTaskManager
import com.garlafen.dtdc.riderapp.utils.TinyDB
import com.garlafen.dtdc.riderapp.utils.toArrayList
import kotlinx.coroutines.launch

class QualityCheckViewModel(val tinyDB: TinyDB) : BaseVM() {

    /**
     * Each saved record pairs a referenceNumber with its qualityCheckImageList.
     */
    private fun getExistingImagesUploadedList() =
        tinyDB.getListObject(
            "SHARED_PREF_QC_LIST",
            UpdateQcConsignmentsRequest.Consignment::class.java
        ) as ArrayList<UpdateQcConsignmentsRequest.Consignment>

    fun fetchConsignments() {
        viewModelScope.launch {
            val localList = ConsolidateTaskManager.fetchDeliveryTaskFromLocalDatabase()
            // With no local tasks, no state is posted at all.
            if (localList.isNotEmpty()) {
                // Keeps only delivery tasks that are CREATED or ARRIVED, and drops
                // pickupanddelivery consignments whatever their letter case.
                val deliveryConsignmentList =
                    localList.filter {
                        (it.status == TaskStatus.CREATED.status ||
                                it.status == TaskStatus.ARRIVED.status) &&
                                it.isDeliveryTask &&
                                !it.consignment_type.equals(
                                    "pickupanddelivery",
                                    ignoreCase = true
                                )
                    }.toArrayList()
                val list = getExistingImagesUploadedList()

                for (deliveryConsignment in deliveryConsignmentList) {
                    // Consignments already marked QC-done take only their own images and skip the
                    // TinyDB lookup; with a null or empty list they are left unchanged.
                    if (deliveryConsignment.isQcStatus) {
                        val image = deliveryConsignment.quality_check_image_list ?: arrayListOf()
                        if (image.isNotEmpty()) {
                            deliveryConsignment.uploadedQcImagesList = image
                            deliveryConsignment.isQcPicClicked = true
                        }
                        continue
                    }
                    // Images stored locally for this consignment override those from the server
                    val consignment =
                        list.find {
                            // Compares reference numbers ignoring case; find stops at the first
                            // match, so later records with the same number are not used.
                            it.referenceNumber.equals(
                                deliveryConsignment.reference_number,
                                ignoreCase = true
                            )
                        }
                    if (deliveryConsignment.quality_check_image_list != null &&
                        deliveryConsignment.quality_check_image_list!!.isNotEmpty()
                    ) {
                        deliveryConsignment.uploadedQcImagesList =
                            deliveryConsignment.quality_check_image_list
                        deliveryConsignment.isQcPicClicked = true
                    }
                    // Runs after the server images are assigned, so a matching TinyDB record
                    // replaces them even when its image list is empty, and it still sets
                    // isQcPicClicked.
                    if (consignment != null) {
                        deliveryConsignment.uploadedQcImagesList =
                            consignment.qualityCheckImageList.toArrayList()
                        deliveryConsignment.isQcPicClicked = true
                    }
                }
                // Posts the same consignment objects that were changed in place above; the list is
                // empty when the filter kept no tasks.
                postUIState(QualityCheckState.UpdateAdapterView(deliveryConsignmentList))
            }
        }
    }

}
