/*
 * Builds one shipping label for a TSC printer as TSPL command strings, with all content rotated 90
 * degrees on a 75 by 100 mm label. printLabel runs a fixed sequence: page setup, ruled boxes,
 * logo, Code 128 barcode, DataMatrix, then text taken from the consignment and barcode details,
 * and finally the print call. Every step writes through the same TSCSingleton passed in, so the
 * caller owns the connection. All drawing must come after initPage, because initPage calls
 * clearBuffer.
 */
package com.garlafen.dtdc.riderapp.utils.label_printer

import android.graphics.Bitmap

import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TscDllPrinterManagerVertical {
    
    fun printLabel(consignment: PrintableConsignments, barcodeDetails: BarcodeDetails, logoBitmap: Bitmap, tscSingleton: TSCSingleton) {
        initPage(tscSingleton)
        initBoxes(tscSingleton)
        setLogo(tscSingleton, logoBitmap)
        drawBarCode(tscSingleton, barcodeDetails.barcodeContent)
        drawQrCode(tscSingleton, barcodeDetails.qrCodeContent)
        writeText(tscSingleton, consignment, barcodeDetails)
        // Must stay last, because commands sent after it do not reach this label.
        tscSingleton.printLabel(1, 1)
    }

    private fun initPage(mInstance: TSCSingleton) {
        // Box and text coordinates below stay within 560 by 760 dots, inside this label size.
        mInstance.sendCommand("SIZE 75 mm, 100 mm\n") //default label size
        mInstance.sendCommand("DIRECTION 0,0\n")
        mInstance.sendCommand("REFERENCE 0,0\n")
        mInstance.sendCommand("OFFSET 0 mm\n")
        mInstance.sendCommand("SET PEEL OFF\n")
        mInstance.sendCommand("SET CUTTER OFF\n")
        mInstance.sendCommand("DSET PARTIAL_CUTTER OFF\n")
        mInstance.sendCommand("SET TEAR ON\n")
        // Called after the settings and before any drawing, so the buffer is empty when the boxes,
        // logo, codes and text are added.
        mInstance.clearBuffer()
        mInstance.sendCommand("SPEED 4\r\n") //Printer Speed
        mInstance.sendCommand("DENSITY 6\r\n") // Printer intensity
    }

    private fun initBoxes(mInstance: TSCSingleton) {
        // BOX takes x start, y start, x end, y end and line thickness in dots. This outer frame is
        // 3 dots thick and the inner rules are 2. Because the text is rotated, each x band reads
        // as one row of the printed label.
        mInstance.sendCommand("BOX 20,20,560,760,3\n")
        mInstance.sendCommand("BOX 20,20,60,760,2\n")
        mInstance.sendCommand("BOX 60,20,175,760,2\n")
        mInstance.sendCommand("BOX 175,20,400,300,2\n")
        mInstance.sendCommand("BOX 175,300,225,760,2\n")
        mInstance.sendCommand("BOX 225,300,340,760,2\n")
        mInstance.sendCommand("BOX 340,300,400,760,2\n")
        mInstance.sendCommand("BOX 400,20,435,760,2\n")
    }

    private fun setLogo(mInstance: TSCSingleton, mBitmap: Bitmap) {
        // Places the logo at x 440, y 40, past the x 435 edge of the last ruled band.
        mInstance.sendBitmapResize(440, 40, mBitmap, 110, 220)
    }

    private fun drawBarCode(mInstance: TSCSingleton, info: String?) {
        mInstance.barcode(165, 130, "128", 75, 2, 90, 2, 4, info)
    }

    private fun drawQrCode(mInstance: TSCSingleton, qrInfo: String?) {
        // DMATRIX places the code at 390,60 with a 600 by 585 area, rotated 90 degrees (r90) and
        // with module size 10 (x10). Its content goes into the quotes as given.
        mInstance.sendCommand("DMATRIX 390,60,600,585,r90,x10,\"$qrInfo\"\n")
    }

    private fun writeText(mInstance: TSCSingleton, dtdcData: PrintableConsignments, barcodeData: BarcodeDetails) {

        val createdAt = dtdcData.createdAt
        // Date(createdAt) reads the value as epoch milliseconds. The pattern is formatted in the
        // device's default locale and time zone.
        val sfd = SimpleDateFormat("dd/MM/yyyy HH:mm")
        val bookingDate = sfd.format(Date(createdAt))

        if (!dtdcData.customerName.isNullOrEmpty()) {
            // TEXT fields are x, y, font, rotation, x and y scale, alignment, content. Alignment 0
            // is used near y 30 and alignment 3 near y 750, so the name and the date sit at
            // opposite ends of the same band.
            mInstance.sendCommand("TEXT 55,30,\"2\",90,1,1,0,\"" +
                    dtdcData.customerName + "\"\n")
        }

        //Booking Date and Time.
        if (bookingDate.isNotEmpty()){
            mInstance.sendCommand("TEXT 55,750,\"2\",90,1,1,3,\"" +
                    bookingDate + "\"\n")
        }

        val pieceCount:String
        // Both parts are zero-padded to three digits, so child 2 of 15 prints as 002/015. If
        // either value is missing or the total is 0, the label shows 001/001.
        if(barcodeData.currentChildNum!= null && barcodeData.numOfPieces!=null && barcodeData.numOfPieces?.toInt() != 0){
            pieceCount= "${String.format("%03d",barcodeData.currentChildNum.toIntOrDefault())}/${String.format("%03d",barcodeData.numOfPieces.toIntOrDefault())}"
        }else{
            pieceCount= "001/001"
        }

        //Sending AWB label and number
        mInstance.sendCommand("TEXT 205,320,\"2\",90,1,1,0," + "\"AWB\"\n")


        // Font 3 is larger than the font 2 used for most fields, so the AWB number stands out.
        mInstance.sendCommand("TEXT 215,380,\"3\",90,1,1,0,\"" + "${dtdcData.referenceNumber}" + "\"\n")

        //Sending piece count
        mInstance.sendCommand("TEXT 205,750,\"2\",90,1,1,3,\"" + "$pieceCount" + "\"\n")

                //Normal Shipment ->ROUTE ALIAS,OFFICE NAME Alias
                //LTL Shipment -> REGION NAME,REGION NAME

        val destRoBrAlias = barcodeData.destRoBrAlias
        // The value needs at least 7 characters. Index 3 is skipped as a separator. For example,
        // ABC-DEFG gives ABC Dest Region DEFG. Shorter or null values print an empty text field.
        val destRegionName:String = if (destRoBrAlias!=null && destRoBrAlias.length >= 7) {
            val destRegion: String = destRoBrAlias.substring(0, 3)
            val destBranch: String = destRoBrAlias.substring(4)
             "$destRegion Dest Region $destBranch"
        }else{
            ""
        }
        // The three route lines at x 260, 295 and 330 use alignment 2 around y 542.
        mInstance.sendCommand("TEXT 260,542,\"2\",90,1,1,2,\"" +
                destRegionName + "\"\n")
        mInstance.sendCommand("TEXT 330,542,\"2\",90,1,1,2,\"" +
                "${barcodeData.tsRoute ?: ""} -> ${barcodeData.destOffCode ?: ""}" + "\"\n")
        // LTL shipments show origin and destination regions on the middle route line. Other
        // shipments show the route alias and destination office alias.
        if (dtdcData.isCustomerCategoryLtl) {
            mInstance.sendCommand("TEXT 295,542,\"2\",90,1,1,2,\"" +
                    "${barcodeData.originRegion ?: ""} -> ${barcodeData.destinationRegion ?: ""}" + "\"\n")
        } else {
            mInstance.sendCommand("TEXT 295,542,\"2\",90,1,1,2,\"" +
                    "${barcodeData.tsRouteAlias ?: ""} -> ${barcodeData.destOffAlias ?: ""}" + "\"\n")
        }


        //Sending Customer Reference Number
        mInstance.sendCommand("TEXT 380,310,\"2\",90,1,1,0,\"" +
                "Ref:${dtdcData.customerReferenceNumber ?: ""}" + "\"\n")

        //Sending Destination Pin Code
        mInstance.sendCommand("TEXT 425,40,\"2\",90,1,1,0,\"" +
                "Dest. Pin: ${dtdcData.destPincode ?: ""}" + "\"\n")

        //Sending Booking Service Type
        mInstance.sendCommand("TEXT 425,330,\"3\",90,1,1,0,\"" +
                "${dtdcData.bookingServiceType ?: ""}" + "\"\n")
        // Right-aligned at the bottom of the last band: pay basis for LTL, mode code alias
        // otherwise.
        if (dtdcData.isCustomerCategoryLtl) {
            mInstance.sendCommand("TEXT 425,750,\"2\",90,1,1,3,\"" +
                    "${barcodeData.payBasis ?: ""}" + "\"\n")
        } else {
            mInstance.sendCommand("TEXT 425,750,\"2\",90,1,1,3,\"" +
                    "${barcodeData.modeCodeAlias ?: ""}" + "\"\n")
        }

        //Mobile No.
        mInstance.sendCommand("TEXT 470,280,\"2\",90,1,1,0,\"" +
                "MOBILE NO.: ${dtdcData.destPhone ?: ""}" + "\"\n")

        // Destination city and pin code
        if (!dtdcData.destCity.isNullOrEmpty())
            dtdcData.destCity = dtdcData.destCity
        // The city is uppercased with the default locale, followed by a space and the pincode. A
        // null city prints only the pincode.
        mInstance.sendCommand("TEXT 490,280,\"2\",90,1,1,0,\"" +
            "${(dtdcData.destCity?: "").uppercase(Locale.getDefault())}${" "}${dtdcData.destPincode ?: ""}" + "\"\n")

        // Address line 2
        mInstance.sendCommand("TEXT 510,280,\"2\",90,1,1,0,\"" +
                quoteText("${dtdcData.destAddLine2 ?: ""}".uppercase(Locale.getDefault())) + "\"\n")

        // Address line 1
        mInstance.sendCommand("TEXT 530,280,\"2\",90,1,1,0,\"" +
                quoteText("${dtdcData.destAddLine1 ?: ""}".uppercase(Locale.getDefault())) + "\"\n")

        // Consignee name
        mInstance.sendCommand("TEXT 550,280,\"2\",90,1,1,0,\"" +
                quoteText("${dtdcData.destName ?: ""}".uppercase(Locale.getDefault())) + "\"\n")

    }

    fun disconnect() {}
}

// TSPL prints a double quote inside a string literal when it is written as \["].
internal fun quoteText(text: String): String = text.replace("\"", "\\[\"]")
