/* Stand-in for com.google.firebase:firebase-ml-vision (refused by the registry here): the formats
 * the detector looks for (FirebaseVisionBarcode.FORMAT_* bits, the same values as ML Kit's). */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    private final int mFormat;
    private final int[] mMoreFormats;

    private FirebaseVisionBarcodeDetectorOptions(int format, int[] moreFormats) {
        mFormat = format;
        mMoreFormats = moreFormats;
    }

    int getFormat() {
        return mFormat;
    }

    int[] getMoreFormats() {
        return mMoreFormats;
    }

    public static class Builder {
        private int mFormat = 0;
        private int[] mMoreFormats = new int[0];

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            mFormat = format;
            mMoreFormats = moreFormats;
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(mFormat, mMoreFormats);
        }
    }
}
