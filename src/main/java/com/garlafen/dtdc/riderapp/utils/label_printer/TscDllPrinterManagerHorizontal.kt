/*
 * Builds one 120 mm by 60 mm shipping label as TSC printer command strings sent through a
 * TSCSingleton. printLabel runs the steps in a fixed order: page setup with a buffer clear, border
 * boxes, a rotated logo bitmap, a Code 128 barcode, a DMATRIX code, then text fields taken from
 * the consignment and barcode details, and finally the print command. The text, barcode and matrix
 * commands all use rotation 180. No state is kept between calls, so each label is rebuilt from a
 * cleared buffer.
 */
package com.garlafen.dtdc.riderapp.utils.label_printer

import android.graphics.Bitmap
import android.graphics.Matrix

import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TscDllPrinterManagerHorizontal {

    /**
     * clearBuffer is sent after the page settings and before any drawing, so objects left from an
     * earlier label are dropped before this label's boxes, logo, codes and text are added.
     */
    private fun initPage(tscSingleton: TSCSingleton) {
        tscSingleton.apply {
            sendCommand("SIZE 120 mm, 60 mm\n")
            sendCommand("OFFSET 0 mm\n")
            sendCommand("SET PEEL OFF\n")
            sendCommand("SET CUTTER OFF\n")
            sendCommand("DSET PARTIAL_CUTTER OFF\n")
            sendCommand("SET TEAR ON\n")
            clearBuffer()
            sendCommand("SPEED 4\r\n")
            sendCommand("DENSITY 6\r\n")
        }
    }

    /**
     * Each box is x-start, y-start, x-end, y-end, line thickness in dots. Most boxes share the
     * corner 30,0, so their bottom edges act as horizontal dividers at y 35, 130, 330, 370 and
     * 460; the 0,130 boxes add dividers at 180 and 280 on the left side, and 550,130,780,330
     * splits off a right-hand column.
     */
    private fun initBoxes(tscSingleton: TSCSingleton) {
        tscSingleton.apply {
            sendCommand("BOX 30,0,780,460,3\n")
            sendCommand("BOX 30,0,780,370,2\n")
            sendCommand("BOX 30,0,780,330,2\n")
            sendCommand("BOX 550,130,780,330,2\n")
            sendCommand("BOX 0,130,550,180,2\n")
            sendCommand("BOX 0,130,550,280,2\n")
            sendCommand("BOX 30, 0,780,130,2\n")
            sendCommand("BOX 30, 0,780,35,2\n")
        }
    }

    /**
     * After a 90 degree turn the logo is scaled to 220 by 80 dots at 550,370, so it ends at
     * 770,450 inside the band between dividers 370 and 460.
     */
    private fun setLogo(tscSingleton: TSCSingleton, logoBitmap: Bitmap) {
        val rotatedBitmap = rotateBitmap(logoBitmap, 90f)
        tscSingleton.sendBitmapResize(550, 370, rotatedBitmap, 220, 80)
    }

    /**
     * Returns a new bitmap; with a 90 degree angle its width and height swap, and the true flag
     * turns on filtering during the transform.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * The content is non-null-asserted, so a null value throws here, after the page, boxes and
     * logo have been sent but before printing. Content longer than 12 characters is anchored at x
     * 650 instead of 500, e.g. 13 characters give 650 and 12 give 500.
     */
    private fun drawBarCode(tscSingleton: TSCSingleton, barcodeContent: String?) {
        var codeLen = barcodeContent!!.length
        var xPos = 500
        if (codeLen > 12) xPos = 650
        val yPos = 125
        val barCodeType = "128" // CODE128

        val height = 65
        val readable = 2
        val rotation = 180
        val narrow = 2
        val wide = 4

        tscSingleton.barcode(xPos, yPos, barCodeType, height, readable, rotation, narrow, wide, barcodeContent)
    }

    private fun drawQrCode(tscSingleton: TSCSingleton, qrCodeContent: String?) {
        // Placed at 750,320 in a 560 by 135 area with module size 10; a null content is
        // interpolated by Kotlin as the text null.
        val qrCode = "DMATRIX 750,320,560,135,r180,x10,\"${qrCodeContent}\"\n"
        tscSingleton.sendCommand(qrCode)
    }

    private fun writeText(
        tscSingleton: TSCSingleton,
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
    ) {
        // The pattern uses the default locale, and createdAt is passed to Date as milliseconds
        // since the epoch.
        val s = SimpleDateFormat("dd/MM/yyyy HH:mm")
        val aDate = s.format(Date(consignment.createdAt))
        if (!consignment.customerName.isNullOrEmpty())
            tscSingleton.sendCommand("TEXT 770,25,\"2\",180,1,1,0,\"${consignment.customerName}\"\n")

        if (aDate.isNotEmpty())
            tscSingleton.sendCommand("TEXT 50,25,\"2\",180,1,1,3,\"$aDate\"\n")

        // Kept when either count is null or the piece count is zero; otherwise both are
        // zero-padded to three digits, e.g. piece 2 of 10 gives 002/010.
        var pieceString = "001/001"

        if (barcodeDetails.currentChildNum != null &&
            barcodeDetails.numOfPieces != null &&
            barcodeDetails.numOfPieces?.toInt() != 0
        ) {
            val pc = String.format("%03d", barcodeDetails.currentChildNum.toIntOrDefault())
            val np = String.format("%03d", barcodeDetails.numOfPieces.toIntOrDefault())

            pieceString = "$pc/$np"
        }

        tscSingleton.sendCommand("TEXT 530,170,\"2\",180,1,1,0,\"AWB\"\n")
        tscSingleton.sendCommand("TEXT 470,170,\"3\",180,1,1,0,\"${consignment.referenceNumber}\"\n")
        tscSingleton.sendCommand("TEXT 100,170,\"2\",180,1,1,3,\"$pieceString\"\n")

        // From index 4 on is the branch part, so index 3 is skipped; for example ABC-XYZ gives ABC
        // Dest Region XYZ. A null alias or one shorter than 7 characters still sends a TEXT
        // command, with an empty string.
        val destRegion = barcodeDetails.destRoBrAlias?.let { address ->
            if (address.length >= 7) {
                val regionCode = address.substring(0, 3)
                val branchCode = address.substring(4)
                "$regionCode Dest Region $branchCode"
            } else {
                ""
            }
        } ?: ""

        tscSingleton.sendCommand("TEXT 300,220,\"2\",180,1,1,2,\"$destRegion\"\n")
        tscSingleton.sendCommand(
            "TEXT 280,245,\"2\",180,1,1,2,\"${barcodeDetails.tsRoute ?: ""} -> ${barcodeDetails.destOffCode ?: ""}\"\n"
        )

        // LTL customers get origin and destination regions on this route line and pay basis at
        // 360; others get the aliases and the mode code alias.
        if (consignment.isCustomerCategoryLtl)
            tscSingleton.sendCommand("TEXT 280,270,\"2\",180,1,1,2,\"${barcodeDetails.originRegion ?: ""} -> ${barcodeDetails.destinationRegion ?: ""}\"\n")
        else
            tscSingleton.sendCommand(
                "TEXT 280,270,\"2\",180,1,1,2,\"${barcodeDetails.tsRouteAlias ?: ""} -> ${barcodeDetails.destOffAlias ?: ""}\"\n"
            )

        tscSingleton.sendCommand("TEXT 530,310,\"2\",180,1,1,0,\"Ref:${consignment.customerReferenceNumber ?: ""}\"\n")
        tscSingleton.sendCommand("TEXT 770,360,\"2\",180,1,1,0,\"Dest. Pin: ${consignment.destPincode ?: ""}\"\n")
        tscSingleton.sendCommand("TEXT 450,360,\"3\",180,1,1,0,\"${consignment.bookingServiceType ?: ""}\"\n")
        if (consignment.isCustomerCategoryLtl)
            tscSingleton.sendCommand("TEXT 100,360,\"2\",180,1,1,3,\"${barcodeDetails.payBasis ?: ""}\"\n")
        else
            tscSingleton.sendCommand("TEXT 100,360,\"2\",180,1,1,3,\"${barcodeDetails.modeCodeAlias ?: ""}\"\n")

        tscSingleton.sendCommand("TEXT 50,395,\"2\",180,1,1,3,\"PH: ${consignment.destPhone ?: ""}\"\n")

        if (!(consignment.destCity).isNullOrEmpty()) {
            consignment.destCity = consignment.destCity
        }
        tscSingleton.sendCommand("TEXT 300,395,\"2\",180,1,1,3,\"${(consignment.destCity ?: "").uppercase(Locale.getDefault())} ${consignment.destPincode ?: ""}\"\n")
        tscSingleton.sendCommand(
            "TEXT 350,415,\"2\",180,1,1,3,\"${
                quoteText((consignment.destAddLine2 ?: "").uppercase(
                    Locale.getDefault()
                ))
            }\"\n"
        )
        tscSingleton.sendCommand(
            "TEXT 100,435,\"2\",180,1,1,3,\"${
                quoteText((consignment.destAddLine1 ?: "").uppercase(
                    Locale.getDefault()
                ))
            }\"\n"
        )
        tscSingleton.sendCommand(
            "TEXT 300,455,\"2\",180,1,1,3,\"${
                quoteText((consignment.destName ?: "").uppercase(
                    Locale.getDefault()
                ))
            }\"\n"
        )
    }

    /**
     * initPage must run first because it clears the buffer, so anything drawn before it would be
     * lost; the final printLabel call passes 1,1 to print the assembled buffer.
     */
    fun printLabel(
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
        logoBitmap: Bitmap,
        tscSingleton: TSCSingleton,
    ) {
        initPage(tscSingleton)
        initBoxes(tscSingleton)
        setLogo(tscSingleton, logoBitmap)
        drawBarCode(tscSingleton, barcodeDetails.barcodeContent)
        drawQrCode(tscSingleton, barcodeDetails.qrCodeContent)
        writeText(tscSingleton, consignment, barcodeDetails)

        tscSingleton.printLabel(1, 1)
    }

    fun disconnect() {

    }
}
