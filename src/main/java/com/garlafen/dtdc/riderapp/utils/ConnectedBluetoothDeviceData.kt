/*
 * Holds device details; BluetoothManager fills the plain name and address for LTL, otherwise the
 * Express pair.
 */
package com.garlafen.dtdc.riderapp.utils

data class ConnectedBluetoothDeviceData (
    var btName : String? = "",
    var btAddress : String? = "",
    var btPrinterType : String? = "",
    var btPaperType : String?  = "",
    var btNameExpress : String? = "",
    var btAddressExpress : String? = "",

)
