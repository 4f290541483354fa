/*
 * One process-wide object holds a consignment type, reference numbers and scanned pieces, which
 * all callers share until invalidate() resets them.
 */
package com.garlafen.dtdc.riderapp.features.partial.util

import com.garlafen.dtdc.riderapp.models.PickedUpChildConsignment
import com.garlafen.dtdc.riderapp.utils.toArrayList

object PartialFlowManager {

    var consignmentType: String? = null
    var scannedPieces: ArrayList<PickedUpChildConsignment> = arrayListOf()
    var referenceNumbers: String = ""

    fun invalidate() {
        consignmentType = null
        referenceNumbers = ""
        scannedPieces = arrayListOf()
    }

    /**
     * An empty list is ignored and the earlier pieces stay, so only invalidate() clears them.
     */
    fun setScannedPiecesObjects(list: List<PickedUpChildConsignment>) {
        if (list.isNotEmpty())
            this.scannedPieces = list.toArrayList()
    }
}
