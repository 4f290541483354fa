/*
 * Entry point of a payment module. A Builder validates a transaction request, registers the
 * payment callback and method configuration with shared managers, and yields an instance that
 * starts payment screens or status checks for that request. build must finish before any invoke
 * call, since the callback is set globally during build and the instance carries only the request.
 * Activity launches go through PaymentActivity intents, while status checks run in a coroutine
 * scope supplied by the caller.
 */
package com.garlafen.payment

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.config.PaymentMethod
import com.garlafen.payment.qrCode.callback.PaymentModuleCallback
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.isAmountNotNull

import kotlinx.coroutines.CoroutineScope

/**
 * Class for Payment Module [GarlafenPayment]
 */
class GarlafenPayment private constructor(
     val transactionRequest: TransactionRequest
) {

    /**
     * A null activity skips the launch and the same null is returned; otherwise the activity
     * passed in is returned unchanged.
     */
    fun invokePayment(activity: Activity?):Activity? {
        activity?.startActivity(
            PaymentActivity.getPaymentInitActivity(
                activity,
                transactionRequest = transactionRequest
            )
        )
        return activity
    }

    fun getActivityIntent(context: Context):Intent {
        return PaymentActivity.getPaymentInitActivity(
            context,
            transactionRequest = transactionRequest
        )
    }

    fun invokeCheckStatus(scope: CoroutineScope) {
        PaymentManager.checkPaymentStatus(scope,transactionRequest)
    }

    /**
     * This uses the owner's lifecycleScope, so the check is cancelled when that lifecycle is
     * destroyed.
     */
    fun checkPaymentStatus(lifecycleOwner:LifecycleOwner){
        PaymentManager.checkPaymentStatus(scope = lifecycleOwner.lifecycleScope,transactionRequest = this.transactionRequest)
    }

    /**
     * start payment v1 activity flow
     */

    fun invokeV1PaymentFlow(activity: Activity?):Activity?{
        activity?.startActivity(
            PaymentActivity.getV1PaymentInitActivity(
                activity,
                transactionRequest = transactionRequest
            )
        )
        return activity
    }

    fun checkIsModuleInitialize():Boolean{
        return  PaymentManager.isModuleInitialize
    }


    data class Builder(
        var configuration: ArrayList<PaymentMethod>? = null,
        var transactionRequest: TransactionRequest? = null,
        var paymentModuleCallback: PaymentModuleCallback? = null
    ) {

        fun configuration(configuration: ArrayList<PaymentMethod>) =
            apply {
                // An empty list is replaced by the default configuration; if this method is never
                // called, configuration stays null when build runs.
                if(configuration.isNotEmpty()){
                    this.configuration = configuration
                }else{
                    this.configuration = PaymentConfigManager.createDefaultPaymentObject()
                }
            }

        fun transactionRequest(transactionRequest:TransactionRequest) = apply { this.transactionRequest = transactionRequest }

        fun paymentModuleCallback(paymentModuleCallback: PaymentModuleCallback) =
            apply { this.paymentModuleCallback = paymentModuleCallback }

        @Throws(Exception::class)
        fun build():GarlafenPayment {
            // transactionRequest and paymentModuleCallback must both be set beforehand, since the
            // !! operators throw NullPointerException when either is null. A request that fails
            // the amount check throws a plain Exception instead.
            if (this.transactionRequest!!.isAmountNotNull()){
                PaymentConfigManager.mapReferenceIdToPaymentMethod(configuration)
                PaymentManager.setPaymentCallback(paymentModuleCallback!!)
                return GarlafenPayment(this.transactionRequest!!)
            }else{
                throw Exception("Transaction request validation failed")
            }
        }
    }
}
