/*
 * Scans barcodes from live camera frames. A frame processor registered on the CameraView hands
 * each frame to FrameProcessingRunnable, which runs on its own thread, converts the frame to a
 * bitmap, crops and rotates a central band, and passes it to the Firebase ML Vision detector.
 * Frames pass through dataArray under lock, and only the newest unprocessed frame is kept;
 * detection and detector swaps happen under processorLock. A barcode found by the asynchronous
 * detector is stored in result and delivered to the fragment's resultFound on the UI thread when
 * the next frame is processed, after which scanning pauses until setWaiting(false).
 */
package com.garlafen.dtdc.riderapp.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FirebaseUtils {

    /**
     * Passed as the first format to the options builder on every setBarcodeDetector call.
     */
    private static final int DEFAULT_BARCODE_FORMAT = 1;
    private FirebaseVisionBarcodeDetector detector;
    /**
     * Latest frame bytes awaiting processing, or null when none is pending; the camera callback
     * writes it and the worker takes and clears it, both under lock.
     */
    private byte[] dataArray;
    private RiderFragment fragment;
    private CameraView barcodeView;
    private FrameProcessingRunnable processingRunnable;
    private Thread processingThread;
    private View viewFinder;
    /**
     * Raw value of the last single-barcode detection, set from the detector's success callback and
     * cleared once handed to the fragment.
     */
    private String result;
    /**
     * Start time for the elapsed-time metric sent with each result; startScanner and setWaiting
     * reset it.
     */
    private long barcodeTimeStamp;

    /**
     * True while a result is being delivered; while it is set the worker still consumes frames but
     * discards them without detecting.
     */
    private boolean waiting = false;
    private final Object lock = new Object();
    private final Object processorLock = new Object();

    protected int width;
    protected int height;
    protected int rotation;


    public FirebaseUtils(RiderFragment fragment, CameraView barcodeView, View viewFinder) {
        this.fragment = fragment;
        this.barcodeView = barcodeView;
        this.viewFinder = viewFinder;
        // Both views stay hidden until startScanner shows them.
        barcodeView.setVisibility(View.GONE);
        barcodeView.addFrameProcessor(new FirebaseFrameProcessor());
        if (viewFinder != null) {
            viewFinder.setVisibility(View.GONE);
        }
        result = null;
    }


    public void startScanner() {
        // A new detector is built on every start, closing any previous one.
        setBarcodeDetector(DEFAULT_BARCODE_FORMAT, 2);
        barcodeView.setLifecycleOwner(fragment.getViewLifecycleOwner());
        barcodeView.takePicture();

        // Only one worker thread runs at a time; calling start while already processing rebinds
        // the camera and detector without resetting any state.
        if (processingThread == null) {
            barcodeView.setVisibility(View.VISIBLE);
            if (viewFinder != null) {
                viewFinder.setVisibility(View.VISIBLE);
            }
            processingRunnable = new FrameProcessingRunnable();
            processingThread = new Thread(processingRunnable);
            // State is reset before the thread starts so it neither skips frames on a stale flag
            // nor reports a result from an earlier session.
            processingRunnable.setActive(true);
            setWaiting(false);
            result = null;
            dataArray = null;
            processingThread.start();
            barcodeTimeStamp = System.currentTimeMillis();
        }
    }

    public void stopScanner() {
        barcodeView.setVisibility(View.GONE);
        if (viewFinder != null) {
            viewFinder.setVisibility(View.GONE);
        }

        if (isProcessing()) {
            processingRunnable.setActive(false);
            // Taking processorLock waits for any frame the worker is converting or submitting, so
            // the detector is not closed mid-call; the interrupt wakes the worker out of
            // lock.wait, which makes run return.
            synchronized (processorLock) {
                try {
                    if (processingThread.isAlive()) {
                        processingThread.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                dataArray = null;
                // release only logs when the thread has not yet terminated; it does not wait for
                // the thread.
                processingRunnable.release();
                processingThread = null;
                barcodeView.close();
                if (detector != null) {
                    try {
                        detector.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        barcodeView.setLifecycleOwner(null);
    }

    public void setWaiting(boolean wait) {
        waiting = wait;
        // The elapsed time reported after resuming counts from here; resuming at 10000 ms and
        // delivering at 12500 ms reports 2500.
        barcodeTimeStamp = System.currentTimeMillis();
    }

    public boolean isProcessing() {
        return processingThread != null;
    }

    private FirebaseVisionBarcodeDetectorOptions getOptions(int visionBarcodeFormat) {
        return new FirebaseVisionBarcodeDetectorOptions.Builder().setBarcodeFormats(visionBarcodeFormat)
                .build();
    }

    private void setBarcodeDetector(int... visionBarcodeFormats) {
        FirebaseVisionBarcodeDetectorOptions.Builder optionsBuilder = new FirebaseVisionBarcodeDetectorOptions.Builder();
        // The default format is always included, followed by the varargs formats.
        optionsBuilder.setBarcodeFormats(DEFAULT_BARCODE_FORMAT, visionBarcodeFormats);
        FirebaseVisionBarcodeDetectorOptions options = optionsBuilder.build();
        // The swap happens under processorLock so the worker never submits a frame to a detector
        // that is being closed.
        synchronized (processorLock) {
            if (detector != null) {
                try {
                    detector.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
        }
    }

    public Object getLock() {
        return lock;
    }

    public Object getProcessorLock() {
        return processorLock;
    }

    private void scanBitmap(Bitmap bitmap) {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        // Detection is asynchronous, so a result found here is only acted on when the worker
        // processes its next frame.
        detector.detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                    @Override
                    public void onSuccess(List<FirebaseVisionBarcode> barcodes) {
                        // A frame with zero or several barcodes is ignored, so an ambiguous frame
                        // produces no result.
                        if (barcodes.size() == 1) {
                            Log.d("DETECTED", barcodes.get(0).getRawValue());
                            result = barcodes.get(0).getRawValue();
                            RiderUtils.generateBeepSound(result);
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // On detector failure a preference value is stored for the next
                                // time the screen opens, the user is told to reopen it, and the
                                // failure is logged as an analytics event; the worker keeps
                                // running.
                                RiderUtils.getSharedPrefEditor(RiderApplication.context).putInt("which_scanner_to_use", 1).apply();
                                ContextExtentionsKt.showToast(RiderApplication.context, "Please reopen the screen to use scanner");
                                Bundle bundle = new Bundle();
                                bundle.putString("fast_barcode_failed", "true");
                                FirebaseAnalytics.getInstance(RiderApplication.context).logEvent("fast_barcode_failed", bundle);
                            }
                        });
    }


    private class FirebaseFrameProcessor implements FrameProcessor {
        @Override
        public void process(Frame frame) {
            // Runs on the camera's frame callback and only hands over the frame's bytes and
            // metadata, leaving conversion to the worker thread.
            processingRunnable.setNextFrame(frame);
        }
    }

    class FrameProcessingRunnable implements Runnable {
        boolean active;

        Bitmap currentBitmap;

        void release() {
            // Reads the outer processingThread, so it must be called before that field is nulled,
            // as stopScanner does.
            if (processingThread.getState() != Thread.State.TERMINATED) {
                Log.e("Firebase Util", "Camera processing thread is not terminated");
            }
        }

        void setActive(boolean set) {
            this.active = set;
        }

        public void setNextFrame(Frame frame) {

            synchronized (lock) {
                // A frame without data is skipped without waking the worker. A new frame
                // overwrites an unprocessed one, so the worker always gets the newest frame and
                // the ones in between are dropped.
                if (frame.getData() != null) {
                    dataArray = frame.getData();
                    width = frame.getSize().getWidth();
                    height = frame.getSize().getHeight();
                    rotation = frame.getRotation();
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void run() {
            byte[] data;
            int frameWidth;
            int frameHeight;
            int frameRotation;
            while (true) {
                synchronized (lock) {
                    // Waits until a frame arrives or the runnable is deactivated; an interrupt
                    // ends the loop.
                    while (active && (dataArray == null)) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            Log.d("Processing Thread", "Frame processing loop terminated.", e);
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    // The frame and its size are copied to locals and dataArray is cleared before
                    // the lock is released, so the camera can supply the next frame while this one
                    // is processed.
                    data = dataArray;
                    frameWidth = width;
                    frameHeight = height;
                    frameRotation = rotation;
                    dataArray = null;
                }
                synchronized (processorLock) {
                    Log.d("BARCODE SCANNER", "Process an image");
                    if (!waiting && active) {
                        currentBitmap = RiderUtils.getBitmapImageFromYUV(
                                data, frameWidth, frameHeight);
                        Matrix matrix = new Matrix();
                        // The matrix rotates by the inverse of the frame rotation: a rotation of
                        // 90 gives 270 degrees.
                        matrix.postRotate(360 - frameRotation);
                        // Crop the central band of the frame before detection
                        if (frameHeight > frameWidth) {
                            // A portrait frame 1080 wide and 1920 high gives rows 720 to 1199, a
                            // full-width band 480 high; a landscape 1920 by 1080 frame gives
                            // columns 720 to 1199 at full height. The copy yields a mutable
                            // ARGB_8888 bitmap.
                            currentBitmap = Bitmap.createBitmap(currentBitmap, 0, frameHeight * 3 / 8, frameWidth, frameHeight / 4, matrix, true).copy(Bitmap.Config.ARGB_8888, true);
                        } else {
                            currentBitmap = Bitmap.createBitmap(currentBitmap, frameWidth * 3 / 8, 0, frameWidth / 4, frameHeight, matrix, true).copy(Bitmap.Config.ARGB_8888, true);
                        }
                        // A result from the previous frame's detection is delivered instead of
                        // scanning this frame; waiting is set first so further frames are skipped
                        // while the UI thread delivers it.
                        if (result != null) {
                            waiting = true;
                            // Without a live activity the result stays set and waiting stays true,
                            // so nothing more is scanned or delivered.
                            if (fragment != null && fragment.getLifecycleActivity() != null) {
                                fragment.getLifecycleActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Map<String, String> headerMap = HeaderGenerator.createHeaderMap(fragment.getContext());
                                        if (null != headerMap) {
                                            headerMap.put("SCREEN_NAME", "Frag_add_consignment");
                                            // The metric is the milliseconds since the scanner
                                            // started or since the last setWaiting call.
                                            headerMap.put("Barcode Scanner Time Taken metric", String.valueOf(System.currentTimeMillis() - barcodeTimeStamp));
                                            RiderApplication.cleverTapAPI.event.push("OCR Scanner TimeTaken", RiderUtils.stringToObjectMap(headerMap));
                                        }
                                        // result is read again on the UI thread and cleared after
                                        // delivery; the fragment must call setWaiting(false) to
                                        // scan again.
                                        fragment.resultFound(result);
                                        result = null;
                                        dataArray = null;
                                    }
                                });
                            }
                        } else {
                            scanBitmap(currentBitmap);
                        }
                    }
                }
            }
        }
    }
}
