/*
 * A Serializable record of one booking document: its type, path, file name, chosen spinner index
 * and consignment number.
 */
package com.garlafen.dtdc.riderapp.models

import java.io.Serializable

data class BOOkingPaperWork(
        var docType:String?=null,
        var docPath:String?=null,
        var fileName:String?=null,
        var spinnerSelectedIndex:Int=0,
        var consignmentNumber:String?=null
) : Serializable
