/*
 * Downloads an APK from the URL given in the start intent into external storage, then reports
 * success through a ResultReceiver. onHandleIntent reads the URL and receiver extras and runs
 * update on the IntentService worker thread. A progress value of 100 is sent only when update
 * returns true.
 */
package com.garlafen.dtdc.riderapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAppService extends IntentService {

    public DownloadAppService() {
        // The name passed to super labels the IntentService's worker thread.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appUrl = intent.getStringExtra("latest_app_download_link");
        ResultReceiver resultReceiver = intent.getParcelableExtra(
                "latest_app_download_receiver");

        // On a failed download the method returns early, so the receiver hears nothing about
        // failures.
        if (!update(appUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        resultReceiver.send(Const.UPDATE_PROGRESS, bundle);
    }

    /**
     * Returns true only after the whole response body has been copied. Any IOException from
     * opening, connecting, creating the file or copying is logged, reported as non-fatal, and
     * yields false.
     */
    public boolean update(String appUrl) {

        HttpURLConnection c = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {

            URL url = new URL(appUrl);

            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            // mkdirs' result is ignored; if the folder cannot be made, opening the output stream
            // throws an IOException instead.
            String PATH = RiderUtils.getExternalStorageObject() + "/Rider/App/";
            File file = new File(PATH);
            file.mkdirs();
            // Each download overwrites the same file, named from the app label plus .apk.
            File outputFile = new File(file, getString(R.string.app_name) + ".apk");
            fos = new FileOutputStream(outputFile);

            is = c.getInputStream();

            // Copies in 1024-byte chunks until read returns -1 at end of stream. Only len1 bytes
            // are written from each read, because the last chunk may be partial.
            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            // Closing here lets a close failure count as a failed download; the finally block then
            // closes again quietly.
            fos.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            // Runs on every path, so the streams are released and the connection dropped even
            // after an exception.
            closeQuietly(fos);
            closeQuietly(is);
            if (c != null) {
                c.disconnect();
            }
        }
        return false;
    }

    /**
     * Accepts null and swallows the IOException, so cleanup in finally cannot replace the method's
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
