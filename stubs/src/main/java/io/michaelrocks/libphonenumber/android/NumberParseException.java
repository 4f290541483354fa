/* Stand-in for io.michaelrocks:libphonenumber-android (refused by the registry here): thrown when
 * a string is not a phone number; carries the error of Google's libphonenumber. */
package io.michaelrocks.libphonenumber.android;

public class NumberParseException extends Exception {
    private final com.google.i18n.phonenumbers.NumberParseException.ErrorType mErrorType;

    NumberParseException(com.google.i18n.phonenumbers.NumberParseException cause) {
        super(cause.getMessage(), cause);
        mErrorType = cause.getErrorType();
    }

    public com.google.i18n.phonenumbers.NumberParseException.ErrorType getErrorType() {
        return mErrorType;
    }

    @Override
    public String toString() {
        return "Error type: " + mErrorType + ". " + getMessage();
    }
}
