/*
 * Prints one 150 x 80 mm LTL label on coloured paper by sending TSPL commands through
 * TSCSingleton. printLabel sets up the page, draws a Code 128 barcode and a Data Matrix symbol,
 * writes the text fields, and prints a single copy. Setup must run first because it clears the
 * image buffer. The print command must run last because it outputs whatever has been drawn. Every
 * element is rotated 180 degrees, and coordinates are in printer dots.
 */
package com.garlafen.dtdc.riderapp.utils.label_printer

import android.graphics.Bitmap

import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object TscDllColouredPrinterManagerHorizontal {
    fun printLabel(
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
        logoBitmap: Bitmap,
        tscSingleton: TSCSingleton
    ) {
        // Calling a draw step before initPage would lose it, since initPage clears the buffer.
        initPage(tscSingleton)
        drawBarCode(tscSingleton, barcodeDetails.barcodeContent)
        drawQrCode(tscSingleton, barcodeDetails.qrCodeContent)
        writeText(tscSingleton, consignment, barcodeDetails)
        tscSingleton.printLabel(1, 1)
    }

    private fun initPage(tscSingleton: TSCSingleton) {
        tscSingleton.apply {
            sendCommand("SIZE 150 mm, 80 mm\n")
            sendCommand("OFFSET 0 mm\n")
            sendCommand("SET PEEL OFF\n")
            sendCommand("SET CUTTER OFF\n")
            sendCommand("DSET PARTIAL_CUTTER OFF\n")
            sendCommand("SET TEAR ON\n")
            // Clears after the SIZE and SET commands and before any drawing, so only this label's
            // elements are printed; SPEED and DENSITY follow.
            clearBuffer()
            sendCommand("SPEED 4\r\n")
            sendCommand("DENSITY 6\r\n")
        }
    }

    private fun drawBarCode(tscSingleton: TSCSingleton, barcodeContent: String?) {
        // Code 128 anchored at (420, 560) dots; because of the 180 rotation the anchor is the
        // symbol's visual bottom-right.
        tscSingleton.barcode(
            420,
            560,
            "128",
            75,  // height of barcode
            2,  // human readable
            180,  // rotation
            3,  // Barcode narrow
            4,  // Barcode wide
            barcodeContent
        )
    }

    private fun drawQrCode(tscSingleton: TSCSingleton, qrCodeContent: String?) {
        // Despite the method name, this sends a DMATRIX (Data Matrix) command: a 250 x 235 dot
        // area at (420, 320), rotated 180 degrees, with module size 10.
        tscSingleton.sendCommand("DMATRIX 420,320,250,235,r180,x10,\"$qrCodeContent\"\n")
    }

    private fun writeText(
        tscSingleton: TSCSingleton,
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails
    ) {
        // Date =============================================================================================
        val milliSeconds = consignment.createdAt
        // Uses the device's default time zone and locale; for example, createdAt 0 in UTC prints
        // "01/01/1970".
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        val createdDate = dateFormat.format(Date(milliSeconds))
        if (createdDate.isNotEmpty()) {
            // TSPL TEXT arguments are x, y, font, rotation, x and y multipliers, alignment (1
            // left, 2 center, 3 right), then the quoted content.
            tscSingleton.sendCommand(
                "TEXT 415,80," + "\"2\"" + "," + "180" + "," + "1" + "," + "1" + ","
                        + "1" + "," + "\"" + createdDate + "\"\n"
            )
        }

        // Weight===========================================================================================
        tscSingleton.sendCommand(
            "TEXT 630,80,\"2\",180,1,1,3,\"" + consignment.weight + "\"\n"
        )

        // Booking service type ================================================================================
        tscSingleton.sendCommand(
            "TEXT 440,80,\"2\",180,1,1,3,\"" + (consignment.bookingServiceType ?: "") + "\"\n"
        )

        //Piece====================================================================================
        var childNumAndPieces = "001/001"
        // Keeps "001/001" unless both values exist and the piece count is non-zero; each number is
        // zero-padded to three digits, so child 2 of 12 prints "002/012".
        if (null != barcodeDetails.currentChildNum && null != barcodeDetails.numOfPieces) {
            if (null != barcodeDetails.numOfPieces && barcodeDetails.numOfPieces?.toInt() != 0) {
                childNumAndPieces = (String.format(
                    "%03d",
                    barcodeDetails.currentChildNum?.toIntOrDefault()
                )
                        + "/" + String.format(
                    "%03d",
                    barcodeDetails.numOfPieces?.toIntOrDefault())
                        )
            }
        }

        // The destination and origin lines below join code and region with " - ", so if both parts
        // are missing the line prints just " - ".
        tscSingleton.sendCommand(
            "TEXT 710,80,\"2\",180,1,1,3," + "\"" +childNumAndPieces + "\"\n"
        )
        //Dest =====================================================================================
        tscSingleton.sendCommand(
            "TEXT 615,400,\"3\",180,1,1,2,\"" + ((barcodeDetails.destOffCode?:"") + " - " + (barcodeDetails.destinationRegion?:"")) + "\"\n"
        )

        // Reference number ============================================================================
        tscSingleton.sendCommand(
            "TEXT 600,310,\"3\",180,1,1,2,\"" + (consignment.referenceNumber ?: "") + "\"\n"
        )
        // origin ======================================================================================
        tscSingleton.sendCommand(
            "TEXT 615,220,\"3\",180,1,1,2,\"" + ((barcodeDetails.tsRoute?:"") + " - " + (barcodeDetails.originRegion?:"")) + "\"\n"
        )
        // Dest. PIN label
        tscSingleton.sendCommand(
            "TEXT 410,410,\"2\",180,1,1,1,\"" + "Dest.Pin" + "\"\n"
        )
        // Dest. PIN
        tscSingleton.sendCommand(
            "TEXT 410,370,\"4\",180,1,1,1,\"" + (consignment.destPincode ?: "") + "\"\n"
        )
    }
}
