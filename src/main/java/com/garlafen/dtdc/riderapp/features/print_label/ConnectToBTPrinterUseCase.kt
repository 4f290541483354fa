/*
 * Opens a Bluetooth connection to the label printer through the shared TSCSingleton, retrying a
 * few times, and reports whether the port opened.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.label_printer.TSCSingleton

class ConnectToBTPrinterUseCase {

    suspend operator fun invoke(
        connectedBluetoothDeviceData: ConnectedBluetoothDeviceData,
        isCustomerCategoryLtl: Boolean
    ): Boolean {
        // LTL customers use btAddress and others use btAddressExpress; a missing address returns
        // false before any connection attempt.
        val btAddress = (if (isCustomerCategoryLtl)
            connectedBluetoothDeviceData.btAddress
        else
            connectedBluetoothDeviceData.btAddressExpress) ?: return false

        var iPrinterConnection = "-1"
        var nTryConnect = 3
        // A result of "-1" counts as failure. The counter runs 3, 2, 1, 0, so there are at most
        // four attempts; for example, three failures followed by a success on the fourth returns
        // true.
        while (nTryConnect >= 0 && nTryConnect < 4 && iPrinterConnection == "-1") {
            iPrinterConnection = TSCSingleton.getInstance().openPort(btAddress, 0)
            nTryConnect--
        }

        return iPrinterConnection != "-1"
    }
}
