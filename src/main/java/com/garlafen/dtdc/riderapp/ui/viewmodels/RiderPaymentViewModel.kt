/*
 * Decides which payment methods a delivery may offer and how many decimal places amounts are
 * formatted with, using the bulk array passed to initBulkArray. Method ids come from the first
 * consignment, or from defaults, and are matched against the payment master data. The decimal
 * count comes from COD amounts.
 */
package com.garlafen.dtdc.riderapp.ui.viewmodels

import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.payment.config.PaymentMethod

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RiderPaymentViewModel : BaseVM() {

    var isPaymentDone = false
    /**
     * US symbols make the decimal separator a dot, whatever the device locale.
     */
    var symbols = DecimalFormatSymbols(Locale.US)
    var decimalPointLength: Int = 3
    /**
     * This is built on first access, using decimalPointLength as it is at that moment. So
     * setDecimalPointLength must run before the first getFormatter call; later changes to the
     * length do not alter it.
     */
    private val df by lazy {
        DecimalFormat(
            RiderUtils.getDecimalFormatPatternFromLength(decimalPointLength),
            symbols
        )
    }
    private var deliveryBulkArray: BulkArray? = null

    fun initBulkArray(deliveryBulkArray: BulkArray?= null) {
        this.deliveryBulkArray = deliveryBulkArray
    }

    fun setDecimalPointLength() {
        decimalPointLength = findDecimalPoints()
    }

    fun isPaymentFlowV2Enabled(): Boolean = RiderUtils.isPaymentV2FlowEnabled()

    private fun getDefaultDeliveryPaymentReferenceIds(): ArrayList<String> =
        RiderUtils.getDefaultDeliveryPaymentReferenceIds()

    fun getEligiblePaymentConfiguration(): ArrayList<PaymentMethod> {
        val deliveryPaymentReferenceIds =
            deliveryBulkArray?.consignments?.get(0)?.deliveryPaymentReferenceIds
        // A null id list counts as size 0, so the first consignment's ids are used only when there
        // is at least one.
        val isDeliveryConfigurationExist = deliveryPaymentReferenceIds?.size?:0 >= 1

        val finalPaymentMethodIds = if (isDeliveryConfigurationExist) {
            deliveryPaymentReferenceIds
        } else {
            getDefaultDeliveryPaymentReferenceIds()
        }
        // If both sources give no ids, "Cash" is added so that a method can still match, provided
        // the master data holds it.
        if (finalPaymentMethodIds?.size?:0 < 1)
            finalPaymentMethodIds?.add(0, "Cash")
        val paymentMethods = RiderUtils.getPaymentMasterData()
        return findIntersection(paymentMethods, finalPaymentMethodIds?: ArrayList())
    }

    private fun findIntersection(
        paymentMasterDataList: List<PaymentMethod>,
        referenceIdList: List<String>
    ): ArrayList<PaymentMethod> {
        val intersection = ArrayList<PaymentMethod>()
        // The result follows master-data order, not id order: master [Cash, UPI, Card] with ids
        // [UPI, Cash] gives [Cash, UPI].
        paymentMasterDataList.forEach {
            if (it.referenceId in referenceIdList)
                intersection.add(it)
        }
        return intersection
    }

    fun findDecimalPoints(): Int {
        fun findCODAmountFromDouble(value: Double?): Int {
            // Counts the digits after the dot in the Double's text, with a floor of 3: 12.5 gives
            // 3, and 0.12345 gives 5.
            return Math.max(3, value.toString().substringAfter(".").length)
        }

        // Get the maximum length of COD amount
        var maxDecimalLength = 3 // we always want to return at least 3 points

        // First consignment with is_cod true; none found keeps the default of 3
        deliveryBulkArray?.let {
            it.consignments?.firstOrNull { consignment -> consignment.is_cod == true }?.let { consignment ->
                // Calculate max decimal length from consignment's COD amount
                maxDecimalLength = findCODAmountFromDouble(consignment.cod_amount)

                // Calculate max decimal length from every piece_detail with is_cod true
                consignment.pieces_detail?.filter { it.is_cod }?.forEach {
                    // Pieces can only raise the count above the consignment's own value, never
                    // lower it.
                    maxDecimalLength = maxOf(maxDecimalLength, findCODAmountFromDouble(it.cod_amount))
                }
            }
        }
        return maxDecimalLength
    }

    fun getFormatter() = df
}
