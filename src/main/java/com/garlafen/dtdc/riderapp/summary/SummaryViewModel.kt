/*
 * Loads a rider's delivery or pickup summary for a date range and turns the response into UI
 * states. Both fetch methods show the loader, read the rider id from shared preferences, and call
 * the use case on the IO dispatcher. Both hide the loader in either callback. Delivery results
 * have each consignment's pieces rebuilt and a cash-collected list built, summed per payment
 * label, with a trailing total row. Pickup results are posted unchanged. mapToPickupTask
 * separately wraps one consignment in a bulk pickup task and rebuilds its pieces the same way.
 */
package com.garlafen.dtdc.riderapp.summary

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse
import com.garlafen.dtdc.riderapp.models.summary.CashCollectedUIItem
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.toDoubleOrDefault
import com.garlafen.dtdc.riderapp.utils.toPickupTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SummaryViewModel(
    private val summaryUseCase: SummaryUseCase,
    private val localSharePrefs: SharedPreferences
) : BaseVM() {

    fun fetchDeliverySummary(taskType: String, fromDate: String, toDate: String) {
        showLoader(true)
        viewModelScope.launch(Dispatchers.IO) {

            // A missing key is not rejected here; the request is still made with the default
            // value.
            val riderId = localSharePrefs.getString("USER_LOGIN_RIDER_ID", "").orEmpty()

            summaryUseCase.invoke(riderId, taskType, fromDate, toDate).handleNetworkResponse(
                onError = {
                    showLoader(false)
                    handleNetworkError(it)
                    postUIState(SummaryState.ShowError(it.message.orEmpty()))
                },
                onSuccess = {
                    showLoader(false)
                    handleDelivery(it.body() as TripTaskListResponse)
                }
            )

        }
    }

    fun fetchPickupSummary(taskType: String, fromDate: String, toDate: String) {
        showLoader(true)
        viewModelScope.launch(Dispatchers.IO) {

            val riderId = localSharePrefs.getString("USER_LOGIN_RIDER_ID", "").orEmpty()

            summaryUseCase.invoke(riderId, taskType, fromDate, toDate).handleNetworkResponse(
                onError = {
                    showLoader(false)
                    handleNetworkError(it)
                    postUIState(SummaryState.ShowError(it.message.orEmpty()))
                },
                onSuccess = {
                    showLoader(false)
                    handlePickup(it.body() as TripTaskListResponse)
                }
            )
        }
    }

    private suspend fun handleDelivery(tripTaskListResponse: TripTaskListResponse) {
        // Missing data or taskData returns without posting any state, so the loader is hidden but
        // no summary arrives.
        val consignmentList = tripTaskListResponse.data?.taskData ?: run {
            return
        }

        // Each pieces_detail list is emptied and refilled in place, incomplete pieces first and
        // then complete ones. If pieces_detail is null, nothing is rebuilt for that consignment.
        consignmentList.forEach { currConsignment ->
            currConsignment?.pieces_detail?.clear()

            currConsignment?.pieces_detail?.let {
                // Null counts become 0 before being stored as strings. For example, total_quantity
                // 3 with quantity_completed null gives setTotalQuantity("3") and setQuantity("0").
                val incompletePieces = currConsignment.incomplete_pieces
                incompletePieces?.forEach { piece ->
                    val totalQuantity = piece.total_quantity ?: 0
                    val complete = piece.quantity_completed ?: 0
                    piece.setPickup_completed(false)
                    piece.setDelivered(false)
                    piece.setTotalQuantity(totalQuantity.toString())
                    piece.setQuantity(complete.toString())
                }
                val incomplete = incompletePieces ?: ArrayList()
                it.addAll(incomplete)
            }

            currConsignment?.pieces_detail?.let {
                val completePieces = currConsignment.complete_pieces

                completePieces?.forEach { piece ->
                    val totalQuantity = piece.total_quantity ?: 0
                    val complete = piece.quantity_completed ?: 0
                    piece.setPickup_completed(true)
                    piece.setDelivered(true)
                    piece.setTotalQuantity(totalQuantity.toString())
                    piece.setQuantity(complete.toString())
                }

                val complete = completePieces ?: ArrayList()
                it.addAll(complete)
            }
        }
        // The list is posted before the cash section runs. setCod_amount below still mutates these
        // same consignment objects after they are posted.
        postUIState(SummaryState.OnFetchDeliverySummaryData(consignmentList))

        /** Cash collected section */
        val cashCollectedListUI = ArrayList<CashCollectedUIItem>()

        // Only an is_cod of exactly true qualifies; null counts as not COD.
        val codConsignments = consignmentList.filter { it.is_cod == true }

        codConsignments.forEach { consignment ->
            val paymentInfo = consignment.paymentInfo

            // Null amounts count as 0.0. For example, payments of 100.0 and null give a cod amount
            // of 100.0.
            val codAmount = paymentInfo?.sumOf { it.amount ?: 0.0 } ?: 0.0
            consignment.setCod_amount(codAmount)

            paymentInfo?.forEach { mode ->
                val label = mode.type ?: "Cash"
                // A null amount becomes the text "null", which calculateAggregatedCash later
                // counts as 0.0.
                val value = mode.amount.toString()

                val cashItem = CashCollectedUIItem(
                    cashCollectedLabel = label,
                    cashCollectedAmount = value,
                    showTotal = false
                )

                cashCollectedListUI.add(cashItem)
            }
        }

        // Entries sharing a label are merged. For example, Cash 100.0, UPI 50.0 and Cash 25.0
        // become Cash 125.0 and UPI 50.0.
        val mappedCashCollectedListUI = calculateAggregatedCash(cashCollectedListUI).toArrayList()

        // The total row is appended only when at least one label exists. For the example above it
        // reads "175.0" with showTotal true. An empty list is posted without a total row.
        if (!mappedCashCollectedListUI.isNullOrEmpty()) {
            var total = 0.0

            mappedCashCollectedListUI.forEach {
                total += it.cashCollectedAmount.toDoubleOrDefault()
            }

            mappedCashCollectedListUI.add(
                CashCollectedUIItem(
                    cashCollectedLabel = "Total",
                    cashCollectedAmount = total.toString(),
                    showTotal = true
                )
            )
        }
        postUIState(SummaryState.OnUpdateCashCollectedList(mappedCashCollectedListUI))
    }

    /**
     * Pickup data gets no piece rebuild and no cash section; taskData is posted as received.
     */
    private suspend fun handlePickup(tripTaskListResponse: TripTaskListResponse) {
        val consignmentList = tripTaskListResponse.data?.taskData ?: run {
            return
        }
        postUIState(SummaryState.OnFetchPickupSummaryData(consignmentList))
    }

    fun calculateAggregatedCash(items: List<CashCollectedUIItem>): List<CashCollectedUIItem> {
        // Sums the amounts per label, keeping the order in which labels first appear
        val totals = LinkedHashMap<String, Double>()
        for (item in items) {
            // Unparseable text counts as 0.0 instead of failing the sum.
            val amount = item.cashCollectedAmount.toDoubleOrNull() ?: 0.0
            totals[item.cashCollectedLabel] = (totals[item.cashCollectedLabel] ?: 0.0) + amount
        }
        return totals.map { (label, total) ->
            CashCollectedUIItem(label, total.toString(), false)
        }
    }

    /**
     * Wraps a single consignment in a one-element task list. A null consignment yields a list
     * holding null.
     */
    fun mapToPickupTask(consignment: Consignment?): BulkPickupArray {

        val task = BulkPickupArray().apply {
            pickupTaskList = listOf(
                consignment?.toPickupTask(null)
            )
        }

        // If there is no first pickup task, the task is returned without any piece rebuild.
        task.pickupTasks?.getOrNull(0)?.apply {
            consignments?.forEach { pickupConsignment ->
                pickupConsignment.pieces_detail?.clear()

                pickupConsignment.pieces_detail?.let {
                    // Pieces are taken from the consignment argument, not from pickupConsignment,
                    // so every consignment in the task gets the same rebuilt pieces.
                    val incompletePieces = consignment?.incomplete_pieces

                    incompletePieces?.forEach { piece ->
                        val totalQuantity = piece.total_quantity ?: 0
                        val complete = piece.quantity_completed ?: 0
                        // The flags and quantity strings are written onto the argument
                        // consignment's own piece objects, so the caller's consignment is changed
                        // too.
                        piece.setPickup_completed(false)
                        piece.setDelivered(false)
                        piece.setTotalQuantity(totalQuantity.toString())
                        piece.setQuantity(complete.toString())
                    }
                    val incomplete = incompletePieces ?: ArrayList()
                    it.addAll(incomplete)
                }


                pickupConsignment.pieces_detail?.let {
                    val completePieces = consignment?.complete_pieces
                    completePieces?.forEach { piece ->
                        val totalQuantity = piece.total_quantity ?: 0
                        val complete = piece.quantity_completed ?: 0
                        // Complete pieces are marked both pickup-completed and delivered,
                        // mirroring the delivery summary handling.
                        piece.setPickup_completed(true)
                        piece.setDelivered(true)
                        piece.setTotalQuantity(totalQuantity.toString())
                        piece.setQuantity(complete.toString())
                    }
                    val complete = completePieces ?: ArrayList()
                    it.addAll(complete)
                }
            }

            // Both fields receive the same consignments reference, not separate copies.
            mappedConsignmentList = consignments
            originalConsignmentList = consignments
        }

        return task
    }
}
