package com.garlafen.dtdc.riderapp.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

object BluetoothManager {

    /**
     * Hands the paired devices to onDevices. Any exception, such as a SecurityException, yields an
     * empty list, so callers cannot tell a failure from having no paired devices.
     */
    fun getPairedBluetoothDevices(context: Context, isCustomerCategoryLTL : Boolean, onDevices: (List<ConnectedBluetoothDeviceData>) -> Unit) {
        onDevices(try{
            val mBluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager
            var mBluetoothAdapter: BluetoothAdapter = mBluetoothManager.adapter
            // Enabling is asynchronous and an adapter that is not on lists no paired devices, so
            // they are read once it reports it is on.
            if (!mBluetoothAdapter.isEnabled && mBluetoothAdapter.enable() && !mBluetoothAdapter.isEnabled) {
                context.registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) != BluetoothAdapter.STATE_ON) return
                        context.unregisterReceiver(this)
                        getPairedBluetoothDevices(context, isCustomerCategoryLTL, onDevices)
                    }
                }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
                return
            }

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
        })
    }

}
