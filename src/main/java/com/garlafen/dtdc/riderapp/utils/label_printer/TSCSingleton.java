package com.garlafen.dtdc.riderapp.utils.label_printer;

import android.graphics.Bitmap;

import com.example.tscdll.TSCActivity;

/**
 * The one connection to the Bluetooth label printer, shared by the connect step and the label
 * layouts. Commands go to the printer through the TSC SDK (TSPL).
 */
public class TSCSingleton {

    private static TSCSingleton instance;

    private final TSCActivity tscActivity = new TSCActivity();

    /**
     * True once openPort has reached the printer.
     */
    public boolean IsConnected;

    private TSCSingleton() {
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
