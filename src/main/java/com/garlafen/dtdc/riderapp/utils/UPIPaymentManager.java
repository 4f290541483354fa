package com.garlafen.dtdc.riderapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a payment to a UPI app: builds the standard upi://pay request and lets the rider choose
 * which installed UPI app pays it. The result is not read back here; callers look up the
 * transaction with the server afterwards.
 */
public class UPIPaymentManager {

    /**
     * @param amount         amount to pay, e.g. "250.00"
     * @param destinationVpa the payee's UPI address (VPA)
     * @param payeeName      the payee's name shown in the UPI app
     * @param merchantCode   the payee's merchant category code
     * @param transactionId  the transaction id the server issued for this payment
     * @param currency       currency code, e.g. "INR"
     */
    public static void payUsingGenericUPI(Activity activity, String amount, String destinationVpa, String payeeName,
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
            activity.startActivity(Intent.createChooser(upiPayIntent, null));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
