/*
 * UPI payment details keyed by property name, each defaulting to empty.
 */
package com.garlafen.dtdc.riderapp.models

data class GetupiIDResponse (
  val qrcodeUrl: String = "",
  val upiId: String = "",
  val merchantName  : String = ""

)
