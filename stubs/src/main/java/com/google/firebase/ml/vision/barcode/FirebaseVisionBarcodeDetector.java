/* Stand-in for com.google.firebase:firebase-ml-vision (refused by the registry here): hands on to
 * the ML Kit barcode scanner (its successor; zxing core decodes) and answers with a Task. */
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionBarcodeDetector implements Closeable {
    private final BarcodeScanner mScanner;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        mScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(options.getFormat(), options.getMoreFormats())
                .build());
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        return mScanner.process(InputImage.fromBitmap(image.getBitmap(), 0))
                .continueWith(task -> {
                    List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
                    for (Barcode barcode : task.getResult()) {
                        // Only the raw value is carried over; the library's FirebaseVisionBarcode
                        // also gives the format, bounding box and parsed content.
                        barcodes.add(new FirebaseVisionBarcode(barcode.getRawValue()));
                    }
                    return barcodes;
                });
    }

    @Override
    public void close() {
        mScanner.close();
    }
}
