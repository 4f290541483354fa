/*
 * Builds the list of payment methods from PaymentConfigManager's whitelist and creates a payment
 * for the chosen one, reporting progress as PaymentListState events. createPayment takes the
 * reference number and amount from transactionRequest, so set that field before calling it. Each
 * creation posts loading on, then paymentGenerated or paymentFailure, then loading off.
 */
package com.garlafen.payment.paymentlist

import androidx.lifecycle.viewModelScope

import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.paymentlist.model.PaymentItem
import com.garlafen.payment.paymentlist.model.toPaymentType
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.usecase.CreatePaymentUseCase

import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PaymentListViewModel(val createPaymentUseCase: CreatePaymentUseCase) :
    BaseViewModel() {
    /**
     * Supplies the reference number and amount to createPayment; while null, the request gets a
     * null reference number and amount "0".
     */
    var transactionRequest: TransactionRequest? = null

    /**
     * Each read rebuilds new PaymentItem objects from PaymentConfigManager, so a selection made on
     * earlier items is not kept here.
     */
    val paymentWhiteListedList: List<PaymentItem> get() {
        // Every whitelisted method starts unselected; paymentType comes from its paymentFlow.
        return PaymentConfigManager.getWhiteListedPaymentMethods().map { paymentMethods ->
            PaymentItem(
                referenceId = paymentMethods.referenceId,
                title = paymentMethods.paymentName,
                iconUrl = paymentMethods.paymentIconUrl,
                isVisible = paymentMethods.isRequired,
                isSelected = false,
                paymentType = paymentMethods.paymentFlow.toPaymentType()
            )
        }
    }

    /**
     * Gives null when the list itself is null; otherwise the first item whose isSelected is true.
     */
    fun getSelectedPayment(dataList: List<PaymentItem>?): PaymentItem? {
        return dataList?.first { it.isSelected == true }
    }

    fun createPayment(
        selectedReferenceId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            postEvent(PaymentListState.paymentLoader(true))

            // Example: with transactionRequest null and referenceId "A", this builds
            // TransactionRequest("A", null, "0").
            val request = TransactionRequest(
                selectedReferenceId,
                transactionRequest?.referenceNumber,
                transactionRequest?.amount ?: "0"
            )

            createPaymentUseCase.invoke(request).resolve<PaymentStatusResponse?>(
                onSuccess = {
                    // A reply without data counts as a failure.
                    postEvent(if (it != null) PaymentListState.paymentGenerated(it) else PaymentListState.paymentFailure)
                    postEvent(PaymentListState.paymentLoader(false))
                },
                onError = {
                    postEvent(PaymentListState.paymentFailure)
                    postEvent(PaymentListState.paymentLoader(false))
                })

        }
    }
}
