/*
 * Stateless checks for form input: consignee phone numbers, which accept ten-digit mobiles or
 * eleven-digit landlines, text length within bounds, and strict ten-digit phones.
 */
package com.garlafen.dtdc.riderapp.validators

import android.util.Patterns

import java.util.regex.Pattern

object FormValidator {
    /**
     * The checks run in order and stop at the first failure. Example: 9876543210 passes as a
     * mobile and 01123456789 as a landline, while 5876543210, 98765-43210 and 0000000000 fail.
     */
    fun isValidConsigneePhoneNumber(phoneNumberString: String): Boolean {
        if (phoneNumberString.isEmpty()) {
            return false
        }
        if (!isContainingOnlyDigits(phoneNumberString)) {
            return false
        }
        if (phoneNumberString.length < 10 || phoneNumberString.length > 11) {
            return false
        }
        // Empty input is rejected above, so reading the first digit here cannot go out of range.
        if(isEveryDigitSame(phoneNumberString)){
            return false
        }

        if(!isValidMobileOrLandline(phoneNumberString)){
            return false
        }
        return true
    }

    private fun isValidMobileOrLandline(phoneNumberString: String): Boolean {
        return isValidMobileNumber(phoneNumberString) || isValidLandline(phoneNumberString)
    }

    /**
     * Landlines are eleven digits with a leading zero, and mobiles are ten digits starting with 6
     * to 9, so a ten-digit number starting with 0 fails both.
     */
    private fun isValidLandline(phoneNumberString: String) =
        phoneNumberString.length == 11 && phoneNumberString.startsWith("0")


    private fun isValidMobileNumber(phoneNumberString: String) =
        phoneNumberString.length == 10 && (
                phoneNumberString.startsWith("6")
                        || phoneNumberString.startsWith("7")
                        || phoneNumberString.startsWith("8")
                        || phoneNumberString.startsWith("9"))

    private fun isContainingOnlyDigits(phoneNumberString: String): Boolean {
        // matches() requires the whole string to be digits, so any space, sign or separator fails.
        return Pattern.compile("[0-9]+").matcher(phoneNumberString).matches()
    }


    private fun isEveryDigitSame(phoneNumberString: String): Boolean {
        val firstDigit = phoneNumberString[0]
        for (i in 0 until phoneNumberString.length) {
            if (phoneNumberString[i] != firstDigit) {
                return false
            }
        }
        return true
    }

    /**
     * Empty text fails even when minLength is 0. Both bounds are inclusive, so with the defaults,
     * lengths 3 to 100 pass.
     */
    fun isValidLength(text: String, minLength: Int = 3, maxLength: Int = 100): Boolean {
        if (text.isEmpty()) {
            return false
        }
        if (text.length < minLength || text.length > maxLength) {
            return false
        }
        return true
    }

    /**
     * Patterns.PHONE permits separators such as '-', '.' and spaces, so the digit check comes
     * first and a 10-character entry must be 10 digits.
     */
    fun isValid10DigitPhoneNumber(phone: String): Boolean {
        if (phone.isEmpty()) {
            return false
        }
        if (phone.length != 10) {
            return false
        }
        if (!isContainingOnlyDigits(phone)) {
            return false
        }
        // This runs last, on a string already known to be exactly ten digits.
        if (!Patterns.PHONE.matcher(phone)
                .matches()
        ) {
            return false
        }
        return true
    }
}
