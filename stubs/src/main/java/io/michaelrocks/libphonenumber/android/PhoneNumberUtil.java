/* Stand-in for io.michaelrocks:libphonenumber-android (refused by the registry here): hands on to
 * Google's libphonenumber (com.googlecode.libphonenumber:libphonenumber, served), which reads the
 * same metadata from its own jar instead of the app's assets. */
package io.michaelrocks.libphonenumber.android;

import android.content.Context;

public class PhoneNumberUtil {
    private final com.google.i18n.phonenumbers.PhoneNumberUtil mUtil;

    private PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil util) {
        mUtil = util;
    }

    public static PhoneNumberUtil createInstance(Context context) {
        return new PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance());
    }

    /** The region of a country calling code, or "ZZ" when it is unknown. */
    public String getRegionCodeForCountryCode(int countryCallingCode) {
        return mUtil.getRegionCodeForCountryCode(countryCallingCode);
    }

    public Phonenumber.PhoneNumber parse(CharSequence numberToParse, String defaultRegion)
            throws NumberParseException {
        Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
        try {
            mUtil.parse(numberToParse, defaultRegion, number);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            throw new NumberParseException(e);
        }
        return number;
    }

    public boolean isValidNumber(Phonenumber.PhoneNumber number) {
        return mUtil.isValidNumber(number);
    }

    public String format(Phonenumber.PhoneNumber number, PhoneNumberFormat numberFormat) {
        return mUtil.format(number, numberFormat.google);
    }

    public enum PhoneNumberFormat {
        E164(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164),
        INTERNATIONAL(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
        NATIONAL(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL),
        RFC3966(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.RFC3966);

        final com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat google;

        PhoneNumberFormat(com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat google) {
            this.google = google;
        }
    }
}
