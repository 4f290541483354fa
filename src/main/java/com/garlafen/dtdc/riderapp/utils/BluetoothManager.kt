package com.garlafen.dtdc.riderapp.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

object BluetoothManager {

    /**
     * Any exception, such as a SecurityException, yields an empty list, so callers cannot tell a
     * failure from having no paired devices.
     */
    fun getPairedBluetoothDevices(context: Context, isCustomerCategoryLTL : Boolean): List<ConnectedBluetoothDeviceData> {
        return try{
            val mBluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager
            var mBluetoothAdapter: BluetoothAdapter = mBluetoothManager.adapter
            if (!mBluetoothAdapter.isEnabled) mBluetoothAdapter.enable()

            //getting the devices in paired state
            val pairedDevices: MutableSet<BluetoothDevice> = mBluetoothAdapter.bondedDevices

            // LTL fills btName and btAddress; otherwise only the Express pair is set and the other
            // pair keeps its empty-string default.
            pairedDevices.map {
                if (isCustomerCategoryLTL) {
                    ConnectedBluetoothDeviceData(btName = it.name, btAddress = it.address)
                } else {
                    ConnectedBluetoothDeviceData(btNameExpress = it.name, btAddressExpress = it.address)
                }
            }
        } catch (ex : Exception){
            ex.printStackTrace()
            emptyList()
        }
    }

}
