/* Stand-in for com.google.firebase:firebase-ml-vision (refused by the registry here): a barcode
 * the detector found. */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    private final String mRawValue;

    FirebaseVisionBarcode(String rawValue) {
        mRawValue = rawValue;
    }

    public String getRawValue() {
        return mRawValue;
    }
}
