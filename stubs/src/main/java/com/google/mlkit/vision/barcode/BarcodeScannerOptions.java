/* Stand-in for com.google.mlkit:barcode-scanning (refused by the registry here): the formats a
 * BarcodeScanner looks for (a bit set of Barcode.FORMAT_*; 0 is every format). */
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    private final int mFormats;

    private BarcodeScannerOptions(int formats) {
        mFormats = formats;
    }

    public int getBarcodeFormats() {
        return mFormats;
    }

    public static class Builder {
        private int mFormats = 0;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            mFormats = formats;
            return this;
        }

        /** Also reports codes that are found but cannot be read in full; every format. */
        public Builder enableAllPotentialBarcodes() {
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(mFormats);
        }
    }
}
