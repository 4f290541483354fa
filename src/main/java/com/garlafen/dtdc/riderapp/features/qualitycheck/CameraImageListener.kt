/*
 * Callback contract a quality-check list uses to hand delete, capture and image-viewing requests
 * to its host.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import com.garlafen.dtdc.riderapp.models.Consignment

interface CameraImageListener {
    fun onImageDelete(consignments: Consignment, position: Int)
    fun checkedCnList(consignments: Consignment, position: Int)
    fun showImages(listOfUrls: ArrayList<String>)
}
