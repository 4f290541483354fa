/*
 * Connects to a Bluetooth label printer, fetches routing-label data from the server and prints it,
 * then reports the outcome to the UI as a state. connectToPrinter launches on the IO dispatcher
 * and chains connectWith, getRoutingLabel and printLabels. Each step returns a Result<String>, so
 * the first failure ends the chain and its message reaches the UI. The Bundle carries the LTL and
 * scheduled-pickup flags, which are read at different steps.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.GenericResult
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelResponse
import com.garlafen.dtdc.riderapp.models.PrintLabelModel
import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.label_printer.TSCSingleton
import com.garlafen.dtdc.riderapp.utils.toArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoutingLabelViewModel(
    private val connectToBTPrinterUseCase: ConnectToBTPrinterUseCase,
    private val getRoutingLabelDataUseCase: GetRoutingLabelDataUseCase,
    private val printRoutingLabelUseCase: PrintRoutingLabelUseCase
) : BaseVM() {

    fun connectToPrinter(
        printLabelModel: PrintLabelModel,
        printerManagerArgs: Bundle,
        deviceData: ConnectedBluetoothDeviceData
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the posted GenericResult carries the message string, for example "Label
            // Printed successfully"; on failure it carries the Throwable instead.
            connectWith(printLabelModel, printerManagerArgs, deviceData).onSuccess {
                postUIState(RoutingLabelState.OnResult(GenericResult(true, null, it)))
            }.onFailure {
                it.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(it)
                postUIState(RoutingLabelState.OnResult(GenericResult(false, it, null)))
            }
        }
    }

    private suspend fun connectWith(
        printLabelModel: PrintLabelModel,
        printerManagerArgs: Bundle,
        deviceData: ConnectedBluetoothDeviceData
    ): Result<String> {
        // Bundle.getBoolean returns false when the key is absent, so a missing flag means a
        // non-LTL customer.
        val isCategoryLTL = printerManagerArgs.getBoolean("ARG_IS_CUSTOMER_CATEGORY_LTL")

        val isPrinterConnected = connectToBTPrinterUseCase(deviceData, isCategoryLTL)

        // The server is only queried once the printer connection succeeds, so a failed connection
        // skips the network call.
        return if(!isPrinterConnected) {
            Result.failure(Throwable("Printer Not Connected"))
        } else {
            getRoutingLabel(printerManagerArgs, printLabelModel, deviceData)
        }
    }

    private suspend fun getRoutingLabel(
        printerManagerArgs: Bundle,
        printLabelModel: PrintLabelModel,
        deviceData: ConnectedBluetoothDeviceData
    ): Result<String> {
        // This default is returned only if neither callback below assigns result.
        var result: Result<String> = Result.failure(Throwable("Error while fetching routing label from server"))

        getRoutingLabelDataUseCase(printLabelModel).let { routingLabel ->
            handleNetworkResponse(routingLabel, {
                // A request-level failure keeps only the throwable's message, which may be null.
                result = Result.failure(Throwable(it.message))
            }, { response ->
                if (response.isSuccessful && response.body() != null) {
                    result = printLabels(response.body()!!, deviceData, printerManagerArgs)
                } else {
                    // The error body is parsed, and message is preferred over reason. For example,
                    // a body holding only reason "X" gives "Server Error: X".
                    val serverError =
                        response.errorBody()?.string()?.let { RetrofitErrorUtils.parseErrorResponse(it) }

                    val errorMessage =
                        serverError?.message ?: serverError?.reason ?: "Something went wrong"
                    result = Result.failure(Throwable("Server Error: $errorMessage"))
                }
            })
        }

        return result
    }


    private suspend fun printLabels(
        response: ConsignmentLabelResponse,
        deviceData: ConnectedBluetoothDeviceData,
        printerManagerArgs: Bundle
    ): Result<String> {
        val printScheduledPickupLabel = printerManagerArgs.getBoolean("ARG_IS_SCHEDULED_PICKUP")
        val isCustomerCategoryLTL = printerManagerArgs.getBoolean("ARG_IS_CUSTOMER_CATEGORY_LTL")
        // apply changes each consignment in place so that it carries the LTL flag into the print
        // use case.
        val printableConsignmentList =
            response.data.map { it.apply { isCustomerCategoryLtl = isCustomerCategoryLTL } }
                .toArrayList()
        try {
            // The shared TSC connection is checked again here because time passes during the
            // server call.
            if(!TSCSingleton.getInstance().IsConnected) {
                return Result.failure(Throwable("Printer Disconnected. Reconnect to Proceed"))
            }

            printRoutingLabelUseCase(printableConsignmentList, deviceData, printScheduledPickupLabel)

            return Result.success("Label Printed successfully")
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
            return Result.failure(ex)
        }
    }
}
