/*
 * Carries a required reference number and an optional pickup id that defaults to null.
 */
package com.garlafen.dtdc.riderapp.models

data class ValidateConsignmentForPRSRequest(val referenceNumber:String,val pickupId : String ? = null)
