/*
 * Holds an optional Error and a status string, and both are null by default.
 */
package com.garlafen.dtdc.riderapp.models

data class ValidateConsignmentForPRSResponse(val error:Error? = null,val status:String? = null)
