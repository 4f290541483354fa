/* Stand-in for io.michaelrocks:libphonenumber-android (refused by the registry here): the parsed
 * phone number, which is Google's libphonenumber PhoneNumber (com.googlecode.libphonenumber). */
package io.michaelrocks.libphonenumber.android;

public final class Phonenumber {
    private Phonenumber() {
    }

    public static class PhoneNumber extends com.google.i18n.phonenumbers.Phonenumber.PhoneNumber {
    }
}
