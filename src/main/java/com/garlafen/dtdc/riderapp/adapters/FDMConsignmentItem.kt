/*
 * Row model for a consignment checkbox, where isChecked changes in place and starts false.
 */
package com.garlafen.dtdc.riderapp.adapters

data class FDMConsignmentItem (val consignmentNumber : String, var isChecked : Boolean = false)
