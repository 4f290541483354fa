/* Stand-in for the TSC label-printer SDK (tscsdk jar, com.example.tscdll; not in any registry
 * here): talks TSPL to a printer over a Bluetooth serial (SPP) socket. openport reports "-1"
 * unless the address is a printer paired with this device that accepts the connection (no
 * adapter, Bluetooth off, not paired, connect fails: "-1"); every other call then reports "-1". */
package com.example.tscdll;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TSCActivity extends Activity {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;

    /** Connects to the printer with this Bluetooth address: "1" on success, "-1" on failure. */
    public String openport(String address) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()
                    || !BluetoothAdapter.checkBluetoothAddress(address)) {
                return "-1";
            }
            BluetoothDevice device = adapter.getRemoteDevice(address);
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                return "-1";
            }
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            adapter.cancelDiscovery();
            socket.connect();
            mSocket = socket;
            mOutputStream = socket.getOutputStream();
            return "1";
        } catch (IOException | RuntimeException e) {
            mSocket = null;
            mOutputStream = null;
            return "-1";
        }
    }

    public String sendcommand(String message) {
        return send(message.getBytes(StandardCharsets.UTF_8));
    }

    public String clearbuffer() {
        return sendcommand("CLS\r\n");
    }

    public String barcode(int x, int y, String type, int height, int humanReadable, int rotation,
            int narrow, int wide, String string) {
        return sendcommand("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + ","
                + humanReadable + "," + rotation + "," + narrow + "," + wide + ",\"" + string
                + "\"\r\n");
    }

    /** Scales the bitmap to width x height and sends it as a 1-bit TSPL BITMAP at (x, y). */
    public String sendbitmap_resize(int x, int y, Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[bytesPerRow * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = scaled.getPixel(col, row);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587
                        + Color.blue(pixel) * 114) / 1000;
                boolean white = Color.alpha(pixel) < 128 || luminance >= 128;
                // In TSPL a set bit is white (not printed).
                if (white) {
                    data[row * bytesPerRow + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        ByteArrayOutputStream command = new ByteArrayOutputStream();
        byte[] head = ("BITMAP " + x + "," + y + "," + bytesPerRow + "," + height + ",0,")
                .getBytes(StandardCharsets.US_ASCII);
        command.write(head, 0, head.length);
        command.write(data, 0, data.length);
        command.write('\r');
        command.write('\n');
        return send(command.toByteArray());
    }

    public String printlabel(int quantity, int copy) {
        return sendcommand("PRINT " + quantity + ", " + copy + "\r\n");
    }

    /** Flushes what was sent, then closes the port (the SDK waits up to timeout ms for that). */
    public String closeport(int timeout) {
        if (mSocket == null) {
            return "-1";
        }
        try {
            mOutputStream.flush();
            mSocket.close();
            return "1";
        } catch (IOException e) {
            return "-1";
        } finally {
            mSocket = null;
            mOutputStream = null;
        }
    }

    private String send(byte[] bytes) {
        if (mOutputStream == null) {
            return "-1";
        }
        try {
            mOutputStream.write(bytes);
            return "1";
        } catch (IOException e) {
            return "-1";
        }
    }
}
