package com.garlafen.dtdc.riderapp.utils.label_printer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.example.tscdll.TSCActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The one connection to the Bluetooth label printer, shared by the connect step and the label
 * layouts. Commands go to the printer through the TSC SDK (TSPL).
 */
public class TSCSingleton {

    private static TSCSingleton instance;

    private final TSCActivity tscActivity = newPort();

    /**
     * True once openPort has reached the printer.
     */
    public boolean IsConnected;

    private TSCSingleton() {
    }

    /**
     * The SDK's port object is an Activity, which can only be made on a thread with a Looper; the
     * print use cases reach here on a background thread, so it is then made on the main thread.
     */
    private static TSCActivity newPort() {
        if (Looper.myLooper() != null) {
            return new TSCActivity();
        }
        FutureTask<TSCActivity> port = new FutureTask<>(TSCActivity::new);
        new Handler(Looper.getMainLooper()).post(port);
        try {
            return port.get();
        } catch (InterruptedException | ExecutionException e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            throw new IllegalStateException(e);
        }
    }

    public static synchronized TSCSingleton getInstance() {
        if (instance == null) {
            instance = new TSCSingleton();
        }
        return instance;
    }

    /**
     * Connects to the printer with this Bluetooth address; "-1" when it cannot be reached. The
     * Bluetooth connect waits as long as the socket does, so the timeout is not used.
     */
    public String openPort(String address, int timeout) {
        String status = tscActivity.openport(address);
        IsConnected = !"-1".equals(status);
        return status;
    }

    public String sendCommand(String command) {
        return tscActivity.sendcommand(command);
    }

    public String clearBuffer() {
        return tscActivity.clearbuffer();
    }

    public String barcode(int x, int y, String type, int height, int humanReadable, int rotation, int narrow, int wide, String content) {
        return tscActivity.barcode(x, y, type, height, humanReadable, rotation, narrow, wide, content);
    }

    public String sendBitmapResize(int x, int y, Bitmap bitmap, int width, int height) {
        return tscActivity.sendbitmap_resize(x, y, bitmap, width, height);
    }

    public String printLabel(int quantity, int copy) {
        return tscActivity.printlabel(quantity, copy);
    }
}
