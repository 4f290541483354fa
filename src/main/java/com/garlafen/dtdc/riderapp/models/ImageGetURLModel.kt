/*
 * Request body whose type field defaults to "quality_check".
 */
package com.garlafen.dtdc.riderapp.models

data class ImageGetURLModel(
    var type:String = "quality_check"
)
