/*
 * Builds one shipment label for a TSC printer by passing TSPL command strings to a TSCSingleton in
 * a fixed order: page setup, grid boxes, logo, the main Code 128 barcode, a Data Matrix symbol, an
 * optional reference barcode, all text fields, then a print call. Nothing is printed until the
 * final tscSingleton.printLabel(1, 1), and initPage clears the buffer, so every drawing helper
 * must run after initPage and before that call. Most elements use rotation 90, so fields read
 * along the label's long side, with x and y given in dots inside the 20..560 by 20..760 outer box.
 */
package com.garlafen.dtdc.riderapp.utils.label_printer

import android.graphics.Bitmap
import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TscDllPrinterManagerForScheduledVertical {
    /**
     * The call order matters: initPage must come first, and printLabel(1, 1) must come last.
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
        // Only the barcode is skipped when customerReferenceNumber is null; writeText still prints
        // the "REF: " caption at 70,690.
        consignment.customerReferenceNumber?.let{
            drawRefNumberBarCode(tscSingleton, it)
        }
        writeText(tscSingleton, consignment, barcodeDetails)
        tscSingleton.printLabel(1,1)
    }

    private fun initPage(tscDllPrinter: TSCSingleton) {
        tscDllPrinter.sendCommand("SIZE 75 mm, 100 mm\n")
        tscDllPrinter.sendCommand("DIRECTION 0,0\n")
        tscDllPrinter.sendCommand("REFERENCE 0,0\n")
        tscDllPrinter.sendCommand("OFFSET 0 mm\n")
        tscDllPrinter.sendCommand("SET PEEL OFF\n")
        tscDllPrinter.sendCommand("SET CUTTER OFF\n")
        tscDllPrinter.sendCommand("DSET PARTIAL_CUTTER OFF\n")
        tscDllPrinter.sendCommand("SET TEAR ON\n")
        // clearBuffer sits after the SET commands and before any drawing, so the boxes, barcodes
        // and text sent later stay in the buffer.
        tscDllPrinter.clearBuffer()
        tscDllPrinter.sendCommand("SPEED 4\r\n")
        tscDllPrinter.sendCommand("DENSITY 6\r\n")
    }

    /**
     * BOX takes start x, start y, end x, end y and line thickness. Several boxes share edges, so
     * each one adds only one new dividing line to the grid.
     */
    private fun initBoxes(tscDllPrinter: TSCSingleton) {
        // ................................ Startx ............................................Endx
        tscDllPrinter.sendCommand("BOX 20,20,560,760,3\n")     // Big Outer Box Boundary

        // These three boxes end at x=185 like the one below them, so they only add lines at x=60
        // and x=95, plus a short cell from y=500 to 660 in the 60..95 band.
        tscDllPrinter.sendCommand("BOX 60,20,185,660,2\n")     // Horizontal
        tscDllPrinter.sendCommand("BOX 95,20,185,660,2\n")     // Horizontal
        tscDllPrinter.sendCommand("BOX 60,500,95,660,2\n")     // Horizontal

        // ................................ Startx.............Starty............Endx...................... Endy.....
        tscDllPrinter.sendCommand("BOX 185,20,430,660,2\n")    // Vertical
        tscDllPrinter.sendCommand("BOX 185,260,310,660,2\n")   // Vertical
        tscDllPrinter.sendCommand("BOX 185,260,230,660,2\n")   // Vertical
        tscDllPrinter.sendCommand("BOX 310,460,375,660,2\n")   // Vertical
        tscDllPrinter.sendCommand("BOX 310,360,375,660,2\n")   // Vertical
        tscDllPrinter.sendCommand("BOX 310,260,375,660,2\n")   // Vertical
        tscDllPrinter.sendCommand("BOX 375,260,430,360,2\n")   // Vertical
        tscDllPrinter.sendCommand("BOX 375,260,430,660,2\n")   // Vertical

        // This closes the main area at y=660 and leaves the 660..760 strip for the REF caption and
        // the reference barcode.
        tscDllPrinter.sendCommand("BOX 20,20,560,660,3\n")     // Right Box Boundary

        tscDllPrinter.sendCommand("BOX 20,660,60,760,3\n")     // Horizontal
        // Lines at y=200 and y=370 split the 20..60 band into three cells: weight (y=40), IVR
        // (y=210) and date (y=400).
        tscDllPrinter.sendCommand("BOX 20,200,60,760,3\n")     // Vertical
        tscDllPrinter.sendCommand("BOX 20,370,60,760,3\n")     // Vertical

    }

    private fun setLogo(
        tscDllPrinter: TSCSingleton,
        bitmap: Bitmap
    ) {
        tscDllPrinter.sendBitmapResize(510, 542, bitmap, 55, 110)
    }

    /**
     * Rotation 90 makes the barcode run along the long side like the text, and its readable digits
     * are printed under it.
     */
    private fun drawBarCode(tscDllPrinter: TSCSingleton, barcodeContent: String?) {
        val x = 180     // x position
        val y = 130     // y position
        val codeType = "128" // bar code type
        val height = 60 // bar code height
        val humanReadable = 2 // human readable 0: not readable, 1:readable above bar code, 2: readable below bar code
        val rotation = 90 // rotation
        val narrow = 2  // width of narrow bar, unit is dot
        val wide = 4 //width of wide bar, unit is dot

        tscDllPrinter.barcode(
            x, y, codeType, height, humanReadable, rotation, narrow,
            wide, barcodeContent
        )
    }

    /**
     * Rotation 0 with narrow 1 and wide 3 keeps this barcode small enough for the 660..760 strip,
     * under the "REF: " caption at 70,690.
     */
    private fun drawRefNumberBarCode(tscDllPrinter: TSCSingleton, barcodeContent: String?) {
        val x = 130     // x position
        val y = 670     // y position
        val codeType = "128" // bar code type
        val height = 60 // bar code height
        val humanReadable = 2 // human readable 0: not readable, 1:readable above bar code, 2: readable below bar code
        val rotation = 0  // rotation
        val narrow = 1  // width of narrow bar, unit is dot
        val wide = 3 //width of wide bar, unit is dot

        tscDllPrinter.barcode(
            x, y, codeType, height, humanReadable, rotation, narrow,
            wide, barcodeContent
        )
    }

    private fun drawQrCode(tscDllPrinter: TSCSingleton, qrCodeContent: String?) {
        // DMATRIX is given x 410, y 50, width 600, height 585, rotation r90 and module size x10,
        // and the content goes between the quotes as it is.
        tscDllPrinter.sendCommand("DMATRIX 410,50,600,585,r90,x10,\"" + qrCodeContent + "\"\n")
    }

    private fun writeText(
        tscDllPrinter: TSCSingleton,
        consignments: PrintableConsignments,
        barcodeDetails: BarcodeDetails
    ) {
        // createdAt is read as milliseconds since the epoch. The month name uses the device's
        // default locale because no Locale is passed.
        val dateAndTime = SimpleDateFormat("dd-MMM-yyyy HH:mm").format(
            Date(
                consignments.createdAt
            )
        )

        val pieces: String
        var customerNameCode = ""
        // Elvis binds tighter than >, so this compares (numOfPieces as Int, or 0) with 1.
        // Multi-piece labels show only the customer code, and single-piece labels show code:name.
        if (barcodeDetails.numOfPieces?.toInt() ?:0 > 1) {
            tscDllPrinter.sendCommand("TEXT 85,30,\"2\",90,1,1,0,\"Cust/FR: ${consignments.customerCode?.trim()}\"\n")
        } else {
            if (!consignments.customerCode.isNullOrEmpty() && !consignments.customerName.isNullOrEmpty()) {
                customerNameCode = "${consignments.customerCode?.trim()}:${consignments.customerName?.trim()}"
                if (customerNameCode.length >= 45) {
                    // cut at the last space within the first 45 characters, or at 45 when there is none
                    val cutIndex = customerNameCode.substring(0, 45).lastIndexOf(" ")
                    // Example: a 50-character code:name whose last space before index 45 is at
                    // index 38 becomes its first 38 characters plus "...", which is 41 characters.
                    // With no space, it becomes 45 characters plus "...".
                    customerNameCode = customerNameCode.substring(0, if (cutIndex >= 0) cutIndex else 45)
                    customerNameCode = "$customerNameCode..."
                }
                tscDllPrinter.sendCommand("TEXT 85,30,\"2\",90,1,1,0,\"$customerNameCode\"\n")
            }

        }
        if (dateAndTime != null && dateAndTime.isNotEmpty())
            tscDllPrinter.sendCommand("TEXT 50,400,\"2\",90,1,1,0,\"$dateAndTime\"\n")

        val weight = consignments.weight
        // The label shows the raw weight next to the same figure times 1000.
        val weightInGrams = consignments.weight?.times(1000)

        tscDllPrinter.sendCommand("TEXT 50,40,\"2\",90,1,1,0,\"WT:$weight/$weightInGrams\"\n")
        tscDllPrinter.sendCommand("TEXT 50,210,\"2\",90,1,1,0,\"IVR\"\n")
        tscDllPrinter.sendCommand("TEXT 70,690,\"2\",0,1,1,0,\"REF: \"\n")

        // LTL labels print payBasis in the bottom strip and the destination region under DST.
        // Other labels print modeCodeAlias in the grid and the destination office code. These TEXT
        // lines use 3 in the field where the others use 0.
        if (consignments.isCustomerCategoryLtl) {
            tscDllPrinter.sendCommand(
                "TEXT 50,710,\"2\",90,1,1,3,\"${barcodeDetails.payBasis ?: ""}\"\n"
            )
        } else {
            tscDllPrinter.sendCommand(
                "TEXT 415,320,\"2\",90,1,1,3,\"${barcodeDetails.modeCodeAlias ?: ""}\"\n"
            )
        }
        // Example: child 2 of 5 gives "002/005" and also prints "MULTI PCS". Any missing value, or
        // a piece count of 1 or less, gives "001/001". %03d sets a minimum width, so 1000 pieces
        // would print four digits.
        pieces = if (barcodeDetails.currentChildNum != null && barcodeDetails.numOfPieces != null) {
        if ((barcodeDetails.numOfPieces?.toInt() ?: 0 ) > 1) {

                val currentNumber = String.format("%03d", barcodeDetails.currentChildNum.toIntOrDefault())
                val totalNumber = String.format("%03d", barcodeDetails.numOfPieces.toIntOrDefault())
                tscDllPrinter.sendCommand("TEXT 85,520,\"2\",90,1,1,0,\"MULTI PCS\"\n")
                "$currentNumber/$totalNumber"
            } else {
                "001/001"
            }
        } else {
            "001/001"
        }
        tscDllPrinter.sendCommand("TEXT 220,285,\"3\",90,1,1,0,\"${consignments.referenceNumber}\"\n")
        tscDllPrinter.sendCommand("TEXT 220,550,\"2\",90,1,1,0,\"$pieces\"\n")

        // A null amount prints nothing in this area. A zero amount prints the PREPAID block, and
        // any other amount prints the collection block.
        if (consignments.amount != null) {
            if (consignments.amount != 0L) {
                // The "fod" check ignores case and only changes the prefix in front of
                // payment_mode.
                if ("fod".equals(consignments.vas_code, ignoreCase = true)) {
                    tscDllPrinter.sendCommand("TEXT 300,320,\"2\",90,1,1,0,\"FOD-${consignments.payment_mode}\"\n")
                } else {
                    tscDllPrinter.sendCommand("TEXT 300,320,\"2\",90,1,1,0,\"COD-${consignments.payment_mode}\"\n")
                }
                tscDllPrinter.sendCommand("TEXT 300,520,\"2\",90,1,1,0,\"Rs ${consignments.amount}\"\n")

                // For cash, a fixed notice is printed. For any other mode, the payee lines are
                // printed unless cod_favor_of equals "".
                if (consignments.payment_mode.equals("cash", ignoreCase = true)) {
                    tscDllPrinter.sendCommand("TEXT 270,300,\"1\",90,1,1,0,\"Payments By Cash Only\"\n")
                } else {
                    if (consignments.cod_favor_of != "") {
                        tscDllPrinter.sendCommand("TEXT 270,300,\"1\",90,1,1,0,\"In Favor Of:\"\n")
                        tscDllPrinter.sendCommand("TEXT 250,300,\"1\",90,1,1,0,\"${consignments.cod_favor_of}\"\n")
                    }
                }
            } else {
                tscDllPrinter.sendCommand("TEXT 290,400,\"3\",90,1,1,0,\"PREPAID\"\n")
                tscDllPrinter.sendCommand("TEXT 250,290,\"2\",90,1,1,0,\"No money to be collected\"\n")
            }
        }

        tscDllPrinter.sendCommand("TEXT 370,300,\"1\",90,1,1,0,\"ORG\"\n")
        tscDllPrinter.sendCommand("TEXT 350,290,\"2\",90,1,1,0,\"${consignments.org_office_code}\"\n")
        tscDllPrinter.sendCommand("TEXT 370,400,\"1\",90,1,1,0,\"DST\"\n")
        if (consignments.isCustomerCategoryLtl) {
            tscDllPrinter.sendCommand("TEXT 350,395,\"2\",90,1,1,0,\"${barcodeDetails.destinationRegion}\"\n")
        } else {
            tscDllPrinter.sendCommand("TEXT 350,395,\"2\",90,1,1,0,\"${barcodeDetails.destOffCode}\"\n")
        }
        tscDllPrinter.sendCommand("TEXT 350,490,\"2\",90,1,1,0,\"${barcodeDetails.tsRoute.orEmpty().trim()}\"\n")

        tscDllPrinter.sendCommand("TEXT 415,370,\"2\",90,1,1,0,\"${consignments.bookingServiceType ?: ""}\"\n")

        // Ship To details use their own rows from x=454 to 542. The "Ship To:" caption shares the
        // x=542 row with the name, which starts at y=140.
        printShipToDetails(tscDllPrinter, consignments)
        tscDllPrinter.sendCommand("TEXT 542,30,\"2\",90,1,1,0,\"Ship To:\"\n")
    }


    private fun printShipToDetails(
        tscDllPrinter: TSCSingleton,
        consignments: PrintableConsignments
    ) {
        var destAdd1 = consignments.destAddLine1
        val totalLen = destAdd1?.length?:0
        // The second condition is true when destAddLine2 is null or non-empty. In that case the
        // mobile and city rows start one 22-dot row higher, at 454, instead of 476.
        if (totalLen > 43 || consignments.destAddLine2?.isEmpty() != true) {
            tscDllPrinter.sendCommand("TEXT 454,30,\"2\",90,1,1,0,\"MOBILE NO.: ${consignments.destPhone ?: " - "}\"\n")
            tscDllPrinter.sendCommand("TEXT 476,30,\"2\",90,1,1,0,\"${(consignments.destCity ?: "").uppercase(Locale.getDefault())}, ${consignments.destPincode ?: ""}, ${consignments.destState ?: ""}\"\n")
        } else {
            tscDllPrinter.sendCommand("TEXT 476,30,\"2\",90,1,1,0,\"MOBILE NO.: ${consignments.destPhone ?: " - "}\"\n")
            tscDllPrinter.sendCommand("TEXT 498,30,\"2\",90,1,1,0,\"${(consignments.destCity ?: "").uppercase(Locale.getDefault())}, ${consignments.destPincode ?: ""}, ${consignments.destState ?: ""}\"\n")

        }

        if (destAdd1 != null && destAdd1.length > 43) {
            val spaceLastIndex=destAdd1.substring(0,43).lastIndexOf(" ")
            // A space at index 42 means the first 43 characters end on a word boundary. Otherwise
            // the cut falls just after the last space. Example: a space at index 30 keeps 31
            // characters, including that space. With no space at all, lastIndexOf gives -1, so
            // line one becomes empty.
            destAdd1 =  if(spaceLastIndex >= 42){
                destAdd1.substring(0,43)
            }else{
                (destAdd1.substring(0, (destAdd1.substring(0,43).lastIndexOf(" ")+1)))
            }

        }
        tscDllPrinter.sendCommand("TEXT 520,30,\"2\",90,1,1,0,\"${quoteText((destAdd1 ?: " - ").uppercase(Locale.getDefault()))}\"\n")

        // destAdd1 is always a prefix of destAddLine1, so this takes the remainder after it. When
        // no cut was made, the remainder is empty and the row starts with ", ".
        var shipAddress1 = consignments.destAddLine1?.substring(destAdd1?.length?:0,totalLen) ?: ""
        shipAddress1 = "$shipAddress1, ${(consignments.destAddLine2 ?: " - ")}"

        // Example: a 20-character remainder, ", " and a 30-character line two make 52 characters.
        // That is over 43, so the row becomes the first 40 characters plus "...", which is 43.
        shipAddress1 = if(shipAddress1.length >43){
            val shortedAddress:String = shipAddress1.substring(0,40)
            "${shortedAddress}..."
        }else {
            shipAddress1
        }
        tscDllPrinter.sendCommand("TEXT 498,30,\"2\",90,1,1,0,\"${quoteText(shipAddress1.uppercase(Locale.getDefault()))}\"\n")

        var name=consignments.destName?:" - "
        // Names over 29 characters become 27 characters plus "...", which is 30, so they fit after
        // "Ship To:" on the same row.
        name =  if(name.length > 29){
            val shortedName:String = name.substring(0,27)
            "${shortedName}..."
        }else{
            name
        }
        tscDllPrinter.sendCommand("TEXT 542,140,\"2\",90,1,1,0,\"${quoteText(name.uppercase(Locale.getDefault()))}\"\n")

    }
}
