/*
 * Prints one routing label for each barcode detail of each printable consignment. Every label goes
 * through RoutingLabelPrinterManger with the same printer data and scheduled-pickup flag.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import com.garlafen.dtdc.riderapp.models.PrintableConsignments
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.label_printer.RoutingLabelPrinterManger

class PrintRoutingLabelUseCase(
    private val routingLabelPrinterManger: RoutingLabelPrinterManger
) {
    suspend operator fun invoke(
        printableConsignments: ArrayList<PrintableConsignments>,
        connectedBluetoothDeviceData: ConnectedBluetoothDeviceData,
        isScheduledPickup: Boolean
    ) {
        // Labels print in list order, and a consignment whose barcodeDetails is null or empty
        // prints nothing; for example, two consignments with three and zero barcodes give three
        // printLabel calls.
        printableConsignments.forEach { consignment ->
            consignment.barcodeDetails?.forEach { barcodeDetail ->
                routingLabelPrinterManger.printLabel(
                    connectedBluetoothDeviceData,
                    consignment,
                    barcodeDetail,
                    isScheduledPickup
                )
            }
        }
    }
}
