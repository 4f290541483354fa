/*
 * Chooses which TSC label layout prints a consignment and saves the connected printer's settings.
 * printLabel decodes the logo, stores the Bluetooth printer settings in shared preferences, gets
 * the TSCSingleton, and then branches. LTL consignments are routed by paper type and printer type
 * strings. Other consignments go to the scheduled-pickup vertical layout or are routed by printer
 * name. A name counts as horizontal when it appears in a JSON list kept in shared preferences
 * merged with the built-in names.
 */
package com.garlafen.dtdc.riderapp.utils.label_printer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.RiderUtils

class RoutingLabelPrinterManger(
    private val context: Context
) {
    /**
     * Built-in names always treated as horizontal; the check uses exact, case-sensitive list
     * membership, so "rfbhs" does not match.
     */
    private val horizontalPrinterList = listOf("RF-BHS", "RFBHS","Dual-SPP","DualSPP")
    fun printLabel(
        connectedBluetoothDeviceData: ConnectedBluetoothDeviceData,
        printableConsignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
        isFromScheduledPickUp: Boolean
    ) {
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.dtdc_logo)
        val btPrinterType = connectedBluetoothDeviceData.btPrinterType
        val btPaperType = connectedBluetoothDeviceData.btPaperType
        // LTL consignments check the btName printer, others the btNameExpress printer; a null name
        // is checked as an empty string.
        val printerName = if (printableConsignment.isCustomerCategoryLtl)
            connectedBluetoothDeviceData.btName
        else connectedBluetoothDeviceData.btNameExpress
        // Computed on every call but only used on the non-LTL, non-scheduled path.
        val isHorizontalPrinter = isHorizontalPrinter(printerName ?: "", context)
        // Runs before any printing, so the settings are stored even if the print call later
        // throws.
        saveRoutingLabelPrintSettings(connectedBluetoothDeviceData)
        val tscSingleton = TSCSingleton.getInstance()
        if (printableConsignment.isCustomerCategoryLtl) {
            // For LTL on coloured paper, only the exact type "BIG_THERMAL_PRINTER_4*3" gets the
            // horizontal layout; any other value, including null, gets the vertical one.
            if (btPaperType == "COLOURED_PRINTED_PAPER") {
                if (btPrinterType == "BIG_THERMAL_PRINTER_4*3") {
                    TscDllColouredPrinterManagerHorizontal.printLabel(
                        printableConsignment,
                        barcodeDetails,
                        logoBitmap,
                        tscSingleton
                    )
                } else {
                    TscDllColouredPrinterManagerVertical.printLabel(
                        printableConsignment,
                        barcodeDetails,
                        logoBitmap,
                        tscSingleton
                    )
                }
            } else {
                // On other paper every printer type except "SMALL_BLUETOOTH_PRINTER_3*4",
                // including null, prints horizontally; the printer name is not consulted here.
                val isHorizontal = btPrinterType != "SMALL_BLUETOOTH_PRINTER_3*4"
                printLabelBasedOnPrinterSelection(
                    tscSingleton,
                    isHorizontal,
                    printableConsignment,
                    barcodeDetails,
                    logoBitmap
                )
            }
        } else {
            // Non-LTL scheduled pickups always use the vertical scheduled layout with the new
            // logo, whatever the printer type or name.
            if (isFromScheduledPickUp) {
                val newDtdcLogoBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.dtdc_new_logo)
                TscDllPrinterManagerForScheduledVertical.printLabel(
                    printableConsignment,
                    barcodeDetails,
                    newDtdcLogoBitmap,
                    tscSingleton
                )
            } else {
                printLabelBasedOnPrinterSelection(
                    tscSingleton,
                    isHorizontalPrinter,
                    printableConsignment,
                    barcodeDetails,
                    logoBitmap
                )
            }
        }
    }

    private fun printLabelBasedOnPrinterSelection(
        tscSingleton: TSCSingleton,
        isHorizontalPrinter: Boolean,
        printableConsignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
        logoBitmap: Bitmap
    ) {
        if (isHorizontalPrinter) TscDllPrinterManagerHorizontal.printLabel(
            printableConsignment,
            barcodeDetails,
            logoBitmap,
            tscSingleton
        )
        else TscDllPrinterManagerVertical.printLabel(
            printableConsignment,
            barcodeDetails,
            logoBitmap,
            tscSingleton
        )
    }

    /**
     * Both the LTL and express name/address pairs are stored, each value applied on its own, so
     * the six writes are not one atomic commit.
     */
    private fun saveRoutingLabelPrintSettings(connectedBluetoothDeviceData: ConnectedBluetoothDeviceData) {
        RiderUtils.getSharedPrefEditor(context).putString("PRINTER_TYPE", connectedBluetoothDeviceData.btPrinterType).apply()
        RiderUtils.getSharedPrefEditor(context).putString("PAPER_TYPE", connectedBluetoothDeviceData.btPaperType).apply()
        RiderUtils.getSharedPrefEditor(context).putString("PRINTER_NAME", connectedBluetoothDeviceData.btName).apply()
        RiderUtils.getSharedPrefEditor(context).putString("PRINTER_ADDRESS", connectedBluetoothDeviceData.btAddress).apply()
        RiderUtils.getSharedPrefEditor(context).putString("EXP_PRINTER_NAME", connectedBluetoothDeviceData.btNameExpress).apply()
        RiderUtils.getSharedPrefEditor(context).putString("EXP_PRINTER_ADDRESS", connectedBluetoothDeviceData.btAddressExpress).apply()
    }
    /**
     * Example: with a stored list of ["Foo"], "RFBHS" and "Foo" return true while "Bar" returns
     * false. The merged list is a fresh copy each call, so addAll never changes the stored
     * preference.
     */
    private fun isHorizontalPrinter(printerName: String, context: Context): Boolean {
        val btPrinterNameListFromSharedPref = getBtPrinterNameListFromSharedPref(context)
        btPrinterNameListFromSharedPref.addAll(horizontalPrinterList)
        return btPrinterNameListFromSharedPref.contains(printerName)
    }
    /**
     * A missing key falls back to "[]", giving an empty list that isAlreadyHorizontal then fills
     * with the built-in names.
     */
    private fun getBtPrinterNameListFromSharedPref(context: Context): ArrayList<String> {
        val btPrinterListJsonString =
            RiderUtils.getSharedPrefs(context).getString("bt_printer_name_list", "[]")
        val listOfStringType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(btPrinterListJsonString, listOfStringType)
    }
}
