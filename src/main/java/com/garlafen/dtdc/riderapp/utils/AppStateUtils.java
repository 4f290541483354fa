/*
 * Bundles a shared-preferences export, the database file and a metadata file into one zip, then
 * turns that into a tar.gz archive under the Rider folder on external storage. It uploads the
 * archive to the given URL through RiderUtils.sendAppState. The static entry point builds the
 * files and zip on the calling thread, then hands the zip path and the source paths to an
 * AsyncTask. That task archives, uploads, reports success to the rider service with the stored
 * worker code, and deletes the temporary files.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.RiderStateUploadPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AppStateUtils {

    /**
     * Does nothing for a null or empty URL. Any exception while building the files or zipping is
     * printed and reported to Crashlytics as non-fatal, so callers never see it.
     */
    public static void sendAppStateToGivenS3Link(String urlSigned, Context mContext) {

        try {

            if (urlSigned != null && !urlSigned.equals("")) {
                List<String> list = new ArrayList<>();
                File sharedPreffile = RiderUtils.generateSharedPrefFile(mContext);
                // The order of the list is the order of paths given to createZipFile, and the task
                // deletes every path in it later.
                list.add(sharedPreffile.getPath());
                File dbfile = RiderUtils.generateDBFile(mContext);
                File metadatafile = RiderUtils.generateMetadataFile(mContext);

                list.add(dbfile.getPath());
                list.add(metadatafile.getPath());

                String filepath = RiderUtils.createZipFile(list);

                sendAppStateFileToS3 task = new sendAppStateFileToS3(filepath, list, urlSigned);
                // AsyncTask.execute must be called on the main thread, so callers of this method
                // must be on it too. Each task instance can run only once, which is why a new one
                // is made per upload.
                task.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Fields are written in doInBackground on the worker thread and read in that same method. The
     * list holds the source files that are deleted on every exit path.
     */
    public static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {

        private String urlString;
        URL url = null;
        private String filePath;
        private List<String> tempfiles;
        boolean isSuccess = false;
        int response = 0;
        String gzipPath = "";

        sendAppStateFileToS3(String filePath, List<String> tempFiles, String urlSigned) {
            this.filePath = filePath;
            this.urlString = urlSigned;
            this.tempfiles = tempFiles;
            // A malformed URL only prints a stack trace here. Construction still succeeds, and the
            // raw urlString is what gets sent later.
            try {
                url = new URL(urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // getGzipPath also deletes the zip. An empty result means archiving failed, and
                // then no upload happens.
                gzipPath = getGzipPath(filePath);
                Log.d("hello", "made gzip of file " + filePath + " and returned " + gzipPath);
                if (gzipPath != null && !gzipPath.equals("")) {
                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello", "resp is: " + response);
                    // Only an exact match with RiderUtils.SUCCESS_CODE counts as success. Any
                    // other status takes the else branch.
                    if (response == RiderUtils.SUCCESS_CODE) {
                        isSuccess = true;
                        RiderStateUploadPostModel postModel = new RiderStateUploadPostModel();
                        postModel.setStatus("success");
                        // The worker code is read under the "USER_LOGIN_WORKER_CODE" key and
                        // defaults to "" if it is missing.
                        SharedPreferences pref = RiderUtils.getSharedPrefs(RiderApplication.context);
                        String workerCode = pref.getString("USER_LOGIN_WORKER_CODE", "");
                        postModel.setWorkerCode(workerCode);
                        Call<ResponseStatus> responseStatusCall = RiderApplication.riderService.updateRiderStateUploadRequest(HeaderGenerator.createHeaderMap(RiderApplication.context), postModel);
                        // The report runs synchronously, which is allowed because this is the
                        // worker thread. The returned body is not inspected, and an IOException
                        // here falls to the catch block, which still deletes the files.
                        ResponseStatus status = responseStatusCall.execute().body();
                        for (String tempfile : tempfiles) {
                            ImageUtility.deleteFileFromStorage(tempfile);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ERROR CODE: ").append(response);
                        for (String tempfile : tempfiles) {
                            ImageUtility.deleteFileFromStorage(tempfile);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);
                        Log.d("hello", sb.toString());
                    }
                }
            } catch (Exception e) {
                // The zip path is deleted here as well, because the exception may have come before
                // getGzipPath removed it.
                for (String tempfile : tempfiles) {
                    ImageUtility.deleteFileFromStorage(tempfile);
                }
                ImageUtility.deleteFileFromStorage(filePath);
                ImageUtility.deleteFileFromStorage(gzipPath);
                e.printStackTrace();
                Log.d("hello", "Exception occurred");
            }
            return null;
        }

        /**
         * Builds both paths from the external storage root. For a root /S, tarPath is
         * /S/Rider/riderapp_state and the returned path is /S/Rider/riderapp_state.tar.gz, so the
         * two strings must stay in step. The fixed name means each run reuses the same archive
         * path.
         */
        public String getGzipPath(String filePath) {
            try {
                String riderFolderPath = RiderUtils.getExternalStorageObject().getPath() + "/Rider/";
                String gzipFilePath = riderFolderPath + "riderapp_state.tar.gz";
                final String tarPath = riderFolderPath + "riderapp_state";
                boolean archived = RiderUtils.createTarGZ(filePath, tarPath);
                // The zip is deleted whether or not archiving succeeded.
                ImageUtility.deleteFileFromStorage(filePath);
                return archived ? gzipFilePath : "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Only calls super. The upload outcome is not passed back to the main thread.
         */
        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
