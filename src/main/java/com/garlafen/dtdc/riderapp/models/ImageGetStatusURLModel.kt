/*
 * Request body whose status defaults to "delivered" and video content type to "mp4".
 */
package com.garlafen.dtdc.riderapp.models

data class ImageGetStatusURLModel(
    var status:String = "delivered",
    var pocVideoContentType:String? = "mp4"
)
