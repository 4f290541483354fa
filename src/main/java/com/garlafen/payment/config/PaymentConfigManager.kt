package com.garlafen.payment.config

/**
 * @property paymentRefIdToPaymentMethod maps payment_payment_ref_id with payment_method obj object.
 * @property paymentMethods contains the configured payment_methods.
 * @property isAllowedToCancelThePayment used to identify if it is allowed to cancel the payment.
 * */
object PaymentConfigManager {
    /**
     * Both lateinit fields throw if read before mapReferenceIdToPaymentMethod runs. The null path
     * sets both from the mock configuration.
     */
    private lateinit var paymentRefIdToPaymentMethod: Map<String, PaymentMethod>
    private lateinit var paymentMethods: ArrayList<PaymentMethod>
    /**
     * Defaults to true until set; checkIfIsAllowToCancelThePayment only reads it.
     */
    var isAllowedToCancelThePayment: Boolean = true


    /**
     * Used to map payment-reference-ids with payment-methods object.
     * */
    internal fun mapReferenceIdToPaymentMethod(paymentMethod: ArrayList<PaymentMethod>?) {
        // A non-null list, even an empty one, replaces both paymentMethods and the lookup map.
        paymentMethod?.run {
            paymentMethods = this
            paymentRefIdToPaymentMethod = reduce()
        } ?: run {
            // no payment methods given: fall back to the mock configuration
            createMockObject().paymentMethod!!
                .let {
                    paymentMethods = it
                    paymentRefIdToPaymentMethod = it.reduce()
                }
        }
    }

    private fun ArrayList<PaymentMethod>.reduce(): Map<String, PaymentMethod> {
        // With duplicate referenceIds the last method in list order wins. Keys are case-sensitive,
        // so "CASH" and "cash" are distinct.
        return associateBy { it.referenceId }
    }

    /**
     * used for validating the payment-reference-id.
     * @param referenceId the payment-reference-id.
     * @return true if reference-id exist, false otherwise.
     * */
    internal fun validateReferenceIds(referenceId: String): Boolean {
        return paymentRefIdToPaymentMethod.containsKey(referenceId)
    }

    /**
     * Used for providing the payment method of a payment-reference-id.
     * @param referenceId the payment-reference-id.
     * @return [PaymentMethod] if reference-id exist, null otherwise.
     * */
    fun getPaymentByReferenceId(referenceId: String): PaymentMethod? {
        return paymentRefIdToPaymentMethod[referenceId]
    }

    /**
     * Used for providing whitelisted payment-methods.
     * @return a list containing whitelisted payment-methods.
     * */
    fun getWhiteListedPaymentMethods(): List<PaymentMethod> {
        // Filters on isRequired, not display, and keeps the configured order.
        return paymentMethods.filter { it.isRequired }
    }

    /**
     * returns text-message to be shown on paymentScreen against the payment-method.
     *  @param referenceId the payment-reference-id.
     *  @return text if found or empty string.
     * */
    fun getTextOnPaymentScreen(referenceId: String): String {
        // An unknown referenceId yields "".
        return paymentRefIdToPaymentMethod[referenceId]?.textMessageOnPaymentScreen
            ?: ""
    }

    fun checkIfIsAllowToCancelThePayment(): Boolean {
        return isAllowedToCancelThePayment
    }

    /**
     * Two required methods: CASH with a text and an image input, and CARD with no inputs.
     */
    private fun createMockObject(): PaymentConfigObject {
        val paymentInputList = arrayListOf(
            PaymentInput(
                "card_transaction_id",
                "Card Transaction Id",
                "text",
                true,
                true
            ),
            PaymentInput(
                "card_transaction_photo_id",
                "Capture picture",
                "image",
                true,
                true
            )
        )
        val paymentMethodList = arrayListOf(
            PaymentMethod(
                referenceId = "CASH",
                textMessageOnPaymentScreen = "cash",
                paymentName = "Pay By Cash",
                paymentIconUrl = "",
                paymentInput = paymentInputList,
                isRequired = true,
            ),
            PaymentMethod(
                referenceId = "CARD",
                textMessageOnPaymentScreen = "cash",
                paymentName = "Pay By Card",
                paymentIconUrl = "",
                paymentInput = null,
                isRequired = true,
            )
        )
        return PaymentConfigObject(paymentMethodList)
    }

    /**
     * used for creating a default payment-method object.
     * @return a default payment-methods object.
     * */
    fun createDefaultPaymentObject(): ArrayList<PaymentMethod> {
        // The referenceId is lower-case "cash", so it is a different key from the mock's "CASH".
        val defaultPaymentMethod = PaymentMethod(
            paymentIconUrl = "https://assets.example/generic/file-e8dbfde3-50c2-4cdc-a50a-402a3191c46b.png",
            paymentName = "Pay by cash",
            textMessageOnPaymentScreen = "cash",
            referenceId = "cash",
            isRequired = true
        )
        val defaultPaymentMethodList = arrayListOf<PaymentMethod>()
        defaultPaymentMethodList.add(defaultPaymentMethod)
        return defaultPaymentMethodList
    }

    /**
     * The same two inputs as the mock CASH method, text first and then image.
     */
    fun getCameraInputPaymentMethod(): ArrayList<PaymentInput> {
        val transactionIdInput =
            PaymentInput("card_transaction_id", "Card Transaction Id", "text", true, true)
        val transactionPhotoInput =
            PaymentInput("card_transaction_photo_id", "Capture picture", "image", true, true)
        return arrayListOf(transactionIdInput, transactionPhotoInput)
    }
}
