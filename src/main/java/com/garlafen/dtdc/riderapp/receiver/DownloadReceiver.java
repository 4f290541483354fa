/*
 * Receives progress results for an APK download and, when progress reaches 100, opens the system
 * package installer on the downloaded file. The constructor supplies the context used to start the
 * installer, a flag saying whether that context should finish afterwards, and the manager used to
 * clear notification 0.
 */
package com.garlafen.dtdc.riderapp.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

import androidx.core.content.FileProvider;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.ui.activities.ForceUpdateActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.File;

public class DownloadReceiver extends ResultReceiver {
    private Context context;
    private boolean killActivity;
    private NotificationManager notificationManager;

    public DownloadReceiver(Handler handler, Context context, boolean killActiivty, NotificationManager notificationManager) {
        super(handler);
        this.context = context;
        this.killActivity = killActiivty;
        this.notificationManager = notificationManager;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);

    // Results with any other code, and progress values below 100, are ignored.
    if(resultCode == Const.UPDATE_PROGRESS)
        {
            int progress = resultData.getInt("progress");
            if(progress == 100) {
                try {

                    // The path is rebuilt here rather than passed in, so it must match where the
                    // download was written: external storage, then /Rider/App/, then the app name
                    // with ".apk". mkdirs has no effect if the folder already exists.
                    File file = new File(RiderUtils.getExternalStorageObject() + "/Rider/App/");
                    file.mkdirs();
                    File outputFile = new File(file, context.getString(R.string.app_name) + ".apk");
                    final Intent intent;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(context, "unique_authority", outputFile);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        Uri uri = Uri.fromFile(outputFile);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    }

                    context.startActivity(intent);
                    // Clears the notification posted with id 0 once the installer has been
                    // started.
                    notificationManager.cancel(0);
                    // If the context is not a ForceUpdateActivity the cast throws after the
                    // installer has already started, and the catch below only reports it.
                    if(killActivity) {
                        ( (ForceUpdateActivity)context).finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }

}}
