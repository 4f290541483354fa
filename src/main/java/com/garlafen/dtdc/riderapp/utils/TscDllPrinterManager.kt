/*
 * Prints one shipping label on a TSC printer through the tscdll TSCActivity. connectWith opens the
 * port. printLabel sends setup, frame, logo, barcode, 2D symbol and text commands, then prints.
 * disconnect closes the port. The one TSCActivity instance holds the connection, so printLabel
 * only reaches a printer after connectWith on the same manager has returned true. Drawing uses
 * TSPL command strings with dot coordinates, and text is rotated 90 degrees so the label reads
 * sideways.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.example.tscdll.TSCActivity
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.models.BarcodeDetails
import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TscDllPrinterManager(private val context: Context) {

    private val tscActivity = TSCActivity()

    fun connectWith(pairedDeviceAddress: String?): Boolean {
        if (pairedDeviceAddress == null) {
            return false
        }
        val status: String = tscActivity.openport(pairedDeviceAddress)
        // openport reports failure as the string "-1". Any other status is treated as connected.
        return status != "-1"
    }

    fun printLabel(
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
    ) {
        // initPage clears the buffer after its settings, so every drawing step must follow it.
        // printlabel(1, 1) then prints a single label.
        initPage()
        initBoxes()
        setLogo()
        drawBarCode(barcodeDetails.barcodeContent)
        drawQrCode(barcodeDetails.qrCodeContent)
        writeText(consignment, barcodeDetails)
        tscActivity.printlabel(1, 1)
    }

    @Suppress("MagicNumbers")
    private fun initPage() {
        // This is a 75 x 100 mm label. With peel and both cutters off and TEAR on, the printed
        // label stops at the tear bar.
        tscActivity.sendcommand("SIZE 75 mm, 100 mm" + "\n")
        tscActivity.sendcommand("DIRECTION 0,0" + "\n")
        tscActivity.sendcommand("REFERENCE 0,0" + "\n")
        tscActivity.sendcommand("OFFSET 0 mm" + "\n")
        tscActivity.sendcommand("SET PEEL OFF" + "\n")
        tscActivity.sendcommand("SET CUTTER OFF" + "\n")
        tscActivity.sendcommand("DSET PARTIAL_CUTTER OFF" + "\n")
        tscActivity.sendcommand("SET TEAR ON" + "\n")
        // clearbuffer wipes drawings left from an earlier label but keeps the settings above.
        // SPEED and DENSITY are sent afterwards.
        tscActivity.clearbuffer()
        tscActivity.sendcommand("SPEED 4" + "\r\n")
        tscActivity.sendcommand("DENSITY 6" + "\r\n")
    }

    @Suppress("MagicNumbers")
    private fun initBoxes() {
        // This is a 3-dot outer frame from x 20 to 560 and y 20 to 760. The thinner boxes split it
        // into bands that writeText aims at. For example, the AWB caption at (205, 320) sits in
        // the 175–225 by 300–760 box.
        tscActivity.sendcommand("BOX 20,20,560,760,3" + "\n")
        tscActivity.sendcommand("BOX 20,20,60,760,2" + "\n")
        tscActivity.sendcommand("BOX 60,20,175,760,2" + "\n")
        tscActivity.sendcommand("BOX 175,20,400,300,2" + "\n")
        tscActivity.sendcommand("BOX 175,300,225,760,2" + "\n")
        tscActivity.sendcommand("BOX 225,300,340,760,2" + "\n")
        tscActivity.sendcommand("BOX 340,300,400,760,2" + "\n")
        tscActivity.sendcommand("BOX 400,20,435,760,2" + "\n")
    }

    @Suppress("MagicNumbers")
    private fun setLogo() {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.dtdc_logo)
        // The logo bitmap is scaled to 110 x 220 dots and placed at x 440, y 40.
        tscActivity.sendbitmap_resize(440, 40, bitmap, 110, 220)
    }

    @Suppress("MagicNumbers")
    private fun drawBarCode(barcodeContent: String?) {
        // Draws a Code 128 barcode at (165, 130), 75 dots high and rotated 90 degrees, with narrow
        // and wide bar widths of 2 and 4.
        tscActivity.barcode(165, 130, "128", 75, 2, 90, 2, 4, barcodeContent)
    }

    @Suppress("MagicNumbers")
    private fun drawQrCode(qrCodeContent: String?) {
        // Despite the method name, DMATRIX draws a Data Matrix symbol. It is placed at (390, 60)
        // in a 600 x 585 area, rotated 90, with module size 10.
        tscActivity.sendcommand("DMATRIX 390,60,600,585,r90,x10,\"$qrCodeContent\"\n")
    }

    @Suppress("MagicNumbers")
    private fun writeText(
        consignment: PrintableConsignments,
        barcodeDetails: BarcodeDetails,
    ) {
        // createdAt is read as epoch milliseconds and formatted in the device's default locale and
        // time zone.
        val date = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(consignment.createdAt))
        if (!consignment.customerName.isNullOrEmpty()) {
            // In each TEXT command the last number is alignment: 0 and 2 are used for left and
            // centre here, and 3 right-aligns, as with the date at y 750.
            tscActivity.sendcommand("TEXT 55,30,\"2\",90,1,1,0,\"" + consignment.customerName + "\"\n")
        }
        if (date.isNotEmpty()) {
            tscActivity.sendcommand("TEXT 55,750,\"2\",90,1,1,3,\"" + date + "\"\n")
        }

        // This stays "001/001" when either count is null or numOfPieces is 0. Otherwise, for
        // example, child 2 of 10 prints as "002/010".
        var numberOfPiecesRegionText = "001/001"
        if (barcodeDetails.currentChildNum != null && barcodeDetails.numOfPieces != null) {
            if (barcodeDetails.numOfPieces!!.toInt() != 0) {
                val currentChildNumText = String.format("%03d", barcodeDetails.currentChildNum.toIntOrDefault())
                val numOfPiecesText = String.format("%03d", barcodeDetails.numOfPieces.toIntOrDefault())
                numberOfPiecesRegionText = "$currentChildNumText/$numOfPiecesText"
            }
        }

        tscActivity.sendcommand("TEXT 205,320,\"2\",90,1,1,0,\"AWB\"\n")
        tscActivity.sendcommand("TEXT 215,380,\"3\",90,1,1,0,\"" + consignment.referenceNumber + "\"\n")
        tscActivity.sendcommand("TEXT 205,750,\"2\",90,1,1,3,\"$numberOfPiecesRegionText\"\n")

        var destinationRegionText = ""
        // For example, "ABC-DEL1" gives region "ABC" and office "DEL1" from index 4 onward,
        // skipping the character at index 3. Values of six characters or fewer leave this line
        // blank.
        if (barcodeDetails.destRoBrAlias != null && barcodeDetails.destRoBrAlias!!.length > 6) {
            val destinationRegion = barcodeDetails.destRoBrAlias!!.substring(0, 3)
            val destinationOffice = barcodeDetails.destRoBrAlias!!.substring(4)
            destinationRegionText = "$destinationRegion Dest Region $destinationOffice"
        }
        tscActivity.sendcommand("TEXT 260,542,\"2\",90,1,1,2,\"" + destinationRegionText + "\"\n")
        tscActivity.sendcommand("TEXT 330,542,\"2\",90,1,1,2,\"" + barcodeDetails.tsRoute.orEmpty() + " -> " + barcodeDetails.destOffCode.orEmpty() + "\"\n")

        // LTL customers get an origin-to-destination region line and pay basis, while others get
        // the route alias to office alias and mode alias.
        if (consignment.isCustomerCategoryLtl) {
            tscActivity.sendcommand("TEXT 295,542,\"2\",90,1,1,2,\""+ barcodeDetails.originRegion.orEmpty() + " -> " + barcodeDetails.destinationRegion.orEmpty() + "\"\n")
        } else {
            tscActivity.sendcommand("TEXT 295,542,\"2\",90,1,1,2,\"" + barcodeDetails.tsRouteAlias.orEmpty() + " -> " + barcodeDetails.destOffAlias.orEmpty() + "\"\n")
        }

        tscActivity.sendcommand("TEXT 380,310,\"2\",90,1,1,0,\"Ref:" + consignment.customerReferenceNumber.orEmpty() + "\"\n")
        tscActivity.sendcommand("TEXT 425,40,\"2\",90,1,1,0,\"Dest. Pin: " + consignment.destPincode.orEmpty() + "\"\n")
        tscActivity.sendcommand("TEXT 425,330,\"3\",90,1,1,0,\"" + consignment.bookingServiceType.orEmpty() + "\"\n")
        if (consignment.isCustomerCategoryLtl) {
            tscActivity.sendcommand("TEXT 425,750,\"2\",90,1,1,3,\"" + barcodeDetails.payBasis.orEmpty() + "\"\n")
        } else {
            tscActivity.sendcommand("TEXT 425,750,\"2\",90,1,1,3,\"" + barcodeDetails.modeCodeAlias.orEmpty() + "\"\n")
        }
        // A missing phone, address line or name prints " - " so the field is never empty.
        tscActivity.sendcommand("TEXT 470,280,\"2\",90,1,1,0,\"MOBILE NO.: " + (consignment.destPhone ?: " - ") + "\"\n")

        // The separator goes on the printed text only, so the consignment passed in keeps its
        // destCity for the next label.
        val destCityText = if (!consignment.destCity.isNullOrEmpty()) consignment.destCity + ", " else ""

        tscActivity.sendcommand("TEXT 490,280,\"2\",90,1,1,0,\"" + destCityText.uppercase(Locale.getDefault()) + consignment.destPincode.orEmpty() + "\"\n")
        tscActivity.sendcommand("TEXT 510,280,\"2\",90,1,1,0,\"" + (consignment.destAddLine2 ?: " - ").uppercase(Locale.getDefault()) + "\"\n")
        tscActivity.sendcommand("TEXT 530,280,\"2\",90,1,1,0,\"" + (consignment.destAddLine1 ?: " - ").uppercase(Locale.getDefault()) + "\"\n")
        tscActivity.sendcommand("TEXT 550,280,\"2\",90,1,1,0,\"" + (consignment.destName ?: " - ").uppercase(Locale.getDefault()) + "\"\n")

    }

    fun disconnect() {
        tscActivity.closeport(5000)
    }
}
