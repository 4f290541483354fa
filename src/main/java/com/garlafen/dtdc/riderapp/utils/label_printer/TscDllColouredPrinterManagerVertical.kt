/*
 * Builds one vertical label on a TSC printer by sending TSPL commands through a TSCSingleton, then
 * prints one copy. printLabel fixes the order: page setup, Code 128 barcode, Data Matrix code,
 * then the text fields. initPage must run first because it sets the label size and clears the
 * buffer before any drawing command is queued.
 */
package com.garlafen.dtdc.riderapp.utils.label_printer

import android.graphics.Bitmap

import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault

import java.text.SimpleDateFormat
import java.util.Date

object TscDllColouredPrinterManagerVertical {

    fun printLabel(
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
        logoBitmap: Bitmap,
        tscSingleton: TSCSingleton
    ) {
        initPage(tscSingleton)
        drawBarCode(tscSingleton, barcodeDetails.barcodeContent)
        drawQrCode(tscSingleton, barcodeDetails.qrCodeContent)
        writeText(tscSingleton, consignment, barcodeDetails)
        tscSingleton.printLabel(1, 1)
    }

    private fun initPage(tscSingleton: TSCSingleton) {
        tscSingleton.sendCommand("SIZE 100 mm, 125 mm\n")
        tscSingleton.sendCommand("OFFSET 0 mm\n")
        tscSingleton.sendCommand("SET PEEL OFF\n")
        tscSingleton.sendCommand("SET CUTTER OFF\n")
        tscSingleton.sendCommand("DSET PARTIAL_CUTTER OFF\n")
        tscSingleton.sendCommand("SET TEAR ON\n")
        // Clearing after the SET commands and before any drawing empties the image buffer, so only
        // the commands that follow end up on this label.
        tscSingleton.clearBuffer()
        tscSingleton.sendCommand("SPEED 4\r\n")
        tscSingleton.sendCommand("DENSITY 6\r\n")
    }

    private fun drawBarCode(tscSingleton: TSCSingleton, barcodeContent: String?) {
        // The barcode is drawn at 270 degrees, the same rotation as every TEXT command, so the
        // whole label reads in one direction.
        tscSingleton.barcode(65, 300, "128", 75, 2, 270, 2, 4, barcodeContent)
    }

    private fun drawQrCode(tscSingleton: TSCSingleton, qrCodeContent: String?) {
        // The r270 rotation matches the text, and x10 sets the module size of the Data Matrix
        // code.
        tscSingleton.sendCommand("DMATRIX 250,340,250,235,r270,x10,\"" + qrCodeContent + "\"\n")
    }






    private fun writeText(
        tscSingleton: TSCSingleton,
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails
    ) {

        // Location Name
        tscSingleton.sendCommand("TEXT 220,620,\"3\",270,1,1,1,\"" + (barcodeDetails.destOffCode ?: "") + " - " + (barcodeDetails.destinationRegion ?: "") + "\"\n")

        // Unique Number
        tscSingleton.sendCommand("TEXT 300,620,\"3\",270,1,1,1,\"" + (consignment.referenceNumber ?: "") + "\"\n")

        // Source Code - Source Location Name
        tscSingleton.sendCommand("TEXT 400,620,\"3\",270,1,1,1,\"" + (barcodeDetails.tsRoute ?: "") + " - " + (barcodeDetails.originRegion ?: "") + "\"\n")

        // Child Current Number / Number of Children
        var formattedNumberOfChildren = "001/001"
        // The default "001/001" stays when either value is null.
        if(barcodeDetails.currentChildNum != null && barcodeDetails.numOfPieces != null) {
            val numOfPieces = barcodeDetails.numOfPieces
            // A piece count of zero also keeps the default.
            if (!(numOfPieces != null && numOfPieces.toInt() == 0)) {
                // Both numbers are zero-padded to three digits: child 2 of 5 gives "002/005".
                val numBoxStr = "%03d".format(barcodeDetails.currentChildNum.toIntOrDefault())
                val totalStr = "%03d".format(barcodeDetails.numOfPieces.toIntOrDefault())
                formattedNumberOfChildren = "$numBoxStr/$totalStr"
            }
        }
        // Count, weight, product type and date share x 530 with falling y values, so they form one
        // row along the rotated label.
        tscSingleton.sendCommand("TEXT 530,690,\"2\",270,1,1,2,\"$formattedNumberOfChildren\"\n")

        // Weight
        tscSingleton.sendCommand("TEXT 530,560,\"2\",270,1,1,2,\"" + consignment.weight + "\"\n")

        // Product Type
        tscSingleton.sendCommand("TEXT 530,430,\"2\",270,1,1,2,\"" + (consignment.bookingServiceType ?: "" ) + "\"\n")

        // Date
        val date: String = SimpleDateFormat("dd/MM/yyyy").format(Date(consignment.createdAt))
        // The date is printed only when the formatted string is not empty.
        if(!date.isEmpty()) {
            tscSingleton.sendCommand("TEXT 530,330,\"2\",270,1,1,1,\"" + date + "\"\n")
        }
        tscSingleton.sendCommand("TEXT 195,280,\"2\",270,1,1,2,\"Dest.Pin\"\n")
        tscSingleton.sendCommand("TEXT 215,280,\"2\",270,1,1,2,\"${consignment.destPincode ?: ""}\"\n")
    }
}
