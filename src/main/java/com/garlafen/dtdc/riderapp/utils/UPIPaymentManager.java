package com.garlafen.dtdc.riderapp.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Hands a payment to a UPI app: builds the standard upi://pay request and lets the rider choose
 * which installed UPI app pays it. The UPI app's reply comes back to the fragment's
 * onActivityResult with UPI_PAYMENT_REQUEST; its "response" extra tells whether the payment went
 * through.
 */
public class UPIPaymentManager {

    public static final int UPI_PAYMENT_REQUEST = 127;

    /**
     * @param amount         amount to pay, e.g. "250.00"
     * @param destinationVpa the payee's UPI address (VPA)
     * @param payeeName      the payee's name shown in the UPI app
     * @param merchantCode   the payee's merchant category code
     * @param transactionId  the transaction id the server issued for this payment
     * @param currency       currency code, e.g. "INR"
     */
    public static void payUsingGenericUPI(Fragment fragment, String amount, String destinationVpa, String payeeName,
                                          String merchantCode, String transactionId, String currency) {
        try {
            Uri uri = new Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", destinationVpa)
                    .appendQueryParameter("pn", payeeName)
                    .appendQueryParameter("mc", merchantCode)
                    .appendQueryParameter("tid", transactionId)
                    .appendQueryParameter("tr", transactionId)
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("cu", currency)
                    .build();
            Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivityForResult(Intent.createChooser(upiPayIntent, null), UPI_PAYMENT_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
