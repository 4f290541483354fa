/*
 * Stores, reads and clears one phone number under a single key in the shared preferences that
 * RiderUtils provides. Writes use apply, so they are saved asynchronously. getPhoneNumber returns
 * null when no number has been stored or after removePhoneNumber.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context

class DeliveryPhoneNumberPrefs {
    companion object{

        private const val DELIVERY_TEMP_PHONE_NUMBER : String =  "DELIVERY_TEMP_PHONE_NUMBER"

        fun setPhoneNumber(context: Context, phoneNumber: String) {
            RiderUtils.getSharedPrefEditor(context)
                    .putString(DELIVERY_TEMP_PHONE_NUMBER, phoneNumber)
                    .apply()
        }

        fun removePhoneNumber(context: Context){
            RiderUtils.getSharedPrefEditor(context)
                    .remove(DELIVERY_TEMP_PHONE_NUMBER)
                    .apply()
        }

        fun getPhoneNumber(context: Context): String? {
            val sharedPrefs = RiderUtils.getSharedPrefs(context)
            return sharedPrefs.getString(DELIVERY_TEMP_PHONE_NUMBER, null)
        }
    }
}
